/*
 * Builds an invitation poster from a background image, the getUID() value and a QR code of a
 * passed link, and lets the user save it to the gallery or share it. initData reads the "imgUrl"
 * and "link" extras. If imgUrl is given, Glide loads the background asynchronously; otherwise a
 * bundled drawable is used. Either way composeShareImage fills the bitmap field and the ImageView.
 * saveImage writes that bitmap to a file and to the media store and keeps the returned URI, which
 * share reuses. onDestroy recycles the bitmap.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.QRCodeUtils;
import com.velredex.xrb.utils.ShareImageComposer;

import java.io.FileNotFoundException;

/**
 * 邀请二维码/获取分享图
 */
public class ShareCodeActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.share)
    TextView share;

    private String link;
    /**
     * Media store URI string from insertImage; it stays null until a save succeeds, and share
     * depends on it being non-empty.
     */
    private String savedImageUrl;
    /**
     * The composed poster; it is null until composition finishes, and also null when the composer
     * returns null.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_code;
    }


    /**
     * Does nothing while bitmap is null, for example while the Glide load is pending or after it
     * failed. Each call writes a new file and adds a new gallery entry.
     */
    private void saveImage(boolean showTip) {
        if (bitmap != null) {
            String path = FileUtils.saveBitmap(bitmap, AppConstants.imageDirPath);
            if (showTip) {
                showToast("二维码保存在" + path + "路径下");
            }
            //保存图片
            try {
                // insertImage copies the file at path into the media store and returns its URI
                // string or null. The toast above is shown before this call, so it appears even
                // when the insert fails.
                savedImageUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, "code", "");
                // 最后通知图库更新
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    private void composeShareImage(Bitmap bg) {
        // The QR code is 120dp square, converted to pixels for the screen density; at a density of
        // 3.0 that is 360 by 360 pixels.
        Bitmap qrcodeBtp = QRCodeUtils.createQRCodeBitmap(link,
                cn.droidlover.xdroidmvp.utils.ScreenUtils.dp2px(activity, 120.0F),
                cn.droidlover.xdroidmvp.utils.ScreenUtils.dp2px(activity, 120.0F));
        bitmap = ShareImageComposer.getShareBitmp(activity, getUID(), bg, qrcodeBtp);
        // The ImageView is updated only for a non-null result, so it keeps whatever it showed
        // before.
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("邀请二维码");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        link = getIntent().getStringExtra("link");
        cn.droidlover.xdroidmvp.log.XLog.d("链接:" + link + "|" + imgUrl);
        if(!TextUtils.isEmpty(imgUrl)) {
            //图片转换为bitmap
            Glide.with((Activity) activity)
                    .load(imgUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                // If the loaded drawable is not a BitmapDrawable, the cast throws;
                                // the exception is only printed, and no poster is composed.
                                Bitmap bg = ((BitmapDrawable) resource).getBitmap();

                                composeShareImage(bg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            // Used when the imgUrl extra is missing or empty.
            composeShareImage(BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.bg_share_poster));
        }
    }

    @OnClick({R.id.save, R.id.share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                saveImage(true);
                break;
            case R.id.share:
                // The first share tap saves silently; later taps reuse the stored URI instead of
                // saving again.
                if (TextUtils.isEmpty(savedImageUrl)) {
                    saveImage(false);
                }
                // nothing saved yet (image not ready or insert failed)
                if (TextUtils.isEmpty(savedImageUrl)) {
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                Uri uri = Uri.parse(savedImageUrl);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // These flags let the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享邀请二维码"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            // Nulling bitmap makes any later saveImage call a no-op.
            bitmap = null;
        }
    }
}
