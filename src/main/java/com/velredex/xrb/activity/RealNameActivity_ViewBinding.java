/*
 * Binds RealNameActivity's layout views to its fields and sends clicks on the back button, the
 * submit button, the three card images and the upload and auth buttons to the activity's single
 * onViewClicked method. The two-argument constructor does the work after the base binding has run;
 * the one-argument form only supplies the window's decor view as the root to search. unbind undoes
 * the constructor in reverse: it marks the binding cleared, nulls every activity field, detaches
 * the click listeners and then unbinds the base class. Constructing must happen before unbind, and
 * unbind may run only once.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class RealNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; set in the constructor and nulled by the first unbind, which is how a
   * second unbind call is detected.
   */
  private RealNameActivity target21;

  /**
   * Each of these untyped View fields holds the same view as a clickable field on the target and
   * exists only so unbind can remove that view's listener.
   */
  private View backView;

  private View submitView;

  private View frontView;

  private View backCardView;

  private View handView;

  private View uploadView;

  private View authView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // The decor view is the window's root, so every id in the activity's layout is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target21;
    // A second unbind throws instead of doing nothing, because target21 was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target21 = null;

    // Clearing the fields stops the activity from holding on to views after the binding is
    // released.
    target.back = null;
    target.tabMain = null;
    target.realName = null;
    target.cardNum = null;
    target.submit = null;
    target.hint = null;
    target.page1 = null;
    target.realName2 = null;
    target.cardNum2 = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.ivCardHand = null;
    target.uploadBtn = null;
    target.llUpload = null;
    target.icon = null;
    target.title = null;
    target.describe = null;
    target.authBtn = null;
    target.llAuth = null;
    target.page2 = null;

    // Listeners are detached before the references are dropped; each anonymous listener captures
    // target, so leaving it on a view would keep the activity reachable from that view.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.frontView.setOnClickListener(null);
    this.frontView = null;
    this.backCardView.setOnClickListener(null);
    this.backCardView = null;
    this.handView.setOnClickListener(null);
    this.handView = null;
    this.uploadView.setOnClickListener(null);
    this.uploadView = null;
    this.authView.setOnClickListener(null);
    this.authView = null;

    // The base class unbinds last, the reverse of the constructor, where super runs first.
    super.unbind();
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    // The base binding handles its own views first; only RealNameActivity's views are bound below.
    super(target, source);

    this.target21 = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is stored.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    this.backView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onViewClicked once; all seven listeners call the same
    // method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which finds and type-checks in one
    // call and needs no extra field.
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", TabLayout.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", SuperTextView.class);
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.page1 = Utils.findRequiredViewAsType(source, R.id.page1, "field 'page1'", NestedScrollView.class);
    target.realName2 = Utils.findRequiredViewAsType(source, R.id.realName2, "field 'realName2'", EditText.class);
    target.cardNum2 = Utils.findRequiredViewAsType(source, R.id.card_num2, "field 'cardNum2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    this.frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    this.backCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_hand, "field 'ivCardHand' and method 'onViewClicked'");
    target.ivCardHand = Utils.castView(view, R.id.iv_card_hand, "field 'ivCardHand'", ImageView.class);
    this.handView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.uploadBtn, "field 'uploadBtn'", Button.class);
    this.uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authBtn, "field 'authBtn' and method 'onViewClicked'");
    target.authBtn = Utils.castView(view, R.id.authBtn, "field 'authBtn'", Button.class);
    this.authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    // Every lookup here is required, so one missing id stops binding with an exception and leaves
    // later fields unset.
    target.page2 = Utils.findRequiredViewAsType(source, R.id.page2, "field 'page2'", NestedScrollView.class);
  }
}
