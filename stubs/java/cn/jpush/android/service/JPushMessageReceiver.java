// Stand-in for JPush cn.jpush.android.service.JPushMessageReceiver: push callbacks. No push service runs
// here; a RECEIVE_MESSAGE broadcast carrying the SDK's message extras is handed to onMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("cn.jpush.android.MESSAGE");
        if (!"cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction()) || message == null) return;
        CustomMessage m = new CustomMessage();
        m.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        m.title = intent.getStringExtra("cn.jpush.android.TITLE");
        m.message = message;
        m.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
        m.contentType = intent.getStringExtra("cn.jpush.android.CONTENT_TYPE");
        onMessage(context, m);
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
