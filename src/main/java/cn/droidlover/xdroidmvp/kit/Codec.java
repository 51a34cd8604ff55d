package cn.droidlover.xdroidmvp.kit;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Codec {

    public static class MD5 {

        // Lowercase hex MD5 of the bytes.
        public static String getMessageDigest(byte[] buffer) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }

    /**
     * DES as agreed with the server: DES/ECB/PKCS5Padding, the 8-byte key from getKey(), the
     * cipher text Base64 (default alphabet), the plain text UTF-8.
     */
    public static class DES {

        // The key rule's UTF-8 bytes, cut or zero-padded to DES's 8 bytes.
        public static byte[] getKey(String keyRule) {
            return Arrays.copyOf(keyRule.getBytes(StandardCharsets.UTF_8), 8);
        }

        public static String decryptDES(String data, String key) throws Exception {
            DESKeySpec keySpec = new DESKeySpec(getKey(key));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        }
    }
}
