/*
 * Connects MyAssetsActivity's view fields and click handler to its inflated layout, and later
 * disconnects them. The constructor finds each view by id, casts it and stores it in the
 * activity's field; the seven clickable views also get a debouncing listener that forwards to
 * onViewClicked and are kept in private fields here. unbind nulls the activity's fields, detaches
 * those listeners and then runs the base class unbind, so it must follow construction exactly
 * once. The base class does its own binding first through super.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class MyAssetsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; it also serves as the flag that tells a second unbind
   * apart.
   */
  private MyAssetsActivity target;

  /**
   * The clickable views are kept here because unbind clears the activity's fields first and still
   * needs these references to remove the listeners.
   */
  private View viewBalaceDetail;

  private View viewWithdraw;

  private View viewTransition;

  private View viewExtract;

  private View viewRecharge;

  private View viewDepositWithdraw;

  private View viewDepositRecharge;

  @UiThread
  public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetsActivity_ViewBinding(final MyAssetsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    // Clickable views are found as a plain View first, so that the same instance is cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.balaceDetail, "field 'balaceDetail' and method 'onViewClicked'");
    target.balaceDetail = Utils.castView(view, R.id.balaceDetail, "field 'balaceDetail'", ImageView.class);
    viewBalaceDetail = view;
    // DebouncingOnClickListener drops clicks that come in before the previous one has been
    // handled; passing the clicked view lets onViewClicked switch on its id, since all seven views
    // share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.cashMoney = Utils.findRequiredViewAsType(source, R.id.cash_money, "field 'cashMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", SuperTextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transition, "field 'transition' and method 'onViewClicked'");
    target.transition = Utils.castView(view, R.id.transition, "field 'transition'", SuperTextView.class);
    viewTransition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.extract, "field 'extract' and method 'onViewClicked'");
    target.extract = Utils.castView(view, R.id.extract, "field 'extract'", SuperTextView.class);
    viewExtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", SuperTextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deposit_withdraw, "field 'depositWithdraw' and method 'onViewClicked'");
    target.depositWithdraw = Utils.castView(view, R.id.deposit_withdraw, "field 'depositWithdraw'", SuperTextView.class);
    viewDepositWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_recharge, "field 'depositRecharge' and method 'onViewClicked'");
    target.depositRecharge = Utils.castView(view, R.id.deposit_recharge, "field 'depositRecharge'", SuperTextView.class);
    viewDepositRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAssetsActivity target = this.target;
    // A second unbind throws here instead of dereferencing listener views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.allMoney = null;
    target.balaceDetail = null;
    target.icon1 = null;
    target.cashMoney = null;
    target.withdraw = null;
    target.transition = null;
    target.icon2 = null;
    target.rechargeMoney = null;
    target.extract = null;
    target.recharge = null;
    target.icon3 = null;
    target.deposit = null;
    target.depositWithdraw = null;
    target.depositRecharge = null;

    // Removing the listeners stops these views from still pointing, through the anonymous
    // listeners, at the unbound activity.
    viewBalaceDetail.setOnClickListener(null);
    viewBalaceDetail = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewTransition.setOnClickListener(null);
    viewTransition = null;
    viewExtract.setOnClickListener(null);
    viewExtract = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewDepositWithdraw.setOnClickListener(null);
    viewDepositWithdraw = null;
    viewDepositRecharge.setOnClickListener(null);
    viewDepositRecharge = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
