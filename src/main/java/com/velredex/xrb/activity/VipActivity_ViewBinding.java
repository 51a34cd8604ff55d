/*
 * Binds the back button, tab layout and pager into the activity's fields and sends back-button
 * clicks to its no-argument handler. Unbinding clears all of it again. Only the back view is kept
 * in a field, because it is the only one with a listener to remove.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class VipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipActivity target;

  private View backView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Unbinding twice throws instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabMain = null;
    target.idVp = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", TabLayout.class);
    target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
  }
}
