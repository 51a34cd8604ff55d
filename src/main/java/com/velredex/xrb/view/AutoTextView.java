/*
 * A ViewFlipper that cycles one-line entries every 5000 ms with a flip that rotates each child
 * about the X axis while shifting it vertically. setViews and setTaskViews replace all children
 * with one row per list item. Each row gets a click handler that reports the item's index and view
 * to the registered OnItemClickListener, and then flipping starts. A null or empty list returns
 * early and leaves the current children untouched. init builds four Flip3DAnimation instances once
 * and installs the forward pair.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velredex.xrb.R;
import com.velredex.xrb.bean.TopBean;

import java.util.List;

public class AutoTextView extends ViewFlipper {

    /**
     * Read at click time, so a listener set after setViews still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    private Context context;
    private Flip3DAnimation flipInForward;
    private Flip3DAnimation flipOutForward;
    private Flip3DAnimation flipInBackward;
    private Flip3DAnimation flipOutBackward;
    private boolean flipping = false;
    private int flipInterval = 5000;
    private int animationDuration = 500;
    private int unusedInt;
    private float unusedFloat;

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.context = context;

        // In the forward pair, the incoming child turns from -90 to 0 degrees while the outgoing
        // one turns from 0 to 90, so both rotate the same way; the backward pair mirrors the
        // angles and the shift sign.
        flipInForward = createFlipAnimation(-90, 0, true, true);
        flipOutForward = createFlipAnimation(0, 90, false, true);
        flipInBackward = createFlipAnimation(90, 0, true, false);
        flipOutBackward = createFlipAnimation(0, -90, false, false);

        setInAnimation(flipInForward);
        setOutAnimation(flipOutForward);
        setFlipInterval(flipInterval);
        applyForwardAnimations();
    }

    /**
     * 创建ViewFilpper动画
     *
     * @param fromDegrees 起始角度
     * @param toDegrees 结束角度
     * @param reverse 平移是否反向
     * @param reverseTranslate 翻转方向
     */
    private Flip3DAnimation createFlipAnimation(float fromDegrees, float toDegrees,
                                                boolean reverse, boolean reverseTranslate) {
        // animationDuration is read only here, so changing that field later does not affect the
        // four animations already built.
        Flip3DAnimation animation = new Flip3DAnimation(fromDegrees, toDegrees, reverse, reverseTranslate);
        animation.setDuration(animationDuration);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());

        return animation;
    }

    private void applyForwardAnimations() {
        // Reference checks avoid re-setting an animation that is already installed.
        if (getInAnimation() != flipInForward)
            setInAnimation(flipInForward);
        if (getOutAnimation() != flipOutForward)
            setOutAnimation(flipOutForward);
    }

    private void applyBackwardAnimations() {
        if (getInAnimation() != flipInBackward)
            setInAnimation(flipInBackward);
        if (getOutAnimation() != flipOutBackward)
            setOutAnimation(flipOutBackward);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }





    /**
     * 设置views（任务列表）
     */
    public void setTaskViews(List<TopBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Each click listener captures the position of its own row.
            final int index = i;
            LayoutInflater inflater = LayoutInflater.from(context);
            View inflate = inflater.inflate(R.layout.layout_task_list_top, null);
            final EllipsizingTextView title = inflate.findViewById(R.id.titile);
            final TextView reward = inflate.findViewById(R.id.top_reward);
            // The reward is formatted by MoneyUtils.toMoney and suffixed with 元. Only the title
            // gets a click handler, so taps on the reward do not reach the listener.
            reward.setText(cn.droidlover.xdroidmvp.utils.MoneyUtils.toMoney(data.get(i).getReward()) + "元");
            title.setText(data.get(i).getTitle());
            title.setTextColor(Color.BLACK);
            title.setTextSize(14);
            title.setMaxLines(1);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, title);
                    }
                }
            });
            addView(inflate);
        }
        startFlipping();
    }

    /**
     * 设置views（文字列表）
     */
    public void setViews(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            // Rows are built in code and cut off with an ellipsis after one line; the whole label
            // is the click target.
            final TextView label = new TextView(this.context);
            String text = data.get(i);
            label.setText(text);
            label.setTextColor(Color.parseColor("#070707"));
            label.setTextSize(14);
            label.setMaxLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, label);
                    }
                }
            });
            addView(label);
        }
        startFlipping();
    }






    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }



    /**
     * As an inner class, its calls to getWidth and getHeight in initialize resolve to the
     * enclosing AutoTextView, not to the animated child.
     */
    class Flip3DAnimation extends Animation {

        private final float fromDegrees;
        private final float toDegrees;
        private float centerX;
        private float centerY;
        private final boolean translateReversed;
        private final boolean flipUp;
        private Camera camera;

        public Flip3DAnimation(float fromDegrees, float toDegrees,
                               boolean reverse, boolean flipUp) {

            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.translateReversed = reverse;
            this.flipUp = flipUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();

            // 以整个控件的中心为旋转中心
            centerY = getHeight() / 2;
            // Integer division happens before the float conversion: a flipper 41 px high gives
            // centerY 20.
            centerX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = this.fromDegrees;
            final float toDegrees = this.toDegrees;
            final float centerX = this.centerX;
            final float centerY = this.centerY;
            final Camera camera = this.camera;
            final int direction;

            // flipUp picks the sign of the vertical shift. translateReversed picks whether the
            // shift runs from -direction·centerY to 0 (incoming) or from 0 to direction·centerY
            // (outgoing). For flipInForward with centerY 20: at interpolatedTime 0 the shift is
            // -20 and the rotation -90; at 0.5 they are -10 and -45; at 1 both are 0.
            if (flipUp) {
                direction = 1;
            } else {
                direction = -1;
            }

            final Matrix matrix = t.getMatrix();

            // save and restore bracket the camera changes, so each frame starts from an
            // untransformed camera.
            camera.save();

            if (translateReversed) {
                camera.translate(0, direction * centerY * (interpolatedTime - 1f), 0);
            } else {
                camera.translate(0, direction * centerY * (interpolatedTime), 0);
            }

            camera.rotateX(fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime));
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the center to the origin before the camera matrix and back after it makes the
            // rotation pivot on the flipper's center rather than its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
