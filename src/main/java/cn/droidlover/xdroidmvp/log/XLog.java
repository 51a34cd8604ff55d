package cn.droidlover.xdroidmvp.log;

import android.util.Log;

import cn.droidlover.xdroidmvp.XDroidConf;

/**
 * Logcat logging, switched by XDroidConf.LOG. The message is formatted only when args are given.
 */
public class XLog {

    public static void d(String msg, Object... args) {
        d(XDroidConf.LOG_TAG, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        if (XDroidConf.LOG) {
            Log.d(tag, format(msg, args));
        }
    }

    public static void e(String msg, Object... args) {
        e(XDroidConf.LOG_TAG, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        if (XDroidConf.LOG) {
            Log.e(tag, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
