package com.velredex.xrb.activity;

import com.hw.videoprocessor.VideoProcessor;

/**
 * Compresses inputPath into outputPath at a 1,000,000 bit/s bitrate. Exceptions are only printed,
 * so no 500 message follows a failure.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
