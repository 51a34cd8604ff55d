// Stand-in for EasyPhotos 3.1 (not served): AlbumBuilder, the options the app sets; start() opens
// EasyPhotosActivity, which answers the caller's request code.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final Intent intent;

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, EasyPhotosActivity.class).putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera);
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority);
        return this;
    }

    /** No puzzle screen here. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder complexSelector(boolean singleType, int videoCount, int pictureCount) {
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, videoCount + pictureCount);
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        intent.putExtra(EasyPhotosActivity.EXTRA_VIDEO, video);
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
