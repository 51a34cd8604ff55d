/*
 * Attaches TaskPostStepActivity's fields to views in its layout and sends clicks on three of them
 * to the activity's single onViewClicked handler, which tells them apart by the view passed in.
 * The constructor looks up, casts and stores each view and keeps its own reference to the
 * clickable ones. unbind reverses all of it and may run only once per binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskPostStepActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null afterwards means the binding is spent.
   */
  private TaskPostStepActivity target;

  /**
   * Kept here so unbind can still detach the listener after it has nulled the activity's own
   * field.
   */
  private View viewAddStep;

  private View viewDemoBtn;

  private View viewPostBtn;

  @UiThread
  public TaskPostStepActivity_ViewBinding(TaskPostStepActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskPostStepActivity_ViewBinding(final TaskPostStepActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing, naming both the field and the handler in the message.
    view = Utils.findRequiredView(source, R.id.addStep, "field 'addStep' and method 'onViewClicked'");
    target.addStep = Utils.castView(view, R.id.addStep, "field 'addStep'", LinearLayout.class);
    viewAddStep = view;
    // The anonymous listener holds target, so the activity stays reachable from this view until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stepList = Utils.findRequiredViewAsType(source, R.id.stepList, "field 'stepList'", PRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.demoBtn, "field 'demoBtn' and method 'onViewClicked'");
    target.demoBtn = Utils.castView(view, R.id.demoBtn, "field 'demoBtn'", Button.class);
    viewDemoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postBtn, "field 'postBtn' and method 'onViewClicked'");
    target.postBtn = Utils.castView(view, R.id.postBtn, "field 'postBtn'", Button.class);
    viewPostBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskPostStepActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addStep = null;
    target.stepList = null;
    target.demoBtn = null;
    target.postBtn = null;

    viewAddStep.setOnClickListener(null);
    viewAddStep = null;
    viewDemoBtn.setOnClickListener(null);
    viewDemoBtn = null;
    viewPostBtn.setOnClickListener(null);
    viewPostBtn = null;

    // Bindings held by the parent class are released after this class's own.
    super.unbind();
  }
}
