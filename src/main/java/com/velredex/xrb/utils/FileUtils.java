package com.velredex.xrb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Longest side, in px, of an image after compressBitmap.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes srcPath down to at most MAX_SIDE px and writes it as a JPEG into dirPath. Never
     * returns null: if anything fails, the source file itself is returned.
     */
    public static File compressBitmap(String srcPath, String dirPath) {
        try {
            Bitmap bitmap = decodeSampled(srcPath, MAX_SIDE);
            if (bitmap == null) {
                return new File(srcPath);
            }
            File out = writeJpeg(bitmap, dirPath, 80);
            bitmap.recycle();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return new File(srcPath);
        }
    }

    /**
     * Decodes a file for preview, sampled down to about the screen width.
     */
    public static Bitmap getFileToBitmap(Context context, File file) {
        if (file == null) {
            return null;
        }
        return decodeSampled(file.getPath(), context.getResources().getDisplayMetrics().widthPixels);
    }

    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bmp as <timestamp>.jpg into dirPath and returns its absolute path, or null on failure.
     */
    public static String saveBitmap(Bitmap bmp, String dirPath) {
        try {
            return writeJpeg(bmp, dirPath, 100).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File writeJpeg(Bitmap bitmap, String dirPath, int quality) throws Exception {
        File dir = new File(dirPath);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        }
        return out;
    }

    /**
     * Size in bytes as text, e.g. 1288490 gives "1.23MB".
     */
    public static String getFormatSize(double size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024 / 1024) + "MB";
        }
        return df.format(size / 1024 / 1024 / 1024) + "GB";
    }

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
