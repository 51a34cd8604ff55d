/*
 * Connects BiddingListActivity's annotated fields to the views in its layout and routes clicks on
 * five of them to its onClick. The constructor finds each required view by id and assigns it to
 * the activity; the one-argument form searches the window's decor view. Clickable views are also
 * kept in this class so unbind can detach their listeners. unbind clears this class's bindings and
 * then calls the parent's unbind, throwing if it is called a second time.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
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

public class BiddingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BiddingListActivity target3;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View rlHintView;

  private View btnBidView;

  private View logView;

  private View biddingView;

  private View refreshView;

  @UiThread
  public BiddingListActivity_ViewBinding(BiddingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingListActivity_ViewBinding(final BiddingListActivity target, View source) {
    // The parent binds the base activity's own views first.
    super(target, source);

    this.target3 = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.hintRight = Utils.findRequiredViewAsType(source, R.id.hint_right, "field 'hintRight'", ImageView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_hint, "field 'rlHint' and method 'onClick'");
    target.rlHint = Utils.castView(view, R.id.rl_hint, "field 'rlHint'", ShapeRelativeLayout.class);
    rlHintView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bid button shares the activity's single onClick, where the view id picks the branch.
    view = Utils.findRequiredView(source, R.id.btn_bid, "field 'btnBid' and method 'onClick'");
    target.btnBid = Utils.castView(view, R.id.btn_bid, "field 'btnBid'", SuperTextView.class);
    btnBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rvMy'", PRecyclerView.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.log, "field 'log' and method 'onClick'");
    target.log = Utils.castView(view, R.id.log, "field 'log'", TextView.class);
    logView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bidding, "field 'bidding' and method 'onClick'");
    target.bidding = Utils.castView(view, R.id.bidding, "field 'bidding'", TextView.class);
    biddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingListActivity target = this.target3;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.hintRight = null;
    target.hint = null;
    target.rlHint = null;
    target.btnBid = null;
    target.rvMy = null;
    target.dateTitle = null;
    target.rv = null;
    target.log = null;
    target.bidding = null;
    target.bottom = null;
    target.refresh = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    rlHintView.setOnClickListener(null);
    rlHintView = null;
    btnBidView.setOnClickListener(null);
    btnBidView = null;
    logView.setOnClickListener(null);
    logView = null;
    biddingView.setOnClickListener(null);
    biddingView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    // Parent bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
