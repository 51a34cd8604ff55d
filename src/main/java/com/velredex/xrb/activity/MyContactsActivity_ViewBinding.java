/*
 * Connects MyContactsActivity's search box, search button, tabs and list views to its layout, and
 * disconnects them later. Only the search button gets a click listener, which calls the activity's
 * no-argument onViewClicked. unbind nulls the fields, removes that listener and then runs the base
 * class unbind, and it throws if called twice.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeLinearLayout;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MyContactsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyContactsActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's `search` field has been
   * nulled.
   */
  private View viewSearch;

  @UiThread
  public MyContactsActivity_ViewBinding(MyContactsActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContactsActivity_ViewBinding(final MyContactsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    // The handler takes no view, so the clicked view is not passed on; debouncing drops repeat
    // clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchTask = Utils.findRequiredViewAsType(source, R.id.searchTask, "field 'searchTask'", ShapeLinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyContactsActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared
    // `viewSearch`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.search = null;
    target.searchTask = null;
    target.tablayout = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;

    super.unbind();
  }
}
