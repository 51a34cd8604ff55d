package com.velredex.xrb.activity;

import android.os.Message;
import android.text.TextUtils;

import com.velredex.xrb.utils.FileUtils;

import java.io.File;

/**
 * Runs on the compression thread and only posts messages to the activity's handler. It sends 600
 * with a percent while running and 500 with the output path once finished.
 */
class VideoProgressListener implements com.hw.videoprocessor.util.VideoProgressListener {
    final VideoCompressTask task;

    VideoProgressListener(VideoCompressTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(float progress) {
        String progressMessage = "实际进度:" + progress;
        int progress1 = (int) (progress * 100);
        String percentMessage = "视频压缩进度：" + progress1 + "%";
        Message message = new Message();
        File compressFile = new File(task.outputPath);
        // Anything above 0.99 counts as finished. lastCompressedPath makes only the first such
        // callback for an output path send 500.
        if (progress == 1.0 || progress > 0.99f) {//视频压缩完成
            String sizeMessage = "压缩后文件大小:" + FileUtils.getFormatSize(compressFile.length());
            if (TextUtils.isEmpty(task.owner.lastCompressedPath) || !task.owner.lastCompressedPath.equals(task.outputPath)) {//防止多次回调
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                message.what = 500;//压缩完成之后 接下来要做上传的操作
                message.obj = task.outputPath;
                task.owner.messageHandler.sendMessage(message);
                task.owner.lastCompressedPath = task.outputPath;
            }
        } else {
            message.what = 600;
            message.obj = progress1;
            task.owner.messageHandler.sendMessage(message);
        }
    }
}
