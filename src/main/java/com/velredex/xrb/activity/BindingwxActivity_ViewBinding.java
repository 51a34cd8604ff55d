/*
 * Binds the views of a BindingwxActivity into its fields and sends clicks on the save and submit
 * views to its onViewClicked method. The constructor looks up each required view by id under the
 * source view. It casts a view where the field's type needs it, and it attaches debouncing click
 * listeners. unbind reverses this once: it nulls the fields and listeners and then hands off to
 * the base binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.ScaleImageView;

public class BindingwxActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; setting it to null in unbind is what marks these bindings as cleared.
   */
  private BindingwxActivity target5;

  /**
   * Kept only so that unbind can detach the click listener it added.
   */
  private View saveView;

  private View submitView;

  @UiThread
  public BindingwxActivity_ViewBinding(BindingwxActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BindingwxActivity target = this.target5;
    // A second call to unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.userName = null;
    target.wxName = null;
    target.title = null;
    target.scanCode = null;
    target.save = null;
    target.describe = null;
    target.submit = null;

    saveView.setOnClickListener(null);
    saveView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }

  @UiThread
  public BindingwxActivity_ViewBinding(final BindingwxActivity target, View source) {
    super(target, source);

    this.target5 = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.wxName = Utils.findRequiredViewAsType(source, R.id.wxName, "field 'wxName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scanCode = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scanCode'", ScaleImageView.class);
    View view;
    // The view is fetched untyped first so the listener can go on the plain View, while the field
    // gets the SuperTextView cast.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", SuperTextView.class);
    saveView = view;
    // The debouncing listener filters out rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", SuperTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
