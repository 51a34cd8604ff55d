/*
 * Binds the views of a ChangeMobileActivity into its fields and sends clicks on the get-code and
 * submit views to its onViewClicked method. The constructor looks up each required view by id
 * under the source view and attaches debouncing listeners to the two clickable views. unbind works
 * only once: it nulls the fields, detaches both listeners and then clears the base binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class ChangeMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; once unbind sets it to null, any further unbind is rejected.
   */
  private ChangeMobileActivity target6;

  private View getcodeView;

  private View submitView;

  @UiThread
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    // Looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target6;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target.name = null;
    target.idcard = null;
    target.oldmobile = null;
    target.mobile = null;
    target.code = null;
    target.getcode = null;
    target.submit = null;

    // Listeners are detached before the view references are dropped, so later taps no longer reach
    // the activity.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    super(target, source);

    this.target6 = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.oldmobile = Utils.findRequiredViewAsType(source, R.id.oldmobile, "field 'oldmobile'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    View view;
    // The view is fetched untyped so the listener can be attached, then cast separately for the
    // SuperTextView field.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", SuperTextView.class);
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    // Submit is cast to SuperButton here, which differs from the SuperTextView used for get-code.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", SuperButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
