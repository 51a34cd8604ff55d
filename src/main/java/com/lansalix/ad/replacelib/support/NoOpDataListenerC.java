/*
 * Same as NoOpDataListener: both DataCallback handlers do nothing, so every outcome is ignored.
 */
package com.lansalix.ad.replacelib.support;

public final class NoOpDataListenerC implements DataCallback {
    @Override
    public void getDataFail(@org.jetbrains.annotations.Nullable String str, int i) {
    }

    @Override
    public void getDataSuccess(@org.jetbrains.annotations.Nullable Object obj) {
    }
}
