/*
 * Binds TaskListActivity's views and click handling. The constructor looks up each view, stores it
 * on the activity and, for the six clickable ones, attaches a listener that forwards to
 * onViewClicked; unbind undoes all of this. The views that get listeners are also kept in fields
 * here, so unbind can still detach them after the activity's own fields are cleared.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskListActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View publishView;
  private View orderAllView;
  private View orderTimeView;
  private View orderCreditView;
  private View orderRewardView;
  private View orderSimpleView;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishTv = null;
    target.orderByAll = null;
    target.orderByTime = null;
    target.orderByCredit = null;
    target.orderByReward = null;
    target.orderSimple = null;
    target.taskOrderGroup = null;

    // Listeners are removed because each one captures target; detaching them drops the views'
    // reference to the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    orderTimeView.setOnClickListener(null);
    orderTimeView = null;
    orderCreditView.setOnClickListener(null);
    orderCreditView = null;
    orderRewardView.setOnClickListener(null);
    orderRewardView = null;
    orderSimpleView.setOnClickListener(null);
    orderSimpleView = null;

    super.unbind();
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails immediately if the id is missing from the layout, with a message
    // naming the field and method bound to it. castView then checks that the view has the expected
    // type.
    view = Utils.findRequiredView(source, R.id.publish_tv, "field 'publishTv' and method 'onViewClicked'");
    target.publishTv = Utils.castView(view, R.id.publish_tv, "field 'publishTv'", TextView.class);
    publishView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables. Every button
    // routes to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByAll, "field 'orderByAll' and method 'onViewClicked'");
    target.orderByAll = Utils.castView(view, R.id.orderByAll, "field 'orderByAll'", RadioButton.class);
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByTime, "field 'orderByTime' and method 'onViewClicked'");
    target.orderByTime = Utils.castView(view, R.id.orderByTime, "field 'orderByTime'", RadioButton.class);
    orderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByCredit, "field 'orderByCredit' and method 'onViewClicked'");
    target.orderByCredit = Utils.castView(view, R.id.orderByCredit, "field 'orderByCredit'", RadioButton.class);
    orderCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderByReward, "field 'orderByReward' and method 'onViewClicked'");
    target.orderByReward = Utils.castView(view, R.id.orderByReward, "field 'orderByReward'", RadioButton.class);
    orderRewardView = view;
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
    // The radio group only gets a field. It has no listener, so unbind has none to remove from it.
    target.taskOrderGroup = Utils.findRequiredViewAsType(source, R.id.taskOrderGroup, "field 'taskOrderGroup'", RadioGroup.class);
  }
}
