/*
 * Binds TaskUserInfoActivity's layout views to its fields and sends fab and sendBtn clicks to
 * onViewClicked through DebouncingOnClickListener, which drops a click that follows another too
 * quickly. Each lookup is required, so a missing or wrongly typed view fails during construction.
 * unbind nulls the fields, detaches both listeners and then lets the superclass clear its own
 * bindings; a second call throws IllegalStateException.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TaskUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskUserInfoActivity boundTarget;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View fabView;

  private View sendButtonView;

  @UiThread
  public TaskUserInfoActivity_ViewBinding(TaskUserInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskUserInfoActivity_ViewBinding(final TaskUserInfoActivity target, View source) {
    // The superclass binds its own views first, then the fields declared by TaskUserInfoActivity
    // are filled.
    super(target, source);

    boundTarget = target;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);

    View view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.callMe = Utils.findRequiredViewAsType(source, R.id.callMe, "field 'callMe'", ImageView.class);
    target.sendBox = Utils.findRequiredViewAsType(source, R.id.sendBox, "field 'sendBox'", EditText.class);

    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", SuperTextView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgBox = Utils.findRequiredViewAsType(source, R.id.msg_box, "field 'msgBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskUserInfoActivity target = boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // boundTarget is cleared before the fields, so any later unbind call hits the check above.
    boundTarget = null;

    target.recyclerview = null;
    target.fab = null;
    target.swiperefreshlayout = null;
    target.callMe = null;
    target.sendBox = null;
    target.sendBtn = null;
    target.msgBox = null;

    fabView.setOnClickListener(null);
    fabView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    super.unbind();
  }
}
