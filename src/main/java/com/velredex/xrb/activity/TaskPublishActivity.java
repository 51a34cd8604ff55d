/*
 * Screen for composing a paid task and either publishing it as new or resubmitting an existing
 * one; the poster picks a type, fills in texts, time limits, reward, quota and an optional
 * deposit, and builds a list of steps. loadTaskTypes fetches the types and then resets the form,
 * restores a cached draft or fetches the existing task through getDataFromServer. Watchers on
 * reward, quota and deposit call updateTotal to keep the totals current, and the step dialog adds
 * or edits entries in the shared steps list, uploading images into imgUrl. Posting runs
 * checkInput, which copies the form into taskInfo and checks the balance, and then publishTask
 * sends taskInfo and steps as JSON.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskStepAdapter;
import com.velredex.xrb.adapter.TaskTypeAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskPostBean;
import com.velredex.xrb.bean.TaskTypeBean;
import com.velredex.xrb.bean.TaskViewBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.MaxLengthTextWatcher;
import com.velredex.xrb.utils.MoneyValueFilter;
import com.velredex.xrb.utils.OssUploader;
import com.velredex.xrb.utils.SpanUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.velredex.xrb.view.TaskTypePopup;
import com.velredex.xrb.view.WindowUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布单子
 */
public class TaskPublishActivity extends BaseActivity {
    @BindView(R.id.taskClass)
    EditText taskClass;
    @BindView(R.id.taskTitle)
    EditText taskTitle;
    @BindView(R.id.taskNum)
    EditText taskNum;
    @BindView(R.id.taskText)
    EditText taskText;
    @BindView(R.id.taskSubmitLimit)
    TextView taskSubmitLimit;
    @BindView(R.id.selectAuditLimit)
    LinearLayout selectAuditLimit;
    @BindView(R.id.taskAuditLimit)
    TextView taskAuditLimit;
    @BindView(R.id.taskReward)
    EditText taskReward;
    @BindView(R.id.moneyTotal)
    TextView moneyTotal;
    @BindView(R.id.taskDeposit)
    EditText taskDeposit;
    @BindView(R.id.stepList)
    PRecyclerView rvStepList;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.postBtn)
    TextView postBtn;
    @BindView(R.id.showPrice)
    TextView showPrice;
    @BindView(R.id.blance_no)
    TextView blanceNo;
    @BindView(R.id.demoBtn)
    LinearLayout demoBtn;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.rb_more)
    RadioButton repeatYes;
    @BindView(R.id.rb_one)
    RadioButton repeatNo;
    @BindView(R.id.radio_group_device)
    RadioGroup radioGroupDevice;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.tv_rule)
    CheckBox tvRule;
    @BindView(R.id.depositLayout)
    LinearLayout depositLayout;
    @BindView(R.id.deposit_hint)
    TextView depositHint;
    @BindView(R.id.openVip)
    TextView openVip;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.addStep)
    SuperTextView addStep;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    /**
     * Step list shown by stepAdapter; initData and getDataFromServer replace it and hand the new
     * list to the adapter, so the field and the adapter keep the same list.
     */
    private List<TaskPostBean.StepsBean> steps;
    private TaskTypeAdapter typeAdapter;
    private List<TaskTypeBean.TaskTypesBean> typeList;
    private TaskStepAdapter stepAdapter;
    /**
     * Hours. Set from the submit-limit dialog (1, 6, 24, 72 or 120) or from a loaded task or
     * draft.
     */
    private int submitLimit; //接单限时
    /**
     * Hours. Set from the audit-limit dialog (12 to 144) or from a loaded task or draft.
     */
    private int auditLimit; //审核时限
    private AlertDialog submitLimitDialog;
    private AlertDialog auditLimitDialog;
    private cn.droidlover.xdroidmvp.utils.DialogBuilder stepDialog;
    private String typeName;
    /**
     * Last total computed by updateTotal: reward times quota plus deposit times quota, rounded to
     * 2 decimals. checkInput compares it with the cached balance.
     */
    private double totalMoney;
    /**
     * Minimum reward per person for the selected type. checkInput enforces it only for new tasks.
     */
    private double minMoney;
    /**
     * Minimum quota for the selected type. checkInput enforces it only for new tasks.
     */
    private int minNums;
    private TaskTypeBean.TaskTypesBean selectedType;
    /**
     * 0 for the one-time radio button, 1 for the repeatable one; the radio listener and fillForm
     * keep it in step with the checked button.
     */
    private int isRepeat = 0;
    /**
     * Compared with steps.size() in the add-step handler: with 10 steps the type popup still
     * opens, and with 11 it shows the limit toast.
     */
    private int maxSteps = 10; //最大步数
    /**
     * Step type string chosen in the popup or taken from the edited step; showStepDialog and
     * submitStep both switch on it.
     */
    private String stepType;
    private String imgPath;
    /**
     * Remote URL of the last uploaded step image. It is set asynchronously by the upload callback
     * and cleared when an add dialog opens or a step is saved.
     */
    private String imgUrl;
    private SuperTextView stepName;
    private TextView titleTips;
    private TextView picTips;
    private EditText stepTitleInput;
    private LinearLayout picLayout;
    private TextView selectImage;
    private ImageView showPic;
    private EditText urlInput;
    /**
     * True when an "id" extra above 0 was passed. It picks the resubmit endpoint and skips the
     * minimum checks, but initData clears it again for isAgain.
     */
    private boolean isEdit;
    /**
     * From the "isAgain" extra equal to 1: an existing task is loaded, unlocked for editing and
     * then published through the new-task endpoint.
     */
    private boolean isAgain;
    /**
     * Status from the intent extras; a value of 2 re-enables the reward field after the details
     * load.
     */
    private int status;
    /**
     * Task id from the "id" extra, -1 when absent; any value above 0 makes loadTaskTypes fetch the
     * task's details.
     */
    private int taskId;
    /**
     * Holds the form's values for posting and for the preview. It is restored from the draft
     * cache, or created and filled in checkInput; publishTask reads only this object, not the
     * views.
     */
    private TaskViewBean.InfoBean taskInfo;
    /**
     * True when initData restored a draft from the "bean" preference; loadTaskTypes then keeps the
     * form instead of resetting it, and fillForm leaves the fields editable.
     */
    private boolean fromCache = false;
    /**
     * Task returned by the details request. fillForm reads its status, checkInput uses its reward
     * as the floor when editing, and its type id feeds isAgain.
     */
    private TaskPostBean taskPost;
    private TextView positiveButton;
    private TextView urlTips;
    private LinearLayout urlLayout;
    /**
     * Device option: 0, 1 or 2 for rb1, rb2 and rb3, both when the user checks a button and when a
     * loaded task sets one.
     */
    private int platform = 0;
    /**
     * Service fee as a fraction of the reward. It comes from the selected type's getVipService, or
     * from the loaded task's getSeviceRate until selectType replaces it.
     */
    double serviceRate;

    /**
     * Sends the task built from taskInfo and steps, so checkInput must have filled taskInfo first.
     * It refuses to send unless at least one step has the "collectPic" type, showing a dialog that
     * asks for a verification image step instead.
     */
    private void publishTask() {
        boolean isHaveVerifyPic = false;
        for (TaskPostBean.StepsBean stepsBean : steps) {
            if ("collectPic".equals(stepsBean.getSType())) {
                isHaveVerifyPic = true;
            }
        }
        if (!isHaveVerifyPic) {
            CommonConfirmDialog rDialog = new CommonConfirmDialog(activity);
            rDialog.show("温馨提示", "做单步骤中必须要添加一个【验证图】步骤，以便用户能上传一张验证图片供悬赏主审核");
            return;
        }

        // The body is built from taskInfo, not from the views, so anything typed after checkInput
        // ran is not included.
        Gson gson = new Gson();
        TaskPostBean taskPostBean = new TaskPostBean();
        taskPostBean.setTypeID(taskInfo.getTypeID());
        // Only a resubmission carries the task id; a new or re-published task lets the server
        // assign one.
        if (isEdit)
            taskPostBean.setTaskID(taskId);
        taskPostBean.setTitle(taskInfo.getTitle());
        taskPostBean.setPName(taskInfo.getPName());
        taskPostBean.setDesc(taskInfo.getDesc());
        taskPostBean.setIsRepeat(taskInfo.getIsRepeat());
        taskPostBean.setSubLimit(taskInfo.getSubmitHour());
        taskPostBean.setAuditLimit(taskInfo.getCheckHour());
        taskPostBean.setCredit(taskInfo.getCredit());
        taskPostBean.setReward(taskInfo.getReward());
        taskPostBean.setNums(taskInfo.getNums());
        taskPostBean.setTPlatform(platform);
        taskPostBean.setSteps(steps);
        String json = gson.toJson(taskPostBean);

        // isEdit picks "Task/SubscribeAgain"; new tasks, and re-published ones because initData
        // cleared isEdit, go to "Task/Subscribe".
        PostRequest request = isEdit ? HttpManager.post("Task/SubscribeAgain") : HttpManager.post("Task/Subscribe");
        request.upJson(json)
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        BaseResult baseResult = gson.fromJson(data, BaseResult.class);
                        // A numeric data value arrives as a Double and is read as the resulting
                        // task id; with any other data type nothing is shown and the screen stays
                        // open.
                        if (baseResult.getData() instanceof Double) {
                            double taskId = (double) baseResult.getData();
                            // An id above 0 means success; 0 or below falls through to the server
                            // message, which decides between the recharge prompt and a plain
                            // toast.
                            if (taskId > 0) {
                                if (isEdit) {
                                    showToast("修改成功,等待审核!");
                                    finish();
                                } else {
                                    // A successful new post empties the draft stored under "bean"
                                    // so the next visit starts blank, and result code 1001 goes
                                    // back to the caller.
                                    SharedPref.getInstance(activity).putString("bean", "");
                                    showToast("发布成功,等待审核!");
                                    setResult(1001);
                                    finish();
                                }
                            } else if (baseResult.getMsg().contains("余额不足")) {
                                CommonConfirmDialog rDialog = new CommonConfirmDialog(activity);
                                rDialog.show("温馨提示", baseResult.getMsg());
                                rDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Router.newIntent(activity).to(RechargeActivity.class).launch();
                                    }
                                });
                            } else {
                                showToast(baseResult.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Validates the form, copies it into taskInfo and, when isPost is true, calls publishTask.
     * With false it only validates and fills taskInfo for the preview. Returns false when the post
     * is blocked: a missing quota, an unchecked rule box, a reward below the old one when editing,
     * any field error, or a cached balance below totalMoney.
     */
    private boolean checkInput(boolean isPost) {
        // Errors from the previous attempt are cleared first, so only fields that fail this time
        // are marked.
        taskClass.setError(null);
        taskTitle.setError(null);
        taskText.setError(null);
        taskDeposit.setError(null);
        taskReward.setError(null);
        taskNum.setError(null);
        try {
            boolean cancel = false;
            // Each failing check overwrites focusView, so focus goes to the last failing field in
            // check order: for example, with an empty title and an empty reward, the reward gets
            // focus.
            View focusView = null;
            if (TextUtils.isEmpty(taskClass.getText().toString())) {
                taskClass.setError("项目名称不能为空");
                focusView = taskClass;
                cancel = true;
            }
            if (TextUtils.isEmpty(taskTitle.getText().toString())) {
                taskTitle.setError("悬赏标题不能为空");
                focusView = taskTitle;
                cancel = true;
            }
            if (TextUtils.isEmpty(taskText.getText().toString())) {
                taskText.setError("任务描述不能为空");
                focusView = taskText;
                cancel = true;
            }
            // The limit labels are checked instead of the submitLimit and auditLimit ints;
            // resetForm clears the labels, which is what makes the limits count as unset again.
            if (TextUtils.isEmpty(taskSubmitLimit.getText().toString())) {
                taskSubmitLimit.setError("接单限时不能为空");
                focusView = taskSubmitLimit;
                cancel = true;
            }
            if (TextUtils.isEmpty(taskAuditLimit.getText().toString())) {
                taskAuditLimit.setError("审核时间不能为空");
                focusView = taskAuditLimit;
                cancel = true;
            }
            if (TextUtils.isEmpty(taskReward.getText().toString())) {
                taskReward.setError("悬赏单价不能为空");
                focusView = taskReward;
                cancel = true;
            } else {
                String rewardStr = taskReward.getText().toString();
                // Minimum reward applies only to new tasks; for example, with minMoney 0.5, an
                // entry of "0.3" fails with the minimum in the message.
                if (!isEdit && Double.parseDouble(rewardStr) < minMoney) {
                    taskReward.setError("悬赏单价最少" + minMoney + "元");
                    focusView = taskReward;
                    cancel = true;
                }
            }

            String depositStr = taskDeposit.getText().toString();
            // The deposit is required only while its section is visible, which the type click
            // listener allows for type id 15 and getDataFromServer allows for a loaded type-15
            // task.
            if (depositLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(depositStr)) {
                    taskDeposit.setError("担保任务保证金不能为空");
                    focusView = taskDeposit;
                    cancel = true;
                }
            }

            // An empty quota returns at once, without moving focus and without running the checks
            // below.
            if (TextUtils.isEmpty(taskNum.getText().toString())) {
                taskNum.setError("悬赏名额不能为空");
                return false;
            } else {
                if (!isEdit) {
                    int taskNums = Integer.parseInt(taskNum.getText().toString());
                    if (taskNums < minNums) {
                        taskNum.setError("悬赏名额最少" + minNums + "人");
                        focusView = taskNum;
                        cancel = true;
                    }
                }
            }

            // The rule checkbox is checked before the collected field errors are acted on, so an
            // unchecked box only shows a toast even when fields are marked.
            if (!tvRule.isChecked()) {
                showToast("请勾选阅读发布规则");
                return false;
            }

            // When editing, the new reward may not drop below the reward of the loaded task in
            // taskPost.
            if (isEdit) {
                if (Double.parseDouble(taskReward.getText().toString()) < taskPost.getReward()) {
                    showToast("悬赏单价不能低于" + taskPost.getReward() + "元");
                    return false;
                }
            }
            // focusView is set on every path that sets cancel, so it is non-null here.
            if (cancel) {
                focusView.requestFocus();
                return false;
            }

            TaskViewBean taskViewBean = new TaskViewBean();

            // taskInfo keeps whatever the draft or an earlier pass put in it; fields not set
            // below, such as credit when the deposit is empty, keep their old values.
            if (taskInfo == null)
                taskInfo = new TaskViewBean.InfoBean();
            // A re-published task keeps its own type id from taskPost; otherwise the selected type
            // supplies both the id and the name. The name is what loadTaskTypes matches when
            // restoring a draft.
            if (isAgain) {
                taskInfo.setTypeID(taskPost.getTypeID());
            } else if (selectedType != null) {
                taskInfo.setTypeID(selectedType.getTTypeID());
                taskInfo.setTypeName(selectedType.getTypeName());
            }

            // Status is set to 1 and the user id is stamped on every pass, so a restored draft
            // carries the current user.
            taskInfo.setStatus(1);
            taskInfo.setUID(getUID());
            taskInfo.setPName(taskClass.getText().toString());
            taskInfo.setTitle(taskTitle.getText().toString());
            taskInfo.setDesc(taskText.getText().toString());
            taskInfo.setSubmitHour(submitLimit);
            taskInfo.setCheckHour(auditLimit);
            taskInfo.setIsRepeat(isRepeat);
            taskInfo.setServiceFee(serviceRate);
            // Credit is only overwritten when a deposit was typed; an empty deposit leaves the
            // earlier credit in taskInfo.
            if (!TextUtils.isEmpty(taskDeposit.getText().toString())) {
                double deposit = Double.parseDouble(taskDeposit.getText().toString());
                taskInfo.setCredit(deposit);
            }
            taskInfo.setReward(Double.parseDouble(taskReward.getText().toString()));
            taskInfo.setNums(Integer.parseInt(taskNum.getText().toString()));
            taskInfo.setTPlatform(platform);

            taskViewBean.setInfo(taskInfo);
            // fastjson converts the steps to the view bean's step type through a JSON round trip,
            // copying fields with matching names.
            taskViewBean.setSteps(JSON.parseArray(JSON.toJSONString(steps), TaskViewBean.StepsBean.class));
            // For new tasks the draft is saved before the balance check, so it survives even when
            // the balance check blocks the post. An empty or missing cached "money" skips the
            // check.
            if (!isEdit) {
                SharedPref.getInstance(activity).putString("bean", JSON.toJSONString(taskViewBean));
                String money = SharedPref.getInstance(activity).getString("money", "");
                if (!TextUtils.isEmpty(money)) {
                    // For example, a cached balance of "20" against a totalMoney of 35.0 opens a
                    // prompt whose button leads to MyAssetsActivity, and the post is stopped.
                    if (Double.parseDouble(money) < totalMoney) {
                        CommonConfirmDialog rDialog = new CommonConfirmDialog(activity);
                        rDialog.show("温馨提醒", "余额不足，请及时充值！");
                        rDialog.positiveButton.setText("充值");
                        rDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Router.newIntent(activity).to(MyAssetsActivity.class).launch();
                            }
                        });
                        return false;
                    }
                }
            }

            // With isPost false (the preview button) validation and the copy into taskInfo still
            // run, but nothing is sent.
            if (isPost)
                publishTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Recomputes the total cost, the service fee per person and the net price per person, and
     * toggles the low-balance notice. Every watcher and fillForm call it with the current reward,
     * quota and deposit text.
     */
    private void updateTotal(double reward, int num, String depositStr) {
        //担保任务保证金
        BigDecimal deposit;
        try {
            // An empty deposit counts as 0, and text that does not parse as a number also falls
            // back to 0 instead of throwing.
            deposit = new BigDecimal(TextUtils.isEmpty(depositStr) ? "0" : depositStr);
        } catch (NumberFormatException e) {
            deposit = BigDecimal.ZERO;
        }
        // The deposit is charged per head. For example, reward 2.5, quota 10 and deposit "1" give
        // 2.5×10 + 1×10 = 35.00, shown as 共计35.0元. The reward goes through its string form so
        // BigDecimal works on the decimal value seen in the field.
        BigDecimal deposit2 = deposit.multiply(BigDecimal.valueOf(num));
        //总付款
        totalMoney = new BigDecimal("" + reward).multiply(BigDecimal.valueOf(num)).add(deposit2).setScale(2, RoundingMode.HALF_UP).doubleValue();
        moneyTotal.setText("共计" + totalMoney + "元");

        // Fee per person is reward × serviceRate rounded half-up to 2 places: reward 2.5 at a rate
        // of 0.1 gives 0.25.
        BigDecimal serviceTotal = new BigDecimal("" + reward).multiply(BigDecimal.valueOf(serviceRate)).setScale(2, RoundingMode.HALF_UP);
        service.setText(serviceTotal.doubleValue()+"元");

        BigDecimal serviceTotal2 = new BigDecimal("" + reward);
        // Net price per person is reward minus that fee: 2.5 − 0.25 = 2.25. It does not depend on
        // quota or deposit.
        double singlePrice = serviceTotal2.subtract(new BigDecimal("" + reward).multiply(BigDecimal.valueOf(serviceRate))).setScale(2, RoundingMode.HALF_UP).doubleValue();
        showPrice.setText(singlePrice + "元");

        // The notice compares the cached balance with the new total. With no cached balance its
        // visibility is left as it was.
        String money = SharedPref.getInstance(activity).getString("money", "");
        if (!TextUtils.isEmpty(money)) {
            if (Double.parseDouble(money) < totalMoney) {
                blanceNo.setVisibility(View.VISIBLE);
            } else {
                blanceNo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches task types with t=2, drops three types by name, and selects the first remaining one
     * as the default. Only after that does it load the existing task, reset the form or restore
     * the draft selection, because all of these need typeList.
     */
    private void loadTaskTypes() {
        GetRequest getRequest = HttpManager.get("Task/Types");
        getRequest.params("t", "2");
        getRequest
                .execute(TaskTypeBean.class)
                .subscribe(new MyProgressSubscriber<TaskTypeBean>(activity) {
                    @Override
                    public void onSuccess(TaskTypeBean taskTypeBean) {

                        List<TaskTypeBean.TaskTypesBean> taskTypes = taskTypeBean.getTaskTypes();
                        // Types named 转发阅读, 转发硬广 or 阅读广告 never reach typeList, so they cannot be
                        // picked or matched later.
                        for (int i = 0; i < taskTypes.size(); i++) {
                            String typeName = taskTypes.get(i).getTypeName();
                            if ("转发阅读".equals(typeName) || "转发硬广".equals(typeName) || "阅读广告".equals(typeName)) {
                                continue;
                            }
                            typeList.add(taskTypes.get(i));
                        }
                        typeAdapter.notifyDataSetChanged();

                        // The first kept type becomes the default and sets minMoney, minNums and
                        // serviceRate; this expects at least one type to survive the filter.
                        TaskTypeBean.TaskTypesBean bean = typeList.get(0);
                        selectType(bean);

                        // The details request starts only once typeList is filled, so a
                        // re-published task can find its type in that list.
                        if (taskId > 0) {
                            getDataFromServer();
                        }
                        // A new form without a draft, and also an edited task (fromCache is
                        // false), gets resetForm right after the details request is started.
                        if (!fromCache) {
                            resetForm();
                        } else {
                            // The draft stores only the type name, so the restored selection is
                            // found by name; no match leaves the first type selected.
                            if (taskInfo != null) {
                                for (int i = 0; i < typeList.size(); i++) {
                                    if (typeList.get(i).getTypeName().equals(taskInfo.getTypeName())) {
                                        selectType(typeList.get(i));
                                        typeAdapter.setSelect(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates typeList, typeAdapter, steps and stepAdapter. loadTaskTypes and the draft restore in
     * initData use them, so initData calls this first.
     */
    private void initRecyclerViews() {
        typeList = new ArrayList<>();
        typeAdapter = new TaskTypeAdapter(typeList);
        // Four type buttons per row; nested scrolling is off so both lists scroll with the
        // surrounding ScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        rvClassify.setLayoutManager(gridLayoutManager);
        rvClassify.setAdapter(typeAdapter);
        rvClassify.setNestedScrollingEnabled(false);
        cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration dividerItemDecoration = new cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration(activity, Color.WHITE, 5);
        rvClassify.addItemDecoration(dividerItemDecoration);

        // Starts empty; initData or getDataFromServer may swap in a restored or fetched list.
        steps = new ArrayList<>();
        rvStepList.verticalLayoutManager(activity);
        stepAdapter = new TaskStepAdapter(steps);
        rvStepList.setAdapter(stepAdapter);
        rvStepList.setFocusableInTouchMode(false);
        rvStepList.setHasFixedSize(true);
        rvStepList.setNestedScrollingEnabled(false);
    }

    /**
     * Reads the extras, builds the lists, starts loading types, and decides the mode: edit (id
     * above 0, type picker hidden), draft restore, or a blank form. isAgain is applied last and
     * turns edit mode back off.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("发布任务");
        setRightText("发布规则", this::showRules);

        // The defaults -1 and 0 mean a new task; only an id above 0 leads to a details request.
        taskId = getIntent().getIntExtra("id", -1);
        status = getIntent().getIntExtra("status", 0);
        int again = getIntent().getIntExtra("isAgain", 0);
        isAgain = again == 1;
        initRecyclerViews();
        loadTaskTypes();

        if (taskId > 0) {
            isEdit = true;
            llClassify.setVisibility(View.GONE);
            rvClassify.setVisibility(View.GONE);
        } else {
            // A draft exists only if checkInput saved one for a new task that was not published
            // afterwards or cleared.
            String cache = SharedPref.getInstance(activity).getString("bean", "");
            if (!TextUtils.isEmpty(cache)) {
                fromCache = true;
                try {
                    TaskViewBean taskViewBean = JSON.parseObject(cache, TaskViewBean.class);
                    if (taskViewBean != null) {
                        taskInfo = taskViewBean.getInfo();
                        if (taskInfo != null) {
                            fillForm(taskInfo.getPName(), taskInfo.getTitle(), taskInfo.getDesc(),
                                    taskInfo.getSubmitHour(), taskInfo.getCheckHour(),
                                    taskInfo.getReward(), taskInfo.getNums(), taskInfo.getCredit(), taskInfo.getIsRepeat());
                            List<TaskViewBean.StepsBean> stepsBean = taskViewBean.getSteps();
                            // fastjson turns the view steps back into post steps; the adapter gets
                            // the new list so it and the field stay the same list.
                            steps = JSON.parseArray(JSON.toJSONString(stepsBean), TaskPostBean.StepsBean.class);
                            stepAdapter.setNewData(steps);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A re-published task was loaded as an edit, but from here on it validates with the
        // minimums and posts to the new-task endpoint.
        if (isAgain) {
            isEdit = false;
            postBtn.setText("确认发布");
        } else if (isEdit) {
            postBtn.setText("确认发布");
        }

        // Limits of 8 for the project name and 20 for the title are passed to
        // MaxLengthTextWatcher.
        taskClass.addTextChangedListener(new MaxLengthTextWatcher(8, taskClass)); //设置最大输入
        taskTitle.addTextChangedListener(new MaxLengthTextWatcher(20, taskTitle)); //设置最大输入
    }

    /**
     * Opens the rules page in WebViewActivity; it is bound to the toolbar's right text.
     */
    private void showRules(View view) {
        Router.newIntent(activity).putString("title", "发布规则").putString("url", "http://www.tasksite.example/xrb/xfabuzuize.html").to(WebViewActivity.class).launch();
    }

    /**
     * Scrolls the form to its end when the given view sits low on screen, before a popup is
     * anchored to it.
     */
    private void scrollIfNeeded(View view) {
        //获取自定义按钮在屏幕中的坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int positionY = location[1];    //Y是从顶上开始数，没有被遮住时候屏幕的坐标

        // s is the distance from the view's top to the screen bottom divided by the screen height;
        // below 0.39 the whole ScrollView jumps down.
        double s = (ScreenUtils.getHeight(activity) - positionY) / ScreenUtils.getHeight(activity);
        cn.droidlover.xdroidmvp.log.XLog.d("到屏幕底部的距离：" + s);
        if (s < 0.39) {
            mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Makes the given type current: it stores the type, its minimum reward and quota and its
     * service rate, and refreshes the three hints. Unlike the type click listener it does not
     * change the deposit section or the highlight.
     */
    private void selectType(TaskTypeBean.TaskTypesBean bean) {
        selectedType = bean;

        minMoney = bean.getMinMoney();
        minNums = bean.getMinNums();
        serviceRate = bean.getVipService();
        // The hint shows the rate truncated to a whole percent: a rate of 0.2 reads 服务费20%.
        int rate = (int) (serviceRate * 100);

        String serviceRate = rate + "%";
        moneyTotal.setHint("服务费" + serviceRate);
        taskReward.setHint("最低" + minMoney + "元/人");
        taskNum.setHint("最少" + minNums + "人");
    }

    private void reserved() {
    }

    /**
     * Clears every field, the totals and the step list, and redraws the hints for the current
     * type. It does not touch the cached draft; the clear button removes that before calling here.
     */
    private void resetForm() {
        String serviceRate = (int) (this.serviceRate * 100) + "%";
        moneyTotal.setHint("服务费" + serviceRate);
        taskReward.setHint("最低" + minMoney + "元/人");
        taskNum.setHint("最少" + minNums + "人");

        service.setText("0元");
        taskTitle.setText("");
        taskClass.setText("");
        taskText.setText("");
        // Only the limit labels are cleared; checkInput treats empty labels as missing limits.
        taskSubmitLimit.setText("");
        taskAuditLimit.setText("");
        taskReward.setText("");
        taskNum.setText("");
        taskDeposit.setText("");
        moneyTotal.setText("");
        String price = "0" + "元";
        showPrice.setText(price);
        // The list is cleared in place, so the adapter, which shares it, only needs a refresh.
        steps.clear();
        stepAdapter.notifyDataSetChanged();

        // Rebuilds the rule checkbox text with the bold rules title in the middle.
        SpannableStringBuilder builder = SpanUtils.getBuilder("我已阅读并同意遵守")
                .append("《发布规则》").setBold()
                .append("的全部内容").create();
        tvRule.setText(builder);
    }

    /**
     * Single handler for the bound buttons; each case either opens a dialog or screen, or starts
     * validation.
     */
    @OnClick({R.id.clear, R.id.selectAuditLimit, R.id.taskSubmitLimit, R.id.tv_explain, R.id.addStep, R.id.postBtn,
            R.id.blance_no, R.id.openVip, R.id.demoBtn, 2131232259})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Empties the draft under "bean" and then blanks the form.
            case R.id.clear:
                SharedPref.getInstance(activity).putString("bean", "");
                showToast("已清空缓存");
                resetForm();
                break;
            case R.id.selectAuditLimit:
                showAuditLimitDialog();
                break;
            case R.id.taskSubmitLimit:
                showSubmitLimitDialog();
                break;
            case R.id.tv_explain:
                Router.newIntent(activity).putString("title", "分类说明").putString("url", "http://www.tasksite.example/bangni/q/slbleibie.html").to(WebViewActivity.class).launch();
                break;
            case R.id.addStep:
                scrollIfNeeded(view);
                // The popup is opened 300 ms after scrollIfNeeded asked the ScrollView to move,
                // and only while the list holds at most maxSteps steps.
                new Handler().postDelayed(() -> {
                    if (steps.size() <= maxSteps) {
                        TaskTypePopup popup = new TaskTypePopup(activity, new TaskTypePopup.TypeSelectCallback() {
                            @Override
                            public void callBack(String type) {
                                // The chosen type is stored before the dialog opens, because
                                // showStepDialog switches on stepType.
                                stepType = type;
                                showStepDialog(false, 0);
                            }
                        });
                        popup.showPopupWindow(view);
                        popup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    } else {
                        showToast("已达任务最大步数");
                    }
                }, 300);
                break;
            case R.id.postBtn:
                // Validates and, when everything passes, publishes.
                checkInput(true);
                break;
            case R.id.blance_no:
                Router.newIntent(activity).to(RechargeActivity.class).launch();
                break;
            case R.id.openVip:
                Router.newIntent(activity).to(VipActivity.class).launch();
                break;
            case R.id.demoBtn:
                // checkInput(false) validates the form and fills taskInfo without posting; the
                // preview waits for that to pass.
                if (!checkInput(false))
                    return;
                new Handler().postDelayed(() -> {
                    TaskViewBean taskViewBean = new TaskViewBean();
                    taskViewBean.setInfo(taskInfo);
                    // Each preview step copies only the type, title, data and image URL; the local
                    // image path and numeric type are not passed to TaskViewActivity.
                    List<TaskViewBean.StepsBean> newSteps = new ArrayList<>();
                    for (TaskPostBean.StepsBean bean : steps) {
                        TaskViewBean.StepsBean step = new TaskViewBean.StepsBean();
                        step.setSType(bean.getSType());
                        step.setTitle(bean.getTitle());
                        step.setSData(bean.getSData());
                        step.setImgUrl(bean.getImgUrl());
                        newSteps.add(step);
                    }
                    taskViewBean.setSteps(newSteps);

                    Router.newIntent(activity)
                            .putSerializable("bean", taskViewBean)
                            .to(TaskViewActivity.class).launch();
                }, 200);
                break;
        }
    }

    /**
     * Puts a task's values into the form, both for a restored draft and for fetched details. When
     * the values were fetched (fromCache false) it reads taskPost, which must already be set, and
     * locks deposit, reward and quota; class and title are locked unless the task status is 1.
     */
    private void fillForm(String pName, String title, String desc, int submitLimit, int auditLimit, double reward, int nums, double credit, int isRepeat) {
        this.submitLimit = submitLimit;
        this.auditLimit = auditLimit;
        taskClass.setText(pName);
        taskTitle.setText(title);
        // Only fetched tasks are locked; a restored draft stays fully editable.
        if (!fromCache) {
            if (taskPost.getStatus() != 1) {
                taskClass.setEnabled(false);
                taskTitle.setEnabled(false);
            }
            taskDeposit.setEnabled(false);
            taskReward.setEnabled(false);
            taskNum.setEnabled(false);
        }
        taskText.setText(desc);
        // Limits of 24 hours or more are shown in days: a submit limit of 72 shows 3.0天 (float),
        // while an audit limit of 72 shows 3天 (int).
        if (submitLimit < 24) {
            taskSubmitLimit.setText(submitLimit + "小时");
        } else {
            float day = submitLimit / 24;
            taskSubmitLimit.setText(day + "天");
        }
        if (auditLimit < 24) {
            taskAuditLimit.setText(auditLimit + "小时");
        } else {
            int day = auditLimit / 24;
            taskAuditLimit.setText(day + "天");
        }
        // Setting reward and quota text fires their watchers, which call updateTotal with the
        // deposit field's text.
        taskReward.setText(reward + "");
        taskNum.setText(nums + "");
        // This last call passes the task's credit as the deposit, so the totals include it even
        // though the deposit field itself is not filled here.
        updateTotal(reward, nums, credit + "");
        this.isRepeat = isRepeat;
        // Checking a radio button also runs the group listener, which sets isRepeat to the same
        // value.
        if (isRepeat == 1) {
            repeatYes.setChecked(true);
        } else {
            repeatNo.setChecked(true);
        }
    }

    /**
     * Wires the input listeners after the views are bound. It uses typeAdapter and stepAdapter, so
     * initRecyclerViews has to have created them first.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        ToolUtils.setEditTextInhibitInputSpeChat(taskClass);
        ToolUtils.setEditTextInhibitInputSpeChat(taskTitle);

        // rb_one means one attempt per user (0), rb_more means repeatable (1); this is the value
        // checkInput copies into taskInfo.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one:
                    isRepeat = 0;
                    break;
                case R.id.rb_more:
                    isRepeat = 1;
                    break;
            }
        });

        // rb1, rb2 and rb3 map to platform 0, 1 and 2, the same mapping getDataFromServer applies
        // in reverse.
        radioGroupDevice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    platform = 0;
                    break;
                case R.id.rb2:
                    platform = 1;
                    break;
                case R.id.rb3:
                    platform = 2;
                    break;
            }
        });

        // Only the edit control inside a step row opens the dialog, in modify mode for that row's
        // position.
        stepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    showStepDialog(true, position);
                }
            }
        });

        // Switching type updates the same values as selectType and also the type name, the deposit
        // section and the highlight.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectedType = typeList.get(position);
                TaskTypeBean.TaskTypesBean bean = typeList.get(position);
                serviceRate = bean.getVipService();
                minMoney = bean.getMinMoney();
                minNums = bean.getMinNums();
                typeName = bean.getTypeName();

                String serviceRate = (int) (TaskPublishActivity.this.serviceRate * 100) + "%";
                moneyTotal.setHint("服务费" + serviceRate);
                taskReward.setHint("最低" + minMoney + "元/人");
                taskNum.setHint("最少" + minNums + "人");

                // Only type id 15 shows the deposit field; for other types checkInput skips the
                // deposit, but text already typed still counts in updateTotal.
                if (selectedType.getTTypeID() == 15) {
                    depositLayout.setVisibility(View.VISIBLE);
                    depositHint.setVisibility(View.VISIBLE);
                } else {
                    depositLayout.setVisibility(View.GONE);
                    depositHint.setVisibility(View.GONE);
                }
                typeAdapter.setSelect(position);

                // Clearing the reward fires its watcher with empty text, which resets all totals
                // to 0 for the new type.
                taskReward.setText("");

            }
        });

        // MoneyValueFilter controls what may be typed into the reward field.
        taskReward.setFilters(new InputFilter[]{new MoneyValueFilter()});
        taskReward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String moneyValue = s.toString();

                // An empty reward resets everything through updateTotal(0, 0, ""). For example,
                // with a reward of "0", 0 is also passed as the quota.
                if (!TextUtils.isEmpty(moneyValue)) {
                    double reward = Double.parseDouble(moneyValue);
                    String deposit = taskDeposit.getText().toString();
                    // An empty quota counts as 0 here, so typing a reward first shows a total of 0
                    // until a quota is entered.
                    int nums = 0;
                    if (!TextUtils.isEmpty(taskNum.getText().toString())) {
                        nums = Integer.parseInt(taskNum.getText().toString());
                    }

                    updateTotal(reward, nums, deposit);
                } else {
                    updateTotal(0, 0, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        taskNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = s.toString();
                // Clearing the quota does nothing, so the last totals stay on screen.
                if (!TextUtils.isEmpty(result)) {
                    int nums = Integer.parseInt(result);

                    String deposit = taskDeposit.getText().toString();
                    double reward = 0;
                    // Totals are recomputed only when a reward is present as well.
                    if (!TextUtils.isEmpty(taskReward.getText().toString())) {
                        reward = Double.parseDouble(taskReward.getText().toString());

                        updateTotal(reward, nums, deposit);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        taskDeposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String deposit = s.toString();
                String rewardStr = taskReward.getText().toString();
                // Recalculates only when quota and reward are both filled in; an empty deposit
                // counts as 0. Clearing one of the others leaves the last totals shown.
                if (TextUtils.isEmpty(taskNum.getText().toString()))
                    return;
                if (TextUtils.isEmpty(rewardStr))
                    return;

                int nums = Integer.parseInt(taskNum.getText().toString());

                updateTotal(Double.valueOf(rewardStr), nums, deposit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loads an existing task by taskId, locks fields according to its status and the mode, fills
     * the form and replaces the step list. loadTaskTypes calls it after the types arrive.
     */
    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        ((GetRequest) HttpManager.get("Task/DetailSteps").params("taskid", taskId + ""))
                .execute(TaskPostBean.class)
                .subscribe(new MyProgressSubscriber<TaskPostBean>(activity) {
                    @Override
                    public void onSuccess(TaskPostBean taskPostBean) {
                        // Stored first, because fillForm and later validation read taskPost.
                        taskPost = taskPostBean;

                        submitLimit = taskPostBean.getSubLimit();
                        auditLimit = taskPostBean.getAuditLimit();
                        // Reward and quota start locked; the status extra of 2 or a re-publish
                        // unlocks the reward, and a re-publish also unlocks the quota.
                        taskReward.setEnabled(false);
                        taskNum.setEnabled(false);

                        // A task status of 0 locks class and title here; fillForm also locks them
                        // for any status other than 1.
                        if (taskPostBean.getStatus() == 0) {
                            taskClass.setEnabled(false);
                            taskTitle.setEnabled(false);
                        }
                        if (status == 2) {
                            taskReward.setEnabled(true);
                        }
                        // Checking the matching radio button also runs the device listener, which
                        // sets platform again to the same value.
                        platform = taskPostBean.getTPlatform();
                        switch (platform) {
                            case 0:
                                rb1.setChecked(true);
                                break;
                            case 1:
                                rb2.setChecked(true);
                                break;
                            case 2:
                                rb3.setChecked(true);
                                break;
                        }
                        taskDeposit.setEnabled(false);

                        // The task's own rate is set before fillForm so the totals computed there
                        // use it.
                        serviceRate = taskPostBean.getSeviceRate();
                        fillForm(taskPostBean.getPName(), taskPostBean.getTitle(), taskPostBean.getDesc(),
                                taskPostBean.getSubLimit(), taskPostBean.getAuditLimit(), taskPostBean.getReward(),
                                taskPostBean.getNums(), taskPostBean.getCredit(), taskPostBean.getIsRepeat());

                        // A re-publish unlocks the main fields and takes the deposit section from
                        // the task's type id.
                        if (isAgain) {
                            taskReward.setEnabled(true);
                            taskNum.setEnabled(true);
                            taskClass.setEnabled(true);
                            taskTitle.setEnabled(true);
                            // selectedType here is still the default first type, so the loaded
                            // task's own type ID decides the deposit section.
                            if (taskPostBean.getTypeID() == 15) {
                                depositLayout.setVisibility(View.VISIBLE);
                                depositHint.setVisibility(View.VISIBLE);
                                taskDeposit.setText(taskPostBean.getCredit() + "");
                            } else {
                                depositLayout.setVisibility(View.GONE);
                                depositHint.setVisibility(View.GONE);
                            }
                            // Selecting the matching type sets minMoney, minNums and serviceRate
                            // from typeList, replacing the task's own rate; with no match the
                            // first type stays selected.
                            for (int i = 0; i < typeList.size(); i++) {
                                if (typeList.get(i).getTTypeID() == taskPostBean.getTypeID()) {
                                    selectType(typeList.get(i));
                                    break;
                                }
                            }
                        }

                        // Each fetched step gets its numeric type from sType, using the same
                        // mapping submitStep applies to new steps: setUrl is 0, image steps are 1,
                        // others are 2.
                        steps = taskPostBean.getSteps();
                        for (int i = 0; i < steps.size(); i++) {
                            TaskPostBean.StepsBean stepsBean = steps.get(i);
                            String sType = stepsBean.getSType();
                            if ("setUrl".equals(sType)) {
                                stepsBean.setType(0);
                            } else if ("setCode".equals(sType)
                                    || "collectPic".equals(sType) || "setPic".equals(sType)) {
                                stepsBean.setType(1);
                            } else {
                                stepsBean.setType(2);
                            }
                        }

                        // The adapter gets the fetched list, and it is also the steps field from
                        // now on.
                        stepAdapter.setNewData(steps);
                    }
                });
    }

    /**
     * Builds a fresh dialog for adding a step or editing the one at position. The view references
     * go into fields, so submitStep, showImage and uploadImage always work on the newest dialog.
     */
    private void showStepDialog(boolean isModify, int position) {
        View inflate = View.inflate(this, R.layout.dialog_task_step_add, null);
        stepDialog = new cn.droidlover.xdroidmvp.utils.DialogBuilder(activity);
        stepDialog.setContentView(inflate);
        // The width is 80% of the screen, and -2 is LayoutParams.WRAP_CONTENT for the height.
        stepDialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), -2);

        // These fields are overwritten each time the dialog opens; the previous dialog's views are
        // no longer reachable from here.
        stepName = inflate.findViewById(R.id.stepName);
        titleTips = inflate.findViewById(R.id.titleTips);
        stepTitleInput = inflate.findViewById(R.id.setTitle);
        urlLayout = inflate.findViewById(R.id.stepUrl);
        urlTips = inflate.findViewById(R.id.urlTips);
        urlInput = inflate.findViewById(R.id.setUrl);
        picLayout = inflate.findViewById(R.id.stepPic);
        picTips = inflate.findViewById(R.id.picTips);
        selectImage = inflate.findViewById(R.id.selectImage);
        showPic = inflate.findViewById(R.id.showPic);

        positiveButton = inflate.findViewById(R.id.positiveButton);
        View negativeButton = inflate.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepDialog.close();
            }
        });
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.hideSoftKeyboard(activity);

                submitStep(stepType, isModify, position);
            }
        });

        // In modify mode the type comes from the step being edited, replacing whatever the popup
        // chose last.
        if (isModify) {
            if (steps != null && steps.size() > 0)
                stepType = steps.get(position).getSType();
            positiveButton.setText("修 改");
        } else {
            // A new step starts blank, and imgUrl and imgPath are emptied so an earlier upload
            // cannot attach to it.
            positiveButton.setText("添 加");
            stepTitleInput.setText("");
            urlInput.setText("");
            imgUrl = "";
            imgPath = "";
            showImage(false, null);
        }
        // The type chooses the labels and which of the URL and picture sections is visible. A type
        // with no case here keeps the layout's default visibility.
        switch (stepType) {
            case "setCode":
                stepName.setText("传二维码");
                titleTips.setText("步骤说明");
                picTips.setText("二维码图");

                picLayout.setVisibility(View.VISIBLE);
                urlLayout.setVisibility(View.GONE);

                if (isModify && steps != null && steps.size() > 0) {
                    stepTitleInput.setText(steps.get(position).getTitle());
                    // An edited image step shows its remote URL if it has one; otherwise its
                    // stored local path is decoded.
                    if (!TextUtils.isEmpty(steps.get(position).getImgUrl())) {
                        showImage(true, steps.get(position).getImgUrl());
                    } else {
                        Uri uri = Uri.parse(steps.get(position).getImgPath());
                        showPicFromUri(uri);
                    }
                }
                break;
            case "setUrl":
                stepName.setText("输入网址");
                titleTips.setText("步骤说明");
                urlTips.setText("填写网址");
                urlInput.setHint("网址以  http://开头");

                urlLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);

                if (isModify && steps != null && steps.size() > 0) {
                    stepTitleInput.setText(steps.get(position).getTitle());
                    urlInput.setText(steps.get(position).getSData());
                }
                break;
            case "setPic":
                stepName.setText("图文说明");
                titleTips.setText("步骤说明");
                picTips.setText("图片说明");

                picLayout.setVisibility(View.VISIBLE);
                urlLayout.setVisibility(View.GONE);

                if (isModify && steps != null && steps.size() > 0) {
                    stepTitleInput.setText(steps.get(position).getTitle());
                    if (!TextUtils.isEmpty(steps.get(position).getImgUrl())) {
                        showImage(true, steps.get(position).getImgUrl());
                    } else {
                        Uri uri = Uri.parse(steps.get(position).getImgPath());
                        showPicFromUri(uri);
                    }
                }
                break;
            case "collectPic":
                stepName.setText("收集截图");
                titleTips.setText("步骤说明");
                picTips.setText("图片实例");

                picLayout.setVisibility(View.VISIBLE);
                urlLayout.setVisibility(View.GONE);

                if (isModify && steps != null && steps.size() > 0) {
                    stepTitleInput.setText(steps.get(position).getTitle());
                    if (!TextUtils.isEmpty(steps.get(position).getImgUrl())) {
                        showImage(true, steps.get(position).getImgUrl());
                    } else {
                        Uri uri = Uri.parse(steps.get(position).getImgPath());
                        showPicFromUri(uri);
                    }
                }
                break;
            // For collectInfo the title input holds the information to collect, and both extra
            // sections are hidden.
            case "collectInfo":
                stepName.setText("收集信息");
                titleTips.setText("收集信息");

                picLayout.setVisibility(View.GONE);
                urlLayout.setVisibility(View.GONE);

                if (isModify && steps != null && steps.size() > 0) {
                    stepTitleInput.setText(steps.get(position).getTitle());
                }
                break;
            case "copyData":
                stepName.setText("复制数据");
                titleTips.setText("步骤说明");
                urlTips.setText("填写数据");
                urlInput.setHint("如邀请码，钱包地址之类");

                urlLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);

                if (isModify && steps != null && steps.size() > 0) {
                    stepTitleInput.setText(steps.get(position).getTitle());
                    urlInput.setText(steps.get(position).getSData());
                }
                break;
        }

        // The keyboard is opened for the title input from the show listener.
        stepDialog.show();
        stepDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ToolUtils.showKeyboard(stepTitleInput, true);
            }
        });
    }

    /**
     * Validates the open dialog for the given type, then either updates the step at position or
     * builds a new step and hands it to stepAdapter. Empty URL data, a missing image or an empty
     * title stop it; the copy-data and collect-info checks only mark the field.
     */
    private void submitStep(String stepType, boolean isModify, int position) {
        stepTitleInput.setError(null);
        boolean cancel = false;
        boolean cancel2 = false;
        boolean isUpdating = false;
        switch (stepType) {
            case "setUrl":
                urlInput.setError(null);
                String url = urlInput.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    urlInput.setError("网址不能为空");
                    return;
                } else {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        urlInput.setError("网址以http://或者https://开头");
                        return;
                    }
                }
                break;
            case "copyData":
                urlInput.setError(null);
                if (TextUtils.isEmpty(urlInput.getText().toString())) {
                    urlInput.setError("复制数据不能为空");
                    cancel = true;
                }
                break;
            case "collectPic": {
                // In modify mode the check looks at the step's existing URL, so a step that
                // already has an image passes without a new upload. For a new step, imgUrl is set
                // only once the upload succeeds, so confirming earlier reports a missing image.
                isUpdating = TextUtils.isEmpty(isModify ? steps.get(position).getImgUrl() : imgUrl);
            }
            break;
            case "collectInfo":
                urlInput.setError(null);
                if (TextUtils.isEmpty(urlInput.getText().toString())) {
                    urlInput.setError("收集信息不能为空");
                    cancel = true;
                }
                break;
            case "setPic":
            case "setCode":
            default: {
                // setPic, setCode and any unknown type share the image check.
                isUpdating = TextUtils.isEmpty(isModify ? steps.get(position).getImgUrl() : imgUrl);
            }
            break;
        }

        if (isUpdating) {
            showToast("图片不能为空");
            return;
        }

        if (TextUtils.isEmpty(stepTitleInput.getText().toString())) {
            if (stepType.equals("collectInfo"))
                stepTitleInput.setError("收集信息不能为空");
            else
                stepTitleInput.setError("步骤说明不能为空");
            cancel2 = true;
        }
        if (cancel) {
            urlInput.requestFocus();
        }
        if (cancel2) {
            stepTitleInput.requestFocus();
        }
        // only a missing step description blocks saving
        if (cancel2) {
            return;
        }

        // Editing changes the existing bean in place and refreshes only that row.
        if (isModify) {
            TaskPostBean.StepsBean bean = steps.get(position);
            bean.setTitle(stepTitleInput.getText().toString());

            if (stepType.equals("setUrl")) {
                bean.setSData(urlInput.getText().toString());
            } else if (stepType.equals("copyData")) {
                bean.setSData(urlInput.getText().toString());
            } else if (stepType.equals("collectInfo")) {

            } else {
                // For image steps the old URL is kept unless a new upload finished while this
                // dialog was open.
                bean.setImgPath(imgPath);
                if (!TextUtils.isEmpty(imgUrl)) {
                    bean.setImgUrl(imgUrl);
                }
            }

            stepAdapter.notifyItemChanged(position);
            stepDialog.close();
        } else {
            TaskPostBean.StepsBean bean = new TaskPostBean.StepsBean();
            // Numeric type for the new step: setUrl is 0, the three image types are 1, and every
            // other type is 2.
            if ("setUrl".equals(stepType)) {
                bean.setType(0);
            } else if ("setCode".equals(stepType)
                    || "collectPic".equals(stepType) || "setPic".equals(stepType)) {
                bean.setType(1);
            } else {
                bean.setType(2);
            }

            bean.setSType(stepType);
            bean.setTitle(stepTitleInput.getText().toString());

            if (stepType.equals("setUrl")) {
                bean.setSData(urlInput.getText().toString());
            } else if (stepType.equals("copyData")) {
                bean.setSData(urlInput.getText().toString());
            } else if (stepType.equals("collectInfo")) {

            } else {
                bean.setImgPath(imgPath);
                bean.setImgUrl(imgUrl);
            }

            // After the new step is passed to the adapter, the form scrolls to its end 300 ms
            // later.
            stepAdapter.updateAdapter(bean);
            new Handler().postDelayed(() -> {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }, 300);
            stepDialog.close();
        }
        // Clears the upload state so the next dialog does not reuse this image.
        if (!cancel && !cancel2) {
            imgUrl = "";
            imgPath = "";
        }
    }

    /**
     * Builds the audit-time picker once and then returns the same dialog. Picking an option stores
     * the hours in auditLimit, updates the label, clears its error and closes the dialog.
     */
    private AlertDialog auditLimitDialog() {
        if (auditLimitDialog == null) {
            View view = View.inflate(this, R.layout.dialog_select_number2, null);
            auditLimitDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
            RadioGroup radioGroup = view.findViewById(R.id.numberGroup);
            TextView confirmButton = view.findViewById(R.id.btnCancel);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auditLimitDialog.dismiss();
                }
            });
            // This later setCancelable(true) on the dialog is what takes effect, overriding the
            // builder's false; tapping outside also closes it.
            auditLimitDialog.setCancelable(true);
            auditLimitDialog.setCanceledOnTouchOutside(true);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The options give 12, 24, 48, 72, 120 or 144 hours.
                    switch (checkedId) {
                        case R.id.number1:
                            auditLimit = 12;
                            break;
                        case R.id.number2:
                            auditLimit = 24;
                            break;
                        case R.id.number3:
                            auditLimit = 48;
                            break;
                        case R.id.number4:
                            auditLimit = 72;
                            break;
                        case R.id.number5:
                            auditLimit = 120;
                            break;
                        case R.id.number6:
                            auditLimit = 144;
                            break;

                    }
                    // Float division gives labels such as 12小时, 2.0天 for 48 and 6.0天 for 144.
                    if (auditLimit < 24) {
                        taskAuditLimit.setText(auditLimit + "小时");
                    } else {
                        float day = (float) auditLimit / 24;
                        taskAuditLimit.setText(day + "天");
                    }
                    taskAuditLimit.setError(null);
                    auditLimitDialog.dismiss();
                }
            });
        }
        return auditLimitDialog;
    }

    /**
     * Both calls return the same cached dialog; it is widened after it has been shown.
     */
    private void showAuditLimitDialog() {
        auditLimitDialog().show();
        WindowUtils.dialogFullWidth(this, auditLimitDialog());
    }

    /**
     * Builds the submit-time picker once and reuses it the same way as the audit picker. A choice
     * sets submitLimit, updates the label and closes the dialog.
     */
    private AlertDialog submitLimitDialog() {
        if (submitLimitDialog == null) {
            View view = View.inflate(this, R.layout.dialog_select_number, null);
            submitLimitDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            RadioGroup radioGroup = view.findViewById(R.id.numberGroup);
            TextView btnCancel = view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitLimitDialog.dismiss();
                }
            });

            submitLimitDialog.setCancelable(true);
            submitLimitDialog.setCanceledOnTouchOutside(true);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The options give 1, 6, 24, 72 or 120 hours.
                    switch (checkedId) {
                        case R.id.number1:
                            submitLimit = 1;
                            break;
                        case R.id.number2:
                            submitLimit = 6;
                            break;
                        case R.id.number3:
                            submitLimit = 24;
                            break;
                        case R.id.number4:
                            submitLimit = 72;
                            break;
                        case R.id.number5:
                            submitLimit = 120;
                            break;
                    }
                    // Integer division followed by a float store: 24 shows 1.0天 and 120 shows
                    // 5.0天, while 6 shows 6小时.
                    if (submitLimit < 24) {
                        taskSubmitLimit.setText(submitLimit + "小时");
                    } else {
                        float day = submitLimit / 24;
                        taskSubmitLimit.setText(day + "天");
                    }
                    taskSubmitLimit.setError(null);
                    submitLimitDialog.dismiss();
                }
            });
        }
        return submitLimitDialog;
    }

    private void showSubmitLimitDialog() {
        submitLimitDialog().show();
        WindowUtils.dialogFullWidth(this, submitLimitDialog());
    }

    /**
     * Shows the image at the URL in the dialog preview; with false it only empties the bitmap and
     * leaves the view's visibility as it is.
     */
    private void showImage(boolean isShow, String url) {
        if (isShow) {
            showPic.setVisibility(View.VISIBLE);
            ImageLoader2.glide(activity, url, showPic);
        } else {
            showPic.setImageBitmap(null);
        }
    }

    /**
     * Decodes the image behind a content URI into the preview; if decoding gives null, a toast is
     * shown and the preview is emptied.
     */
    private void showPicFromUri(Uri uri) {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            if (bitmap == null) {
                showToast("图像没有存储到sd卡根目录");
            }
            showPic.setScaleType(ImageView.ScaleType.CENTER);
            showPic.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the picked image into the app image folder, previews it and starts the upload; an
     * empty path does nothing.
     */
    private void uploadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The compressed file, not the original, is what gets previewed and uploaded.
            File bitmapFile = FileUtils.compressBitmap(path, AppConstants.imageDirPath);
            showPic.setVisibility(View.VISIBLE);
            Bitmap fileToBitmap = FileUtils.getFileToBitmap(activity, bitmapFile);
            showPic.setImageBitmap(fileToBitmap);

            OssUploader ossUploader = new OssUploader();
            // imgUrl changes only when the upload succeeds; on error it keeps its earlier value,
            // which submitStep checks.
            ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    imgUrl = url;
                }

                @Override
                public void onError() {
                }
            });
            ossUploader.uploadTaskImage(activity, bitmapFile.getPath());
        }
    }

    /**
     * Handles the photo picker result for either of two request codes; cancelled results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1352 || requestCode == 4660) &&
                Activity.RESULT_OK == resultCode) {
            // Only the first picked photo is used, and its path goes to uploadImage.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            String path = resultPhotos.get(0).path;
            uploadImage(path);
        }
    }

    /**
     * Layout inflated for this screen; the bound views above come from it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_task_publish;
    }
}
