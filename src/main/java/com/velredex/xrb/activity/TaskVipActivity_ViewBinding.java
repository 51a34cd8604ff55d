/*
 * Binds the vipBuy button of TaskVipActivity and sends its clicks to onViewClicked through a
 * debouncing listener. unbind removes that listener, clears the field and its own references, then
 * lets the base binding release its part.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskVipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskVipActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View vipBuyView;

  @UiThread
  public TaskVipActivity_ViewBinding(TaskVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TaskVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vipBuy = null;

    vipBuyView.setOnClickListener(null);
    vipBuyView = null;

    super.unbind();
  }

  @UiThread
  public TaskVipActivity_ViewBinding(final TaskVipActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vipBuy, "field 'vipBuy' and method 'onViewClicked'");
    target.vipBuy = Utils.castView(view, R.id.vipBuy, "field 'vipBuy'", Button.class);
    vipBuyView = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }
}
