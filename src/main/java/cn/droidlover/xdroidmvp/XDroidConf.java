package cn.droidlover.xdroidmvp;

/**
 * Framework settings: logging, the SharedPreferences file name and the dev flag.
 */
public class XDroidConf {
    // log
    public static boolean LOG = true;
    public static String LOG_TAG = "XDroid";

    // cache
    public static String CACHE_SP_NAME = "config";

    // dev model
    public static boolean DEV = true;
}
