/*
 * Wires ContactActivity to its layout. Each field is looked up by id under a root view and cast to
 * its declared type, and the five clickable views also get a debouncing listener that forwards to
 * target.onClick. The one-argument constructor uses the activity window's decor view as that root.
 * The binding keeps target and the clickable views so unbind can null the activity's fields,
 * detach the listeners and then let the base class clear its own bindings. unbind may run only
 * once.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared first in unbind, so a null value marks the bindings as already released.
     */
    private ContactActivity target;

    /**
     * Kept only so unbind can remove the listener. The same holds for the four copy views below.
     */
    private View joinBtnView;
    private View copy1View;
    private View copy2View;
    private View copy3View;
    private View copy4View;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        // The base binding runs first, so its views are bound before this class binds
        // ContactActivity's own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // renamed id shows up at bind time rather than as a null field later.
        view = Utils.findRequiredView(source, R.id.joinBtn, "field 'joinBtn' and method 'onClick'");
        target.joinBtn = Utils.castView(view, R.id.joinBtn, "field 'joinBtn'", ShapeTextView.class);
        joinBtnView = view;
        // A quick repeat tap that arrives before the debouncing listener re-enables itself is
        // dropped, so onClick gets one call per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are looked up and cast in one step.
        target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
        target.QQ1 = Utils.findRequiredViewAsType(source, R.id.QQ1, "field 'QQ1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy1, "field 'copy1' and method 'onClick'");
        target.copy1 = Utils.castView(view, R.id.copy1, "field 'copy1'", ImageView.class);
        copy1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
        target.QQ2 = Utils.findRequiredViewAsType(source, R.id.QQ2, "field 'QQ2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy2, "field 'copy2' and method 'onClick'");
        target.copy2 = Utils.castView(view, R.id.copy2, "field 'copy2'", ImageView.class);
        copy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
        target.QQ3 = Utils.findRequiredViewAsType(source, R.id.QQ3, "field 'QQ3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy3, "field 'copy3' and method 'onClick'");
        target.copy3 = Utils.castView(view, R.id.copy3, "field 'copy3'", ImageView.class);
        copy3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy4, "field 'copy4' and method 'onClick'");
        target.copy4 = Utils.castView(view, R.id.copy4, "field 'copy4'", TextView.class);
        copy4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.joinBtn = null;
        target.icon1 = null;
        target.QQ1 = null;
        target.copy1 = null;
        target.icon2 = null;
        target.QQ2 = null;
        target.copy2 = null;
        target.icon3 = null;
        target.QQ3 = null;
        target.copy3 = null;
        target.copy4 = null;
        target.recyclerview = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // stop referencing the activity.
        joinBtnView.setOnClickListener(null);
        joinBtnView = null;
        copy1View.setOnClickListener(null);
        copy1View = null;
        copy2View.setOnClickListener(null);
        copy2View = null;
        copy3View.setOnClickListener(null);
        copy3View = null;
        copy4View.setOnClickListener(null);
        copy4View = null;

        // The base class is released last, after this class's fields and listeners.
        super.unbind();
    }
}
