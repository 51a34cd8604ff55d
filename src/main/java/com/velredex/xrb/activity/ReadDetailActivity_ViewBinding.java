/*
 * Butter Knife binding that fills ReadDetailActivity's two @BindView fields. The one-argument
 * constructor binds against the window's decor view. The two-argument one runs the base binding,
 * then requires circlepercentview and time_control to exist with the expected types. unbind nulls
 * both fields before the base unbind and throws if it is called a second time.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.CirclePercentView;

public class ReadDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReadDetailActivity target;

    @UiThread
    public ReadDetailActivity_ViewBinding(ReadDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ReadDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circlepercentview = null;
        target.timeControl = null;

        super.unbind();
    }

    @UiThread
    public ReadDetailActivity_ViewBinding(ReadDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.circlepercentview = Utils.findRequiredViewAsType(source, R.id.circlepercentview, "field 'circlepercentview'", CirclePercentView.class);
        target.timeControl = Utils.findRequiredViewAsType(source, R.id.time_control, "field 'timeControl'", RelativeLayout.class);
    }
}
