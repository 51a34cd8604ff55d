package com.lansalix.ad.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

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
