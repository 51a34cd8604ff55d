/*
 * Binds RechargeActivity's views to its fields and sends clicks on the two payment rows and the
 * confirm button to the activity's onClick, which tells them apart by view id. The two-argument
 * constructor runs the base binding first, then looks up every required id under the given root;
 * the one-argument form uses the window's decor view as that root. unbind refuses to run twice,
 * nulls the activity's fields, removes the three click listeners and then unbinds the base class.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeRelativeLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; nulled by the first unbind so that a second call throws.
   */
  private RechargeActivity target22;

  /**
   * These untyped copies of the three clickable views exist only so unbind can remove their
   * listeners.
   */
  private View pay1View;

  private View pay2View;

  private View confirmView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target22;
    // Throws on a second call because target22 was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target22 = null;

    target.blance = null;
    target.moneyTv = null;
    target.money1 = null;
    target.money2 = null;
    target.money3 = null;
    target.money4 = null;
    target.rgMoney = null;
    target.tvalipay = null;
    target.alipaySelect = null;
    target.llPay1 = null;
    target.wxpaySelect = null;
    target.llPay2 = null;
    target.btnConfirm = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped
    // to keep the views from holding the activity.
    this.pay1View.setOnClickListener(null);
    this.pay1View = null;
    this.pay2View.setOnClickListener(null);
    this.pay2View = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;

    // The base class unbinds last, the reverse of construction.
    super.unbind();
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target22 = target;

    // A missing id or wrong view type throws here, and the fields after it stay unset.
    target.blance = Utils.findRequiredViewAsType(source, R.id.blance, "field 'blance'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTv'", EditText.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money1, "field 'money1'", RadioButton.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", RadioButton.class);
    target.money3 = Utils.findRequiredViewAsType(source, R.id.money3, "field 'money3'", RadioButton.class);
    target.money4 = Utils.findRequiredViewAsType(source, R.id.money4, "field 'money4'", RadioButton.class);
    target.rgMoney = Utils.findRequiredViewAsType(source, R.id.rg_money, "field 'rgMoney'", RadioGroup.class);
    target.tvalipay = Utils.findRequiredViewAsType(source, R.id.tvalipay, "field 'tvalipay'", TextView.class);
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    View view;
    // The message string names both the field and the handler method, so a missing ll_pay1 reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_pay1, "field 'llPay1' and method 'onClick'");
    target.llPay1 = Utils.castView(view, R.id.ll_pay1, "field 'llPay1'", ShapeRelativeLayout.class);
    this.pay1View = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap on confirm starts one payment check, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay2, "field 'llPay2' and method 'onClick'");
    target.llPay2 = Utils.castView(view, R.id.ll_pay2, "field 'llPay2'", ShapeRelativeLayout.class);
    this.pay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", SuperTextView.class);
    this.confirmView = view;
    // Confirm goes through the same onClick as the two pay rows; the handler picks its branch from
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
