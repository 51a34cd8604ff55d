/*
 * Binds BiddingActivity's views and click handlers against a root view and later releases them.
 * The constructor looks up each required view and casts it into the activity's field. For the task
 * row, cancel and confirm views, it also keeps the view and installs a debouncing listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the fields, detaches the three
 * listeners and then lets the base binding clear its own part.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class BiddingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind uses null as the already-cleared marker.
     */
    private BiddingActivity target;

    /**
     * Clicked views are held here so unbind can remove their listeners.
     */
    private View viewSelectTask;

    private View viewCancel;

    private View viewConfirm;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    @UiThread
    public BiddingActivity_ViewBinding(BiddingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BiddingActivity_ViewBinding(final BiddingActivity target, View source) {
        // The base binding runs first, for the views declared in the parent activity.
        super(target, source);

        this.target = target;

        // Each required lookup fails with an exception naming the field when the view is absent or
        // of another type.
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvTaskname = Utils.findRequiredViewAsType(source, R.id.tv_taskname, "field 'tvTaskname'", TextView.class);
        // One lookup serves both the field and the click listener.
        View view = Utils.findRequiredView(source, R.id.ll_select_task, "field 'llSelectTask' and method 'onViewClicked'");
        target.llSelectTask = Utils.castView(view, R.id.ll_select_task, "field 'llSelectTask'", RelativeLayout.class);
        viewSelectTask = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BiddingActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of nulling the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.price = null;
        target.tvLocation = null;
        target.tvTaskname = null;
        target.llSelectTask = null;
        target.tvPrice = null;
        target.tvRule = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Removing the listeners stops them from keeping the activity referenced through target.
        viewSelectTask.setOnClickListener(null);
        viewSelectTask = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
