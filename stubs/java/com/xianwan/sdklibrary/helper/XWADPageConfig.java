// Stand-in for the Xianwan ad-wall SDK helper.XWADPageConfig: options of the ad-wall page (the wall can't run here).
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    public static class Builder {
        public Builder(String userId) {
        }

        public Builder actionBarBgColor(String color) {
            return this;
        }

        public Builder actionBarTitle(String title) {
            return this;
        }

        public Builder pageType(int type) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig();
        }
    }
}
