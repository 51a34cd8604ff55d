/*
 * Copies ShopHallActivity's tab strip, pager and advert image out of a view tree into its fields,
 * and clears them on unbind. The one-argument constructor uses the activity window's decor view as
 * that tree.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class ShopHallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopHallActivity target;

  @UiThread
  public ShopHallActivity_ViewBinding(ShopHallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHallActivity_ViewBinding(ShopHallActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'mViewPager'", ViewPager.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopHallActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivAdvert = null;

    // The base binding is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
