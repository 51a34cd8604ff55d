// Stand-in for the Duoyou ad SDK openapi.DyAdApi: the ad wall can't run here, so jumpAdList opens the stand-in wall screen.
package com.duoyou.task.openapi;

import android.content.Context;

import com.xianwan.sdklibrary.helper.AdWallActivity;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();
    private String title = "多游试玩";

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setTitleBarColor(int colorRes) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void jumpAdList(Context context, String userId, int type) {
        AdWallActivity.open(context, title, userId);
    }
}
