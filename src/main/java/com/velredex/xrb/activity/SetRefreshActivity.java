/*
 * Lets the user create or edit a scheduled refresh for a task by picking the task, a start and end
 * time of day, an interval and whether it repeats, and then submitting. An "id" extra above zero
 * switches to edit mode, where getDataFromServer fills the form from Refresh/Info. In both modes,
 * loadRefreshPrice fetches the remaining refresh count and the price list. Picker, dialog and
 * radio callbacks write into the shared fields beginTime, endTime, intervalMinutes, taskId and
 * isRepeat; onViewClicked validates them and submitRefresh posts them to Refresh/Save. The task
 * selection and purchase screens are opened with request code 101, and onActivityResult uses their
 * return to update the task or reload the counts.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.DialogRefreshAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.RefreshInfoBean;
import com.velredex.xrb.bean.RefreshPriceBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.TimeUtils;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.exception.ApiException;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRefreshActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.mytitleBar)
    LinearLayout mytitleBar;
    @BindView(R.id.tv_taskname)
    TextView tvTaskname;
    @BindView(R.id.ll_select_task)
    LinearLayout llSelectTask;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.ll_frequency)
    LinearLayout llFrequency;
    @BindView(R.id.rb_true)
    RadioButton rbTrue;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_refresh_num)
    TextView tvRefreshNum;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.btn_confirm)
    SuperTextView btnConfirm;
    @BindView(R.id.ll_yet_refresh)
    RelativeLayout llyetRefresh;
    @BindView(R.id.tv_yet_refresh_num)
    TextView tvYetRrefreshNum;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * Id of the refresh setting being edited, taken from the "id" extra. A value of 0 means a new
     * entry; any value above zero selects edit mode and OptType 2 in submitRefresh.
     */
    private int tfId;
    /**
     * Times of day as "HH:mm" strings, filled either from the server or by showTimePicker. Both
     * must be non-empty before the confirm button submits.
     */
    private String beginTime, endTime;
    /**
     * Minutes between refreshes. It is 0 until chosen, and onViewClicked refuses to submit while
     * it is zero or below.
     */
    private int intervalMinutes;
    /**
     * Remaining refresh count from Refresh/Price. It stays 0 until that load succeeds, and confirm
     * submits only while it is above zero.
     */
    private int refreshCount;
    /**
     * Last Refresh/Info result. It is null until the edit-mode load succeeds, and onActivityResult
     * checks it to decide whether to retry that load.
     */
    private RefreshInfoBean refreshInfo;
    /**
     * Price options from Refresh/Price, shown as the list in showPayDialog.
     */
    private List<RefreshPriceBean.PricesBean> priceList;
    /**
     * Price ID sent by purchasePrice. It keeps 1 if the pay dialog is confirmed without tapping an
     * item.
     */
    private int selectedPriceId = 1;
    /**
     * Task the refresh applies to, set from the server record or from the task picker's result.
     * Confirm requires it to be above zero.
     */
    private int taskId;
    /**
     * 1 for repeating, 0 otherwise. It is kept in step with the radio group and sent as IsRepeat.
     */
    private int isRepeat = 1;
    private boolean isEditMode = false;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).addTag("PicAndColor").init();
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // Keeps isRepeat in step with the radio buttons. Checking a button from code in
        // getDataFromServer also fires this listener, which writes back the same value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_true) {
                    //重复
                    isRepeat = 1;
                } else {
                    isRepeat = 0;
                }
            }
        });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        // Loads the stored settings of tfId; onActivityResult calls this again after a 101 request
        // only when the first load in edit mode has not arrived.
        HttpManager.get("Refresh/Info")
                .params("tfid", tfId + "")
                .execute(RefreshInfoBean.class)
                .subscribe(new MyProgressSubscriber<RefreshInfoBean>(activity) {
                    @Override
                    public void onSuccess(RefreshInfoBean bean) {
                        // Caching the bean marks the edit-mode load as done, which
                        // onActivityResult relies on.
                        refreshInfo = bean;
                        taskId = bean.getTaskID();
                        tvTaskname.setText(bean.getTitle());
                        beginTime = bean.getBeginTime();
                        tvStartTime.setText(beginTime);
                        endTime = bean.getEndTime();
                        tvEndTime.setText(endTime);
                        intervalMinutes = bean.getInterval();
                        // Under an hour the label shows whole minutes; otherwise float division
                        // gives hours, so 120 shows "2.0小时" and 90 shows "1.5小时".
                        if (intervalMinutes < 60) {
                            tvFrequency.setText(intervalMinutes + "分钟");
                        } else {
                            float hour = (float) intervalMinutes / 60;
                            tvFrequency.setText(hour + "小时");
                        }
                        // Both the field and the checked button follow the stored value, and any
                        // value other than 1 checks the no-repeat button.
                        isRepeat = bean.getIsRepeat();
                        if (isRepeat == 1) {
                            rbTrue.setChecked(true);
                        } else {
                            rbFalse.setChecked(true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        // A missing extra gives 0, so the screen opens as a new entry.
        tfId = getIntent().getIntExtra("id", 0);
        if (tfId > 0) {
            isEditMode = true;
            toolbarTitle.setText("修改刷新");
            // In edit mode the task row is set not to react to clicks, so the task stays the one
            // loaded from the server.
            llSelectTask.setClickable(false);
            getDataFromServer();
        }
        // The count and prices are needed in both modes, since confirm checks refreshCount.
        loadRefreshPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that comes back OK with data is taken as a task pick: the title is shown and
        // taskId is replaced, becoming 0 if the taskID extra is absent.
        if (resultCode == RESULT_OK && data != null) {
            String title = data.getStringExtra("title");
            taskId = data.getIntExtra("taskID", 0);
            tvTaskname.setText(title);
        } else if (requestCode == 101) {
            if (isEditMode && refreshInfo == null) {
                getDataFromServer();
            }
            loadRefreshPrice();
        }
    }

    private void loadRefreshPrice() {
        HttpManager.get("Refresh/Price")
                .execute(RefreshPriceBean.class)
                .subscribe(new MyProgressSubscriber<RefreshPriceBean>(activity) {
                    @Override
                    public void onSuccess(RefreshPriceBean bean) {
                        // The count shown here is the same value that onViewClicked checks before
                        // submitting.
                        priceList = bean.getPrices();
                        refreshCount = bean.getFreshcount();
                        tvRefreshNum.setText(refreshCount + "次");
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Posts the chosen price ID as {"ID": id}. A positive data value means success and reloads the
     * count, a message containing "余额不足" opens the recharge prompt, and any other message is shown
     * as a toast.
     */
    private void purchasePrice(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        HttpManager.post("Refresh/SavePrice")
                .upJson(param)
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String t) {
                        BaseResult baseResult = JSON.parseObject(t, BaseResult.class);
                        if ((int) baseResult.getData() > 0) {
                            showToast("购买成功");
                            //刷新次数
                            loadRefreshPrice();
                        } else if (baseResult.getMsg().contains("余额不足")) {
                            showRechargeDialog();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Builds the save request on top of the DeviceParams object, so whatever fields it already
     * holds are sent along with the refresh settings.
     */
    private void submitRefresh() {
        JSONObject jsonObject = new DeviceParams(activity);
        try {
            // OptType 2 updates record tfId and 1 creates a new one. For a new entry TFID is put
            // as null, which org.json's put treats as removing the key, so the key is left out.
            jsonObject.put("OptType", tfId > 0 ? 2 : 1);
            jsonObject.put("TFID", tfId > 0 ? tfId : null);
            jsonObject.put("TaskID", taskId);
            jsonObject.put("BeginTime", beginTime);
            jsonObject.put("EndTime", endTime);
            jsonObject.put("Interval", intervalMinutes);
            jsonObject.put("IsRepeat", isRepeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        HttpManager.post("Refresh/Save")
                .upJson(param)
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String t) {
                        BaseResult baseResult = JSON.parseObject(t, BaseResult.class);
                        // Data is cast only after the instanceof check; a non-integer or
                        // non-positive value falls through to the message checks.
                        if (baseResult.getData() instanceof Integer && (int) baseResult.getData() > 0) {
                            showToast("确认成功");
                            //刷新
                            setResult(101);
                            finish();
                        } else if (baseResult.getMsg().contains("余额不足")) {
                            showRechargeDialog();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Shows an hour-and-minute picker and formats the pick as "HH:mm". The time is stored and
     * shown in textView only if it passes the order checks, so a rejected pick leaves the old
     * value in place.
     */
    private void showTimePicker(final TextView textView, final boolean isStart) {
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = String.valueOf(DateFormat.format("HH:mm", date.getTime()));
                if (isStart) {
                    //开始时间
                    // A new start is checked against the end only once an end exists, since a new
                    // entry may have no end yet.
                    if (!TextUtils.isEmpty(endTime)) {
                        //比较时间
                        if (!TimeUtils.TimeCompare(time, endTime)) {
                            showToast("开始时间应早于结束时间");
                            return;
                        }
                    }
                    beginTime = time;
                } else {
                    //结束时间
                    if (TextUtils.isEmpty(beginTime)) {
                        showToast("请先选择开始时间!");
                        return;
                    }
                    //比较时间
                    if (!TimeUtils.TimeCompare(beginTime, time)) {
                        showToast("结束时间应晚于开始时间");
                        return;
                    }
                    endTime = time;
                }
                textView.setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setCancelColor(getResources().getColor(R.color.theme_color))
                .build();
        pvTime.show();
    }

    /**
     * Lists priceList in a dialog, where tapping an item marks it and records its ID. Confirm
     * closes the dialog before purchasePrice sends that ID.
     */
    private void showPayDialog() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setContentView(R.layout.dialog_pay_refresh);
        PRecyclerView rv = (PRecyclerView) builder.getView(R.id.rv);
        DialogRefreshAdapter adapter = new DialogRefreshAdapter(priceList);
        rv.verticalLayoutManager(activity);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                adapter.setSelect(position);
                selectedPriceId = priceList.get(position).getID();
            }
        });
        builder.setOnclickListener(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.close();
            }
        });
        builder.setOnclickListener(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.close();
                purchasePrice(selectedPriceId);
            }
        });
        builder.show();
    }

    /**
     * Opens a prompt whose positive button is relabelled after show and leads to MyAssetsActivity
     * to recharge the balance.
     */
    private void showRechargeDialog() {
        CommonConfirmDialog commonDialog = new CommonConfirmDialog(activity);
        commonDialog.show("温馨提醒", "余额不足，请及时充值！");
        commonDialog.positiveButton.setText("充值");
        commonDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                //充值
                Router.newIntent(activity).to(MyAssetsActivity.class).launch();
            }
        });
    }

    /**
     * Bottom sheet of five fixed intervals: 10, 30, 60, 120 or 240 minutes. Picking one applies it
     * at once, with no separate confirm.
     */
    private void showIntervalDialog() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setContentView(R.layout.dialog_select_interval);
        builder.setGravity(Gravity.BOTTOM);
        builder.setWH(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup rg = (RadioGroup) builder.getView(R.id.numberGroup);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.number1:
                        intervalMinutes = 10;
                        break;
                    case R.id.number2:
                        intervalMinutes = 30;
                        break;
                    case R.id.number3:
                        intervalMinutes = 60;
                        break;
                    case R.id.number4:
                        intervalMinutes = 120;
                        break;
                    case R.id.number5:
                        intervalMinutes = 240;
                        break;
                    // An unknown ID keeps the previous interval, but the label is still redrawn
                    // and the sheet closed.
                    default:
                        break;
                }
                // Same label rule as in getDataFromServer: 30 shows "30分钟" and 240 shows "4.0小时".
                if (intervalMinutes < 60) {
                    tvFrequency.setText(intervalMinutes + "分钟");
                } else {
                    float hour = (float) intervalMinutes / 60;
                    tvFrequency.setText(hour + "小时");
                }
                builder.close();
            }
        });
        builder.setOnclickListener(R.id.btnCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.close();
            }
        });
        builder.show();
    }

    /**
     * The task row and the pay row both open their screens with request code 101, which
     * onActivityResult handles.
     */
    @OnClick({R.id.back_iv, R.id.ll_select_task, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_frequency,
            R.id.rl_pay, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_select_task:
                //选择任务
                Router.newIntent(activity).to(SelectRefreshTaskActivity.class).requestCode(101).launch();
                break;
            case R.id.ll_start_time:
                //开始时间
                showTimePicker(tvStartTime, true);
                break;
            case R.id.ll_end_time:
                //结束时间
                showTimePicker(tvEndTime, false);
                break;
            case R.id.ll_frequency:
                //间隔频率
                showIntervalDialog();
                break;
            case R.id.rl_pay:
                //点击购买
                Router.newIntent(activity).requestCode(101).to(PayRefreshActivity.class).launch();
                break;
            case R.id.btn_confirm:
                //确定
                if (taskId <= 0) {
                    showToast("请选择任务");
                } else if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                    showToast("请选择开始和结束时间");
                } else if (intervalMinutes <= 0) {
                    showToast("请选择刷新频率");
                } else {
                    // refreshCount is 0 until loadRefreshPrice succeeds, so an early tap or a
                    // failed load also lands on the not-enough-refreshes toast.
                    if(refreshCount>0){
                        submitRefresh();
                    }else{
                        showToast("剩余刷新次数不足，请先购买刷新次数");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_refresh;
    }

}
