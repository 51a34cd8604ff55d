/*
 * Wraps an AlertDialog that is built on first use, cannot be cancelled, and holds a title, body
 * text and two buttons. The first show or showKeyTask call inflates a layout, binds its views
 * through bindViews and creates the dialog. Every later call reuses that dialog, so whichever
 * method runs first decides whether dialog_common_confirm or dialog_key_task is used. Each call
 * then fills in non-empty texts, shows the dialog and sets its window to 80% of the screen width.
 * Either button closes the dialog, and the positive one then notifies the ConfirmListener.
 */
package com.velredex.xrb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.velredex.xrb.R;

/**
 * description 通用的确认对话框
 */
public class CommonConfirmDialog {
    private Context context;
    /**
     * Created by the first show call and kept from then on; null until then.
     */
    private AlertDialog dialog;
    private TextView contentView;
    private TextView titleView;
    private TextView negativeButton;
    /**
     * Public so callers can relabel or restyle the confirm button; like the other views it stays
     * null until the first show call.
     */
    public TextView positiveButton;

    /**
     * Optional; when null the confirm button only closes the dialog.
     */
    private ConfirmListener listener;

    public CommonConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Every layout passed here must contain dialogTitle, dialogContent, positiveButton and
     * negativeButton, since click listeners are set on the results without null checks.
     */
    private void bindViews(final View contentView) {
        titleView = contentView.findViewById(R.id.dialogTitle);
        this.contentView = contentView.findViewById(R.id.dialogContent);
        positiveButton = contentView.findViewById(R.id.positiveButton);
        negativeButton = contentView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so a listener that calls show again starts
                // from a closed dialog.
                close();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Does nothing before the first show call or while the dialog is already hidden.
     */
    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null until a show call has bound the views.
     */
    public TextView getConentView() {
        return this.contentView;
    }

    /**
     * negativeButton is assigned only in bindViews, so this must follow the first show call;
     * nothing in this class makes the button visible again.
     */
    public void setHidenCancel(){
        negativeButton.setVisibility(View.GONE);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show(String title) {
        if (dialog == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_common_confirm, null);
            bindViews(contentView);
            dialog = new AlertDialog.Builder(context).setView(contentView).create();
            // With both flags off, neither the back key nor a touch outside dismisses it; only the
            // buttons or close() do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty title leaves the text from the layout or from an earlier call in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = ScreenUtils.getWidth(context);
        // For example, a 1001 px wide screen gives 800.8, which the cast truncates to 800 px.
        params.width = (int) (screenWidth*0.8);
        window.setAttributes(params);
    }

    /**
     * Same flow as show(String), but on first use it inflates dialog_key_task and writes the
     * argument into the body text instead of the title.
     */
    public void showKeyTask(String data) {
        if (dialog == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_key_task, null);
            bindViews(contentView);
            dialog = new AlertDialog.Builder(context).setView(contentView).create();
            dialog.setTitle("");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!TextUtils.isEmpty(data)) {
            contentView.setText(data);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = ScreenUtils.getWidth(context);
        params.width = (int) (screenWidth*0.8);
        window.setAttributes(params);
    }

    /**
     * Title and body are set independently, and either one left empty keeps its current text.
     */
    public void show(String title, String data) {
        if (dialog == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_common_confirm, null);
            bindViews(contentView);
            dialog = new AlertDialog.Builder(context).setView(contentView).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if(!TextUtils.isEmpty(data)) {
            contentView.setText(data);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = ScreenUtils.getWidth(context);
        params.width = (int) (screenWidth*0.8);
        window.setAttributes(params);
    }

    public void show(String title, String data,boolean isHidenCancel) {
        if (dialog == null) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_common_confirm, null);
            bindViews(contentView);
            dialog = new AlertDialog.Builder(context).setView(contentView).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // Hiding is one-way: a later call with false does not bring the cancel button back.
        if (isHidenCancel) {
            setHidenCancel();
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(data)) {
            contentView.setText(data);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = ScreenUtils.getWidth(context);
        params.width = (int) (screenWidth*0.8);
        window.setAttributes(params);
    }
}
