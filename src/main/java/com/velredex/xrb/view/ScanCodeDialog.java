/*
 * Shows a full-width dialog anchored at the screen bottom, with scan, save-and-open and cancel
 * actions for a QR code image held as the generic data value. The first show call inflates
 * dialog_scan_code, binds the three click targets to onClick and creates a CustomDialog. Later
 * calls only replace the data and show the same dialog. Scan closes the dialog, hands the data to
 * the ScanConfirmListener and decodes it with ZXing's QRCodeReader, then opens the decoded text as
 * a browsable URI or shows a failure toast.
 */
package com.velredex.xrb.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseApplication;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * description 二维码图片操作对话框
 */
public class ScanCodeDialog<T> implements View.OnClickListener {
    /**
     * The scan action casts this to Bitmap outside any try block, so another type throws there;
     * the save action does the same cast inside a catch-all.
     */
    private T data;
    private Dialog dialog;
    private Context context;
    private TextView scanCodeView;
    private ScanConfirmListener listener;
    /**
     * Kept so that text set before the views exist is applied when bindViews runs.
     */
    private String text;

    public ScanCodeDialog(Context context) {
        this.context = context;
    }

    private void bindViews(final View contentView) {
        scanCodeView = contentView.findViewById(R.id.scan_code);
        contentView.findViewById(R.id.wx_scan).setOnClickListener(this);
        scanCodeView.setOnClickListener(this);
        if(!TextUtils.isEmpty(text)) {
            scanCodeView.setText(text);
        }
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    public interface ScanConfirmListener<T> {
        void onConfirm(T t);
    }

    /**
     * Dismisses without checking whether the dialog is showing; does nothing before the first show
     * call.
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                close();
                break;
            case R.id.scan_code:
                // The listener receives the data before decoding starts, and the decode then runs
                // inside this click callback.
                close();
                if (listener != null) {
                    listener.onConfirm(data);
                }
                scanningImage((Bitmap)data);
                break;
            case R.id.wx_scan:
                close();
                try {
                    // The image is saved to the app's image directory first; that path is then
                    // inserted into the media store and announced with a media-scanner broadcast
                    // so gallery apps list it.
                    String photPath = FileUtils.saveBitmap((Bitmap)data, AppConstants.imageDirPath);
                    try {
                        File file = new File(photPath);
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), "code", null);
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(file.getAbsolutePath())));
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    // 打开微信扫一扫
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    // NEW_TASK is required because the activity is started from the application
                    // object rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setComponent(cmp);
                    BaseApplication.getInstance().startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies every ARGB pixel into an int array (a 400x400 image gives 160,000 entries), binarizes
     * it with HybridBinarizer and tries a single QR decode.
     */
    public Result scanningImage(Bitmap bitmap) {
        if(bitmap == null){
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        Result result = null;
        try {
            // Each decode failure is only logged and leaves result null, which leads to the
            // failure toast below.
            result = reader.decode(bitmap1);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        if (result != null) {
            Uri uri = Uri.parse(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // This throws if no activity handles the decoded text as a URI; that case is caught
            // and only logged.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("识别失败，请选择保存后，打开微信扫一扫识别!");
        }
        return null;
    }

    public void setListener(ScanConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the text for a later bindViews call and also updates the view at once if it already
     * exists.
     */
    public void setTextView(String text) {
        this.text = text;
        if(scanCodeView != null) {
            scanCodeView.setText(text);
        }
    }

    public void show(T data) {
        this.show(data, false);
    }

    public void show(T data, boolean isHidenScan) {
        this.data = data;
        if (dialog == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_scan_code, null);
            bindViews(contentView);
            // Checked only while the dialog is first built, so later calls ignore isHidenScan.
            if(isHidenScan) {
                scanCodeView.setVisibility(View.GONE);
            }
            dialog = new CustomDialog(context,R.style.report_style);
            dialog.setContentView(contentView);
            dialog.setTitle(null);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            // Bottom gravity together with the MATCH_PARENT width below pins the dialog to the
            // screen bottom across its full width.
            window.setGravity(Gravity.BOTTOM);
            dialog.show();

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        dialog.show();
    }
}
