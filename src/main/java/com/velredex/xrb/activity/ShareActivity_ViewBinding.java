/*
 * Connects the share screen's layout to a ShareActivity by filling its view fields and sending
 * taps on twelve clickable views to its single onViewClicked handler. The constructor looks up
 * each view by resource id under source and casts it to the field's type. For each clickable view
 * it also keeps the view in a field of this binding, so unbind can detach the listener later.
 * unbind reverses the work: it clears the activity's fields, then removes the listeners, then lets
 * the base binding clear its own views. Construct it on the UI thread and call unbind at most
 * once.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class ShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; after unbind it is null, and that null is how a second
   * unbind call is detected and rejected.
   */
  private ShareActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, because unbind nulls
   * those fields before it removes the listeners and still needs a reference to each view.
   */
  private View imgCodeView;

  private View rewardTotalView;

  private View userCountView;

  private View weChatGroupShareView;

  private View qqZoneShareView;

  private View weChatShareView;

  private View qqShareView;

  private View sinaWeiboShareView;

  private View linkShareView;

  private View modelEssayBox1View;

  private View modelEssayBox2View;

  private View modelEssayBox3View;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the whole window's decor view for the ids, so the activity's content view must
    // already be set; otherwise every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    // The base binding runs first, so its views are bound before this subclass's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found, and the description
    // string is used in that error message; castView throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    this.imgCodeView = view;
    // The debouncing listener drops further taps on any debounced view until the main thread has
    // handled the current one. Every clickable view passes itself as p0, so onViewClicked must
    // tell the taps apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no extra view
    // reference is kept for them.
    target.shareReward = Utils.findRequiredViewAsType(source, R.id.shareReward, "field 'shareReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rewardTotal, "field 'rewardTotal' and method 'onViewClicked'");
    target.rewardTotal = Utils.castView(view, R.id.rewardTotal, "field 'rewardTotal'", LinearLayout.class);
    this.rewardTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareUser = Utils.findRequiredViewAsType(source, R.id.shareUser, "field 'shareUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userCount, "field 'userCount' and method 'onViewClicked'");
    target.userCount = Utils.castView(view, R.id.userCount, "field 'userCount'", LinearLayout.class);
    this.userCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareText, "field 'shareText'", TextView.class);
    // Each share channel binds an icon and a label, then a clickable row whose tap goes to
    // onViewClicked.
    target.weChatGroupIcon = Utils.findRequiredViewAsType(source, R.id.weChatGroupIcon, "field 'weChatGroupIcon'", ImageView.class);
    target.weChatGroup = Utils.findRequiredViewAsType(source, R.id.weChatGroup, "field 'weChatGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weChatGroupShare, "field 'weChatGroupShare' and method 'onViewClicked'");
    target.weChatGroupShare = Utils.castView(view, R.id.weChatGroupShare, "field 'weChatGroupShare'", RelativeLayout.class);
    this.weChatGroupShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.QQZoneIcon = Utils.findRequiredViewAsType(source, R.id.QQZoneIcon, "field 'QQZoneIcon'", ImageView.class);
    target.QQZone = Utils.findRequiredViewAsType(source, R.id.QQZone, "field 'QQZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.QQZoneShare, "field 'QQZoneShare' and method 'onViewClicked'");
    target.QQZoneShare = Utils.castView(view, R.id.QQZoneShare, "field 'QQZoneShare'", RelativeLayout.class);
    this.qqZoneShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weChatIcon = Utils.findRequiredViewAsType(source, R.id.weChatIcon, "field 'weChatIcon'", ImageView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weChatShare, "field 'weChatShare' and method 'onViewClicked'");
    target.weChatShare = Utils.castView(view, R.id.weChatShare, "field 'weChatShare'", RelativeLayout.class);
    this.weChatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.QQIcon = Utils.findRequiredViewAsType(source, R.id.QQIcon, "field 'QQIcon'", ImageView.class);
    target.QQ = Utils.findRequiredViewAsType(source, R.id.QQ, "field 'QQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.QQShare, "field 'QQShare' and method 'onViewClicked'");
    target.QQShare = Utils.castView(view, R.id.QQShare, "field 'QQShare'", RelativeLayout.class);
    this.qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sinaWeiboIcon = Utils.findRequiredViewAsType(source, R.id.sinaWeiboIcon, "field 'sinaWeiboIcon'", ImageView.class);
    target.sinaWeibo = Utils.findRequiredViewAsType(source, R.id.sinaWeibo, "field 'sinaWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sinaWeiboShare, "field 'sinaWeiboShare' and method 'onViewClicked'");
    target.sinaWeiboShare = Utils.castView(view, R.id.sinaWeiboShare, "field 'sinaWeiboShare'", RelativeLayout.class);
    this.sinaWeiboShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linkIcon = Utils.findRequiredViewAsType(source, R.id.linkIcon, "field 'linkIcon'", ImageView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linkShare, "field 'linkShare' and method 'onViewClicked'");
    // The layout must declare linkShare as an ImageView, unlike the RelativeLayout rows of the
    // other channels, or castView throws.
    target.linkShare = Utils.castView(view, R.id.linkShare, "field 'linkShare'", ImageView.class);
    this.linkShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareModelEssay = Utils.findRequiredViewAsType(source, R.id.shareModelEssay, "field 'shareModelEssay'", TextView.class);
    target.shareModelEssayIcon = Utils.findRequiredViewAsType(source, R.id.shareModelEssayIcon, "field 'shareModelEssayIcon'", ImageView.class);
    // Each of the three model essay entries binds its text first, then a clickable LinearLayout
    // box.
    target.modelEssay1 = Utils.findRequiredViewAsType(source, R.id.modelEssay1, "field 'modelEssay1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modelEssayBox1, "field 'modelEssayBox1' and method 'onViewClicked'");
    target.modelEssayBox1 = Utils.castView(view, R.id.modelEssayBox1, "field 'modelEssayBox1'", LinearLayout.class);
    this.modelEssayBox1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modelEssay2 = Utils.findRequiredViewAsType(source, R.id.modelEssay2, "field 'modelEssay2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modelEssayBox2, "field 'modelEssayBox2' and method 'onViewClicked'");
    target.modelEssayBox2 = Utils.castView(view, R.id.modelEssayBox2, "field 'modelEssayBox2'", LinearLayout.class);
    this.modelEssayBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modelEssay3 = Utils.findRequiredViewAsType(source, R.id.modelEssay3, "field 'modelEssay3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modelEssayBox3, "field 'modelEssayBox3' and method 'onViewClicked'");
    target.modelEssayBox3 = Utils.castView(view, R.id.modelEssayBox3, "field 'modelEssayBox3'", LinearLayout.class);
    this.modelEssayBox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the activity's fields can
    // still be cleared; a null here means unbind already ran.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so any code that reads
    // these fields after unbind sees null.
    target.imgCode = null;
    target.shareReward = null;
    target.rewardTotal = null;
    target.shareUser = null;
    target.userCount = null;
    target.shareText = null;
    target.weChatGroupIcon = null;
    target.weChatGroup = null;
    target.weChatGroupShare = null;
    target.QQZoneIcon = null;
    target.QQZone = null;
    target.QQZoneShare = null;
    target.weChatIcon = null;
    target.weChat = null;
    target.weChatShare = null;
    target.QQIcon = null;
    target.QQ = null;
    target.QQShare = null;
    target.sinaWeiboIcon = null;
    target.sinaWeibo = null;
    target.sinaWeiboShare = null;
    target.linkIcon = null;
    target.link = null;
    target.linkShare = null;
    target.shareModelEssay = null;
    target.shareModelEssayIcon = null;
    target.modelEssay1 = null;
    target.modelEssayBox1 = null;
    target.modelEssay2 = null;
    target.modelEssayBox2 = null;
    target.modelEssay3 = null;
    target.modelEssayBox3 = null;

    // Each anonymous listener captures the final target, so removing it breaks the path from a
    // still-living view back to the activity.
    this.imgCodeView.setOnClickListener(null);
    this.imgCodeView = null;
    this.rewardTotalView.setOnClickListener(null);
    this.rewardTotalView = null;
    this.userCountView.setOnClickListener(null);
    this.userCountView = null;
    this.weChatGroupShareView.setOnClickListener(null);
    this.weChatGroupShareView = null;
    this.qqZoneShareView.setOnClickListener(null);
    this.qqZoneShareView = null;
    this.weChatShareView.setOnClickListener(null);
    this.weChatShareView = null;
    this.qqShareView.setOnClickListener(null);
    this.qqShareView = null;
    this.sinaWeiboShareView.setOnClickListener(null);
    this.sinaWeiboShareView = null;
    this.linkShareView.setOnClickListener(null);
    this.linkShareView = null;
    this.modelEssayBox1View.setOnClickListener(null);
    this.modelEssayBox1View = null;
    this.modelEssayBox2View.setOnClickListener(null);
    this.modelEssayBox2View = null;
    this.modelEssayBox3View.setOnClickListener(null);
    this.modelEssayBox3View = null;

    // The base binding is unbound last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
