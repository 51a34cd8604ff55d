/*
 * Loads one frame of the video at url on a new background thread and puts it into imageView on
 * that view's UI thread. A MediaMetadataRetriever reads the frame and is always released; a failed
 * read leaves the bitmap null, which clears the image.
 */
package cn.droidlover.xdroidmvp.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.widget.ImageView;

import java.util.HashMap;

public class VideoThumbnailUtils {
    public static void createVideoThumbnail(final String url, final int width, final int height, final ImageView imageView) {
        //实现一个runnable,用来获取视频的关键帧图片
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //使用MediaMetadataRetriever类获取关键帧图片
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    // On API 14 and above the overload taking a header map (here empty) is used,
                    // which accepts network URLs.
                    if (Build.VERSION.SDK_INT >= 14) {
                        retriever.setDataSource(url, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(url);
                    }
                    //获取关键帧图片
                    bitmap = retriever.getFrameAtTime();

                } catch (RuntimeException e) {

                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ex) { // release() throws IOException since API 33

                    }
                }
                // Copied into a final local so the inner runnable can capture it.
                final Bitmap resultBitmap = bitmap;
                //在主线程中显示缩略图
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(resultBitmap);
                    }
                });
            }
        };
        //启动线程
        new Thread(runnable).start();
    }
}
