/*
 * Binds SettingActivity's annotated fields and its click handler by explicit lookups. The
 * constructor finds each required view under the source view and assigns it to the activity's
 * field. It then attaches a debouncing listener that forwards the click to onViewClicked. Each
 * view is also kept in a private field so unbind can detach its listener later, and unbind may run
 * only once per binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.velredex.xrb.view.ViewItem;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays set until unbind and is null afterwards, which is how a second unbind is detected.
   */
  private SettingActivity target;

  private View viewAbout;

  private View viewQuestion;

  private View viewCheck;

  private View viewAgreement;

  private View viewBusiness;

  private View viewBind;

  private View viewLogout;

  private View viewExit;

  /**
   * Kept only so its listener can be removed, because the activity has no field for the user-info
   * row.
   */
  private View viewUserInfo;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so every id must exist in the layout the activity has
    // already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent. castView fails if the view is not a ViewItem. Each block below repeats these
    // steps: find, assign, remember, listen.
    view = Utils.findRequiredView(source, R.id.v_about, "field 'vAbout' and method 'onViewClicked'");
    target.vAbout = Utils.castView(view, R.id.v_about, "field 'vAbout'", ViewItem.class);
    viewAbout = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap is delivered to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_question, "field 'vQuestion' and method 'onViewClicked'");
    target.vQuestion = Utils.castView(view, R.id.v_question, "field 'vQuestion'", ViewItem.class);
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_check, "field 'vCheck' and method 'onViewClicked'");
    target.vCheck = Utils.castView(view, R.id.v_check, "field 'vCheck'", ViewItem.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_agreement, "field 'v_agreement' and method 'onViewClicked'");
    target.v_agreement = Utils.castView(view, R.id.v_agreement, "field 'v_agreement'", ViewItem.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_business, "field 'v_business' and method 'onViewClicked'");
    target.v_business = Utils.castView(view, R.id.v_business, "field 'v_business'", ViewItem.class);
    viewBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bind, "field 'v_bind' and method 'onViewClicked'");
    target.v_bind = Utils.castView(view, R.id.v_bind, "field 'v_bind'", ViewItem.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_logout, "field 'v_logout' and method 'onViewClicked'");
    target.v_logout = Utils.castView(view, R.id.v_logout, "field 'v_logout'", ViewItem.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    // The exit control is cast to Button, not ViewItem, to match the activity's field type.
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", Button.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. The description string names no field because the activity
    // declares none for this id.
    view = Utils.findRequiredView(source, R.id.v_userinfo, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the view references it would otherwise hold after
    // unbinding.
    target.vAbout = null;
    target.vQuestion = null;
    target.vCheck = null;
    target.v_agreement = null;
    target.v_business = null;
    target.v_bind = null;
    target.v_logout = null;
    target.exit = null;

    // Each anonymous listener captures target, so listeners are removed to stop the views from
    // keeping the activity reachable.
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewBusiness.setOnClickListener(null);
    viewBusiness = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;

    // The base binding releases its own views last, after this class has released everything it
    // added.
    super.unbind();
  }
}
