package com.lansalix.ad.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

// 返回/关闭按钮：倒计时结束前不可点
class CountDownCloseImg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val icon = ImageView(context)
    private val count = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.parseColor("#333333")) }
    private var timer: CountDownTimer? = null

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(count, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        count.visibility = GONE
    }

    fun setIcon(@DrawableRes res: Int, color: String) {
        if (res != 0) icon.setImageResource(res)
        runCatching { icon.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN) }
    }

    fun setBgAlpha(@DrawableRes res: Int, color: String) = setIcon(res, color)

    fun setBackIcon(@DrawableRes res: Int, color: String?) = setIcon(res, color ?: "#333333")

    fun a(@DrawableRes res: Int, color: String) = setIcon(res, color)

    // 倒计时 seconds 秒后可用，show 为是否显示秒数
    fun start(seconds: Int, show: Boolean) {
        timer?.cancel()
        if (seconds <= 0) {
            finishCountDown()
            return
        }
        isEnabled = false
        icon.visibility = if (show) GONE else VISIBLE
        count.visibility = if (show) VISIBLE else GONE
        count.text = "$seconds"
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(left: Long) {
                count.text = "${(left + 999) / 1000}"
            }

            override fun onFinish() = finishCountDown()
        }.start()
    }

    private fun finishCountDown() {
        count.visibility = GONE
        icon.visibility = VISIBLE
        visibility = VISIBLE
        isEnabled = true
    }

    fun setCountDown(seconds: Int, show: Boolean) = start(seconds, show)

    fun startCountDown(seconds: Int) = start(seconds, true)

    fun refreshCountDownTime(seconds: Int) = start(seconds, true)

    fun a(seconds: Int) = start(seconds, true)

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}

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

// 圆角图片
class XzVoiceRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 8 * resources.displayMetrics.density)
            }
        }
        clipToOutline = true
    }
}

// 话筒外的波纹：介绍状态下显示
class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var introduce = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#335952F2") }

    override fun onDraw(canvas: Canvas) {
        if (!introduce) return
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}

// 圆形进度
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 6f; color = Color.parseColor("#5952F2")
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(RectF(3f, 3f, width - 3f, height - 3f), -90f, 360f * progress / 100, false, paint)
    }
}
