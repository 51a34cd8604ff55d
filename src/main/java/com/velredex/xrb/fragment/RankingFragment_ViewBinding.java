/*
 * Wires a RankingFragment to its inflated layout. The constructor looks up twelve views in the
 * source view, stores each in a field of the fragment, and sends clicks on the rule text and the
 * update button to the fragment's onViewClicked. unbind reverses this by clearing those fields and
 * both click listeners. It may run only once per binding; a second call throws. The fragment's
 * view fields are valid only between the constructor and unbind.
 */
package com.velredex.xrb.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.CircleImageView;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;

public class RankingFragment_ViewBinding implements Unbinder {
    private RankingFragment target;

    /**
     * These keep the exact View objects that received listeners. unbind needs them because it
     * nulls the fragment's typed fields before it detaches the listeners.
     */
    private View tvRuleView;
    private View btnUpdateView;

    @UiThread
    public RankingFragment_ViewBinding(final RankingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view is not of the requested class. The quoted text names the field in that
        // message, so a layout edit that drops or retypes a view fails here rather than with a
        // later null.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", SuperTextView.class);
        tvRuleView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
        target.wxname = Utils.findRequiredViewAsType(source, R.id.wxname, "field 'wxname'", TextView.class);
        target.inviteNum = Utils.findRequiredViewAsType(source, R.id.invite_num, "field 'inviteNum'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", TextView.class);
        btnUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingFragment target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind fail fast
        // instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text1 = null;
        target.text2 = null;
        target.time = null;
        target.tvRule = null;
        target.ranking = null;
        target.head = null;
        target.wxname = null;
        target.inviteNum = null;
        target.money = null;
        target.btnUpdate = null;
        target.rv = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners drops the anonymous callbacks, which capture the fragment, so the
        // views stop referencing it.
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
    }
}
