/*
 * Binds MyInviteCodeActivity's annotated fields to its views and sends their clicks to the
 * activity. The one-argument constructor uses the window's decor view as the lookup root. Each
 * lookup uses a findRequired call, which fails with an error naming the field when the id is
 * missing from the layout. Confirm, copy and share each get a DebouncingOnClickListener that calls
 * onViewClicked, so rapid repeat taps are dropped. Those three views are stored so unbind can
 * detach their listeners. unbind nulls every field, and a second call throws because target has
 * already been cleared.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class MyInviteCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInviteCodeActivity target;

  private View confirmView;

  private View copyView;

  private View shareView;

  @UiThread
  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteCodeActivity_ViewBinding(final MyInviteCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ImageView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCode = Utils.findRequiredViewAsType(source, R.id.my_code, "field 'myCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", SuperTextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", SuperTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInviteCodeActivity target = this.target;
    // Clearing target first also acts as a guard, which makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCode = null;
    target.confirm = null;
    target.myCode = null;
    target.copy = null;
    target.share = null;

    // Removing the listeners stops the anonymous classes, which keep a reference to target, from
    // holding the activity after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    super.unbind();
  }
}
