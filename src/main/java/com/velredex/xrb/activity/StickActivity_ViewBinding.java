/*
 * Binds StickActivity's seven view fields under a root view and routes taps on the task selector,
 * cancel and confirm views to onViewClicked, which tells them apart by view id. The three
 * clickable views are also kept here, so unbind can detach their listeners before the fields are
 * cleared and the superclass unbinds.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class StickActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StickActivity target;

  private View selectTaskView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public StickActivity_ViewBinding(StickActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StickActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvTaskname = null;
    target.llSelectTask = null;
    target.tvPrice = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvRule = null;

    // Detaching the listeners stops a late tap from calling onViewClicked on an unbound activity.
    selectTaskView.setOnClickListener(null);
    selectTaskView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }

  @UiThread
  public StickActivity_ViewBinding(final StickActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTaskname = Utils.findRequiredViewAsType(source, R.id.tv_taskname, "field 'tvTaskname'", TextView.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ll_select_task, "field 'llSelectTask' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RelativeLayout.
    target.llSelectTask = Utils.castView(view, R.id.ll_select_task, "field 'llSelectTask'", RelativeLayout.class);
    selectTaskView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }
}
