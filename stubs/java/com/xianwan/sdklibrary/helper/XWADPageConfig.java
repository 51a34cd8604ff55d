// Stand-in for the Xianwan ad-wall SDK helper.XWADPageConfig: options of the ad-wall page (the wall can't run here; the stand-in screen shows the user and title).
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    final String userId, title;

    XWADPageConfig(String userId, String title) {
        this.userId = userId;
        this.title = title;
    }

    public static class Builder {
        private final String userId;
        private String title = "闲玩";

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder actionBarBgColor(String color) {
            return this;
        }

        public Builder actionBarTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder pageType(int type) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(userId, title);
        }
    }
}
