/*
 * Checks the device brand from Build.BRAND and keeps the result in shared static state.
 * isHuaweiBrand compares the brand against three strings, ignoring case.
 */
package com.lansalix.ad.replacelib.support;

import android.os.Build;

import kotlin.text.StringsKt;

public final class AppConfig {
    public static final BrandChecker checker = new BrandChecker();
    /**
     * Starts at 1. A matching brand writes 1 again, and a mismatch leaves the value unchanged.
     */
    public static int brandType = 1;

    public static final class BrandChecker {
        public final boolean isHuaweiBrand() {
            String str = Build.BRAND;
            // A null BRAND matches none of these literals, so the method returns false.
            if (StringsKt.equals(str, "huawei", true) || StringsKt.equals(str, "honor", true) || StringsKt.equals(str, "华为", true)) {
                AppConfig.brandType = 1;
                return true;
            }
            return false;
        }
    }
}
