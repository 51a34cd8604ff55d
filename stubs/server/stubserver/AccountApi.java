// Stand-in for the app's backend (not the real one): accounts, profile, real name, and the file storage.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import stubserver.StubServer.Fail;

class AccountApi {

    /** The app's one bucket (OssUploader); objects are PUT and read back at /slbimg/<key>. */
    static final String BUCKET = "/slbimg/";

    static void register(StubServer s) {
        Store st = s.store;

        // M5. upload credentials for the storage below, valid for an hour
        s.on("App/Sts", r -> {
            s.me(r);
            long exp = System.currentTimeMillis() + 3600_000L;
            String token = hex(32);
            st.stsTokens.put(token, exp);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return Api.map("AccessKeyId", "STS." + hex(8), "AccessKeySecret", hex(16), "SecurityToken", token,
                    "Expiration", f.format(new Date(exp)));
        });

        // B3. the avatar: an uploaded object's key, shown through the CDN address
        s.on("user/updheader", r -> {
            Store.User u = s.me(r);
            String key = r.p("ImgSrc");
            if (key == null || !st.files.containsKey(key)) throw new Fail("图片不存在，请重新上传");
            u.Header = st.base + "cdn/" + key;
            return 1;
        });
    }

    /**
     * The file storage, in the form the OSS SDK speaks with an IP endpoint (path style): PUT
     * /slbimg/<key> with a security token from App/Sts stores the body; GET /slbimg/<key> and
     * GET /cdn/<key> (App/Index CdnDomain) serve it back. Returns false for any other request.
     */
    static boolean storage(StubServer s, HttpExchange ex) throws Exception {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        boolean put = "PUT".equals(ex.getRequestMethod());
        String key = path.startsWith(BUCKET) ? path.substring(BUCKET.length())
                : !put && path.startsWith("/cdn/") ? path.substring(5) : null;
        if (key == null) return false;
        synchronized (s) {
            if (put) {
                Long exp = s.store.stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
                if (exp == null || exp < System.currentTimeMillis()) {
                    send(ex, 403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code><Message>token expired or unknown</Message></Error>".getBytes("UTF-8"));
                    return true;
                }
                s.store.files.put(key, ex.getRequestBody().readAllBytes());
                ex.getResponseHeaders().set("ETag", "\"" + Store.md5(key + s.store.files.get(key).length).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", hex(12));
                send(ex, 200, "application/xml", new byte[0]);
                return true;
            }
            byte[] b = s.store.files.get(key);
            if (b == null) return false; // the placeholder image then answers /cdn/
            send(ex, 200, key.endsWith(".mp4") ? "video/mp4" : "image/jpeg", b);
            return true;
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new java.math.BigInteger(1, b));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
