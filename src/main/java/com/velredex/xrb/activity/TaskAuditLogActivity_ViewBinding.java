/*
 * Binds the activity's required TabLayout to tabMain at construction, searching the window's decor
 * view when no root is given, and clears the field again in unbind.
 */
package com.velredex.xrb.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class TaskAuditLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskAuditLogActivity target;

  @UiThread
  public TaskAuditLogActivity_ViewBinding(TaskAuditLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TaskAuditLogActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMain = null;

    super.unbind();
  }

  @UiThread
  public TaskAuditLogActivity_ViewBinding(TaskAuditLogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tabMain, "field 'tabMain'", TabLayout.class);
  }
}
