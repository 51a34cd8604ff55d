package com.lansalix.ad.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

// 解决 Android 5.x WebView 崩溃的 WebView，带滚动回调
class LollipopFixedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context.createConfigurationContext(context.resources.configuration), attrs) {

    interface OnScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onScrollStoped(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onOverScrolled(x: Int, y: Int, oldx: Int, oldy: Int)
    }

    private var scrollListener: OnScrollListener? = null
    private val stopCheck = Runnable { scrollListener?.onScrollStoped(scrollX, scrollY, scrollX, scrollY) }

    fun setOnScrollChangeListener(listener: OnScrollListener) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, 200)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        scrollListener?.onOverScrolled(scrollX, scrollY, this.scrollX, this.scrollY)
    }
}
