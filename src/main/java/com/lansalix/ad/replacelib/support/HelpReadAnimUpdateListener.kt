/*
 * Applies each frame of a float animation to HelpReadAnimTv by growing the primary text and
 * shrinking the secondary text by the same amount, then redrawing.
 */
package com.lansalix.ad.replacelib.support

import android.animation.ValueAnimator
import com.lansalix.ad.ui.custom.HelpReadAnimTv

class HelpReadAnimUpdateListener(private val textView: HelpReadAnimTv) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value must be a Float. For example, a value of 2 with base sizes 16 and 14 gives
        // sizes 18 and 12.
        val changedValue = animation.animatedValue as Float
        textView.primaryText.textSize = (textView.primaryTextSize + changedValue)
        textView.secondaryText.textSize = (textView.secondaryTextSize - changedValue)
        textView.invalidate()
    }
}
