package cn.droidlover.xdroidmvp.log;

/**
 * Debug log shortcut, same switch and tag as XLog.
 */
public class LogUtils {

    public static void d(String msg) {
        XLog.d(msg);
    }
}
