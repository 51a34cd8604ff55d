/*
 * Callback contract for a content-matching run: a start signal, integer progress and state
 * updates, then either a possibly null result bean or an error.
 */
package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.bean.response.MatchContentResultBean;

public interface MatchResultListener {
    void onMatchStart();

    void onMatchProgress(int progress);

    void onMatchResult(@org.jetbrains.annotations.Nullable MatchContentResultBean resultBean);

    void onMatchError();

    void onMatchState(int state);
}
