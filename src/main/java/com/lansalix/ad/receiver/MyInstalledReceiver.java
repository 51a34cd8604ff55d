/*
 * Turns package-install broadcasts into event-bus messages. For an added-package intent it calls
 * logError, puts the intent's data string into a Bundle under "add_package", and posts that Bundle
 * tagged "package_added" on the default EventBus. Any other action is ignored.
 */
package com.lansalix.ad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity;
import com.lansalix.ad.replacelib.support.SpeechUtils;

import org.greenrobot.eventbus.EventBus;

public class MyInstalledReceiver extends BroadcastReceiver {
    public static MyInstalledReceiver instance;

    /**
     * Returns the shared receiver, creating it on the first call so later callers reuse one
     * object.
     */
    public static MyInstalledReceiver getInstance(){
        if(instance==null){
            instance = new MyInstalledReceiver();
        }
        return instance;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            String intentData = intent.getDataString();
            Bundle intentExtras = new Bundle();
            intentExtras.putString("add_package", intentData);
            //在工具类打印日志，便于调试
            SpeechUtils.logError("\u6536\u5230\u5b89\u88c5\u5e7f\u64ad"+this.toString());


            Speech_EventBusEntity captchaEntity = new Speech_EventBusEntity("package_added", intentExtras);
            EventBus.getDefault().post(captchaEntity);
        }
    }
}
