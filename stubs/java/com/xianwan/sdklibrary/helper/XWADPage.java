// Stand-in for the Xianwan ad-wall SDK helper.XWADPage: the ad wall can't run here, so jumpToAD does nothing.
package com.xianwan.sdklibrary.helper;

public class XWADPage {
    public static void jumpToAD(XWADPageConfig config) {
    }
}
