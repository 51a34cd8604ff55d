/*
 * Binds BiddingChangeTaskDialog's task name, task row, cancel and confirm views from a root view,
 * and routes clicks on the last three to its onClick through debouncing listeners. unbind nulls
 * the fields, removes those listeners and then clears the base binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeRelativeLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class BiddingChangeTaskDialog_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private BiddingChangeTaskDialog target;

    /**
     * The clicked views are kept so their listeners can be detached later.
     */
    private View viewSelectTask;

    private View viewCancel;

    private View viewConfirm;

    /**
     * Searches the window's decor view, so the layout must already be inflated.
     */
    @UiThread
    public BiddingChangeTaskDialog_ViewBinding(BiddingChangeTaskDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BiddingChangeTaskDialog_ViewBinding(final BiddingChangeTaskDialog target, View source) {
        // The base binding goes first, then this screen's own views.
        super(target, source);

        this.target = target;

        // A missing view or a view of another type fails here with the field name in the message.
        target.tvTaskname = Utils.findRequiredViewAsType(source, R.id.tv_taskname, "field 'tvTaskname'", TextView.class);
        // The same view is cast into the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.ll_select_task, "field 'llSelectTask' and method 'onClick'");
        target.llSelectTask = Utils.castView(view, R.id.ll_select_task, "field 'llSelectTask'", ShapeRelativeLayout.class);
        viewSelectTask = view;
        // Repeated clicks that arrive before the listener re-enables are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", SuperTextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", SuperTextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BiddingChangeTaskDialog target = this.target;
        // Clearing twice is an error rather than a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTaskname = null;
        target.llSelectTask = null;
        target.cancel = null;
        target.confirm = null;

        // Listeners are detached so the views stop referencing the screen.
        viewSelectTask.setOnClickListener(null);
        viewSelectTask = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        // The base part is released only after this screen's own fields.
        super.unbind();
    }
}
