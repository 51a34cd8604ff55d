/*
 * Builds a horizontal shake that moves 0 to 10 pixels. CycleInterpolator(2F) gives two
 * back-and-forth swings per 1000 ms run, and repeatCount 1 plays it twice.
 */
package com.lansalix.ad.ui.activity

import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

internal object ShakeAnimationFactory : () -> Animation {

  override fun invoke(): Animation {
    return TranslateAnimation(0F, 10F, 0F, 0F).apply {
      interpolator = CycleInterpolator(2F)
      repeatCount = 1
      duration = 1000
    }

  }
}
