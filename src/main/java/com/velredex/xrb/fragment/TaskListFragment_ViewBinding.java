/*
 * Binds the fragment's views from its layout: each required view is found by id, cast and stored
 * in a target field, and each clickable one gets a debouncing listener that forwards to
 * onViewClicked. Views that get listeners are also kept in fields here so unbind can detach them.
 * unbind may run once per binding; it clears the target fields, removes the listeners and then
 * lets the base class release its own bindings.
 */
package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseListFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class TaskListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Set to null by unbind and used to detect a second unbind call.
   */
  private TaskListFragment target;

  /**
   * This and the following view fields are held only so unbind can remove their click listeners.
   */
  private View publishView;
  private View orderByAllView;
  private View orderByTimeView;
  private View orderByCreditView;
  private View orderByRewardView;
  private View orderSimpleView;
  private View tvTopView;

  @UiThread
  public TaskListFragment_ViewBinding(final TaskListFragment target, View source) {
    // The base list fragment binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.publish_tv, "field 'publishTv' and method 'onViewClicked'");
    target.publishTv = Utils.castView(view, R.id.publish_tv, "field 'publishTv'", ImageView.class);
    publishView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByAll, "field 'orderByAll' and method 'onViewClicked'");
    target.orderByAll = Utils.castView(view, R.id.orderByAll, "field 'orderByAll'", TextView.class);
    orderByAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByTime, "field 'orderByTime' and method 'onViewClicked'");
    target.orderByTime = Utils.castView(view, R.id.orderByTime, "field 'orderByTime'", RadioButton.class);
    orderByTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByCredit, "field 'orderByCredit' and method 'onViewClicked'");
    target.orderByCredit = Utils.castView(view, R.id.orderByCredit, "field 'orderByCredit'", RadioButton.class);
    orderByCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByReward, "field 'orderByReward' and method 'onViewClicked'");
    target.orderByReward = Utils.castView(view, R.id.orderByReward, "field 'orderByReward'", RadioButton.class);
    orderByRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSimple, "field 'orderSimple' and method 'onViewClicked'");
    target.orderSimple = Utils.castView(view, R.id.orderSimple, "field 'orderSimple'", RadioButton.class);
    orderSimpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group and the tab layout get no click listener here, so no view field is kept for
    // them.
    target.taskOrderGroup = Utils.findRequiredViewAsType(source, R.id.taskOrderGroup, "field 'taskOrderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", ImageView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TaskListFragment target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishTv = null;
    target.orderByAll = null;
    target.orderByTime = null;
    target.orderByCredit = null;
    target.orderByReward = null;
    target.orderSimple = null;
    target.taskOrderGroup = null;
    target.tvTop = null;
    target.tablayout = null;

    // Listeners are removed so the views can no longer call into a fragment whose fields are now
    // null.
    publishView.setOnClickListener(null);
    publishView = null;
    orderByAllView.setOnClickListener(null);
    orderByAllView = null;
    orderByTimeView.setOnClickListener(null);
    orderByTimeView = null;
    orderByCreditView.setOnClickListener(null);
    orderByCreditView = null;
    orderByRewardView.setOnClickListener(null);
    orderByRewardView = null;
    orderSimpleView.setOnClickListener(null);
    orderSimpleView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;

    // The base class is unbound last, after this subclass has released its own views.
    super.unbind();
  }
}
