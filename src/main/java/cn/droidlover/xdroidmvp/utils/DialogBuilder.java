/*
 * Builds and shows an AlertDialog around a caller-supplied content view, with an optional window
 * animation, a dim amount, gravity, size and helpers that fill child views by id. Setters only
 * store values or act on the dialog, and most return the builder for chaining; show() or show(int)
 * then applies the stored values to the window and plays a slide-up fade-in on the content view.
 * The builder registers itself as the dismiss listener, so closing plays a slide-down fade-out
 * before the final dismiss. A content view must be set before show() or any by-id helper is used.
 */
package cn.droidlover.xdroidmvp.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import cn.droidlover.xdroidmvp.R;

public class DialogBuilder implements DialogInterface.OnDismissListener {
    /**
     * Created in the constructor, so every setter that touches the dialog or its window can run
     * before show().
     */
    private AlertDialog dialog;
    /**
     * Zero means no window animation; show() applies it only when non-zero.
     */
    private int animStyle;
    /**
     * Width and height are applied in show() only when both are non-zero; otherwise the window
     * keeps its default size.
     */
    private int width;
    private int height;
    private View contentView;
    private Activity context;
    /**
     * Cache of child views by id, filled lazily by getView().
     */
    private final SparseArray<View> views;
    /**
     * Dim amount behind the dialog, copied into the window attributes in show().
     */
    private float dimAmount = 0.5f;
    private static final int ANIMATION_DURATION = 200;
    private Window window;
    /**
     * True while the dismiss animation runs, so onDismiss() does not start a second one.
     */
    private boolean animating = false;

    public DialogBuilder(Activity aty) {
        this.context = aty;
        views = new SparseArray<>();
        dialog = new AlertDialog.Builder(aty).create();
        window = dialog.getWindow();
    }

    public DialogBuilder(Activity aty, boolean coustomStyle) {
        this.context = aty;
        views = new SparseArray<>();
        // Uses the dialog_style theme whatever the flag's value.
        dialog = new AlertDialog.Builder(aty,R.style.dialog_style).create();
        window = dialog.getWindow();
    }

    //开始隐藏动画
    private void startDismissAnimation() {
        if (contentView == null) {
            return;
        }
        // Moves the view from its own position down by one full own height (relative 0 to 1) while
        // fading it out.
        TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(outAnimation);

        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(ANIMATION_DURATION);
        // Fill-after keeps the view invisible and offset after the animation ends instead of
        // snapping back.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // The dismiss is posted to the view's queue so it runs after the animation
                // callback returns; any exception from it is printed, not thrown.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }
        });
        contentView.startAnimation(animationSet);

    }

    //开始显示动画
    private void startShowAnimation() {
        if (contentView == null) {
            return;
        }
        // Mirror of the dismiss animation: starts one own height below and moves up to rest while
        // fading in over 200 ms.
        TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(inAnimation);

        animationSet.addAnimation(alphaAnimation);

        animationSet.setInterpolator(new DecelerateInterpolator());

        animationSet.setDuration(ANIMATION_DURATION);

        animationSet.setFillAfter(true);

        contentView.startAnimation(animationSet);

    }

    public void close() {
        if (null != dialog && dialog.isShowing()) {
            // Cancelling also dismisses, which reaches onDismiss() and its fade-out.
            dialog.cancel();
        }
    }

    public void close(int time) {
        if (null != dialog && dialog.isShowing()) {
            // The Handler binds to the calling thread's looper, so this must be called on a thread
            // that has one, normally the UI thread; the showing check is made only at call time,
            // not when the delay expires.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.cancel();
                }
            }, time);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Skips when a dismiss animation is already in progress.
        if (this.animating) {
            return;
        }
        startDismissAnimation();
    }

    //获取所有View
    public SparseArray<View> getAllView() {
        return this.views;
    }

    public AlertDialog getDialog() {
        return this.dialog;
    }

    //获取子View
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Looks up the view once via the content view and caches it; a null result is stored too
        // but reads back as null, so the lookup repeats next time.
        View childView = views.get(viewId);
        if (childView == null) {
            childView = this.contentView.findViewById(viewId);
            views.put(viewId, childView);
        }
        return (T) childView;
    }

    public View getmContentView() {
        return this.contentView;
    }

    public Window getmWindow() {
        return this.window;
    }

    //Dialog透明度
    public DialogBuilder setAlpha(float alpha) {
        // Sets the dim behind the dialog, not the dialog's own opacity.
        this.dimAmount = alpha;
        return this;
    }

    //设置动画
    public DialogBuilder setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    //设置dialog的布局
    public DialogBuilder setContentView(@NonNull View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogBuilder setContentView(@LayoutRes int layResID) {
        contentView = View.inflate(context, layResID, null);
        return this;
    }

    //dialog隐藏监听器
    public DialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        // show() later replaces this listener with the builder itself, so a listener set here does
        // not stay in effect once the dialog is shown.
        dialog.setOnDismissListener(listener);
        return this;
    }

    //设置位置
    public DialogBuilder setGravity(int gravity) {
        // Zero means no gravity was given and falls back to bottom.
        if (gravity != 0) {
            this.window.setGravity(gravity);
        } else {
            this.window.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    //设置图片
    public DialogBuilder setImageResource(int viewId, @DrawableRes int drawable) {
        ((ImageView) getView(viewId)).setImageResource(drawable);
        return this;
    }

    //设置好后不能按外部关闭
    public void setNoClose() {
        if (null != dialog) {
            // Blocks both the back key and touches outside the dialog from closing it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    //设置dialog显示的监听器
    public DialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
        return this;
    }

    //设置点击事件
    public DialogBuilder setOnclickListener(@IdRes int viewId, View.OnClickListener onclickListener) {
        getView(viewId).setOnClickListener(onclickListener);
        return this;
    }

    public void setShowAnimator(long duration) {
        // Fades the content view's alpha from 0 to 1 right away; the content view must already be
        // set.
        ObjectAnimator ani = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
        ani.setDuration(duration);
        ani.start();
    }
    public ValueAnimator setShowTime(int second) {
        // Counts down from second (or 5 when second is 0) to 0 over second*1000 ms; for example
        // second=3 steps 3, 2, 1, 0 across 3000 ms. The animator is returned unstarted, so the
        // caller must start it.
        ValueAnimator va = ValueAnimator.ofInt(second != 0 ? second : 5, 0);
        va.setDuration(second * 1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                //倒计时结束时关闭dialog
                if(currentValue==0){
                    // close() checks isShowing(), so repeated updates at 0 cancel at most once.
                    close();
                }
            }
        });
        return va;
    }

    //设置文本
    public DialogBuilder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    //设置带颜色文本
    public DialogBuilder setTextColor(@IdRes int viewId, String text,int start,int length,int color) {
        SpanUtils.setText((TextView) getView(viewId), text, start, length, color);
        return this;
    }

    //设置带样式文本
    public DialogBuilder setTextColor(@IdRes int viewId, String text,int start,int length) {
        SpanUtils.setText((TextView) getView(viewId), text, start, length);
        return this;
    }

    //设置是否可见
    public DialogBuilder setVisible(@IdRes int viewId, boolean isVisible) {
        if (isVisible) {
            getView(viewId).setVisibility(View.VISIBLE);
        } else {
            getView(viewId).setVisibility(View.GONE);
        }
        return this;
    }

    //设置宽高
    public DialogBuilder setWH(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public DialogBuilder setWHCenter(int width, int height) {
        // -1 (the MATCH_PARENT value) is replaced by the screen width less a 50 dp margin from
        // ScreenUtils; other values are used as given.
        if (width == -1)
            this.width = ScreenUtils.getWidth(context) - ScreenUtils.dp2px(context, 50f);
        else
            this.width = width;
        this.height = height;
        return this;
    }

    //显示dialog
    public void show() {
        // Does nothing if the dialog is already showing.
        if (null != dialog && !dialog.isShowing()) {
            // The dialog is shown before the content view is set, so the window's decor exists
            // when the content is installed.
            dialog.show();
            dialog.setContentView(contentView);
            dialog.setOnDismissListener(this);

            // Clearing these flags lets inputs inside the custom view take focus and raise the
            // soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager
                    .LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Keyboard starts hidden, and the window resizes when it appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            // A transparent window background leaves only the content view's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);


            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if (width != 0 && height != 0) {
                lp.width = width;
                lp.height = height;
            }
            window.setAttributes(lp);
            startShowAnimation();
        }


    }
    /**
     * Same as show() but also returns the auto-close countdown from setShowTime, or null when the
     * dialog was already showing; it installs the content view through the window and leaves the
     * window background unchanged.
     */
    public ValueAnimator show(int showTime) {
        ValueAnimator va =null;
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
            va = setShowTime(showTime);
            window.setContentView(contentView);
            dialog.setOnDismissListener(this);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager
                    .LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if (width != 0 && height != 0) {
                lp.width = width;
                lp.height = height;
            }
            window.setAttributes(lp);
            startShowAnimation();
        }
        return va;
    }

}
