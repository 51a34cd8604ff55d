/*
 * Binds the views of a TaskViewActivity layout to its fields and releases them again. The
 * one-argument constructor searches the activity window's decor view and hands off to the
 * two-argument one. That constructor first lets the base binding bind its own views, then looks up
 * each of the eighteen ids and casts it to the field's type. unbind must run once after
 * construction: it nulls every field it set, then hands off to the base class.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private TaskViewActivity target;

  @UiThread
  public TaskViewActivity_ViewBinding(TaskViewActivity target) {
    // The whole window is the search root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TaskViewActivity target = this.target;
    // A second unbind call fails here instead of clearing a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity once unbind
    // returns.
    this.target = null;
    target.titleName = null;
    target.mytoolbar = null;
    target.taskRecycle = null;
    target.ivMessage = null;
    target.ivShopInfo = null;
    target.ivCollect = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.img = null;
    target.erverdayTime = null;
    target.erverdayControl = null;
    target.progressMoney = null;
    target.progress = null;
    target.progressText = null;
    target.timeControl = null;
    target.llSubmit = null;
    target.submitTime = null;

    // The base binding releases its own views last, the reverse of the constructor, which binds
    // them first.
    super.unbind();
  }

  @UiThread
  public TaskViewActivity_ViewBinding(TaskViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the named
    // class; the quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.mytoolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'mytoolbar'", Toolbar.class);
    target.taskRecycle = Utils.findRequiredViewAsType(source, R.id.taskRecycle, "field 'taskRecycle'", PRecyclerView.class);
    // ivMessage, ivShopInfo and ivCollect are bound as TextView, so the views under these ids in
    // the layout must be TextViews or subclasses of it.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", TextView.class);
    target.ivShopInfo = Utils.findRequiredViewAsType(source, R.id.iv_shop_info, "field 'ivShopInfo'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.erverdayTime = Utils.findRequiredViewAsType(source, R.id.erverday_time, "field 'erverdayTime'", SuperTextView.class);
    target.erverdayControl = Utils.findRequiredViewAsType(source, R.id.erverday_control, "field 'erverdayControl'", RelativeLayout.class);
    target.progressMoney = Utils.findRequiredViewAsType(source, R.id.progress_money, "field 'progressMoney'", SuperTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", SuperTextView.class);
    target.timeControl = Utils.findRequiredViewAsType(source, R.id.time_control, "field 'timeControl'", LinearLayout.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
  }
}
