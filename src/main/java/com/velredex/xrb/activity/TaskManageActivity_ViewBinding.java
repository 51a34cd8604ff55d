/*
 * Wires a TaskManageActivity to its layout: the constructor looks up ten views by id into the
 * activity's fields and gives three of them a debounced click listener that forwards the clicked
 * view to the activity's onViewClicked. unbind reverses this, nulling those fields and detaching
 * the listeners before letting BaseActivity_ViewBinding undo its own part, and it may run only
 * once per instance.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class TaskManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TaskManageActivity target;

  private View publishView;

  private View tvStickView;

  private View rlWxGzView;

  @UiThread
  public TaskManageActivity_ViewBinding(TaskManageActivity target) {
    // Searches the window's decor view, so the activity's content must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageActivity_ViewBinding(final TaskManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field, so a
    // layout change surfaces here at bind time rather than later as a null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.tabTaskING = Utils.findRequiredViewAsType(source, R.id.tabTaskING, "field 'tabTaskING'", RadioButton.class);
    target.tabTaskYES = Utils.findRequiredViewAsType(source, R.id.tabTaskYES, "field 'tabTaskYES'", RadioButton.class);
    target.tabTaskNO = Utils.findRequiredViewAsType(source, R.id.tabTaskNO, "field 'tabTaskNO'", RadioButton.class);
    target.tabTaskGroup = Utils.findRequiredViewAsType(source, R.id.tabTaskGroup, "field 'tabTaskGroup'", RadioGroup.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    target.mytoolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'mytoolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", ImageView.class);
    publishView = view;
    // All three listeners share onViewClicked and pass the clicked view so the activity can tell
    // them apart; the debouncing base drops further clicks, on this or any other debounced view,
    // until a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stick, "field 'tvStick' and method 'onViewClicked'");
    target.tvStick = Utils.castView(view, R.id.tv_stick, "field 'tvStick'", TextView.class);
    tvStickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_gz, "field 'rl_wx_gz' and method 'onViewClicked'");
    target.rl_wx_gz = Utils.castView(view, R.id.rl_wx_gz, "field 'rl_wx_gz'", RelativeLayout.class);
    rlWxGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskManageActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of touching views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tabTaskING = null;
    target.tabTaskYES = null;
    target.tabTaskNO = null;
    target.tabTaskGroup = null;
    target.mAppBar = null;
    target.mytoolbar = null;
    target.publish = null;
    target.tvStick = null;
    target.rl_wx_gz = null;

    // Listeners are detached through the views saved here because the activity's fields were just
    // nulled; the anonymous listeners hold the activity, so leaving them would keep it reachable.
    publishView.setOnClickListener(null);
    publishView = null;
    tvStickView.setOnClickListener(null);
    tvStickView = null;
    rlWxGzView.setOnClickListener(null);
    rlWxGzView = null;

    super.unbind();
  }
}
