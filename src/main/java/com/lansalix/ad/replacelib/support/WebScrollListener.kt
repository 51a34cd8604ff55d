/*
 * Hides the page's top tip bar the first time the web view scrolls down. The scroll-stop and
 * over-scroll events do nothing.
 */
package com.lansalix.ad.replacelib.support

import android.view.View
import android.widget.LinearLayout

import com.lansalix.ad.R
import com.lansalix.ad.ui.activity.SpeechWebActivityDirect
import com.lansalix.ad.ui.custom.LollipopFixedWebView

class WebScrollListener(private val activity: SpeechWebActivityDirect) : LollipopFixedWebView.OnScrollListener {
    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        // Only a downward move hides the bar: t must exceed oldt, as with 120 after 100.
        // hasHideTopLayout makes this happen once per activity.
        if(!activity.hasHideTopLayout&&t>oldt){
            val linftip = activity.findViewById<LinearLayout>(R.id.ll_top_tip_layout)
            linftip.visibility = View.GONE
            activity.hasHideTopLayout = true
        }
    }

    override fun onScrollStoped(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {

    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

    }
}
