/*
 * Binds a ShareFragment to its layout. Thirteen views are looked up in the source view and
 * assigned to the target's fields. Eight of them (award rule, user count, reward total, link
 * share, poster, friends, invite detail and top banner) forward debounced clicks to onViewClicked,
 * and the raw View of each of these is also kept here so unbind can remove its listener. unbind
 * clears every field and listener once; calling it twice throws, and the target's view fields must
 * not be used after it.
 */
package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;

public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it also serves as the flag that unbind checks to reject a second call.
     */
    private ShareFragment target;

    /**
     * Each holds the View whose listener was set. unbind needs these because it nulls the target's
     * typed fields before it detaches the listeners.
     */
    private View awardRuleView;
    private View userCountView;
    private View rewardTotalView;
    private View linkShareView;
    private View generateScodeView;
    private View lookFriendView;
    private View inviteDetailView;
    private View ivTopView;

    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if the id is absent, and castView throws
        // if the found view is not the named class. The quoted text names the field and method in
        // that message, so a layout edit that drops or retypes one of these views fails at bind
        // time.
        View view = Utils.findRequiredView(source, R.id.award_rule, "field 'awardRule' and method 'onViewClicked'");
        target.awardRule = Utils.castView(view, R.id.award_rule, "field 'awardRule'", ImageView.class);
        awardRuleView = view;
        // Each clickable view gets its own debouncing listener, which ignores further clicks until
        // the main thread has handled the first. All of them call the same onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bound without a listener; the target writes the friend count into it after
        // each successful fetch.
        target.shareUser = Utils.findRequiredViewAsType(source, R.id.shareUser, "field 'shareUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userCount, "field 'userCount' and method 'onViewClicked'");
        target.userCount = Utils.castView(view, R.id.userCount, "field 'userCount'", LinearLayout.class);
        userCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shareReward = Utils.findRequiredViewAsType(source, R.id.shareReward, "field 'shareReward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rewardTotal, "field 'rewardTotal' and method 'onViewClicked'");
        target.rewardTotal = Utils.castView(view, R.id.rewardTotal, "field 'rewardTotal'", LinearLayout.class);
        rewardTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.statistics_layout, "field 'statisticsLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linkShare, "field 'linkShare' and method 'onViewClicked'");
        target.linkShare = Utils.castView(view, R.id.linkShare, "field 'linkShare'", ImageView.class);
        linkShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.generate_scode, "field 'generateScode' and method 'onViewClicked'");
        target.generateScode = Utils.castView(view, R.id.generate_scode, "field 'generateScode'", ImageView.class);
        generateScodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener; initData writes the fixed rules text into it.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_frend, "field 'look_frend' and method 'onViewClicked'");
        target.look_frend = Utils.castView(view, R.id.look_frend, "field 'look_frend'", ImageView.class);
        lookFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_detail, "field 'inviteDetail' and method 'onViewClicked'");
        target.inviteDetail = Utils.castView(view, R.id.invite_detail, "field 'inviteDetail'", ImageView.class);
        inviteDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a click handler; initData attaches its refresh listener and colors.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        ivTopView = view;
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
        ShareFragment target = this.target;
        // Reading target once and clearing it before anything else lets the null check reject a
        // second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.awardRule = null;
        target.shareUser = null;
        target.userCount = null;
        target.shareReward = null;
        target.rewardTotal = null;
        target.statisticsLayout = null;
        target.linkShare = null;
        target.generateScode = null;
        target.hint = null;
        target.look_frend = null;
        target.inviteDetail = null;
        target.swipeRefreshLayout = null;
        target.ivTop = null;

        // Detaching the listeners drops the anonymous callbacks, which capture the target, so the
        // views stop referencing it; the stored views are then cleared as well.
        awardRuleView.setOnClickListener(null);
        awardRuleView = null;
        userCountView.setOnClickListener(null);
        userCountView = null;
        rewardTotalView.setOnClickListener(null);
        rewardTotalView = null;
        linkShareView.setOnClickListener(null);
        linkShareView = null;
        generateScodeView.setOnClickListener(null);
        generateScodeView = null;
        lookFriendView.setOnClickListener(null);
        lookFriendView = null;
        inviteDetailView.setOnClickListener(null);
        inviteDetailView = null;
        ivTopView.setOnClickListener(null);
        ivTopView = null;
    }
}
