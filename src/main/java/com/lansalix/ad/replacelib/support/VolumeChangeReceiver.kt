/*
 * Watches the media-volume broadcast and fires the callback once each time it is armed.
 * pendingRestore starts true, so nothing happens until a caller sets it false. The first
 * qualifying change then sets it back to true before invoking the callback. The receiver must be
 * registered for the volume-changed action to see anything.
 */
package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * 音量变化广播接收器
 * 主要用于：
 * 1. 监听系统媒体音量的变化
 * 2. 音量调大后通过回调通知
 *
 * 工作原理：
 * - 利用系统媒体音量变化广播
 * - 通过回调通知Activity进行相应处理
 * - 避免重复回调的机制
 */
class VolumeChangeReceiver(private val mActivity: Activity, private val callback: (() -> Unit)?) :
        BroadcastReceiver() {

    /**
     * 回调触发标记
     * true：不触发回调
     * false：媒体音量大于0时触发一次回调
     */
    var pendingRestore = true

    private val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"

    private val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"

    /**
     * 获取音频管理器
     * @return AudioManager实例或null
     */
    fun getAudioManager() = mActivity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * 获取当前媒体音量
     * @return 音量值或-1（如果获取失败）
     */
    fun getCurrentVolume() = getAudioManager()?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1

    /**
     * 音量变化广播接收处理
     * 触发条件：
     * 1. 是媒体音量操作
     * 2. 音量值为正数（不是静音）
     * 3. 未挂起恢复状态
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Needs the music stream and a volume above 0; a missing AudioManager yields -1, which
        // fails the test, and lowering the volume to 0 fails it too.
        if (VOLUME_CHANGED_ACTION == intent?.action &&
                intent?.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC &&
                getCurrentVolume() > 0 && !pendingRestore) {
            // Set before invoking, so later broadcasts are ignored until pendingRestore is set
            // false again.
            pendingRestore = true
            callback?.invoke()
        }
    }
}
