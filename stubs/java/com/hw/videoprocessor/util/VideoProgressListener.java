// Stand-in for VideoProcessor (yellowcath) 2.x util.VideoProgressListener: progress of a video job, 0..1.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
