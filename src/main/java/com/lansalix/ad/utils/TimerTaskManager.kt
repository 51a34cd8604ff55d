package com.lansalix.ad.utils

import android.os.Handler
import android.os.Looper

// 朗读页的每秒计时
class TimerTaskManager {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    // 每秒回调一次剩余秒数，到 0 停止
    fun start(seconds: Int, onTick: (Int) -> Unit) {
        stop()
        var left = seconds
        task = object : Runnable {
            override fun run() {
                onTick(left)
                if (left-- > 0) handler.postDelayed(this, 1000)
            }
        }.also { handler.post(it) }
    }

    fun stop() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
