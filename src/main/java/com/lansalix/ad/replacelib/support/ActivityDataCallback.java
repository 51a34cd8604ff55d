/*
 * Feeds a loaded page configuration into a SpeechVoiceActivity. On success it stores the result as
 * the activity's pageConfig and updates page 1 only when the config carries data. Failures are
 * ignored.
 */
package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.bean.PageConfig;
import com.lansalix.ad.ui.activity.SpeechVoiceActivity;

import org.jetbrains.annotations.Nullable;

public final class ActivityDataCallback implements DataCallback {
    public final SpeechVoiceActivity activity;

    public ActivityDataCallback(SpeechVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getDataSuccess(@Nullable Object obj) {
        PageConfig config = null;
        if (obj instanceof PageConfig) {
            config = (PageConfig) obj;
        }
        // A null or non-PageConfig result sets pageConfig to null rather than keeping the previous
        // value.
        activity.pageConfig = config;
        if (config != null && config.data != null) {
            activity.updatePage(1);
        }
    }

    @Override
    public void getDataFail(@Nullable String message, int errorCode) {

    }
}
