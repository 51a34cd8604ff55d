// Stand-in for EasyPhotos 3.1 (not served): ImageEngine, implemented by the app's GlideEngine.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
