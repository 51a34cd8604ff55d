/*
 * Connects TaskTypeActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the activity. It keeps a second reference to every clickable view so that view's listener can be
 * removed later. Every clickable view forwards to the single onViewClicked method through a
 * debouncing listener, while the hint text view is bound with no listener. unbind reverses all of
 * this once, clearing fields and listeners before handing off to the base binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TaskTypeActivity target;

  /**
   * Each view field in this class keeps the clicked view itself, so unbind can detach its listener
   * after the activity's fields are cleared.
   */
  private View viewDownload;

  private View viewRegister;

  private View viewVerify;

  private View viewBusiness;

  private View viewFollow;

  private View viewShare;

  private View viewVote;

  private View viewCollect;

  private View viewBrowse;

  private View viewWeChat;

  private View viewOther;

  private View viewAttention;

  @UiThread
  public TaskTypeActivity_ViewBinding(TaskTypeActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTypeActivity_ViewBinding(final TaskTypeActivity target, View source) {
    // Lets the base binding process the same target and root before this class looks up its own
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent. castView throws if the view is not a LinearLayout. Either way, a mismatched layout
    // fails here at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", LinearLayout.class);
    viewDownload = view;
    // The debouncing listener ignores clicks that follow too quickly after an accepted one, so a
    // fast double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself here, and onViewClicked tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", LinearLayout.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onViewClicked'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", LinearLayout.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business, "field 'business' and method 'onViewClicked'");
    target.business = Utils.castView(view, R.id.business, "field 'business'", LinearLayout.class);
    viewBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", LinearLayout.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vote, "field 'vote' and method 'onViewClicked'");
    target.vote = Utils.castView(view, R.id.vote, "field 'vote'", LinearLayout.class);
    viewVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", LinearLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The browse view is wired exactly like the others; its different behaviour lies only in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.browse, "field 'browse' and method 'onViewClicked'");
    target.browse = Utils.castView(view, R.id.browse, "field 'browse'", LinearLayout.class);
    viewBrowse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat, "field 'weChat' and method 'onViewClicked'");
    target.weChat = Utils.castView(view, R.id.weChat, "field 'weChat'", LinearLayout.class);
    viewWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", LinearLayout.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    // Unlike the other clickable views, the attention view must be an ImageView.
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", ImageView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint view gets no listener and needs no separate reference, because only its field has
    // to be cleared in unbind.
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskTypeActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from dereferencing
    // the view references it already set to null.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the target first makes any later unbind call hit the check above.
      this.target = null;
      target.download = null;
      target.register = null;
      target.verify = null;
      target.business = null;
      target.follow = null;
      target.share = null;
      target.vote = null;
      target.collect = null;
      target.browse = null;
      target.weChat = null;
      target.other = null;
      target.attention = null;
      target.hint = null;
      // Each listener is removed before its reference is dropped, so the views stop holding
      // listeners that point back at the activity.
      viewDownload.setOnClickListener(null);
      viewDownload = null;
      viewRegister.setOnClickListener(null);
      viewRegister = null;
      viewVerify.setOnClickListener(null);
      viewVerify = null;
      viewBusiness.setOnClickListener(null);
      viewBusiness = null;
      viewFollow.setOnClickListener(null);
      viewFollow = null;
      viewShare.setOnClickListener(null);
      viewShare = null;
      viewVote.setOnClickListener(null);
      viewVote = null;
      viewCollect.setOnClickListener(null);
      viewCollect = null;
      viewBrowse.setOnClickListener(null);
      viewBrowse = null;
      viewWeChat.setOnClickListener(null);
      viewWeChat = null;
      viewOther.setOnClickListener(null);
      viewOther = null;
      viewAttention.setOnClickListener(null);
      viewAttention = null;
      // The base binding is released last, after this class's own fields and listeners are
      // cleared.
      super.unbind();
    }
  }
}
