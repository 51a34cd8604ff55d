/*
 * Binds LogoutActivity's four view fields from a root view by id, using Utils to fail when a view
 * is missing or has the wrong type, and unbind sets those fields back to null.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class LogoutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LogoutActivity target;

    @UiThread
    public LogoutActivity_ViewBinding(LogoutActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoutActivity_ViewBinding(LogoutActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tep1 = Utils.findRequiredViewAsType(source, R.id.tep1, "field 'tep1'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", CheckBox.class);
        target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        LogoutActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tep1 = null;
        target.tvRule = null;
        target.rule = null;
        target.btn = null;

        super.unbind();
    }
}
