/*
 * Binds SmsActivity's mobile and etCode fields to the AutoClearEditText views et_mobile and
 * et_code under a root view, after the superclass binds its own views, and clears them again in
 * unbind.
 */
package com.velredex.xrb.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.AutoClearEditText;

public class SmsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SmsActivity target;

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SmsActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.etCode = null;

    super.unbind();
  }

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobile'", AutoClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AutoClearEditText.class);
  }
}
