/*
 * Connects the task posting form of a TaskPostBaseActivity to its views and wires its four
 * clickable views to the activity's single onViewClicked handler. The constructor binds the base
 * fields first, then finds each view by id. Each view is stored in the activity, and each
 * clickable one is also kept in a private field here so unbind can detach its listener. unbind
 * nulls the activity fields, removes the four listeners and finally calls the base unbind; it
 * throws if called twice.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskPostBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TaskPostBaseActivity target;

    /**
     * These four keep the clickable views so their listeners can be removed in unbind, even after
     * the activity's own fields are nulled.
     */
    private View clearCacheView;
    private View taskSubmitLimitView;
    private View taskAuditLimitView;
    private View nextStepView;

    @UiThread
    public TaskPostBaseActivity_ViewBinding(TaskPostBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskPostBaseActivity_ViewBinding(final TaskPostBaseActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.clearCache, "field 'clearCache' and method 'onViewClicked'");
        target.clearCache = Utils.castView(view, R.id.clearCache, "field 'clearCache'", TextView.class);
        clearCacheView = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still
        // pending, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call this same handler, so it has to tell them apart by
                // the passed view's id.
                target.onViewClicked(p0);
            }
        });
        // Fields without a click handler are bound by a single typed lookup instead of a find
        // followed by a cast.
        target.taskClass = Utils.findRequiredViewAsType(source, R.id.taskClass, "field 'taskClass'", EditText.class);
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", EditText.class);
        target.taskText = Utils.findRequiredViewAsType(source, R.id.taskText, "field 'taskText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.taskSubmitLimit, "field 'taskSubmitLimit' and method 'onViewClicked'");
        target.taskSubmitLimit = Utils.castView(view, R.id.taskSubmitLimit, "field 'taskSubmitLimit'", TextView.class);
        taskSubmitLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.taskAuditLimit, "field 'taskAuditLimit' and method 'onViewClicked'");
        target.taskAuditLimit = Utils.castView(view, R.id.taskAuditLimit, "field 'taskAuditLimit'", TextView.class);
        taskAuditLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.repeatYes = Utils.findRequiredViewAsType(source, R.id.repeatYes, "field 'repeatYes'", RadioButton.class);
        target.repeatNo = Utils.findRequiredViewAsType(source, R.id.repeatNo, "field 'repeatNo'", RadioButton.class);
        target.repeatGroup = Utils.findRequiredViewAsType(source, R.id.repeatGroup, "field 'repeatGroup'", RadioGroup.class);
        target.taskDeposit = Utils.findRequiredViewAsType(source, R.id.taskDeposit, "field 'taskDeposit'", EditText.class);
        target.taskEndTime = Utils.findRequiredViewAsType(source, R.id.taskEndTime, "field 'taskEndTime'", TextView.class);
        target.taskReward = Utils.findRequiredViewAsType(source, R.id.taskReward, "field 'taskReward'", EditText.class);
        target.taskNum = Utils.findRequiredViewAsType(source, R.id.taskNum, "field 'taskNum'", EditText.class);
        target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        // The next step button is the fourth and last view routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskPostBaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clearCache = null;
        target.taskClass = null;
        target.taskTitle = null;
        target.taskText = null;
        target.taskSubmitLimit = null;
        target.taskAuditLimit = null;
        target.repeatYes = null;
        target.repeatNo = null;
        target.repeatGroup = null;
        target.taskDeposit = null;
        target.taskEndTime = null;
        target.taskReward = null;
        target.taskNum = null;
        target.moneyTotal = null;
        target.mScrollView = null;
        target.nextStep = null;

        // Detaching the listeners drops the references they hold to the activity, so these views
        // no longer reach it after unbind.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        taskSubmitLimitView.setOnClickListener(null);
        taskSubmitLimitView = null;
        taskAuditLimitView.setOnClickListener(null);
        taskAuditLimitView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;

        // The base unbind runs last, after this class has released everything it bound.
        super.unbind();
    }
}
