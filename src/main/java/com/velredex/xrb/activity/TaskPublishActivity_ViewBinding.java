/*
 * Attaches TaskPublishActivity's fields to the views of its publish form and routes clicks on ten
 * views to the activity's single onViewClicked handler. The constructor runs one required lookup
 * per view. Views that also take clicks are found once, cast into the activity field and kept in a
 * private field of this class with a listener attached. unbind nulls every activity field,
 * detaches the ten listeners and then defers to the parent. It must run exactly once after a
 * successful construction.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskPublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private TaskPublishActivity target;

  /**
   * Each private View field keeps a clickable view so its listener can be removed in unbind
   * independently of the activity's field.
   */
  private View viewTvExplain;

  private View viewTaskSubmitLimit;

  private View viewBlanceNo;

  private View viewAddStep;

  private View viewTvRule;

  private View viewDemoBtn;

  private View viewPostBtn;

  private View viewOpenVip;

  private View viewSelectAuditLimit;

  private View viewClear;

  @UiThread
  public TaskPublishActivity_ViewBinding(TaskPublishActivity target) {
    // Defaults the lookup root to the window's decor view, so the form layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskPublishActivity_ViewBinding(final TaskPublishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws on a missing id or wrong type; fields assigned before the
    // failing one stay set on the activity.
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onViewClicked'");
    target.tvExplain = Utils.castView(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    viewTvExplain = view;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call and need no private
    // reference.
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.taskClass = Utils.findRequiredViewAsType(source, R.id.taskClass, "field 'taskClass'", EditText.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", EditText.class);
    target.taskText = Utils.findRequiredViewAsType(source, R.id.taskText, "field 'taskText'", EditText.class);
    target.taskDeposit = Utils.findRequiredViewAsType(source, R.id.taskDeposit, "field 'taskDeposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.taskSubmitLimit, "field 'taskSubmitLimit' and method 'onViewClicked'");
    target.taskSubmitLimit = Utils.castView(view, R.id.taskSubmitLimit, "field 'taskSubmitLimit'", TextView.class);
    viewTaskSubmitLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskAuditLimit = Utils.findRequiredViewAsType(source, R.id.taskAuditLimit, "field 'taskAuditLimit'", TextView.class);
    // Field names here do not follow the ids: rb_more fills repeatYes and rb_one fills repeatNo.
    target.repeatYes = Utils.findRequiredViewAsType(source, R.id.rb_more, "field 'repeatYes'", RadioButton.class);
    target.repeatNo = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'repeatNo'", RadioButton.class);
    target.taskReward = Utils.findRequiredViewAsType(source, R.id.taskReward, "field 'taskReward'", EditText.class);
    target.taskNum = Utils.findRequiredViewAsType(source, R.id.taskNum, "field 'taskNum'", EditText.class);
    target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blance_no, "field 'blanceNo' and method 'onViewClicked'");
    target.blanceNo = Utils.castView(view, R.id.blance_no, "field 'blanceNo'", TextView.class);
    viewBlanceNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.showPrice, "field 'showPrice'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    // The stepList id fills the field rvStepList.
    target.rvStepList = Utils.findRequiredViewAsType(source, R.id.stepList, "field 'rvStepList'", PRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addStep, "field 'addStep' and method 'onViewClicked'");
    // The declared type must match the layout, here SuperTextView; a mismatch fails the cast at
    // bind time.
    target.addStep = Utils.castView(view, R.id.addStep, "field 'addStep'", SuperTextView.class);
    viewAddStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    // tvRule is a CheckBox, which toggles before calling its click listener, so onViewClicked sees
    // the new checked state.
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", CheckBox.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.demoBtn, "field 'demoBtn' and method 'onViewClicked'");
    // demoBtn is a LinearLayout in this screen, so the whole row is the click target.
    target.demoBtn = Utils.castView(view, R.id.demoBtn, "field 'demoBtn'", LinearLayout.class);
    viewDemoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postBtn, "field 'postBtn' and method 'onViewClicked'");
    target.postBtn = Utils.castView(view, R.id.postBtn, "field 'postBtn'", TextView.class);
    viewPostBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioGroupDevice = Utils.findRequiredViewAsType(source, R.id.radio_group_device, "field 'radioGroupDevice'", RadioGroup.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.depositLayout, "field 'depositLayout'", LinearLayout.class);
    target.depositHint = Utils.findRequiredViewAsType(source, R.id.deposit_hint, "field 'depositHint'", TextView.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.openVip, "field 'openVip' and method 'onViewClicked'");
    target.openVip = Utils.castView(view, R.id.openVip, "field 'openVip'", TextView.class);
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAuditLimit, "field 'selectAuditLimit' and method 'onViewClicked'");
    target.selectAuditLimit = Utils.castView(view, R.id.selectAuditLimit, "field 'selectAuditLimit'", LinearLayout.class);
    viewSelectAuditLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    // clear has a click handler but no activity field, so viewClear is the only reference to it
    // and is what unbind must use.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskPublishActivity target = this.target;
    // Nulling target before any other step makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is cleared, so the activity must not touch them after
    // unbind.
    target.tvExplain = null;
    target.rvClassify = null;
    target.taskClass = null;
    target.taskTitle = null;
    target.taskText = null;
    target.taskDeposit = null;
    target.taskSubmitLimit = null;
    target.taskAuditLimit = null;
    target.repeatYes = null;
    target.repeatNo = null;
    target.taskReward = null;
    target.taskNum = null;
    target.moneyTotal = null;
    target.blanceNo = null;
    target.showPrice = null;
    target.service = null;
    target.rvStepList = null;
    target.addStep = null;
    target.tvRule = null;
    target.tvHint = null;
    target.mScrollView = null;
    target.demoBtn = null;
    target.postBtn = null;
    target.radioGroup = null;
    target.radioGroupDevice = null;
    target.depositLayout = null;
    target.depositHint = null;
    target.llClassify = null;
    target.openVip = null;
    target.selectAuditLimit = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listeners.
    viewTvExplain.setOnClickListener(null);
    viewTvExplain = null;
    viewTaskSubmitLimit.setOnClickListener(null);
    viewTaskSubmitLimit = null;
    viewBlanceNo.setOnClickListener(null);
    viewBlanceNo = null;
    viewAddStep.setOnClickListener(null);
    viewAddStep = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewDemoBtn.setOnClickListener(null);
    viewDemoBtn = null;
    viewPostBtn.setOnClickListener(null);
    viewPostBtn = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewSelectAuditLimit.setOnClickListener(null);
    viewSelectAuditLimit = null;
    viewClear.setOnClickListener(null);
    viewClear = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
