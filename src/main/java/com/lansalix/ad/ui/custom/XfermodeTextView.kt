package com.lansalix.ad.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// 朗读成功后逐步填色的文字
class XfermodeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface Callback {
        fun onSuccess()
    }

    var fillColor = Color.parseColor("#5952F2")
    var progress = 0f
        private set

    // 从左到右填色，完成后回调
    fun startFill(callback: Callback?) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    callback?.onSuccess()
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return
        if (progress <= 0f) return
        canvas.save()
        canvas.clipRect(0f, 0f, width * progress, height.toFloat())
        canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
        val old = paint.color
        paint.color = fillColor
        layout.draw(canvas)
        paint.color = old
        canvas.restore()
    }
}
