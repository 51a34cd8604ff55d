/*
 * Binds the report activity's fields to views found by ID under a root view, and sends clicks on
 * btn1, btn2, btn3 and plea to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root. The two-argument constructor lets the base class bind its own
 * views first. unbind clears every field and listener; it can run once, and a second call throws
 * IllegalStateException.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeRelativeLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.CircleImageView;

public class ReportDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only until unbind; null marks the binding as cleared.
   */
  private ReportDetailActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewPlea;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the ID is absent or the view has another type, and it names
    // the field in the message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.taskUid = Utils.findRequiredViewAsType(source, R.id.task_uid, "field 'taskUid'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.timeBs = Utils.findRequiredViewAsType(source, R.id.time_bs, "field 'timeBs'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", SuperTextView.class);
    viewBtn1 = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onClick, which
    // switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", SuperTextView.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", SuperTextView.class);
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plea, "field 'plea' and method 'onClick'");
    target.plea = Utils.castView(view, R.id.plea, "field 'plea'", ShapeRelativeLayout.class);
    viewPlea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.llJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'llJudge'", LinearLayout.class);
    target.sucReason = Utils.findRequiredViewAsType(source, R.id.sucReason, "field 'sucReason'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.title = null;
    target.taskUid = null;
    target.status = null;
    target.timeBs = null;
    target.recyclerview = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.plea = null;
    target.bottom = null;
    target.llJudge = null;
    target.sucReason = null;

    // Removing the listeners drops each view's reference back to the target.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewPlea.setOnClickListener(null);
    viewPlea = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
