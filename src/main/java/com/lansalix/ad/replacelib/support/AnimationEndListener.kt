/*
 * Drives the reveal of SpeechWebLocationActivity's content. rootLayout becomes visible when the
 * animation starts. When it ends, the listener posts a close_voice_activity event with an empty
 * Bundle, marks the root as shown, refreshes the title bar and calls the page's resetTime() in the
 * web view.
 */
package com.lansalix.ad.replacelib.support

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.lansalix.ad.R
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity
import com.lansalix.ad.ui.custom.LollipopFixedWebView
import org.greenrobot.eventbus.EventBus

/**
 * @Description 动画监听：动画开始时让 rootLayout 可见，
 * 动画结束时发送 close_voice_activity 事件并调用网页的 resetTime()
 */
class AnimationEndListener(
    val activity: SpeechWebLocationActivity
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        val bundle = Bundle()
        val entity = Speech_EventBusEntity("close_voice_activity", bundle)
        EventBus.getDefault().post(entity)
        // The flag is set before refreshWebTitleLayout, so anything the refresh reads sees the
        // root already marked as shown.
        activity.showRootLayout = true
        activity.refreshWebTitleLayout()
        activity.findViewById<LollipopFixedWebView>(R.id.web_view).apply {
            evaluateJavascript("javascript:resetTime()", null)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {
        activity.findViewById<RelativeLayout>(R.id.rootLayout).visibility = View.VISIBLE
    }
}
