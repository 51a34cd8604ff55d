package com.velredex.xrb.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 一个解决Android软键盘遮挡输入框的工具。而且不需要修改软键盘输入模式
 */
public class SoftInputAssist {

    private View contentView;
    private int previousHeight;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * @param viewObserving 需要辅助的布局
     */
    private SoftInputAssist(View viewObserving) {
        contentView = viewObserving;

        // Each layout pass re-reads the visible frame, so the view is resized both when the
        // keyboard shows and when it hides.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 当软键盘出现时，窗口可见部分的高度值将减小
                        int visibleHeight = getVisibleHeight();
                        adjustLayoutHeight(visibleHeight);
                    }
                });

        // This is read after registering the listener. The listener only runs on a later layout
        // pass, so layoutParams is set by then.
        layoutParams = contentView.getLayoutParams();
    }

    /**
     * 该方法自动辅助一个布局，解决键盘遮挡输入框的问题
     *
     * @param viewObserving 要辅助的那个布局
     */
    public static void assistActivity(View viewObserving) {
        // 监听器已注册到布局上，不保存对象
        new SoftInputAssist(viewObserving);
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        // 返回当前窗口可见部分的底部位置
        return rect.bottom;
    }

    private void adjustLayoutHeight(int visibleHeight) {
        // previousHeight starts at 0, so the first layout pass always writes the height.
        if (visibleHeight != previousHeight) {
            // 假如可见区域和原来保持不变，就不做处理了
            // 这里只处理了高度
            layoutParams.height = visibleHeight;
            contentView.requestLayout(); // 重新布局
            previousHeight = visibleHeight;
        }
    }
}
