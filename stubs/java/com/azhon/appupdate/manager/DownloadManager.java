// Stand-in for AppUpdate (azhon) 2.x manager.DownloadManager: APK download and install can't run here, so
// download() does nothing.
package com.azhon.appupdate.manager;

import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance(Context context) {
        return INSTANCE;
    }

    public DownloadManager setApkName(String name) {
        return this;
    }

    public DownloadManager setApkUrl(String url) {
        return this;
    }

    public DownloadManager setSmallIcon(int icon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean show) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        return this;
    }

    public DownloadManager setApkVersionCode(int code) {
        return this;
    }

    public DownloadManager setApkVersionName(String name) {
        return this;
    }

    public DownloadManager setApkDescription(String description) {
        return this;
    }

    public void download() {
    }
}
