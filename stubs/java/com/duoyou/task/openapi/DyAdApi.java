// Stand-in for the Duoyou ad SDK openapi.DyAdApi: the ad wall can't run here, so jumpAdList does nothing.
package com.duoyou.task.openapi;

import android.content.Context;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setTitleBarColor(int colorRes) {
    }

    public void setTitle(String title) {
    }

    public void jumpAdList(Context context, String userId, int type) {
    }
}
