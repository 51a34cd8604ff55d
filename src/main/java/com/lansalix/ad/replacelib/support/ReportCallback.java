/*
 * A DataCallback with empty success and failure handlers, so any outcome passed to it has no
 * effect.
 */
package com.lansalix.ad.replacelib.support;

public final class ReportCallback implements DataCallback {
    @Override
    public void getDataFail(@org.jetbrains.annotations.Nullable String str, int i) {
    }

    @Override
    public void getDataSuccess(@org.jetbrains.annotations.Nullable Object obj) {
    }
}
