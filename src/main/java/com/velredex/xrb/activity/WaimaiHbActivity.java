/*
 * Shows a bundled image with two actions. Save writes the image to the app's image directory and
 * registers it with the gallery. Scan does the same and then opens WeChat's scanner. Each click
 * decodes the drawable again, so no state is kept between clicks.
 */
package com.velredex.xrb.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.BaseApplication;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;

import java.io.FileNotFoundException;

public class WaimaiHbActivity extends BaseActivity {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.save)
    SuperTextView save;
    @BindView(R.id.scan)
    SuperTextView scan;


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("外卖红包");


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_waimai_hb;
    }


    @OnClick({R.id.save, R.id.scan})
    public void onViewClicked(View view) {
        // Decoded before the switch for both buttons; a null result skips saving, but scan still
        // launches WeChat.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_waimai_hb);
        switch (view.getId()) {
            case R.id.save:

                if (bitmap != null) {
                    // Returns the written file's path, which is used for the toast, the MediaStore
                    // insert and the scanner broadcast.
                    String savePath = FileUtils.saveBitmap(bitmap, AppConstants.imageDirPath);
                    showToast("图片保存在" + savePath + "路径下");

                    try {
                        // Adds a copy titled "code" to the system image store. A
                        // FileNotFoundException is only printed, after the toast has already
                        // reported the path.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), savePath, "code", "");
                        // Asks the media scanner to index the file at its path so it appears in
                        // gallery apps.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + savePath)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.scan:
                if (bitmap != null) {
                    String savePath = FileUtils.saveBitmap(bitmap, AppConstants.imageDirPath);
                    try {
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), savePath, "code", "");
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + savePath)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }


                // Open WeChat's scanner directly
                Intent intent = new Intent();
                // Targets WeChat's launcher activity by package and class; if no such activity
                // exists, startActivity throws ActivityNotFoundException.
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("android.intent.action.VIEW");
                BaseApplication.getInstance().startActivity(intent);
                break;
        }
    }
}
