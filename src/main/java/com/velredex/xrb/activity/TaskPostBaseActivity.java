/*
 * Collects the basic details of a reward task (project name, title, description, audit and submit
 * time limits, repeat flag, deposit, unit reward and head count) as the first step of posting,
 * keeping a live total of the money involved. With an intent id above zero it loads that task from
 * the server for editing or re-posting, otherwise it restores any local draft saved as JSON under
 * the SharedPref key "bean". Three text watchers share the same arithmetic and write both the
 * total label and totalMoney, which the balance check later reads. showFeeInfo must run before the
 * totals are shown, since every total label ends with the feeText it sets. On next step the form
 * is validated, turned into a TaskViewBean.InfoBean, saved again as the draft and passed to
 * TaskPostStepActivity before this screen finishes.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.TaskPostBean;
import com.velredex.xrb.bean.TaskTypeBean;
import com.velredex.xrb.bean.TaskViewBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.MoneyValueFilter;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.velredex.xrb.view.WindowUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//发布任务第一步 发布基本信息
public class TaskPostBaseActivity extends BaseActivity {
    @BindView(R.id.taskClass)
    EditText taskClass;
    @BindView(R.id.taskTitle)
    EditText taskTitle;
    @BindView(R.id.taskText)
    EditText taskText;
    @BindView(R.id.taskEndTime)
    TextView taskEndTime;
    @BindView(R.id.taskAuditLimit)
    TextView taskAuditLimit;
    @BindView(R.id.taskSubmitLimit)
    TextView taskSubmitLimit;
    @BindView(R.id.repeatYes)
    RadioButton repeatYes;
    @BindView(R.id.repeatNo)
    RadioButton repeatNo;
    @BindView(R.id.repeatGroup)
    RadioGroup repeatGroup;
    @BindView(R.id.taskDeposit)
    EditText taskDeposit;
    @BindView(R.id.taskReward)
    EditText taskReward;
    @BindView(R.id.taskNum)
    EditText taskNum;
    @BindView(R.id.moneyTotal)
    TextView moneyTotal;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.clearCache)
    TextView clearCache;
    /**
     * Last computed total, reward times count plus deposit times count, written by the watchers
     * and fillFromBean; only the balance check for new tasks reads it.
     */
    private double totalMoney;
    /**
     * Server detail in edit mode and null for new tasks; its reward is the lowest unit price an
     * edit may keep, and validateAndNext reads it whenever isEdit is true.
     */
    private TaskPostBean detailBean;
    /**
     * Audit limit in hours kept as text, replaced by a positive server value or a dialog choice
     * and parsed to int on next step.
     */
    private String auditLimitHours = "24";
    /**
     * Submit limit in hours kept as text, with the same sources and parsing as auditLimitHours.
     */
    private String submitLimitHours = "1";
    /**
     * 1 when repeatYes is checked, otherwise 0, and copied into the bean as the repeat flag.
     */
    private int isRepeat = 0;
    private AlertDialog auditLimitDialog;
    private AlertDialog submitLimitDialog;
    /**
     * Type label from the intent, used in the title and forwarded as "title"; only the new-task
     * path sets it, so it stays null in edit mode.
     */
    private String type;
    /**
     * Intent "id" with -1 as default; a value above zero switches to edit mode and is forwarded as
     * "id".
     */
    private int taskId11;
    /**
     * Intent "status": 1 locks project name and title, 2 unlocks the unit reward.
     */
    private int taskStatus;
    /**
     * Task type from the intent or matched from the cached type list; supplies fee rates, minimum
     * reward, minimum count and task limit, and may be null, which every use checks.
     */
    private TaskTypeBean.TaskTypesBean taskType;
    private String feeText = "";//收费规则文案
    /**
     * Set before a draft is loaded so that fillFromBean leaves the inputs editable.
     */
    private boolean hasLocalDraft = false;
    private boolean isEdit = false;
    /**
     * Bean built on next step and reused on later taps instead of being recreated.
     */
    private TaskViewBean.InfoBean taskInfo2;
    /**
     * Step list from the server detail, null for new tasks, forwarded as the "list" extra.
     */
    private ArrayList<TaskPostBean.StepsBean> steps;
    private boolean isAgain;//再次发布，修改悬赏、数量

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_rule;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_post_base;
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        ToolUtils.setEditTextInhibitInputSpeChat(taskClass);
        ToolUtils.setEditTextInhibitInputSpeChat(taskTitle);
        // Keeps isRepeat in sync with the radio choice, so it always matches the checked button.
        repeatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int check) {
                if (check == R.id.repeatYes) {
                    isRepeat = 1;
                } else {
                    isRepeat = 0;
                }
            }
        });
        taskDeposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty deposit becomes "0", so the emptiness check below always passes and
                // only the count decides whether a total is computed.
                String money = TextUtils.isEmpty(charSequence) ? "0" : charSequence.toString();
                // Nothing is recomputed while the count is empty, so the last total stays shown
                // and stored.
                if (!TextUtils.isEmpty(money)) {
                    String reward = taskReward.getText().toString();
                    // An empty reward counts as 0, so a deposit alone still yields a total.
                    double rewardDouble = Double.parseDouble(TextUtils.isEmpty(reward) ? "0" : reward);
                    if (!TextUtils.isEmpty(taskNum.getText().toString())) {
                        int num = Integer.parseInt(taskNum.getText().toString());
                        //总保证金
                        BigDecimal deposit = parseDeposit(money);
                        // Deposit is charged once per head, e.g. deposit 2 with count 10 gives 20.
                        BigDecimal depositTotal = deposit.multiply(BigDecimal.valueOf((long) num));
                        // Example: reward 1.5, count 10, deposit 2 gives 1.5×10 + 20 = 35.0, shown
                        // with the fee note appended; the double goes through its string form into
                        // BigDecimal so the product avoids binary rounding.
                        moneyTotal.setText("共计" + (new BigDecimal(rewardDouble + "").multiply(BigDecimal.valueOf((long) num)).add(depositTotal).doubleValue()) + "元" + feeText);
                        // Same value as the label, kept for the balance check in validateAndNext.
                        totalMoney = new BigDecimal(rewardDouble + "").multiply(BigDecimal.valueOf((long) num)).add(depositTotal).doubleValue();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Input is limited by MoneyValueFilter before the watcher below ever sees it.
        taskReward.setFilters(new InputFilter[]{new MoneyValueFilter()});
        taskReward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String reward = charSequence.toString();
                // Clearing the reward skips the update, so the previous total stays on screen and
                // in totalMoney.
                if (!TextUtils.isEmpty(reward)) {
                    double rewardDouble = Double.parseDouble(reward);
                    String depositStr = taskDeposit.getText().toString();
                    // Without a count no total is computed; the deposit text goes through
                    // parseDeposit, so an empty or malformed value counts as zero.
                    if (!TextUtils.isEmpty(taskNum.getText().toString())) {
                        int num = Integer.parseInt(taskNum.getText().toString());
                        //总保证金
                        BigDecimal deposit = parseDeposit(depositStr);
                        BigDecimal depositTotal = deposit.multiply(BigDecimal.valueOf((long) num));
                        moneyTotal.setText("共计" + (new BigDecimal(rewardDouble + "").multiply(BigDecimal.valueOf((long) num)).add(depositTotal).doubleValue()) + "元" + feeText);
                        totalMoney = new BigDecimal(rewardDouble + "").multiply(BigDecimal.valueOf((long) num)).add(depositTotal).doubleValue();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        taskNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String taskNumStr = charSequence.toString();
                // Recomputes only when both count and reward are present; an empty deposit counts
                // as zero.
                if (!TextUtils.isEmpty(taskNumStr)) {
                    int num = Integer.parseInt(taskNumStr);
                    String depositStr = taskDeposit.getText().toString();
                    if (!TextUtils.isEmpty(taskReward.getText().toString())) {
                        double rewardDouble = Double.parseDouble(taskReward.getText().toString());
                        //总保证金
                        BigDecimal deposit = parseDeposit(depositStr);
                        BigDecimal depositTotal = deposit.multiply(BigDecimal.valueOf((long) num));
                        moneyTotal.setText("共计" + (new BigDecimal(rewardDouble + "").multiply(BigDecimal.valueOf((long) num)).add(depositTotal).doubleValue()) + "元" + feeText);
                        totalMoney = new BigDecimal(rewardDouble + "").multiply(BigDecimal.valueOf((long) num)).add(depositTotal).doubleValue();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 加载已有任务详情，用于修改悬赏或再次发布
     */
    @Override
    protected void getDataFromServer() {
        // Fetches "Task/DetailSteps" for taskId11 and fills the form from the reply.
        super.getDataFromServer();
        HttpManager.get("Task/DetailSteps").params("taskid", taskId11 + "")
                .execute(TaskPostBean.class)
                .subscribe(new MyProgressSubscriber<TaskPostBean>(activity) {
                    @Override
                    public void onSuccess(TaskPostBean bean) {
                        detailBean = bean;
                        // Only positive server limits replace the defaults, so a 0 keeps 24 and 1
                        // hours.
                        if (bean.getAuditLimit() > 0) auditLimitHours = "" + bean.getAuditLimit();
                        if (bean.getSubLimit() > 0) submitLimitHours = "" + bean.getSubLimit();
                        // Fee rates come from the type list cached as a JSON array under
                        // "taskTypes", matched by type id; with no cache the task's own service
                        // rate serves as both the normal and VIP rate, and if the cache holds no
                        // matching id the title and fee note are never set.
                        String result = cn.droidlover.xdroidmvp.cache.ACache.get(activity).getAsString("taskTypes");
                        if (!TextUtils.isEmpty(result)) {
                            List<TaskTypeBean.TaskTypesBean> list = JSON.parseArray(result, TaskTypeBean.TaskTypesBean.class);
                            for (TaskTypeBean.TaskTypesBean typeBean : list
                            ) {
                                if (bean.getTypeID() == typeBean.getTTypeID()) {
                                    taskType = typeBean;
                                    showFeeInfo(bean.getPName(),typeBean.getServiceFee(),typeBean.getVipService());
                                    break;
                                }
                            }
                        }else {
                            showFeeInfo(bean.getPName(),bean.getSeviceRate(),bean.getSeviceRate());
                        }
                        taskClass.setText(bean.getPName());
                        taskTitle.setText(bean.getTitle());
                        // Reward and count start locked; status 2 unlocks the reward, and
                        // re-posting, checked afterwards, unlocks both whatever the status.
                        taskReward.setEnabled(false);
                        taskNum.setEnabled(false);
                        if (taskStatus == 1) { //不能修改项目名称、不能修改标题
                            taskClass.setEnabled(false);
                            taskTitle.setEnabled(false);
                        } else if (taskStatus == 2) { //可以修改悬赏单价
                            taskReward.setEnabled(true);
                        }
                        if (isAgain) { //再次发布可以设置悬赏及份数
                            taskReward.setEnabled(true);
                            taskNum.setEnabled(true);
                        }
                        taskText.setText(bean.getDesc());
                        if (bean.getIsRepeat() == 1) {
                            isRepeat = 1;
                            repeatYes.setChecked(true);
                        } else {
                            repeatNo.setChecked(true);
                            isRepeat = 0;
                        }
                        // The deposit field is locked and never filled here, so the watchers count
                        // it as zero.
                        taskDeposit.setEnabled(false);
                        // Setting the reward first means its watcher may find the count still
                        // empty; setting the count next triggers the count watcher, which then
                        // finds the reward and shows the total.
                        taskReward.setText("" + bean.getReward());
                        taskNum.setText("" + bean.getNums());
                        // Kept only to be forwarded to the step screen.
                        steps = (ArrayList<TaskPostBean.StepsBean>) bean.getSteps();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the launch extras that pick between edit, re-post and new-task modes; isAgain is
        // true only for the int value 1.
        taskId11 = getIntent().getIntExtra("id", -1);
        taskStatus = getIntent().getIntExtra("status", 0);
        isAgain = getIntent().getIntExtra("isAgain", 0) == 1;

        // Edit and re-post load from the server; a new task reads its type from the intent and
        // then any saved draft.
        if (taskId11 > 0) { //修改悬赏
            isEdit = true;
            getDataFromServer();
        } else {
            type = getIntent().getStringExtra("type");
            taskType = (TaskTypeBean.TaskTypesBean) getIntent().getSerializableExtra("bean");
            if (taskType != null) {
                showFeeInfo(type,taskType.getServiceFee(),taskType.getVipService());
            }

            //读取本地保存的草稿
            String bean = SharedPref.getInstance(activity).getString("bean", "");
            if (!TextUtils.isEmpty(bean)) {
                TaskViewBean.InfoBean taskInfo = new Gson().fromJson(bean, TaskViewBean.InfoBean.class);
                hasLocalDraft = true;
                fillFromBean(taskInfo);
            }
        }

        taskClass.requestFocus();
    }

    /**
     * Sets the title by mode and builds the fee note from rates truncated to whole percents, e.g.
     * 0.055 gives 5.5 and then "5%"; a VIP value above 0 picks the VIP rate.
     */
    private void showFeeInfo(String type,double serviceFee,double vipFee) {
        if (isEdit) {
            setTitle("修改悬赏("+type+")");
        } else {
            setTitle("发布悬赏("+type+")");
        }
        String fee = ((int) (serviceFee * 100)) + "%";
        String vipFeeStr = ((int) (vipFee * 100)) + "%";
        if (SharedPref.getInstance(activity).getVIP() > 0) {
            feeText = "(服务费" + vipFeeStr + ")";
        } else {
            feeText = "(服务费" + fee + ")";
        }
        // Limit labels prefer a positive server value and fall back to the current text fields.
        taskAuditLimit.setText(Html.fromHtml("<font color='#72a6ff'>" + (detailBean != null && detailBean.getAuditLimit() > 0 ? detailBean.getAuditLimit() : auditLimitHours) + "</font> 小时内"));
        taskSubmitLimit.setText(Html.fromHtml("<font color='#72a6ff'>" + (detailBean != null && detailBean.getSubLimit() > 0 ? detailBean.getSubLimit() : submitLimitHours) + "</font> 小时内"));
        // Resets the total label; later field fills fire the watchers, which overwrite it.
        moneyTotal.setText("共计 0 元" + feeText);
        if (taskType != null) {
            taskReward.setHint("最低" + taskType.getMinMoney() + "元/人");
            taskNum.setHint("最少" + taskType.getMinNums() + "人");
        }
    }

    /**
     * An empty text counts as 0 and unparsable text such as "." yields zero instead of throwing.
     */
    private static BigDecimal parseDeposit(String text) {
        try {
            return new BigDecimal(TextUtils.isEmpty(text) ? "0" : text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Fills the form from a saved bean; the locking branch runs only when no local draft flag is
     * set.
     */
    private void fillFromBean(TaskViewBean.InfoBean taskInfo) {
        taskClass.setText(taskInfo.getPName());
        taskTitle.setText(taskInfo.getTitle());
        if (!hasLocalDraft) {
            if (taskInfo.getStatus() != 1) {
                taskClass.setEnabled(false);
                taskTitle.setEnabled(false);
            }
            taskDeposit.setEnabled(false);
            taskReward.setEnabled(false);
            taskNum.setEnabled(false);
        }
        taskText.setText(taskInfo.getDesc());
        if (taskInfo.getIsRepeat() == 1) {
            isRepeat = 1;
            repeatYes.setChecked(true);
        } else {
            repeatNo.setChecked(true);
            isRepeat = 0;
        }
        // These fills fire the watchers too, but the total set just below replaces their result.
        taskReward.setText("" + taskInfo.getReward());
        taskNum.setText("" + taskInfo.getNums());
        // Draft totals leave out the deposit, e.g. reward 2.5 with 4 heads gives 10.0; the deposit
        // field is not restored from the draft.
        moneyTotal.setText("共计" + new BigDecimal("" + taskInfo.getReward()).multiply(BigDecimal.valueOf((long) taskInfo.getNums())).doubleValue() + "元" + feeText);
        totalMoney = new BigDecimal("" + taskInfo.getReward()).multiply(BigDecimal.valueOf((long) taskInfo.getNums())).doubleValue();
    }

    @OnClick({R.id.taskAuditLimit, R.id.taskSubmitLimit, R.id.nextStep, R.id.clearCache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taskAuditLimit:
                showAuditLimitDialog();
                break;
            case R.id.taskSubmitLimit:
                showSubmitLimitDialog();
                break;
            case R.id.nextStep:
                validateAndNext();
                break;
            case R.id.clearCache:
                // Drops both saved draft keys and empties the form; the watchers skip empty
                // values, so the total label is reset by hand while totalMoney keeps its last
                // value.
                SharedPref.getInstance(activity).remove("stepsList");
                SharedPref.getInstance(activity).remove("bean");
                taskClass.setText("");
                taskTitle.setText("");
                taskText.setText("");
                taskDeposit.setText("");
                taskReward.setText("");
                taskNum.setText("");
                moneyTotal.setText("共计 0 元（服务费 0%）");
                break;
        }
    }

    /**
     * Built once and reused, so the last choice stays checked; picking the option already checked
     * fires no change, so the user leaves via Cancel.
     */
    private void showSubmitLimitDialog() {
        if (submitLimitDialog == null) {
            View viewAnchor = View.inflate(this, R.layout.dialog_select_number, null);
            submitLimitDialog = new AlertDialog.Builder(this).setView(viewAnchor).setCancelable(false).create();

            RadioGroup numberGroup = viewAnchor.findViewById(R.id.numberGroup);
            TextView btnCancel = viewAnchor.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitLimitDialog.dismiss();
                }
            });
            // Maps options 1 to 5 to 1, 6, 24, 72 and 120 hours, refreshes the label and closes
            // the dialog.
            numberGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.number1:
                            submitLimitHours = "1";
                            break;
                        case R.id.number2:
                            submitLimitHours = "6";
                            break;
                        case R.id.number3:
                            submitLimitHours = "24";
                            break;
                        case R.id.number4:
                            submitLimitHours = "72";
                            break;
                        case R.id.number5:
                            submitLimitHours = "120";
                            break;
                    }
                    taskSubmitLimit.setText(Html.fromHtml("<font color='#72a6ff'>" + submitLimitHours + "</font> 小时内"));
                    submitLimitDialog.dismiss();
                }
            });
            RadioButton radioButton1 = viewAnchor.findViewById(R.id.number1);
            radioButton1.setText("1小时");
            // The group listener is already attached, so checking the default here runs it once
            // and sets the submit limit to 1 hour before the dialog is first shown.
            radioButton1.setChecked(true);
            RadioButton radioButton2 = viewAnchor.findViewById(R.id.number2);
            radioButton2.setText("6小时");
            RadioButton radioButton3 = viewAnchor.findViewById(R.id.number3);
            radioButton3.setText("1天");
            // The shared layout has six options; the submit dialog hides the sixth and offers
            // five.
            RadioButton radioButton4 = viewAnchor.findViewById(R.id.number6);
            radioButton4.setVisibility(View.GONE);
        }
        submitLimitDialog.show();
        // Widened after show, once the dialog window exists.
        WindowUtils.dialogFullWidth(this, submitLimitDialog);
    }

    private void showAuditLimitDialog() {
        if (auditLimitDialog == null) {
            View viewAnchor = View.inflate(this, R.layout.dialog_select_number, null);
            auditLimitDialog = new AlertDialog.Builder(this).setView(viewAnchor).setCancelable(false).create();

            RadioGroup numberGroup = viewAnchor.findViewById(R.id.numberGroup);
            TextView btnCancel = viewAnchor.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    auditLimitDialog.dismiss();
                }
            });
            // Maps options 1 to 6 to 3, 24, 48, 72, 120 and 144 hours, refreshes the label and
            // closes the dialog.
            numberGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.number1:
                            auditLimitHours = "3";
                            break;
                        case R.id.number2:
                            auditLimitHours = "24";
                            break;
                        case R.id.number3:
                            auditLimitHours = "48";
                            break;
                        case R.id.number4:
                            auditLimitHours = "72";
                            break;
                        case R.id.number5:
                            auditLimitHours = "120";
                            break;
                        case R.id.number6:
                            auditLimitHours = "144";
                            break;
                    }
                    taskAuditLimit.setText(Html.fromHtml("<font color='#72a6ff'>" + auditLimitHours + "</font> 小时内"));
                    auditLimitDialog.dismiss();
                }
            });
            RadioButton radioButton2 = viewAnchor.findViewById(R.id.number2);
            radioButton2.setText("1天");
            // The default of one day matches the 24 hour field default, and checking it runs the
            // listener once, as in the submit dialog.
            radioButton2.setChecked(true);
        }
        auditLimitDialog.show();
        WindowUtils.dialogFullWidth(this, auditLimitDialog);
    }

    private void validateAndNext() {
        // Field errors build up and focus goes to the last failing field; an empty count, a
        // lowered edit reward or a short balance stop at once instead.
        View focusView = null;
        // Reset errors.
        taskClass.setError(null);
        taskTitle.setError(null);
        taskText.setError(null);
        taskDeposit.setError(null);
        taskReward.setError(null);
        taskNum.setError(null);
        try {
            boolean cancel = false;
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
            if (TextUtils.isEmpty(taskReward.getText().toString())) {
                taskReward.setError("悬赏单价不能为空");
                focusView = taskReward;
                cancel = true;
            } else {
                String rewardStr = taskReward.getText().toString();
                // The type minimum applies only to new tasks with a known type.
                if (!isEdit && taskType != null && Double.parseDouble(rewardStr) < taskType.getMinMoney()) {
                    taskReward.setError("悬赏单价最少" + taskType.getMinMoney() + "元");
                    focusView = taskReward;
                    cancel = true;
                }
            }
            String deposit = taskDeposit.getText().toString();
            // Returns before the focus step, so earlier errors show but nothing gets focus.
            if (TextUtils.isEmpty(taskNum.getText().toString())) {
                taskNum.setError("悬赏名额不能为空");
                return;
            } else {
                if (!isEdit) {
                    String nums = taskNum.getText().toString();
                    if (taskType != null && Integer.parseInt(nums) < taskType.getMinNums()) {
                        taskNum.setError("悬赏名额最少" + taskType.getMinNums() + "人");
                        focusView = taskNum;
                        cancel = true;
                    }
                }
            }
            // Edits may raise but not lower the unit price, e.g. original 2.0 and typed 1.5 shows
            // a toast and stops.
            if (isEdit && Double.parseDouble(taskReward.getText().toString()) < detailBean.getReward()) {
                showToast("悬赏单价不能低于" + detailBean.getReward() + "元");
                return;
            }
            if (!isEdit) {
                // Balance is read from SharedPref "money"; if stored, a value below totalMoney,
                // e.g. 30 against 35, opens a recharge prompt whose confirm button goes to
                // MyAssetsActivity.
                String money = SharedPref.getInstance(activity).getString("money", "");
                if (!TextUtils.isEmpty(money) && Double.parseDouble(money) < totalMoney) {
                    CommonConfirmDialog confirmDialog = new CommonConfirmDialog(activity);
                    confirmDialog.show("温馨提醒",
                            "余额不足，请及时充值！");
                    confirmDialog.positiveButton.setText("充值");
                    confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(MyAssetsActivity.class).launch();
                        }
                    });
                    return;
                }
            }
            if (cancel) {
                // Focus the last field with an error.
                focusView.requestFocus();
            } else {
                // Only reached when every check passed; status is always set to 1 and the current
                // user id is attached.
                if (taskInfo2 == null) {
                    taskInfo2 = new TaskViewBean.InfoBean();
                }
                if (taskType != null) {
                    taskInfo2.setTypeID(taskType.getTTypeID());
                    taskInfo2.setTypeName(taskType.getTypeName());
                }
                taskInfo2.setStatus(1);
                taskInfo2.setUID(getUID());
                taskInfo2.setPName(taskClass.getText().toString());
                taskInfo2.setTitle(taskTitle.getText().toString());
                taskInfo2.setDesc(taskText.getText().toString());
                taskInfo2.setSubmitHour(Integer.parseInt(submitLimitHours));
                taskInfo2.setCheckHour(Integer.parseInt(auditLimitHours));
                taskInfo2.setIsRepeat(isRepeat);
                // Credit is written only when a deposit was typed; otherwise the bean keeps its
                // earlier value.
                if (!TextUtils.isEmpty(taskDeposit.getText().toString())) {
                    double d = Double.parseDouble(taskDeposit.getText().toString());
                    taskInfo2.setCredit(d);
                }
                taskInfo2.setReward(Double.parseDouble(taskReward.getText().toString()));
                taskInfo2.setNums(Integer.parseInt(taskNum.getText().toString()));

                //保存草稿
                SharedPref.getInstance(activity).putString("bean", new Gson().toJson(taskInfo2));

                cn.droidlover.xdroidmvp.router.Router.newIntent(activity).putSerializable("bean", taskInfo2)
                        .putParcelableArrayList("list", steps)
                        .putInt("data", taskType != null ? taskType.getTaskLimit() : 10)
                        .putString("title", type)
                        .putInt("id", taskId11)
                        .putInt("isAgain", isAgain ? 1 : 0)
                        .to(TaskPostStepActivity.class).launch();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
