/*
 * Binds the views of StickManageActivity to its annotated fields and clears them again. The
 * two-argument constructor looks up each required view by id under the given root, and the
 * one-argument form uses the activity's decor view as that root. unbind nulls the same four fields
 * and then lets the base binding clear its own.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class StickManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StickManageActivity activity;

  @UiThread
  public StickManageActivity_ViewBinding(StickManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StickManageActivity activity = this.activity;
    // A second unbind throws because the activity reference was cleared by the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvDate = null;
    activity.rvHome = null;
    activity.rvTask = null;
    activity.tvShowTime = null;
    super.unbind();
  }

  @UiThread
  public StickManageActivity_ViewBinding(StickManageActivity target, View source) {
    // The base binding runs first so the inherited fields are bound before this class's.
    super(target, source);
    this.activity = target;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or of another
    // type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", PRecyclerView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", PRecyclerView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
  }
}
