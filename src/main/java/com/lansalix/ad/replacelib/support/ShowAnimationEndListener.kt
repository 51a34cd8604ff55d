package com.lansalix.ad.replacelib.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowAnimationEndListener(val helper: AnimatorHelper, val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
