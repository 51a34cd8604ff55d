/*
 * Ends the hand gesture guide when the progress bar is tapped. A debounced click marks the
 * activity's animator helper as stopped, hides the hand image and calls finishHandGuide.
 */
package com.lansalix.ad.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.ProgressBar
import com.lansalix.ad.R
import com.lansalix.ad.replacelib.support.SpeechUtils.lastClickTime

/**
 * 点击进度条时隐藏手势动画
 */
class HandAnimClickListener(
        private val clickedView: View,
        private val minInterval: Long,
        private val activity: SpeechVoiceAppInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickedView.lastClickTime > minInterval || clickedView is Checkable) {
            clickedView.lastClickTime = currentTime
            // The listened view must be a ProgressBar, or this cast throws.
            val bar = clickedView as ProgressBar
            // 停止并隐藏动画
            activity.animatorHelper.value.stopped = true
            val imageView = activity.findViewById<ImageView>(R.id.iv_hand_anim)
            // INVISIBLE keeps the image's layout space, so nearby views do not shift.
            imageView.visibility = View.INVISIBLE
            activity.finishHandGuide()
        }
    }
}
