/*
 * Steers a VoiceAnimationController at both ends of the animator it listens to. At start, in
 * portrait only, it fades clAdInfo from alpha 1 to 0 over 300 ms. At end it reports onAdClosed and
 * then branches. Landscape starts the enter animation, portrait with auto-play shows loading, and
 * portrait without auto-play starts the fade animation.
 */
package com.lansalix.ad.replacelib.support;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class FadeOutAnimListener implements Animator.AnimatorListener {
    public final VoiceAnimationController host;

    @Override
    public void onAnimationCancel(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@org.jetbrains.annotations.Nullable Animator animator) {
        // Reported before any branching, so it fires on every end regardless of orientation or
        // auto-play.
        host.listener.onAdClosed();
        if (!host.isPortrait) {
            VoiceAnimationController.startEnterAnimation(host);
        } else {
            if (host.isAutoPlay) {
                host.listener.showLoading();
            } else {
                host.startFadeAnimation();
            }
        }
    }

    @Override
    public void onAnimationStart(@org.jetbrains.annotations.Nullable Animator animator) {
        // fade the ad info view out
        if (host.isPortrait) {
            AnimatorHelper animationUtils = host.animationUtils;
            View view = host.clAdInfo;
            // As with the flip, the fade is created only when showAnim is null after
            // clearAnimators.
            animationUtils.clearAnimators();
            if (animationUtils.showAnim == null) {
                animationUtils.showAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
                animationUtils.showAnim.setDuration(300);
                animationUtils.showAnim.start();
            }
        }
    }

    public FadeOutAnimListener(VoiceAnimationController voiceAnimationController) {
        this.host = voiceAnimationController;
    }
}
