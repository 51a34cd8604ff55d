package cn.droidlover.xdroidmvp.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtils.dp2px(context, dpValue);
    }
}
