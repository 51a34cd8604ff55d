/*
 * Binds EverdayActivity's views in the Butter Knife pattern. The constructor looks up each
 * required view under a source view, assigns it to the activity's fields and wires the back button
 * to onViewClicked. unbind reverses all of this exactly once.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class EverdayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EverdayActivity target;

  private View backView;

  @UiThread
  public EverdayActivity_ViewBinding(EverdayActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's inflated layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    EverdayActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.backIv = null;
    target.mytitleBar = null;
    target.tvNum = null;
    target.recyclerview = null;
    target.listLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }

  @UiThread
  public EverdayActivity_ViewBinding(final EverdayActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a second click delivered before the first is handled, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mytitleBar = Utils.findRequiredViewAsType(source, R.id.mytitleBar, "field 'mytitleBar'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
  }
}
