// Stand-in for the PCeggs work-wall SDK util.PceggsWallUtils: the ad wall can't run here, so loadAd does nothing.
package com.pceggs.workwall.util;

import android.content.Context;

public class PceggsWallUtils {
    public static void loadAd(Context context, String pid, String appKey, String userId, String oaid) {
    }
}
