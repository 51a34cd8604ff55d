package com.velredex.xrb.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's in-app broadcasts. The int value goes under "newsNum", the key HomeFragment
 * reads for "new_message".
 */
public class BroadcastHelper {
    private static BroadcastHelper instance;
    private final Context context;

    private BroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHelper(context);
        }
        return instance;
    }

    public void sendBroadcast(String action, int value) {
        Intent intent = new Intent(action);
        intent.putExtra("newsNum", value);
        // Receivers are registered not-exported, so the broadcast stays inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
