/*
 * A base subscriber for the HTTP calls. It can show a progress dialog from onStart until
 * completion or error, and it passes each received item to the abstract onSuccess. It handles
 * errors in one place: code 403 clears the stored prefs and opens the login screen. Code 401 shows
 * a confirm dialog that does the same when confirmed. Other errors are logged, and only an
 * unresolved-host message also shows a toast. Cancelling the progress dialog disposes the
 * subscription.
 */
package com.velredex.xrb.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.utils.ToastUtils;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.subsciber.ProgressCancelListener;

/**
 * A progress dialog appears only when an IProgressDialog is given. The Context-only constructor
 * shows none. onError uses context for the 403 and 401 paths.
 */
public abstract class MyProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {
    private IProgressDialog progressDialog;
    private Dialog mDialog;
    /**
     * This gates both showing and dismissing the dialog, and it defaults to true.
     */
    private boolean isShowProgress = true;
    private Context context;

    /**
     * This leaves both context and the dialog null, so no progress is ever shown.
     */
    public MyProgressSubscriber() {
    }

    public MyProgressSubscriber(Context context) {
        super(context);
        this.context = context;
        init(true);
    }


    public MyProgressSubscriber(Context context, IProgressDialog progressDialog) {
        super(context);
        this.context = context;
        this.progressDialog = progressDialog;
        init(true);
    }

    /**
     * isCancel decides whether back or an outside touch can close the dialog, and whether doing so
     * disposes the request.
     */
    public MyProgressSubscriber(Context context, IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        super(context);
        this.context = context;
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        init(isCancel);
    }

    /**
     * 初始化 progressDialog
     **/
    private void init(boolean isCancel) {
        // With no IProgressDialog, or one that returns no Dialog, mDialog stays null and every
        // show or dismiss step does nothing.
        if (progressDialog == null)
            return;
        mDialog = progressDialog.getDialog();
        if (mDialog == null)
            return;
        mDialog.setCancelable(isCancel);
        mDialog.setCanceledOnTouchOutside(isCancel);
        if (isCancel) mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onCancelProgress();
            }
        });
    }

    /**
     * 显示 progressDialog
     **/
    private void showProgress() {
        try {
            if (!isShowProgress) return;
            if (mDialog != null) {
                // A dialog that is already showing is dismissed and shown again. Any exception
                // raised while showing is caught and printed.
                if (!mDialog.isShowing()) {
                    mDialog.show();
                } else {
                    mDialog.dismiss();
                    mDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭 progressDialog
     **/
    private void dismissProgress() {
        if (!isShowProgress) return;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onCancelProgress() {
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    @Override
    public void onError(com.zhouyou.http.exception.ApiException e) {
        dismissProgress();
        int errorCode = e.getCode();
        if (errorCode == 403) {
            SharedPref.getInstance(context).clear();
            ToastUtils.showToast("登录过期，请重新登录!");
            // context is cast to Activity, so the 403 and 401 paths need an Activity here, such as
            // the fragment's activity.
            Router.newIntent((Activity) context).to(LoginActivity.class).launch();
        } else if (errorCode == 401) {
            CommonConfirmDialog dialog = new CommonConfirmDialog(context);
            dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    SharedPref.getInstance(context).clear();
                    Router.newIntent((Activity) context).to(LoginActivity.class).launch();
                }
            });
            dialog.show("温馨提示", e.getMessage());
        } else {
            XLog.e(e.getMessage());
            // Only this exact message shows a toast. Every other error is logged only.
            if ("无法解析该域名".equals(e.getMessage())) {
                ToastUtils.showToast("网络连接不可用，请稍候再试");
            }
        }
    }

    @Override
    public void onNext(T t) {
        // The base class handles the item first, and then it is handed to the subclass.
        super.onNext(t);
        onSuccess(t);
    }

    @Override
    public void onComplete() {
        // This runs after onSuccess has handled the single result, so the dialog closes after the
        // screen has reacted.
        dismissProgress();
    }

    public abstract void onSuccess(T t);
}
