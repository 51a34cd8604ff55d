/*
 * Binds ShareCodeActivity's image, save and share views from the layout and sends taps on save and
 * share to its onClick, which tells them apart by view id. The clickable views are also held here,
 * so unbind can remove their listeners after clearing the activity's fields. unbind then chains to
 * the base binding, and a second call throws.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class ShareCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareCodeActivity target;

  private View saveClickView;

  private View shareClickView;

  @UiThread
  public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
    // Looks the ids up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCodeActivity_ViewBinding(final ShareCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    this.saveClickView = view;
    // The debouncing listener drops taps that arrive before the main thread has handled the
    // previous one, which keeps a fast double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    this.shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.save = null;
    target.share = null;

    // Removing the listener drops the anonymous class's captured target, so the view no longer
    // keeps the activity alive.
    this.saveClickView.setOnClickListener(null);
    this.saveClickView = null;
    this.shareClickView.setOnClickListener(null);
    this.shareClickView = null;

    super.unbind();
  }
}
