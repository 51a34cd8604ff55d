package com.lansalix.ad.replacelib.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.lansalix.ad.ui.custom.CustomVoiceImage

class RotateOutAnimationListener(val helper: AnimatorHelper, val view: CustomVoiceImage) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.voiceIntroduceLayout?.visibility = View.GONE
    }
}
