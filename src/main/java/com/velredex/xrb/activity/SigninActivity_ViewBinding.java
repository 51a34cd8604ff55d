/*
 * Binds SigninActivity's views by id into its fields and wires six of them to forward clicks to
 * onViewClicked, which switches on the view id. The one-argument constructor uses the window's
 * decor view as the source tree. unbind nulls every field, detaches the six listeners through
 * views held here, and then lets the base class unbind; it may run only once.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class SigninActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private SigninActivity target;

  /**
   * The six clickable views are kept here because unbind nulls the target's fields before
   * detaching listeners, so it can't reach them through the activity.
   */
  private View backIvView;

  private View btnSigninView;

  private View bannerView;

  private View goMoneyView;

  private View inviteFriendsView;

  private View goAttentionView;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the field, stored here and
    // given its listener.
    View view;
    // topView is declared as a plain View, so it needs no cast.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The description names both the field and the method, so a missing id produces an error
    // message that mentions both.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click. The flag is shared by all such listeners, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and its id selects the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.mytitleBar = Utils.findRequiredViewAsType(source, R.id.mytitleBar, "field 'mytitleBar'", LinearLayout.class);
    target.hundred = Utils.findRequiredViewAsType(source, R.id.hundred, "field 'hundred'", TextView.class);
    target.ten = Utils.findRequiredViewAsType(source, R.id.ten, "field 'ten'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.tvSigninDay = Utils.findRequiredViewAsType(source, R.id.tv_signin_day, "field 'tvSigninDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'onViewClicked'");
    target.btnSignin = Utils.castView(view, R.id.btn_signin, "field 'btnSignin'", TextView.class);
    btnSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'day4'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", TextView.class);
    // progressBar is typed as SeekBar; findRequiredViewAsType throws if the view with that id is
    // of another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_money, "field 'goMoney' and method 'onViewClicked'");
    target.goMoney = Utils.castView(view, R.id.go_money, "field 'goMoney'", TextView.class);
    goMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_friends, "field 'inviteFriends' and method 'onViewClicked'");
    target.inviteFriends = Utils.castView(view, R.id.invite_friends, "field 'inviteFriends'", TextView.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_attention, "field 'goAttention' and method 'onViewClicked'");
    target.goAttention = Utils.castView(view, R.id.go_attention, "field 'goAttention'", TextView.class);
    goAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sign_desc = Utils.findRequiredViewAsType(source, R.id.sign_desc, "field 'sign_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    SigninActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.backIv = null;
    target.mytitleBar = null;
    target.hundred = null;
    target.ten = null;
    target.day = null;
    target.tvSigninDay = null;
    target.btnSignin = null;
    target.day2 = null;
    target.day4 = null;
    target.day7 = null;
    target.progressBar = null;
    target.banner = null;
    target.text1 = null;
    target.goMoney = null;
    target.text2 = null;
    target.inviteFriends = null;
    target.text3 = null;
    target.goAttention = null;
    target.sign_desc = null;

    // Each listener is removed before the stored view reference is dropped, so the views no longer
    // call back into the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    goMoneyView.setOnClickListener(null);
    goMoneyView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    goAttentionView.setOnClickListener(null);
    goAttentionView = null;

    // The base binding is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
