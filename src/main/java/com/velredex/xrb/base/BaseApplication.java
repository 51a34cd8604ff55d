package com.velredex.xrb.base;

import android.app.Application;

import com.velredex.xrb.R;
import com.zhouyou.http.EasyHttp;

/**
 * The app's Application: sets up the HTTP client. The API base URL is the resource value
 * api_base_url (the local stand-in server unless a build overrides it).
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(getString(R.string.api_base_url));
    }
}
