package com.velredex.xrb.base;

import android.app.Application;
import android.content.IntentFilter;

import com.lansalix.ad.entrance.JSpeechVoice;
import com.velredex.xrb.R;
import com.velredex.xrb.utils.MyReceiver;
import com.zhouyou.http.EasyHttp;

/**
 * The app's Application: sets up the HTTP client and the receiver of the app's tab broadcasts. The
 * API base URL is the resource value api_base_url (the local stand-in server unless a build
 * overrides it).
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
        // the voice-ad SDK: app id and secret are settings (res/values/xzvoice.xml)
        JSpeechVoice.init(this, getResources().getInteger(R.integer.xz_voice_app_id), getString(R.string.xz_voice_app_secret));
        // the app's own "task"/"share" broadcasts open the matching tab of MainActivity
        IntentFilter tabActions = new IntentFilter("task");
        tabActions.addAction("share");
        registerReceiver(new MyReceiver(), tabActions, RECEIVER_NOT_EXPORTED);
    }
}
