// Stand-in for the Xianwan ad-wall SDK helper.XWADPage: the ad wall can't run here, so jumpToAD opens the
// stand-in wall screen.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWADPage {
    public static void jumpToAD(XWADPageConfig config) {
        try {
            // the real SDK keeps the application it was set up with; the stand-in asks the platform for it
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            AdWallActivity.open(app, config.title, config.userId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
