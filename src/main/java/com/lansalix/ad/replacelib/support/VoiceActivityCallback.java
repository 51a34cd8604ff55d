/*
 * Hands an HTTP result to a SpeechVoiceActivity. A failure calls refreshViewDefault with false and
 * 1. A response is stored in responseText, with null turned into an empty string, before
 * refreshView(false) runs.
 */
package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.ui.activity.SpeechVoiceActivity;

import org.jetbrains.annotations.Nullable;

import okhttp3.Call;

public final class VoiceActivityCallback extends com.zhy.http.okhttp.callback.StringCallback {
    public final SpeechVoiceActivity activity;

    public VoiceActivityCallback(SpeechVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(@Nullable Call call, @Nullable Exception exception, int id) {
        SpeechVoiceActivity.refreshViewDefault(activity, false, 1);
    }

    @Override
    public void onResponse(String response, int id) {
        activity.responseText=(String) response;
        // The empty string spares later readers of responseText a null check.
        if(activity.responseText==null){
            activity.responseText = "";
        }
        activity.refreshView(false);
    }


}
