/*
 * Binds the list and message views of SubmitTaskSuccessActivity to its annotated fields and clears
 * them again. The one-argument constructor binds against the activity's decor view, and unbind
 * nulls both fields before the base binding clears its own.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class SubmitTaskSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitTaskSuccessActivity activity;

  @UiThread
  public SubmitTaskSuccessActivity_ViewBinding(SubmitTaskSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SubmitTaskSuccessActivity activity = this.activity;
    // Calling unbind twice throws, since the first call drops the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.rv = null;
    activity.msgInfo = null;
    super.unbind();
  }

  @UiThread
  public SubmitTaskSuccessActivity_ViewBinding(SubmitTaskSuccessActivity target, View source) {
    // The base class binds its inherited views first.
    super(target, source);
    this.activity = target;
    // Each lookup throws with the quoted field name if the view is absent or not of the expected
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PRecyclerView.class);
    target.msgInfo = Utils.findRequiredViewAsType(source, R.id.msgInfo, "field 'msgInfo'", TextView.class);
  }
}
