/*
 * Binds the user info screen's views into the activity's fields and sends clicks on three of them
 * to one handler: the header row, the bind control and the change-mobile control. Unbinding undoes
 * all of it. The constructor looks up every view by id under the given root and fails at once if
 * one is missing or has the wrong type. It keeps the three clickable views in fields so unbind can
 * detach their listeners. The superclass binds first and unbinds last, so its bindings outlive
 * this class's during teardown.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private UserInfoActivity target;

  /**
   * Kept apart from the target's field so its listener can still be removed after that field is
   * nulled.
   */
  private View llHeadView;

  private View qqbindView;

  private View changeMobileView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the root under which every id below is searched.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.llHead = null;
    target.uid = null;
    target.username = null;
    target.qqName = null;
    target.qqbind = null;
    target.btnProfile = null;
    target.mobile = null;
    target.changeMobile = null;

    // Removing the listeners drops their references to the target, so the views no longer hold on
    // to the activity.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    qqbindView.setOnClickListener(null);
    qqbindView = null;
    changeMobileView.setOnClickListener(null);
    changeMobileView = null;

    super.unbind();
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler with the clicked view, so that handler
        // must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.uid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'uid'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.qqName = Utils.findRequiredViewAsType(source, R.id.qq_name, "field 'qqName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qqbind, "field 'qqbind' and method 'onViewClicked'");
    target.qqbind = Utils.castView(view, R.id.qqbind, "field 'qqbind'", SuperTextView.class);
    qqbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnProfile = Utils.findRequiredViewAsType(source, R.id.btnProfile, "field 'btnProfile'", SuperButton.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_mobile, "field 'changeMobile' and method 'onViewClicked'");
    target.changeMobile = Utils.castView(view, R.id.change_mobile, "field 'changeMobile'", TextView.class);
    changeMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
