/*
 * Looks up TaskReportActivity's title text, tab bar, app bar and toolbar by id and stores them in
 * its bound fields. unbind clears them and may run only once. No click handlers are bound here.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TaskReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskReportActivity target;

  @UiThread
  public TaskReportActivity_ViewBinding(TaskReportActivity target) {
    // Looks up views from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskReportActivity_ViewBinding(TaskReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    target.mytoolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'mytoolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TaskReportActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tablayout = null;
    target.mAppBar = null;
    target.mytoolbar = null;

    super.unbind();
  }
}
