/*
 * Connects PayRefreshActivity's annotated fields to views found under a root view, and routes
 * cancel and confirm clicks to its onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and both
 * listeners, and it may run only once, because a second call throws IllegalStateException.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class PayRefreshActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayRefreshActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View confirmView;

  private View cancelView;

  @UiThread
  public PayRefreshActivity_ViewBinding(PayRefreshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRefreshActivity_ViewBinding(final PayRefreshActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: a missing id or a wrong widget type fails here with an exception naming
    // the field.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PRecyclerView.class);
    View view;
    // The view is fetched untyped first so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a repeat click arriving in the same brief window, so a
    // double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayRefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above rejects any later call.
    this.target = null;

    target.tvCount = null;
    target.rv = null;
    target.cancel = null;
    target.confirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
