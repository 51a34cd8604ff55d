/*
 * Runs downloads of APK files in the background, shows a progress notification for each one, and
 * hands each finished file to ApkInstaller. An ACTION_START intent carries a DownloadFileInfo; the
 * service registers it in maps keyed by the file name, posts a notification and starts a
 * FileDownloader task tagged with that name. Listener callbacks recover the key from the task tag
 * to update progress, post EventBus events, clean up on error or completion, and restart tasks
 * that paused on their own. An ACTION_PAUSE intent pauses every task, and a later ACTION_START for
 * the same name resumes it.
 */
package com.lansalix.ad.utils.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lansalix.ad.R
import com.lansalix.ad.bean.eventbus.Speech_EventBusEntity
import com.lansalix.ad.entrance.SpeechVoice
import com.lansalix.ad.replacelib.support.ApkInstaller
import com.lansalix.ad.replacelib.support.DownloadFileInfo
import com.lansalix.ad.replacelib.support.NotificationHelper
import com.lansalix.ad.replacelib.support.NotificationIconTarget
import com.lansalix.ad.replacelib.support.SpeechUtils

import java.io.File
import java.util.LinkedList
import java.util.Objects

import org.greenrobot.eventbus.EventBus

class Speech_MyDownloadService : Service() {
    @JvmField
    val downloader: FileDownloader = FileDownloader.getImpl()
    @JvmField
    var savePath: String = ""
    @JvmField
    var currentFile: DownloadFileInfo? = null
    /**
     * Maps each file name to its notification id; holding a key means the download is in progress
     * or paused.
     */
    @JvmField
    var notificationIds = HashMap<String, Int>()
    /**
     * Keeps each file's DownloadFileInfo so that the paused callback can rebuild a start intent
     * for the same file.
     */
    @JvmField
    val fileInfos = HashMap<String, DownloadFileInfo>()
    /**
     * Holds the first total size reported for each file, which completed then uses to fill the
     * final notification.
     */
    @JvmField
    var totalSizes = HashMap<String, Int>()
    /**
     * Lists file names whose tasks paused; a listed name may start again without the "already
     * downloading" refusal and keeps its old notification id.
     */
    @JvmField
    var pausedNames = LinkedList<String>()

    /**
     * The thread limit and the service binding are set as the object is built, so the downloader
     * is already connecting before the first start command arrives.
     */
    init {
        this.downloader.setMaxNetworkThreadCount(5)
        this.downloader.bindService()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SpeechUtils.logError("服务id" + this.toString())
        if (intent != null) {
            if (ACTION_START == intent.action) {
                SpeechUtils.checkDebugFlag("下载开启,当前连接状态 = " + this.downloader.isServiceConnected)
                // Each start command overwrites this field, so it always refers to the most recent
                // request.
                this.currentFile = intent.getSerializableExtra("ywSDKFileInfo") as DownloadFileInfo?
                SpeechUtils.checkDebugFlag("下载开启,当前的文件对象 = $currentFile")

                // The save directory is chosen only once per service instance: the app's own
                // Downloads directory if it exists, otherwise a fixed folder under external
                // storage.
                if (TextUtils.isEmpty(this.savePath)) {
                    val base =
                        SpeechVoice.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    this.savePath = if (base != null && base.exists()) {
                        base.absolutePath
                    } else {
                        Environment.getExternalStorageDirectory().absolutePath + "/Android/data/ywsdk"
                    }
                }

                val target = this.savePath + File.separator + currentFile!!.name
                SpeechUtils.checkDebugFlag("下载开启,当前的文件存储路径 = $target")

                val info = this.currentFile
                if (info != null) {
                    // This check must run after savePath is set, because it resolves the name
                    // against that directory.
                    if (!isInsideSavePath(info.name)) {
                        SpeechUtils.logError("MyDownloadService invalid file name = " + info.name)
                    } else if (this.notificationIds.containsKey(info.name) && !this.pausedNames.contains(info.name)) {
                        SpeechUtils.showToast("应用正在下载...")
                    } else {
                        // A resume comes from a paused name, so it skips the "started" toast.
                        if (!this.pausedNames.contains(info.name)) {
                            SpeechUtils.showToast("已开始下载")
                        }

                        // reuse the id of a paused download, else take the last four digits of the current time
                        val notifyId =
                            if (this.notificationIds[info.name] != null) this.notificationIds[info.name]!! else (System.currentTimeMillis() - System.currentTimeMillis() / 10000L * 10000L).toInt()
                        // For example, a new download started when the clock reads 1700000004567
                        // gets id 4567, while a resumed one keeps the id it had before.
                        this.notificationIds[info.name] = notifyId
                        this.fileInfos[info.name] = info
                        // Taking the name off the paused list marks it as active again, so a
                        // repeated start is refused until the task pauses.
                        this.pausedNames.remove(info.name)

                        val helper = NotificationHelper.Companion
                        val context = this.applicationContext
                        val title = info.name
                        val icon = info.imageUrl
                        val type = info.type
                        // The notification is built only when both the context and the title
                        // exist, and the download starts either way.
                        if (context != null && title != null) {
                            NotificationHelper.Companion.notifyTitles[notifyId] = title
                            NotificationHelper.Companion.notificationManager =
                                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            val channelId = "channelId"
                            val builder = NotificationCompat.Builder(context, channelId)
                            builder.setContentTitle(title).setProgress(100, 0, false)
                                .setSmallIcon(R.drawable.xz_voice_notification_icon)
                                .setWhen(System.currentTimeMillis()).setNotificationSilent().setAutoCancel(true)
                            val notification = builder.build()
                            notification.flags = 2
                            // On API 26 and later a notification needs a channel registered with
                            // the manager, so the channel is created before notify is called.
                            if (Build.VERSION.SDK_INT >= 26) {
                                val channel = NotificationChannel(
                                    channelId,
                                    "下载通知", 4
                                )
                                if (NotificationHelper.notificationManager != null) {
                                    NotificationHelper.notificationManager!!.createNotificationChannel(
                                        channel
                                    )
                                }
                            }
                            builder.setContentIntent(
                                helper.createPendingIntent(
                                    notifyId,
                                    context,
                                    title,
                                    type
                                )
                            )
                            // The builder is stored under the same id that is later passed to
                            // updateProgress, so progress updates can reuse it.
                            NotificationHelper.Companion.notifyBuilders[notifyId] = builder
                            if (NotificationHelper.notificationManager != null) {
                                NotificationHelper.notificationManager!!.notify(notifyId, notification)
                            }
                            // The icon loads asynchronously and is delivered to a target bound to
                            // this notification id.
                            if (icon != null) {
                                val manager = Glide.with(context)
                                manager.asBitmap().load(icon).into(NotificationIconTarget(notifyId))
                            }
                        }

                        // The task writes to savePath/name.apk and is tagged with the name, which
                        // is how every callback below finds its map entries.
                        downloader.create(info.url.trim { it <= ' ' }).setPath(
                            this.savePath + File.separator + info.name + ".apk"
                        ).setTag(info.name).setAutoRetryTimes(3).setListener(object : FileDownloadListener() {
                            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                SpeechUtils.checkDebugFlag("MyDownloadService pending")
                            }

                            override fun connected(
                                task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int
                            ) {
                                super.connected(task, etag, isContinue, soFarBytes, totalBytes)
                                SpeechUtils.checkDebugFlag("MyDownloadService connected")
                            }

                            override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
                                val pro = if (total == -1) {
                                    Objects.requireNonNull(currentFile)
                                    0
                                } else total
                                // For example, 512 of 2048 bytes gives 25.
                                val progress = (soFar.toDouble() / pro.toDouble() * 100.0).toInt()
                                SpeechUtils.checkDebugFlag(
                                    "MyDownloadService progress = " + progress + task.tag.toString()
                                )
                                if (notificationIds.containsKey(task.tag.toString())) {
                                    NotificationHelper.Companion.updateProgress(
                                        progress,
                                        notificationIds[task.tag.toString()],
                                        soFar,
                                        pro
                                    )
                                }

                                // Only the first total seen is kept, and later progress calls do
                                // not replace it.
                                if (!totalSizes.containsKey(task.tag.toString())) {
                                    totalSizes[task.tag.toString()] = pro
                                }
                                val b = Bundle()
                                b.putInt("progress", progress)
                                b.putString("filename", task.tag.toString())
                                val eventbusEntity = Speech_EventBusEntity("upload_progress", b)
                                EventBus.getDefault().post(eventbusEntity)
                            }

                            // On failure the notification is cancelled and the name leaves every
                            // map, so a new ACTION_START for it begins fresh with a new id.
                            override fun error(task: BaseDownloadTask, e: Throwable) {
                                val notifyId = notificationIds[task.tag.toString()]
                                if (notifyId != null) {
                                    (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                        .cancel(notifyId)
                                }
                                notificationIds.remove(task.tag.toString())
                                totalSizes.remove(task.tag.toString())
                                fileInfos.remove(task.tag.toString())
                                SpeechUtils.showToast(task.tag.toString() + "下载失败" + e.message)
                                SpeechUtils.logError("MyDownloadService error = " + e.message + "---请确保sdk init方法在Application下初始化")
                            }

                            // Every pause lists the name, so the restart below reuses the
                            // notification id and shows no "started" toast.
                            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                pausedNames.add(task.tag.toString())
                                // a task paused by ACTION_PAUSE (status -2) stays paused until ACTION_START resumes it
                                if (task.status.toInt() != -2) {
                                    val info = fileInfos[task.tag.toString()]
                                    if (info != null) {
                                        // The task paused on its own, so the service sends itself
                                        // an ACTION_START with the stored info to resume it.
                                        val i = Intent(
                                            this@Speech_MyDownloadService,
                                            Speech_MyDownloadService::class.java
                                        )
                                        i.action = ACTION_START
                                        i.putExtra("ywSDKFileInfo", info)
                                        startService(i)
                                    }
                                }
                            }

                            override fun warn(task: BaseDownloadTask) {
                                SpeechUtils.checkDebugFlag("MyDownloadService warn")
                            }

                            override fun completed(task: BaseDownloadTask) {
                                val downloadName = task.tag.toString()
                                SpeechUtils.checkDebugFlag("MyDownloadService completed = $downloadName")
                                // If no size was ever recorded, the final notification update
                                // reports 0 of 0 bytes.
                                var totalSize = 0
                                if (totalSizes.containsKey(downloadName)) {
                                    try {
                                        totalSize = totalSizes[downloadName]!!
                                    } catch (e: Exception) {
                                        SpeechUtils.logError("获取到的总大小为空" + e.message)
                                    }
                                }

                                if (notificationIds.containsKey(downloadName)) {
                                    NotificationHelper.Companion.updateProgress(
                                        100, notificationIds[downloadName], totalSize, totalSize
                                    )
                                }

                                // The entries are removed before installing, so a later request
                                // for the same name is treated as a new download.
                                notificationIds.remove(downloadName)
                                totalSizes.remove(downloadName)
                                fileInfos.remove(downloadName)
                                val application = SpeechVoice.application
                                // This uses the info captured when the task was created, not
                                // currentFile, so the right file's type goes to the installer even
                                // after later starts.
                                ApkInstaller.install(application, downloadName, info.type)
                                val b = Bundle()
                                b.putInt("progress", 100)
                                b.putString("filename", task.tag.toString())
                                val eventbusEntity = Speech_EventBusEntity("download_finish", b)
                                EventBus.getDefault().post(eventbusEntity)
                            }
                        }).start()
                    }
                }
            }
            // Each paused task then reaches the paused callback with the status the existing
            // comment describes, so it stays paused.
            if ("ACTION_PAUSE" == intent.action) {
                this.downloader.pauseAll()
            }
        }

        return 1
    }

    /**
     * Resolves name.apk inside savePath to its canonical form and accepts it only if it stays
     * below that directory. For example, with savePath /d the name "app" gives /d/app.apk and
     * passes, while "../x" gives /x.apk and fails. Any exception during resolution also counts as
     * a failure.
     */
    private fun isInsideSavePath(name: String?): Boolean {
        return try {
            val base = File(this.savePath).canonicalFile
            val file = File(base, "$name.apk").canonicalFile
            file.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The service is only started, never bound, so it returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val ACTION_START = "ACTION_START"
    }
}
