/*
 * Glide target that, once the large-icon bitmap loads, sets it on the stored builder for notifyId
 * and reposts that notification. If the builder has been removed, the bitmap is ignored.
 */
package com.lansalix.ad.replacelib.support

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 下载通知大图标的 Target
 */
class NotificationIconTarget internal constructor(val notifyId: Int) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val builder = NotificationHelper.notifyBuilders[notifyId]
        if (builder != null) {
            builder.setLargeIcon(resource)
            val notificationManager = NotificationHelper.notificationManager
            notificationManager?.notify(notifyId, builder.build())
        }
    }
}
