package com.velredex.xrb.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives push SDK callbacks. Only the notification-button callback reads data back out of the
 * intent.
 */
public class PushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        XLog.d("自定义消息："+customMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        XLog.d("收到推送消息："+notificationMessage.toString());
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        XLog.d("[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The key must match the extra the push SDK fills in for a notification button, spelling
        // included. Assumes the intent carries extras.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        XLog.d("t通知栏按钮：" +nActionExtra);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        notificationMessage.toString();
        // Calling super keeps the SDK's default handling of a tapped notification.
        super.onNotifyMessageOpened(context, notificationMessage);
    }
}
