/*
 * Binds the WeChat screen's title text, login image and layout into the activity. Clicks on the
 * login image are debounced and sent to onViewClicked with the clicked view. unbind nulls those
 * fields and removes the listener before the base class unbinds.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class WXBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WXBindActivity target;

  private View weChatLoginView;

  @UiThread
  public WXBindActivity_ViewBinding(WXBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    WXBindActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionName = null;
    target.weChatLogin = null;
    target.weChatLayout = null;

    // Removing the listener stops the view from holding a reference to the activity.
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;

    super.unbind();
  }

  @UiThread
  public WXBindActivity_ViewBinding(final WXBindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.actionName = Utils.findRequiredViewAsType(source, R.id.actionName, "field 'actionName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.weChatLogin, "field 'weChatLogin' and method 'onViewClicked'");
    target.weChatLogin = Utils.castView(view, R.id.weChatLogin, "field 'weChatLogin'", ImageView.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler switches on the view's id, so passing the clicked view is what routes this
        // click to the authorization.
        target.onViewClicked(p0);
      }
    });
    target.weChatLayout = Utils.findRequiredViewAsType(source, R.id.weChatLayout, "field 'weChatLayout'", LinearLayout.class);
  }
}
