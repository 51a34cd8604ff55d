/*
 * Handles XfermodeTextView's success signal for SpeechVoiceActivity. It resets the record button,
 * swaps in the success image and tracks a "tip_success" event. It then closes the page through
 * SpeechVoiceActivity.finishPage. When audioUrl is blank, this happens after a one-second delay;
 * otherwise it happens when the shared AudioPlayer finishes playing audioUrl.
 */
package com.lansalix.ad.replacelib.support;

import android.media.MediaPlayer;
import android.os.Handler;

import com.lansalix.ad.R;
import com.lansalix.ad.ui.activity.SpeechVoiceActivity;
import com.lansalix.ad.ui.custom.CustomVoiceImage;
import com.lansalix.ad.ui.custom.XfermodeTextView;

import kotlin.text.StringsKt;

public final class VoiceSuccessCallback implements XfermodeTextView.Callback {
    public final SpeechVoiceActivity activity;

    @Override
    public void onSuccess() {
        // When the layout has no detail_record_btn, the reset and image swap are skipped, but the
        // event and page close still happen.
        CustomVoiceImage customVoiceImage = (CustomVoiceImage) activity.findViewCached(R.id.detail_record_btn);
        if (customVoiceImage != null) {
            CustomVoiceImage customVoiceImage2 = (CustomVoiceImage) activity.findViewCached(R.id.detail_record_btn);
            customVoiceImage2.reset();
            customVoiceImage2.btnImage.setImageResource(R.drawable.xz_voice_detail_voice_btn_image_success_dialog);
        }
        activity.trackEvent("tip_success");
        // Empty or whitespace-only URLs count as blank and take the delayed close.
        if (StringsKt.isBlank(activity.audioUrl)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SpeechVoiceActivity.finishPage(VoiceSuccessCallback.this.activity);
                }
            }, 1000);
        } else {
            // Here the page closes from the player's completion callback instead of a fixed delay,
            // so the success audio plays out before the page finishes.
            AudioPlayer.Companion.getInstance().playUrl(activity.audioUrl, new MediaPlayer.OnCompletionListener() {
                @Override // android.media.MediaPlayer.OnCompletionListener
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    SpeechVoiceActivity.finishPage(VoiceSuccessCallback.this.activity);
                }
            });
        }
    }

    public VoiceSuccessCallback(SpeechVoiceActivity activity) {
        this.activity = activity;
    }
}
