/*
 * Binds GsouAuthActivity's six views from the source layout into its fields and clears them again
 * on unbind. No click listeners are bound here, so unbind only nulls fields before handing off to
 * the base binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class GsouAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GsouAuthActivity target;

  @UiThread
  public GsouAuthActivity_ViewBinding(GsouAuthActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    GsouAuthActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mytoolbar = null;
    target.mAppBar = null;
    target.llTop = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;

    // The base binding releases what BaseActivity itself bound, so it runs after this class's
    // fields are cleared.
    super.unbind();
  }

  @UiThread
  public GsouAuthActivity_ViewBinding(GsouAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup both finds and type-checks the view; a missing id or wrong widget type throws
    // with the quoted field name.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mytoolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'mytoolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }
}
