package com.velredex.xrb.utils;

import android.view.View;

/**
 * 功能描述：避免按钮多次点击
 */

public class DoubleClickGuard {
    /**
     * The state is static, so one guard is shared by every view that calls it.
     */
    private static long lastClickTime;
    private static int lastViewId;
    private static long intervalMillis = 1000;


    /**
     * Detect whether this is a fast double click or not. If two consecutive clicks
     * are so close that the difference of timestamps is smaller than the
     * intervalMillis. View ID is also taken into account.
     *
     * @return if this is a fast double click
     */
    public static boolean isFastDoubleClick( View view) {
        return isFastDoubleClick(view, intervalMillis);
    }

    /**
     * Detect whether this is a fast double click or not. If two consecutive clicks
     * are so close that the difference of timestamps is smaller than the
     * intervalMillis. View ID is also taken into account.
     *
     * @param intervalMillis The minimum interval for two consecutive clicks.
     * @return if this is a fast double click
     */
    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        int viewId = view.getId();
        long currentTime = System.currentTimeMillis();
        // Math.abs also treats a clock set backwards as a close click. Example: last click at
        // 10000 ms, now 10600 ms, default 1000 → 600 < 1000.
        boolean isDoubleClick = Math.abs(currentTime - lastClickTime) < intervalMillis;
        if (isDoubleClick) {
            // A click on a different view inside the interval is let through and becomes the new
            // reference.
            if (viewId == lastViewId) {
                return true;
            }
        }
        // Only accepted clicks move the reference time. Clicks on one view at 0, 800 and 1200 ms:
        // 800 is rejected, 1200 passes because 1200 - 0 ≥ 1000.
        lastClickTime = currentTime;
        lastViewId = viewId;
        return false;
    }
}
