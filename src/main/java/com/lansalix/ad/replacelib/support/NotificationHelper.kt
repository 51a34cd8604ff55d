/*
 * Keeps per-download notification state in shared maps keyed by notification id and redraws
 * progress notifications. Callers must fill notifyBuilders and notifyTitles and set
 * notificationManager. updateProgress changes a builder and then posts a ProgressNotifyRunnable,
 * which builds it and shows it as an ongoing notification. createPendingIntent makes the broadcast
 * sent to NotificationBroadcastReceiver when the notification is tapped.
 */
package com.lansalix.ad.replacelib.support

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.core.app.NotificationCompat

import com.lansalix.ad.receiver.NotificationBroadcastReceiver

/**
 * 下载通知处理逻辑
 */
class NotificationHelper {


    companion object {
        @JvmField
        var notificationManager: NotificationManager? = null

        @JvmField
        var notifyBuilders = HashMap<Int, NotificationCompat.Builder>()
        @JvmField
        var notifyTitles = HashMap<Int, String>()
        @JvmField
        var notifyProgress = HashMap<Int, Int>()


        /**
         * 更新下载进度
         *
         * @param progress      下载进度
         * @param notifyId      通知 ID
         */
        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun updateProgress(
            progress: Int, notifyId: Int?,
            height: Int, width: Int,
        ) {
            SpeechUtils.checkDebugFlag("MyDownloadService updateProgress = $progress,$notifyId")
            if (notifyId == null) return
            var p = notifyProgress[notifyId]
            // Repeated values are dropped, so 40 followed by 40 is drawn once. The stored value is
            // cleared at 100, so a later 100 is handled again.
            if (p != null && p == progress) return  // 下载进度没有更新
            notifyProgress[notifyId] = progress
            if (progress == 100) {
                notifyProgress.remove(notifyId)
            }
            // If this id has no builder, nothing is drawn, but the progress has already been
            // recorded above.
            val builder = notifyBuilders[notifyId] ?: return
            builder.setProgress(100, progress, false)
            builder.setContentText("$progress%")
            if (progress == 100) {
                val title = notifyTitles[notifyId]
                builder.setSubText(if (title != null) title else "")
                builder.setContentTitle("下载完成，点击安装")
            }
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one. The 100% update waits 1000 ms; other updates run at once.
            Handler().postDelayed(
                ProgressNotifyRunnable(builder, notifyId),
                (if (progress == 100)1000 else 0).toLong())
        }

        /**
         *
         * 定义PendingIntent，点击通知后可以进行自定义操作
         *
         * @param context   上下文
         * @param filename  文件名
         * @param notifyId  通知 ID
         * @param logId  logID
         */
        fun createPendingIntent(
            notifyId: Int, context: Context, filename: String,
            logId: Int
        ): PendingIntent {
            val newIntent = Intent(context, NotificationBroadcastReceiver::class.java)
            newIntent.putExtra("filename", filename)
            newIntent.putExtra("notifyId", notifyId)
            newIntent.putExtra("logId", logId)
            // Using notifyId as the request code gives each download its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
            return PendingIntent.getBroadcast(
                context, notifyId, newIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        class ProgressNotifyRunnable(
            private val builder: NotificationCompat.Builder,
            private val notifyId: Int
        ) : Runnable {
            override fun run() {
                val notification = builder.build()
                // Assignment makes FLAG_ONGOING_EVENT the only flag, so the notification cannot be
                // swiped away.
                notification.flags = Notification.FLAG_ONGOING_EVENT
                NotificationHelper.notificationManager?.notify(notifyId, notification)
            }
        }
    }
}
