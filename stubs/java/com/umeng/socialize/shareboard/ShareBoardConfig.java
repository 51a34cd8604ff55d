// Stand-in for UMeng Share 7.x shareboard.ShareBoardConfig: look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    String cancelText = "取消";

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelText = text;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public String getCancelButtonText() {
        return cancelText;
    }
}
