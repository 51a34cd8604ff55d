/*
 * Connects RankingActivity's annotated fields to views under a root view, failing at once if any
 * required id is absent or has the wrong type. Clicks on the rule text and the update button go to
 * onViewClicked through debouncing listeners. The one-argument constructor searches the activity
 * window's decor view. unbind nulls every bound field and both listeners before the base class
 * unbinds; it works only once and throws IllegalStateException on a second call.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.CircleImageView;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class RankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RankingActivity target;

  /**
   * Kept, like btnUpdateView, so unbind can remove the listener from the same view.
   */
  private View tvRuleView;

  private View btnUpdateView;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup casts to the field's declared type, so a wrong widget type fails here rather
    // than at first use.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    View view;
    // findRequiredView followed by castView keeps the raw view for the listener and the typed one
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", SuperTextView.class);
    tvRuleView = view;
    // The debouncing listener ignores a repeat click in the same brief window, so a quick double
    // tap cannot start two reloads or toggle the period twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.wxname = Utils.findRequiredViewAsType(source, R.id.wxname, "field 'wxname'", TextView.class);
    target.inviteNum = Utils.findRequiredViewAsType(source, R.id.invite_num, "field 'inviteNum'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", TextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PRecyclerView.class);
    // The refresh layout is bound here, so initData can attach its colors and listener after
    // binding.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above rejects any later call.
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.time = null;
    target.tvRule = null;
    target.ranking = null;
    target.head = null;
    target.wxname = null;
    target.inviteNum = null;
    target.money = null;
    target.btnUpdate = null;
    target.rv = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so the views no longer hold callbacks that reach the activity.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;

    super.unbind();
  }
}
