/*
 * A DataCallback whose success and failure handlers are both empty, for places that need a
 * listener but act on neither outcome.
 */
package com.lansalix.ad.replacelib.support;

public final class NoOpDataListener implements DataCallback {
    @Override
    public void getDataFail(@org.jetbrains.annotations.Nullable String str, int i) {
    }

    @Override
    public void getDataSuccess(@org.jetbrains.annotations.Nullable Object obj) {
    }
}
