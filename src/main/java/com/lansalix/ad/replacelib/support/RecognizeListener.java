package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.bean.response.MatchContentResultBean;

/**
 * Receives the reading's start, the end of recording, the match result (which may be null) and
 * error/failure codes.
 */
public interface RecognizeListener {
    void start();

    void onStopRecording();

    void onSuccess(@org.jetbrains.annotations.Nullable MatchContentResultBean resultBean);

    void onError(int code);

    void onFailed(int code);
}
