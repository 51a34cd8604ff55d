/*
 * Two-outcome contract: either a non-null result string, or an error code with a non-null message.
 */
package com.lansalix.ad.replacelib.support;

public interface ResultCallback {
    void reportError(int errorCode, @org.jetbrains.annotations.NotNull String errorMessage);

    void handleResult(@org.jetbrains.annotations.NotNull String result);
}
