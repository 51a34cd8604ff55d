// Stand-in for youth5201314 Banner 1.4 (not served): BannerConfig, the style the app sets.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
