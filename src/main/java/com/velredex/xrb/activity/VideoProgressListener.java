package com.velredex.xrb.activity;

import android.os.Message;

import com.velredex.xrb.utils.FileUtils;

import java.io.File;

/**
 * Runs on the compression thread and only posts messages to the activity's handler. It sends 600
 * with a percent while running; VideoCompressTask sends 500 once the output file is complete.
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
        // Anything above 0.99 counts as finished. The output file may still be open then, so the
        // upload message (500) is left to VideoCompressTask, after process() has returned.
        if (progress == 1.0 || progress > 0.99f) {//视频压缩完成
            String sizeMessage = "压缩后文件大小:" + FileUtils.getFormatSize(compressFile.length());
        } else {
            message.what = 600;
            message.obj = progress1;
            task.owner.messageHandler.sendMessage(message);
        }
    }
}
