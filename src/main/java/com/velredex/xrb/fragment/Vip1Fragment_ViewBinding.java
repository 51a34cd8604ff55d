/*
 * Connects Vip1Fragment's annotated fields to views found in source by id, and routes clicks on
 * vip3, vip1, vip2 and btn to its onViewClicked. The four clickable views are kept in fields so
 * unbind can detach their listeners. The target reference is cleared so the bindings can be
 * released only once.
 */
package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.CircleImageView;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;

public class Vip1Fragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind throw.
   */
  private Vip1Fragment target;

  /**
   * Held only so unbind can clear the click listeners set in the constructor.
   */
  private View vip3View;
  private View vip1View;
  private View vip2View;
  private View btnView;

  @UiThread
  public Vip1Fragment_ViewBinding(final Vip1Fragment target, View source) {
    this.target = target;

    // If no view has this id, ButterKnife throws, and the quoted description names the field in
    // the message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // One lookup serves both the field and the click method, hence the combined description; the
    // same view variable is then reused for the next three lookups.
    View view = Utils.findRequiredView(source, R.id.vip3, "field 'vip3' and method 'onViewClicked'");
    target.vip3 = Utils.castView(view, R.id.vip3, "field 'vip3'", ImageView.class);
    vip3View = view;
    // Debouncing ignores further clicks on any bound view until the main thread has run the
    // re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip1, "field 'vip1' and method 'onViewClicked'");
    target.vip1 = Utils.castView(view, R.id.vip1, "field 'vip1'", ImageView.class);
    vip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip2, "field 'vip2' and method 'onViewClicked'");
    target.vip2 = Utils.castView(view, R.id.vip2, "field 'vip2'", ImageView.class);
    vip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", SuperTextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PRecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Vip1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.id = null;
    target.date = null;
    target.vip3 = null;
    target.vip1 = null;
    target.vip2 = null;
    target.btn = null;
    target.rv = null;
    target.hint = null;

    // Listeners are removed from the retained views so they no longer reference the fragment
    // captured in the constructor.
    vip3View.setOnClickListener(null);
    vip3View = null;
    vip1View.setOnClickListener(null);
    vip1View = null;
    vip2View.setOnClickListener(null);
    vip2View = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
