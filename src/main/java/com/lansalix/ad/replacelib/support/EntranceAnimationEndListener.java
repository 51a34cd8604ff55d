/*
 * Decides the next step on a shared VoiceAnimationController once the animator it listens to ends.
 * In portrait, or when auto-play is off, it hands over to startReadAnimation. Otherwise it flips
 * the microphone view's introduce layout in with a 500 ms rotationY animation from 90 to 0
 * degrees, and ShowLayoutAnimListener carries the sequence on from there.
 */
package com.lansalix.ad.replacelib.support;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class EntranceAnimationEndListener implements Animator.AnimatorListener {
    public final VoiceAnimationController host;

    @Override
    public void onAnimationCancel(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationStart(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@org.jetbrains.annotations.Nullable Animator animator) {
        // otherwise flip the voice introduce layout in
        if (host.isPortrait || !host.isAutoPlay) {
            host.startReadAnimation();
        } else {
            AnimatorHelper animationUtils = host.animationUtils;
            View voiceIntroduceLayout = host.microphoneView.getVoiceIntroduceLayout();
            ShowLayoutAnimListener listener = new ShowLayoutAnimListener(host);
            // The flip is built only if scaleXAnim is null after clearAnimators. If that slot is
            // still set, no flip starts and ShowLayoutAnimListener is never reached.
            animationUtils.clearAnimators();
            if (animationUtils.scaleXAnim == null) {
                // Resetting rotation first gives the view a known state. The animator then jumps
                // it to 90 degrees (edge-on) and turns it face-on.
                voiceIntroduceLayout.setRotationY(0.0f);
                animationUtils.scaleXAnim = ObjectAnimator.ofFloat(voiceIntroduceLayout, "rotationY", new float[]{90.0f, 0.0f});
                animationUtils.scaleXAnim.setDuration(500);
                animationUtils.scaleXAnim.addListener(listener);
                animationUtils.scaleXAnim.start();
            }
        }
    }

    public EntranceAnimationEndListener(VoiceAnimationController voiceAnimationController) {
        this.host = voiceAnimationController;
    }
}
