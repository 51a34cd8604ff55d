package com.velredex.xrb.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.RealNameActivity;
import com.velredex.xrb.utils.GlideEngine;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.ToastUtils;
import com.zhouyou.http.subsciber.IProgressDialog;

/**
 * Base of the app's screens: a title bar above the subclass layout (getLayoutId), the Butter Knife
 * binding, then initData, afterDataInit, initListeners and initImmersionBar in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    protected Activity context;
    private Unbinder unbinder;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightView;
    private FrameLayout container;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.base_toolbar);
        titleView = findViewById(R.id.base_title);
        rightView = findViewById(R.id.base_right);
        container = findViewById(R.id.base_container);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getLayoutInflater().inflate(getLayoutId(), container, true);
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        afterDataInit();
        initListeners();
        initImmersionBar();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    protected void getDataFromServer() {
    }

    protected void afterDataInit() {
    }

    protected void initListeners() {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHideToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(text);
        rightView.setOnClickListener(listener);
    }

    public void setToolbarBackground(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void setContentBackground(int color) {
        container.setBackgroundColor(color);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public String getUID() {
        return SharedPref.getInstance(this).getUid();
    }

    public boolean isLogin() {
        return SharedPref.getInstance(this).getIsLogin();
    }

    public void toLogin() {
        Router.newIntent(this).to(LoginActivity.class).launch();
    }

    protected RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(XDroidConf.DEV);
        }
        return rxPermissions;
    }

    public void requestStoragePermission() {
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe();
    }

    /**
     * 相册选图（可拍照），结果在 onActivityResult 的 4660 里，key 为 keyOfEasyPhotosResult
     */
    public void openAlbum() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                .start(4660);
    }

    public void showBigImage(View anchor, String url) {
        showBigImage(anchor, url, true);
    }

    /**
     * 全屏查看大图，点击关闭；water 控制水印
     */
    public void showBigImage(View anchor, String url, boolean water) {
        View view = View.inflate(this, R.layout.popup_task_enlarge_image, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ImageView show = view.findViewById(R.id.bigImage);
        view.findViewById(R.id.watermark).setVisibility(water ? View.VISIBLE : View.GONE);
        show.setOnClickListener(v -> window.dismiss());
        ImageLoader2.glide(this, url, show);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void showRealNameDialog() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setWH((int) (ScreenUtils.getWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_realename);
        dialog.setOnclickListener(R.id.close, v -> dialog.close());
        dialog.getView(R.id.confirm).setOnClickListener(v -> {
            dialog.close();
            Router.newIntent(this).to(RealNameActivity.class).launch();
        });
        dialog.show();
    }

    public void showVerifyDialog() {
        showRealNameDialog();
    }

    public IProgressDialog createProgressDialog() {
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("网络加载中...");
                return progressDialog;
            }
        };
    }

    public IProgressDialog getProgressDialog() {
        return createProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
