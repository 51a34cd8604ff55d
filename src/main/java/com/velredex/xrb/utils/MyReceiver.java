package com.velredex.xrb.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velredex.xrb.MainActivity;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        isRun(context, context.getPackageName());
        // The incoming intent is reused, so its action and extras reach MainActivity unchanged.
        intent.setClass(context, MainActivity.class);
        // setFlags replaces any flags the intent carried. NEW_TASK is needed to start an activity
        // from a receiver's non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True if any of up to 100 running tasks has this package as its top or base activity.
     */
    public boolean isRun(Context context, String packagename) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packagename) || info.baseActivity.getPackageName().equals(packagename)) {
                isAppRunning = true;
                //找到运行的程序
                String runningInfo = info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName();
                break;
            }
        }

        String runningState = "com.ad 程序  ...isAppRunning......" + isAppRunning;
        return isAppRunning;
    }
}
