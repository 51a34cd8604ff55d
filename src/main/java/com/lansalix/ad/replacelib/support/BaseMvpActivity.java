/*
 * Base activity for screens that pair a view with a presenter. onCreate sets the subclass's layout
 * and pushes the activity onto ActivityStack. It then builds the presenter and view once through
 * the subclass factories and fails fast if either is null. onDestroy removes the activity from the
 * stack. The class also fixes AutoSize adaptation to a 360 dp design width and provides error
 * display that first closes any loading dialog.
 */
package com.lansalix.ad.replacelib.support;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import me.jessyan.autosize.internal.CustomAdapt;

/***
 * mvp基类
 *
 **/
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView, CustomAdapt {

    public P presenter;

    public V view;

    public LoadingDialog loadingDialog;

    //显示错误提示
    @Override
    public void showError(String error) {
        dismissLoading();//关闭加载进度条
        SpeechUtils.showToast(error);
    }

    //关闭加载进度条
    public void dismissLoading() {
        if (loadingDialog!=null){
            // Any exception thrown while dismissing is printed instead of being passed to the
            // caller.
            try {
                //若dialog 不存在
                if(loadingDialog.dialog == null){
                    return;
                }
                loadingDialog.dialog.dismiss();//则销毁dialog
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // 布局文件ID
    public abstract int getLayoutId();

    // 创建 View
    public abstract V createView();

    // 创建 Presenter
    public abstract P createPresenter();

    /**
     * 设计稿宽度，单位 dp。
     */
    @Override
    public float getSizeInDp() {
        // Screen width is scaled so that 360 dp of layout fills it; for example, on a 1080 px wide
        // screen one design dp becomes 3 px.
        return 360;
    }

    /**
     * 按照宽度适配
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The push happens before the factories run, so the activity is already tracked if one of
        // them throws.
        ActivityStack.activities.push(this);//把activity入栈，便于管理
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        // Throws NullPointerException with a message if a factory returned null.
        Objects.requireNonNull(presenter, "Presenter \u4e0d\u80fd\u4e3a\u7a7a");
        Objects.requireNonNull(view, "View \u4e0d\u80fd\u4e3a\u7a7a");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(presenter);
        ActivityStack.remove(this);//把activity出栈，便于管理
    }
}
