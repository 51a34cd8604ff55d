/*
 * Connects SelectTaskActivity2's recyclerview field to the view in its layout, and clears that
 * field again on unbind.
 */
package com.velredex.xrb.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class SelectTaskActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private SelectTaskActivity2 target;

  @UiThread
  public SelectTaskActivity2_ViewBinding(SelectTaskActivity2 target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTaskActivity2_ViewBinding(SelectTaskActivity2 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no recyclerview ID or if that view is not a PRecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTaskActivity2 target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
