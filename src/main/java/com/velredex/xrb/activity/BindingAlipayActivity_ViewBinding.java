/*
 * Binds BindingAlipayActivity's name, account and submit views from its layout and sends submit
 * clicks to onViewClicked. The submit view is also kept here so unbind can detach its listener
 * after clearing the activity's fields. The parent's bindings are released last.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class BindingAlipayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, and a second unbind then throws.
   */
  private BindingAlipayActivity target4;

  private View submitView;

  @UiThread
  public BindingAlipayActivity_ViewBinding(BindingAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAlipayActivity_ViewBinding(final BindingAlipayActivity target, View source) {
    super(target, source);

    this.target4 = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", SuperTextView.class);
    submitView = view;
    // Debounced, so a rapid double tap submits once rather than posting the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingAlipayActivity target = this.target4;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.userName = null;
    target.alipay = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
