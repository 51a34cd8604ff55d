/*
 * Looks up the required manager and publish image views of a ReadTaskActivity in a view tree and
 * assigns them to its fields. Binding runs after the base class has bound its own views, and
 * unbind clears these fields before the base unbind.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class ReadTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReadTaskActivity target;

  @UiThread
  public ReadTaskActivity_ViewBinding(ReadTaskActivity target) {
    // Uses the activity's window decor view as the root, so both ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ReadTaskActivity target = this.target;
    // Target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manager = null;
    target.publish = null;

    super.unbind();
  }

  @UiThread
  public ReadTaskActivity_ViewBinding(ReadTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", ImageView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", ImageView.class);
  }
}
