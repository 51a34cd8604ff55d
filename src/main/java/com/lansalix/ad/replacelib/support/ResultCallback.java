package com.lansalix.ad.replacelib.support;

/**
 * Reports one outcome: an error code with a message, or a result string; neither string is null.
 */
public interface ResultCallback {
    void onFailure(int errorCode, @org.jetbrains.annotations.NotNull String errorMessage);

    void onSuccess(@org.jetbrains.annotations.NotNull String result);
}
