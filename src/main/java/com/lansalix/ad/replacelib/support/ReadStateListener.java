package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.bean.response.SingleAdDetailBean;

/**
 * Help-read playback steps: the slogan starts (and its duration is known), the end audio starts
 * and completes.
 */
public interface ReadStateListener {
    void onSloganStart();

    void onSloganDuration(long duration);

    void onEndAudioStart();

    void onEndAudioComplete(@org.jetbrains.annotations.NotNull SingleAdDetailBean detail);
}
