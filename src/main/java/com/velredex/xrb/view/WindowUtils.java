/*
 * Two static helpers for window styling, both of which cast the given Context to Activity. One
 * stretches an AlertDialog to the display width and anchors it at the bottom; the other sets the
 * status bar color.
 */
package com.velredex.xrb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {
    public static void dialogFullWidth(Context context, androidx.appcompat.app.AlertDialog alertDialog) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        // Width is set in pixels from the display size, so a display 1080 px wide gives a dialog
        // 1080 px wide.
        attributes.width = size.x;
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().setBackgroundDrawable(null);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 修改状态栏颜色
     *
     * @param colorId 颜色值，传入FULLSCREEN时状态栏透明并让内容延伸到状态栏下
     */
    public static void setStatusBarColor(Context activity, String colorId) {
        // Below API 21 the call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = ((Activity) activity).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if ("FULLSCREEN".equals(colorId)) {
                // 内容延伸到状态栏下，状态栏设为透明
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                colorId = "#00000000";
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(colorId));
        }
    }
}
