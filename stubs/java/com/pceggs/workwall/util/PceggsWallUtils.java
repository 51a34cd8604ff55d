// Stand-in for the PCeggs work-wall SDK util.PceggsWallUtils: the ad wall can't run here, so loadAd opens the stand-in wall screen.
package com.pceggs.workwall.util;

import android.content.Context;

import com.xianwan.sdklibrary.helper.AdWallActivity;

public class PceggsWallUtils {
    public static void loadAd(Context context, String pid, String appKey, String userId, String oaid) {
        AdWallActivity.open(context, "PC蛋蛋试玩", userId);
    }
}
