// Stand-in for BasePopup 2.x (not served): a PopupWindow around the subclass's content view, shown
// next to an anchor (below it unless the gravity says TOP; centred on it with CENTER_HORIZONTAL).
// B(), D() and w(float,float,int) keep the names the app's subclasses use: the dismiss animation,
// the show animation and getTranslateVerticalAnimation.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private View anchor;
    private int gravity = Gravity.NO_GRAVITY;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background lets a touch outside dismiss the popup
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /** true lets the popup extend over the status bar. */
    public BasePopupWindow setPopupWindowFullScreen(boolean fullScreen) {
        popupWindow.setClippingEnabled(!fullScreen);
        return this;
    }

    /** Also moves a popup that is already showing. */
    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        if (popupWindow.isShowing()) {
            int[] xy = position();
            popupWindow.update(xy[0], xy[1], -1, -1);
        }
        return this;
    }

    public void showPopupWindow(View anchor) {
        this.anchor = anchor;
        int[] xy = position();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xy[0], xy[1]);
        Animation show = D();
        if (show != null) contentView.startAnimation(show);
    }

    private int[] position() {
        int[] xy = new int[2];
        anchor.getLocationInWindow(xy);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            xy[0] += (anchor.getWidth() - contentView.getMeasuredWidth()) / 2;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            xy[1] -= contentView.getMeasuredHeight();
        } else {
            xy[1] += anchor.getHeight();
        }
        return xy;
    }

    /** Plays the dismiss animation first, if the subclass gives one. */
    public void dismiss() {
        Animation hide = B();
        if (hide == null || !popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        contentView.startAnimation(hide);
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, hide.getDuration());
    }

    /** The dismiss animation; none by default. */
    protected Animation B() {
        return null;
    }

    /** The show animation; none by default. */
    protected Animation D() {
        return null;
    }

    /** Moves the content vertically from fromY to toY times its own height. */
    protected Animation w(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
