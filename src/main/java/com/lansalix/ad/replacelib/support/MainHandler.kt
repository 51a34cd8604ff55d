/*
 * Provides one shared Handler bound to the main looper, so posted work runs on the UI thread.
 */
package com.lansalix.ad.replacelib.support

import android.os.Handler
import android.os.Looper

internal class MainHandler(looper: Looper) : Handler(looper) {
    companion object {
        @JvmField
        val instance : MainHandler = MainHandler(Looper.getMainLooper())
    }
}
