// Stand-in for AppUpdate (azhon) 2.x manager.DownloadManager: download() fetches the APK URL into the
// app's cache under the APK name (OkHttp), then hands the file to the installer through the app's
// FileProvider (<package>.fileProvider), without the library's dialog and notification.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private Context context;
    private String apkName, apkUrl;

    public static DownloadManager getInstance(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public DownloadManager setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadManager setApkUrl(String url) {
        apkUrl = url;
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
        Context context = this.context;
        String url = apkUrl;
        File apk = new File(context.getCacheDir(), apkName);
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 FileOutputStream out = new FileOutputStream(apk)) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                out.write(response.body().bytes());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            });
        }).start();
    }
}
