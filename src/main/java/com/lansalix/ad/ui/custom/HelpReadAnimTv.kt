package com.lansalix.ad.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

// 辅助朗读的打字动画文字
class HelpReadAnimTv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField var text: String = ""
    @JvmField var charIndex = 0
    @JvmField var lastCharIndex = 0
    @JvmField var isTyping = false
    @JvmField var typingAnimator: ValueAnimator? = null
    @JvmField var onTypingEnd: (() -> Unit)? = null
    val primaryText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#222222") }
    val secondaryText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#5952F2") }
    var primaryTextSize = 48f
    var secondaryTextSize = 40f

    override fun onDraw(canvas: Canvas) {
        val shown = text.take(lastCharIndex.coerceAtMost(text.length))
        canvas.drawText(shown, 0f, primaryText.textSize, primaryText)
        if (charIndex in 1..text.length && charIndex > lastCharIndex) {
            canvas.drawText(text.substring(lastCharIndex, charIndex), primaryText.measureText(shown), primaryText.textSize, secondaryText)
        }
    }
}
