/*
 * Binds WithdrawActivity's seventeen view fields to the views found under a root, and routes
 * clicks on six of them to onViewClicked. Each clickable view is kept in a field so unbind can
 * detach its listener. unbind nulls the activity's fields and the listeners, and a second call
 * throws.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. While it is null, unbind knows the bindings are
   * already gone.
   */
  private WithdrawActivity target;

  /**
   * The six view fields exist so unbind can remove the listeners this class attached.
   */
  private View viewLlBlance1;

  private View viewLlBlance2;

  private View viewAlipay;

  private View viewWxpay;

  private View viewChange;

  private View viewBtnConfirm;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.mAccount, "field 'mAccount'", TextView.class);
    target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
    target.moneyTotal2 = Utils.findRequiredViewAsType(source, R.id.moneyTotal2, "field 'moneyTotal2'", TextView.class);
    target.blanceSelect = Utils.findRequiredViewAsType(source, R.id.blance_select, "field 'blanceSelect'", ImageView.class);
    View view;
    // Found as a plain View first, so the same reference can be cast for the field and also stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_blance1, "field 'llBlance1' and method 'onViewClicked'");
    target.llBlance1 = Utils.castView(view, R.id.ll_blance1, "field 'llBlance1'", ShapeLinearLayout.class);
    viewLlBlance1 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick. Every clickable view
    // forwards to the same onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeSelect = Utils.findRequiredViewAsType(source, R.id.recharge_select, "field 'rechargeSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_blance2, "field 'llBlance2' and method 'onViewClicked'");
    target.llBlance2 = Utils.castView(view, R.id.ll_blance2, "field 'llBlance2'", ShapeLinearLayout.class);
    viewLlBlance2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field has no click binding. Its text watcher is added in afterDataInit.
    target.extractMoney = Utils.findRequiredViewAsType(source, R.id.extractMoney, "field 'extractMoney'", EditText.class);
    target.accountMoney = Utils.findRequiredViewAsType(source, R.id.accountMoney, "field 'accountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", TextView.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
    target.wxpay = Utils.castView(view, R.id.wxpay, "field 'wxpay'", TextView.class);
    viewWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", SuperTextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", SuperTextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against a second unbind. The target is cleared just below, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.realName = null;
    target.mAccount = null;
    target.moneyTotal = null;
    target.moneyTotal2 = null;
    target.blanceSelect = null;
    target.llBlance1 = null;
    target.rechargeSelect = null;
    target.llBlance2 = null;
    target.extractMoney = null;
    target.accountMoney = null;
    target.alipay = null;
    target.wxpay = null;
    target.account = null;
    target.change = null;
    target.btnConfirm = null;
    target.hint = null;
    target.tips = null;

    // The listeners capture target. Detaching them means the views no longer keep the activity
    // reachable.
    viewLlBlance1.setOnClickListener(null);
    viewLlBlance1 = null;
    viewLlBlance2.setOnClickListener(null);
    viewLlBlance2 = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWxpay.setOnClickListener(null);
    viewWxpay = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
