/*
 * Base screen on the XFragment MVP type that supplies no presenter and routes the framework's
 * initData hook to an overridable setupViews step; subclasses must also implement
 * getDataFromServer, which nothing in this class calls.
 */
package com.velredex.xrb.base;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.velredex.xrb.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseAppActivity extends XFragment {

    /**
     * Returning null means subclasses of this base get no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * 获取存储的UID
     */
    public String getUID() {
        return SharedPref.getInstance(context).getUid();
    }

    protected void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViews();
    }

    protected abstract void getDataFromServer();

    protected void setupViews() {

    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    public boolean isLogin() {
        return SharedPref.getInstance(context).getIsLogin();
    }

}
