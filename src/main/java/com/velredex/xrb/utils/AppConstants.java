package com.velredex.xrb.utils;

import java.io.File;

import com.velredex.xrb.base.BaseApplication;

/**
 * Paths and addresses shared by the screens. Directory paths end with "/", because callers append
 * file names to them.
 */
public class AppConstants {

    /**
     * The app's own image directory (app-specific storage, no permission needed).
     */
    public static String imageDirPath = imageDir();

    /**
     * 下载保存目录（二维码图片等）
     */
    public static String SAVE_PATH = imageDirPath;

    /**
     * CDN prefix put in front of OSS object keys. App/Index replaces it with CdnDomain.
     */
    public static String cdnBaseUrl = "http://127.0.0.1:8090/cdn/";

    private static String imageDir() {
        BaseApplication app = BaseApplication.getInstance();
        File dir = app.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(app.getFilesDir(), "images");
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
