// Stand-in for AppUpdate (azhon) 2.x utils.ScreenUtil: screen size in pixels.
package com.azhon.appupdate.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
