package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.view.CircleImageView;

/**
 * Butter Knife binding for MyFragment: the bound views of its layout, and every clickable one calls
 * onViewClicked(View).
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View settingView;

  private View userAvatarBoxView;

  private View reputationLlView;

  private View dayTopView;

  private View incomeDetailView;

  private View payDetailView;

  private View balanceLayoutView;

  private View postManagerView;

  private View vSettingView;

  private View realNameView;

  private View vipGradeView;

  private View vWithdrawDetailView;

  private View autoRefreshView;

  private View myShopView;

  private View myTaskView;

  private View myReportView;

  private View vRealnameView;

  private View vInviteCodeView;

  private View serviceView;

  private View vDepositView;

  private View ivAdvertView;

  private View vMyPayRefreshView;

  private View vMyRefreshView;

  private View vMyBiddingView;

  private View vBackroomView;

  private View overViewView;

  private View loginOrRegisterView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircleImageView.class);
    target.vipGrade = Utils.findRequiredViewAsType(source, R.id.vip_grade, "field 'vipGrade'", SuperTextView.class);
    target.vSetting = Utils.findRequiredViewAsType(source, R.id.v_setting, "field 'vSetting'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
    target.msgDot = Utils.findRequiredViewAsType(source, R.id.msg_dot, "field 'msgDot'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.userAvatarBox = Utils.findRequiredViewAsType(source, R.id.userAvatarBox, "field 'userAvatarBox'", RelativeLayout.class);
    target.reputationVal = Utils.findRequiredViewAsType(source, R.id.reputation_val, "field 'reputationVal'", TextView.class);
    target.reputationLL = Utils.findRequiredViewAsType(source, R.id.reputation_ll, "field 'reputationLL'", LinearLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.incomeDetail = Utils.findRequiredViewAsType(source, R.id.income_detail, "field 'incomeDetail'", TextView.class);
    target.taskMoney = Utils.findRequiredViewAsType(source, R.id.taskMoney, "field 'taskMoney'", TextView.class);
    target.payDetail = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'payDetail'", TextView.class);
    target.creditMoney = Utils.findRequiredViewAsType(source, R.id.creditMoney, "field 'creditMoney'", TextView.class);
    target.payCash = Utils.findRequiredViewAsType(source, R.id.payCash, "field 'payCash'", TextView.class);
    target.postManager = Utils.findRequiredViewAsType(source, R.id.post_manager, "field 'postManager'", TextView.class);
    target.reportDot = Utils.findRequiredViewAsType(source, R.id.report_dot, "field 'reportDot'", TextView.class);
    target.vipType1 = Utils.findRequiredViewAsType(source, R.id.vip_type1, "field 'vipType1'", SuperTextView.class);
    target.vipType2 = Utils.findRequiredViewAsType(source, R.id.vip_type2, "field 'vipType2'", SuperTextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", LinearLayout.class);
    target.vWithdrawDetail = Utils.findRequiredViewAsType(source, R.id.v_withdraw_detail, "field 'vWithdrawDetail'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.vDeposit = Utils.findRequiredViewAsType(source, R.id.v_deposit, "field 'vDeposit'", TextView.class);
    target.taskDot = Utils.findRequiredViewAsType(source, R.id.task_dot, "field 'taskDot'", TextView.class);
    target.postDot = Utils.findRequiredViewAsType(source, R.id.post_dot, "field 'postDot'", TextView.class);
    target.myTask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'myTask'", TextView.class);
    target.dayTop = Utils.findRequiredViewAsType(source, R.id.day_top, "field 'dayTop'", TextView.class);
    target.myShop = Utils.findRequiredViewAsType(source, R.id.my_shop, "field 'myShop'", ImageView.class);
    target.autoRefresh = Utils.findRequiredViewAsType(source, R.id.auto_refresh, "field 'autoRefresh'", TextView.class);
    target.myReport = Utils.findRequiredViewAsType(source, R.id.my_report, "field 'myReport'", TextView.class);
    target.vRealname = Utils.findRequiredViewAsType(source, R.id.v_realname, "field 'vRealname'", TextView.class);
    target.vInviteCode = Utils.findRequiredViewAsType(source, R.id.v_invite_code, "field 'vInviteCode'", TextView.class);
    target.vMyPayRefresh = Utils.findRequiredViewAsType(source, R.id.v_my_pay_refresh, "field 'vMyPayRefresh'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    target.vMyrefresh = Utils.findRequiredViewAsType(source, R.id.v_my_refresh, "field 'vMyrefresh'", TextView.class);
    target.vMyBidding = Utils.findRequiredViewAsType(source, R.id.v_my_bidding, "field 'vMyBidding'", TextView.class);
    target.vBackroom = Utils.findRequiredViewAsType(source, R.id.v_backroom, "field 'vBackroom'", TextView.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    target.headDefault = Utils.findRequiredViewAsType(source, R.id.headDefault, "field 'headDefault'", ImageView.class);
    target.loginOrRegister = Utils.findRequiredViewAsType(source, R.id.loginOrRegister, "field 'loginOrRegister'", TextView.class);
    target.overVersion = Utils.findRequiredViewAsType(source, R.id.overVersion, "field 'overVersion'", TextView.class);
    target.overTips = Utils.findRequiredViewAsType(source, R.id.overTips, "field 'overTips'", TextView.class);
    target.overView = Utils.findRequiredViewAsType(source, R.id.overView, "field 'overView'", LinearLayout.class);
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.headlayout, "field 'headlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAvatarBox, "method 'onViewClicked'");
    userAvatarBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reputation_ll, "method 'onViewClicked'");
    reputationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_top, "method 'onViewClicked'");
    dayTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_detail, "method 'onViewClicked'");
    incomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_detail, "method 'onViewClicked'");
    payDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_layout, "method 'onViewClicked'");
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_manager, "method 'onViewClicked'");
    postManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting, "method 'onViewClicked'");
    vSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.realName, "method 'onViewClicked'");
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_grade, "method 'onViewClicked'");
    vipGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_withdraw_detail, "method 'onViewClicked'");
    vWithdrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_refresh, "method 'onViewClicked'");
    autoRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_shop, "method 'onViewClicked'");
    myShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_task, "method 'onViewClicked'");
    myTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_report, "method 'onViewClicked'");
    myReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_realname, "method 'onViewClicked'");
    vRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_invite_code, "method 'onViewClicked'");
    vInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_deposit, "method 'onViewClicked'");
    vDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advert, "method 'onViewClicked'");
    ivAdvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_pay_refresh, "method 'onViewClicked'");
    vMyPayRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_refresh, "method 'onViewClicked'");
    vMyRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_my_bidding, "method 'onViewClicked'");
    vMyBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_backroom, "method 'onViewClicked'");
    vBackroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overView, "method 'onViewClicked'");
    overViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOrRegister, "method 'onViewClicked'");
    loginOrRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.userAvatar = null;
    target.vipGrade = null;
    target.vSetting = null;
    target.realName = null;
    target.msgDot = null;
    target.setting = null;
    target.userAvatarBox = null;
    target.reputationVal = null;
    target.reputationLL = null;
    target.balance = null;
    target.incomeDetail = null;
    target.taskMoney = null;
    target.payDetail = null;
    target.creditMoney = null;
    target.payCash = null;
    target.postManager = null;
    target.reportDot = null;
    target.vipType1 = null;
    target.vipType2 = null;
    target.balanceLayout = null;
    target.vWithdrawDetail = null;
    target.view = null;
    target.vDeposit = null;
    target.taskDot = null;
    target.postDot = null;
    target.myTask = null;
    target.dayTop = null;
    target.myShop = null;
    target.autoRefresh = null;
    target.myReport = null;
    target.vRealname = null;
    target.vInviteCode = null;
    target.vMyPayRefresh = null;
    target.service = null;
    target.vMyrefresh = null;
    target.vMyBidding = null;
    target.vBackroom = null;
    target.ivAdvert = null;
    target.headDefault = null;
    target.loginOrRegister = null;
    target.overVersion = null;
    target.overTips = null;
    target.overView = null;
    target.headlayout = null;

    settingView.setOnClickListener(null);
    settingView = null;
    userAvatarBoxView.setOnClickListener(null);
    userAvatarBoxView = null;
    reputationLlView.setOnClickListener(null);
    reputationLlView = null;
    dayTopView.setOnClickListener(null);
    dayTopView = null;
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;
    payDetailView.setOnClickListener(null);
    payDetailView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    postManagerView.setOnClickListener(null);
    postManagerView = null;
    vSettingView.setOnClickListener(null);
    vSettingView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    vipGradeView.setOnClickListener(null);
    vipGradeView = null;
    vWithdrawDetailView.setOnClickListener(null);
    vWithdrawDetailView = null;
    autoRefreshView.setOnClickListener(null);
    autoRefreshView = null;
    myShopView.setOnClickListener(null);
    myShopView = null;
    myTaskView.setOnClickListener(null);
    myTaskView = null;
    myReportView.setOnClickListener(null);
    myReportView = null;
    vRealnameView.setOnClickListener(null);
    vRealnameView = null;
    vInviteCodeView.setOnClickListener(null);
    vInviteCodeView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    vDepositView.setOnClickListener(null);
    vDepositView = null;
    ivAdvertView.setOnClickListener(null);
    ivAdvertView = null;
    vMyPayRefreshView.setOnClickListener(null);
    vMyPayRefreshView = null;
    vMyRefreshView.setOnClickListener(null);
    vMyRefreshView = null;
    vMyBiddingView.setOnClickListener(null);
    vMyBiddingView = null;
    vBackroomView.setOnClickListener(null);
    vBackroomView = null;
    overViewView.setOnClickListener(null);
    overViewView = null;
    loginOrRegisterView.setOnClickListener(null);
    loginOrRegisterView = null;
  }
}
