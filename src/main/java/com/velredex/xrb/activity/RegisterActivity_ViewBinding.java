/*
 * Binds RegisterActivity's views from a root view and sends clicks on the register button, code
 * button and rule text to its onClick, then undoes all of it in unbind. The binding keeps the
 * target and each clickable view so unbind can clear the fields and detach the listeners. Calling
 * unbind a second time throws.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.AutoClearEditText;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity activity;

  private View btnRegisterView;

  private View getCodeView;

  private View tvRuleView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    activity = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", AutoClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", AutoClearEditText.class);
    target.mEtRpwd = Utils.findRequiredViewAsType(source, R.id.et_rpwd, "field 'mEtRpwd'", AutoClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    btnRegisterView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AutoClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = activity;
    // A null activity means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mEtMobile = null;
    target.mEtPwd = null;
    target.mEtRpwd = null;
    target.mBtnRegister = null;
    target.etCode = null;
    target.getCode = null;
    target.tvRule = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listener classes.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
