/*
 * Wires HomeFragment's view fields to its layout and sends clicks on seven of those views to
 * homeFragment.onViewClicked. The constructor looks up each id, casts the view to the field's
 * type, and keeps its own reference to each clickable view so unbind can remove the listener
 * later. unbind nulls every bound field, then detaches the seven listeners, and can run once only;
 * a second call throws IllegalStateException.
 */
package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.velredex.xrb.R;
import com.velredex.xrb.view.AutoTextView;
import com.velredex.xrb.view.refresh.MySwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the "already cleared" flag.
   */
  private HomeFragment homeFragment;

  /**
   * Each of these View fields keeps a clickable view so unbind can clear its listener after the
   * fragment's own field is nulled.
   */
  private View messageView;

  private View searchTaskView;

  private View moreTaskView;

  private View serviceView;

  private View menuRecyclerviewView;

  private View updateView;

  private View allTopView;

  /**
   * Must run on the main thread, after inflation, because every lookup is required and throws if
   * its id is absent.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment homeFragment, View view) {
    this.homeFragment = homeFragment;

    homeFragment.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The description string names the field and the method, so a missing view gives a clear
    // error.
    View view1 = Utils.findRequiredView(view, R.id.message, "field 'message' and method 'onViewClicked'");
    // The lookup and the cast are separate steps, so the same view can both be stored and get a
    // listener.
    homeFragment.message = Utils.castView(view1, R.id.message, "field 'message'", RelativeLayout.class);
    messageView = view1;
    // The debouncing listener drops rapid repeat clicks. Since all seven views share
    // onViewClicked, that method must tell them apart from its View argument.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    // Views that are not clickable get only a typed lookup.
    homeFragment.msgDot = Utils.findRequiredViewAsType(view, R.id.msg_dot, "field 'msgDot'", TextView.class);
    homeFragment.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", Banner.class);
    View view2 = Utils.findRequiredView(view, R.id.searchTask, "field 'searchTask' and method 'onViewClicked'");
    homeFragment.searchTask = Utils.castView(view2, R.id.searchTask, "field 'searchTask'", LinearLayout.class);
    searchTaskView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    homeFragment.myToolbar = Utils.findRequiredViewAsType(view, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    homeFragment.collapsingToolbar = Utils.findRequiredViewAsType(view, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    homeFragment.mAppbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    View view3 = Utils.findRequiredView(view, R.id.moreTask, "field 'moreTask' and method 'onViewClicked'");
    homeFragment.moreTask = Utils.castView(view3, R.id.moreTask, "field 'moreTask'", TextView.class);
    moreTaskView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    // mRecyclerview, rvHome and menuRecyclerview are three distinct PRecyclerView fields bound to
    // different ids.
    homeFragment.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerview'", PRecyclerView.class);
    homeFragment.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    homeFragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    View view4 = Utils.findRequiredView(view, R.id.service, "field 'service' and method 'onViewClicked'");
    homeFragment.service = Utils.castView(view4, R.id.service, "field 'service'", ImageView.class);
    serviceView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    homeFragment.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", ImageView.class);
    homeFragment.rvHome = Utils.findRequiredViewAsType(view, R.id.rv_home, "field 'rvHome'", PRecyclerView.class);
    // Bound as a plain View, with no cast.
    homeFragment.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    // The whole list is made clickable as a single view.
    View view5 = Utils.findRequiredView(view, R.id.menu_recyclerview, "field 'menuRecyclerview' and method 'onViewClicked'");
    homeFragment.menuRecyclerview = Utils.castView(view5, R.id.menu_recyclerview, "field 'menuRecyclerview'", PRecyclerView.class);
    menuRecyclerviewView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.update, "field 'update' and method 'onViewClicked'");
    homeFragment.update = Utils.castView(view6, R.id.update, "field 'update'", ImageView.class);
    updateView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.all_top, "field 'allTop' and method 'onViewClicked'");
    homeFragment.allTop = Utils.castView(view7, R.id.all_top, "field 'allTop'", ImageView.class);
    allTopView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        homeFragment.onViewClicked(p0);
      }
    });
    // The last bound field; it has no click handler.
    homeFragment.autoTextView = Utils.findRequiredViewAsType(view, R.id.auto_tv, "field 'autoTextView'", AutoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the fields be cleared through target after
    // homeFragment is set to null.
    HomeFragment target = homeFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    homeFragment = null;

    // Every bound field is nulled so the fragment keeps no views after unbind.
    target.scrollView = null;
    target.message = null;
    target.msgDot = null;
    target.mBanner = null;
    target.searchTask = null;
    target.myToolbar = null;
    target.collapsingToolbar = null;
    target.mAppbar = null;
    target.moreTask = null;
    target.mRecyclerview = null;
    target.coordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.service = null;
    target.msg = null;
    target.rvHome = null;
    target.view = null;
    target.menuRecyclerview = null;
    target.update = null;
    target.allTop = null;
    target.autoTextView = null;

    // Listeners are removed through the saved views, because the fragment fields are already null.
    // Removing them also drops each listener's captured reference to homeFragment.
    messageView.setOnClickListener(null);
    messageView = null;
    searchTaskView.setOnClickListener(null);
    searchTaskView = null;
    moreTaskView.setOnClickListener(null);
    moreTaskView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    menuRecyclerviewView.setOnClickListener(null);
    menuRecyclerviewView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    allTopView.setOnClickListener(null);
    allTopView = null;
  }
}
