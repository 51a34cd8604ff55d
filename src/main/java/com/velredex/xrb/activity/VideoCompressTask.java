package com.velredex.xrb.activity;

import com.hw.videoprocessor.VideoProcessor;

/**
 * Compresses inputPath into outputPath at a 1,000,000 bit/s bitrate, then sends 500 with the
 * output path, or 700 when compression fails.
 */
class VideoCompressTask implements Runnable {
    final TaskPostReportActivity owner;
    final String inputPath;
    final String outputPath;

    VideoCompressTask(TaskPostReportActivity owner, String originPath, String outputPath) {
        this.owner = owner;
        this.inputPath = originPath;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        try {
            VideoProcessor.processor(owner.activity)
                    .input(inputPath)
                    .output(outputPath)
                    .bitrate(1000000)
                    .progressListener(new VideoProgressListener(this))
                    .process();
            // process() returns once the output file is written and closed.
            owner.messageHandler.obtainMessage(500, outputPath).sendToTarget();//压缩完成之后 接下来要做上传的操作
        } catch (Exception e) {
            e.printStackTrace();
            owner.messageHandler.sendEmptyMessage(700);
        }
    }
}
