/*
 * Shows a QR code for linking a WeChat account, along with the user's name, WeChat nickname and an
 * HTML description, all from "User/WcQrcode". The response's URL is rendered into a 200dp-square
 * bitmap kept in qrBitmap, which both the long-press preview and the save button reuse. Saving
 * writes the bitmap to the app's image folder, inserts it into the media store and asks the media
 * scanner to index the file.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.UserInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.QRCodeUtils;
import com.velredex.xrb.view.ScaleImageView;
import com.velredex.xrb.view.ScanCodeDialog;

import java.io.FileNotFoundException;

public class BindingwxActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scan_code)
    ScaleImageView scanCode;
    @BindView(R.id.save)
    SuperTextView save;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.wxName)
    TextView wxName;
    @BindView(R.id.submit)
    SuperTextView submit;

    private String qrUrl;

    /**
     * Null until the first response arrives; both the long-press preview and the save branch read
     * it.
     */
    private Bitmap qrBitmap;

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        scanCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the view's other long-click
                // handling can still run.
                new ScanCodeDialog<>(activity).show(qrBitmap, true);
                return false;
            }
        });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();

        HttpManager.get("User/WcQrcode")
                .execute(UserInfoBean.class)
                .subscribe(new MyProgressSubscriber<UserInfoBean>(activity) {
                    @Override
                    public void onSuccess(UserInfoBean infoBean) {
                        qrUrl = infoBean.getQrUrl();
                        // Width and height are converted from 200dp so the code keeps the same
                        // physical size at any screen density.
                        qrBitmap = QRCodeUtils.createQRCodeBitmap(qrUrl, ScreenUtils.dp2px(activity, 200), ScreenUtils.dp2px(activity, 200));
                        scanCode.setImageBitmap(qrBitmap);
                        userName.setText(infoBean.getTrueName());
                        // An empty or missing nickname shows a placeholder label instead of a
                        // blank field.
                        if (TextUtils.isEmpty(infoBean.getWNickName())) {
                            wxName.setText("未设置");
                        } else {
                            wxName.setText(infoBean.getWNickName());
                        }
                        // Html.fromHtml renders the server's markup, so the description can carry
                        // formatting.
                        describe.setText(Html.fromHtml(infoBean.getDesc()));
                    }
                });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("微信账户设置");
        getDataFromServer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindingwx;
    }

    @OnClick({R.id.save, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Does nothing until a QR bitmap has been built from a response.
                if (qrBitmap != null) {
                    //保存图片
                    showToast("保存成功!");
                    String filePath = FileUtils.saveBitmap(qrBitmap, AppConstants.imageDirPath);
                    try {
                        // insertImage copies the saved file into the gallery with the title
                        // "code"; if the file is missing it throws FileNotFoundException, which is
                        // only logged.
                        MediaStore.Images.Media.insertImage(getContentResolver(), filePath, "code", "");
                        sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
