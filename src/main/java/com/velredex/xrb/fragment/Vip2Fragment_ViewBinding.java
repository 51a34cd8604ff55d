package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.allen.library.CircleImageView;

/**
 * Butter Knife binding for Vip2Fragment.
 */
public class Vip2Fragment_ViewBinding implements Unbinder {
  private Vip2Fragment target;

  @UiThread
  public Vip2Fragment_ViewBinding(final Vip2Fragment target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Vip2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.id = null;
    target.date = null;
    target.btn = null;
  }
}
