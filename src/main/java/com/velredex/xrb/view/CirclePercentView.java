/*
 * Draws a ring gauge: a full background circle, with an arc on top that starts at the top and
 * sweeps percentage × 3.6 degrees in a flat color or a vertical linear gradient. Colors, the
 * gradient flag and the width divisor come from styled attributes; onMeasure makes the view square
 * from its width, and onSizeChanged builds the gradient. Only setPercentage invalidates; the other
 * setters just store values.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.velredex.xrb.R;

/**圆形百分比进度条*/
public class CirclePercentView extends View {

    public static final int MAX_PERCENTAGE = 100;
    public static final float DEFAULT_RADIUS = 4;

    private Paint paint;

    /** 控件背景颜色 */
    private int bgColor;

    /** 圆形进度条颜色 */
    private int progressColor;


    /** 线宽系数(线宽 = 控件半宽/radius) */
    private float radius;

    /** 圆弧外接矩形 */
    private RectF arcRect;

    /** 当前进度百分比，最大值[MAX_PERCENTAGE] */
    private int percentage;

    /** 是否取颜色渐变色 */
    private boolean useGradient;
    /** 渐变色 */
    private LinearGradient gradient;
    /** 起始颜色 */
    private int startColor;
    /** 终止颜色 */
    private int endColor;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, @io.reactivex.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, @io.reactivex.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index within the CirclePercentView styleable, each with a
        // fallback used when the layout omits it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView, defStyleAttr, 0);
        bgColor = typedArray.getColor(0, getResources().getColor(R.color.gray_cfcfcf));
        progressColor = typedArray.getColor(
                3, getResources().getColor(R.color.orange_ffc032));
        radius = typedArray.getFloat(5, DEFAULT_RADIUS);
        useGradient = typedArray.getBoolean(2, false);
        startColor = typedArray.getColor(4, getResources().getColor(R.color.black_3A3D4E));
        endColor = typedArray.getColor(1, getResources().getColor(R.color.black_475B80));
        typedArray.recycle();
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xy = getWidth() / 2;
        // Stroke width is half the width divided by radius, truncated. A 200 px view with radius 4
        // gives xy 100 and stroke 25, so the circle radius is 100 - 12 = 88 and the stroke's outer
        // edge meets the view edge.
        int strokeWidth = (int) (xy / radius);

        // 绘制的是环形：背景圆环，进度条
        paint.setShader(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        canvas.drawCircle(xy, xy, xy - strokeWidth / 2, paint);

        // The arc rectangle is built once, from the size at the first draw; with the numbers
        // above, it spans 12 to 188 on both axes.
        if(arcRect == null) {
            arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, xy * 2 - strokeWidth / 2, xy * 2 - strokeWidth / 2);
        }

        if(useGradient) {
            paint.setShader(gradient);
        }else {
            paint.setColor(progressColor);
        }
        // -90 degrees is the top of the circle and the sweep runs clockwise, so percentage 25
        // gives 90 degrees. A value above 100 sweeps 360 degrees or more, which drawArc draws as a
        // full circle.
        canvas.drawArc(arcRect, -90, percentage * 3.6f, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, so onDraw, which uses only the width, always has
        // room for a circle.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs top to bottom along x = width, from startColor to endColor, and is
        // rebuilt only when the size changes.
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
    }

    /**画布背景色*/
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**渐变终点颜色*/
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**是否使用渐变颜色*/
    public void setGradient(boolean useGradient) {
        this.useGradient = useGradient;
    }

    /**设置圆形进度条百分比比0-100*/
    @Keep
    public void setPercentage(int percentage) {
        this.percentage = percentage;
        invalidate();
    }

    /**进度条颜色*/
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**默认为4*/
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**渐变起点颜色*/
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
