// Stand-in for AppUpdate (azhon) 2.x config.UpdateConfiguration: update options; the update itself can't run here.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    public UpdateConfiguration setEnableLog(boolean enable) {
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        return this;
    }
}
