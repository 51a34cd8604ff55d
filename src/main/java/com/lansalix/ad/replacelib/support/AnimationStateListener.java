package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.bean.response.SingleAdDetailBean;

/**
 * Receives loading, countdown (in seconds) and ad detail, ready and closed updates.
 */
public interface AnimationStateListener {
    void showLoading();

    void onCountdown(long timeSeconds);

    void showAdDetail(@org.jetbrains.annotations.NotNull SingleAdDetailBean detail);

    void hideLoading();

    void onAdReady();

    void onAdClosed();

    void onReadAnimationEnd();
}
