/*
 * Listens to the introduce-layout flip that EntranceAnimationEndListener starts. At start it shows
 * the microphone introduction and makes readLayout visible. At end it asks the controller's
 * listener to show loading.
 */
package com.lansalix.ad.replacelib.support;

import android.animation.Animator;

public final class ShowLayoutAnimListener implements Animator.AnimatorListener {
    public final VoiceAnimationController host;

    @Override
    public void onAnimationCancel(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@org.jetbrains.annotations.Nullable Animator animator) {
    }

    /**
     * 翻转动画开始时
     */
    @Override
    public void onAnimationStart(@org.jetbrains.annotations.Nullable Animator animator) {
        // 显示麦克风介绍
        host.microphoneView.showIntroduce();
        // 显示阅读动画区域
        host.readLayout.setVisibility(0);
    }

    /**
     * 翻转动画结束后
     */
    @Override
    public void onAnimationEnd(@org.jetbrains.annotations.Nullable Animator animator) {
        host.listener.showLoading();
    }

    public ShowLayoutAnimListener(VoiceAnimationController voiceAnimationController) {
        this.host = voiceAnimationController;
    }
}
