/*
 * Connects SetRefreshActivity to its layout. The constructor looks up each annotated field's view
 * by ID, assigns it on the activity, and gives the seven clickable views listeners that forward to
 * onViewClicked. Those clickable views are also kept in fields of this class so unbind can remove
 * their listeners. unbind may run only once; afterwards the activity's view fields are null, and
 * it clears this class before the base class's bindings.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class SetRefreshActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SetRefreshActivity target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can clear its listener. They are
   * assigned in the constructor and nulled in unbind.
   */
  private View view2131230890;

  private View view2131231485;

  private View view2131231486;

  private View view2131231472;

  private View view2131231473;

  private View view2131231864;

  private View view2131230948;

  @UiThread
  public SetRefreshActivity_ViewBinding(SetRefreshActivity target) {
    // With no root given, views are searched for in the window's decor view, so the activity's
    // layout has to be in place when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRefreshActivity_ViewBinding(final SetRefreshActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    // findRequiredView throws when the ID is not in the layout. The text names the field, and also
    // the method where a listener is attached, for that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView checks the found view against the field's type, and the same view is then kept for
    // unbind.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230890 = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still pending, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that take no click.
    target.mytitleBar = Utils.findRequiredViewAsType(source, R.id.mytitleBar, "field 'mytitleBar'", LinearLayout.class);
    target.tvTaskname = Utils.findRequiredViewAsType(source, R.id.tv_taskname, "field 'tvTaskname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_task, "field 'llSelectTask' and method 'onViewClicked'");
    target.llSelectTask = Utils.castView(view, R.id.ll_select_task, "field 'llSelectTask'", LinearLayout.class);
    view2131231485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view2131231486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_frequency, "field 'llFrequency' and method 'onViewClicked'");
    target.llFrequency = Utils.castView(view, R.id.ll_frequency, "field 'llFrequency'", LinearLayout.class);
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbTrue = Utils.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvRefreshNum = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tvRefreshNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    view2131231864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", SuperTextView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyetRefresh = Utils.findRequiredViewAsType(source, R.id.ll_yet_refresh, "field 'llyetRefresh'", RelativeLayout.class);
    target.tvYetRrefreshNum = Utils.findRequiredViewAsType(source, R.id.tv_yet_refresh_num, "field 'tvYetRrefreshNum'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SetRefreshActivity target = this.target;
    // A second call fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.topView = null;
    target.backIv = null;
    target.mytitleBar = null;
    target.tvTaskname = null;
    target.llSelectTask = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.tvFrequency = null;
    target.llFrequency = null;
    target.rbTrue = null;
    target.rbFalse = null;
    target.radioGroup = null;
    target.ll1 = null;
    target.tvRefreshNum = null;
    target.rlPay = null;
    target.ll2 = null;
    target.hint = null;
    target.btnConfirm = null;
    target.llyetRefresh = null;
    target.tvYetRrefreshNum = null;
    target.toolbarTitle = null;

    // Listeners are cleared before the kept views are dropped, so those views no longer point back
    // at the activity through onViewClicked.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131231486.setOnClickListener(null);
    view2131231486 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;
    view2131231864.setOnClickListener(null);
    view2131231864 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;

    // The base class clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
