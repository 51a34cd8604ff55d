/*
 * Lets the user pin one of their tasks to a banner slot for a price. initData reads the slot's
 * title and position from the intent and loads Banner/TopInfo, which fills the price and rule
 * texts. Picking a task opens SelectTaskActivity, and its result sets taskId and the task name.
 * Confirming then posts the task, the slot type and the 1-based position to Banner/SetIndex. The
 * reply either closes the screen on success, offers a recharge when the balance is short, or shows
 * the server message.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.StickBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.velredex.xrb.view.ListPopup;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;

public class StickActivity extends BaseActivity {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_taskname)
    TextView tvTaskname;
    @BindView(R.id.ll_select_task)
    RelativeLayout llSelectTask;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    private String title;
    private String text;
    private List<TaskBean.TasksBean> tasks;
    private ListPopup taskSelectView;
    /**
     * Slot index from the caller, 0 when the extra is absent; it is sent plus one.
     */
    private int position;
    /**
     * Set from the selection result; it stays 0 until a task is chosen.
     */
    private int taskId;

    private void submitTopRequest() {
        DeviceParams dp=new DeviceParams(activity);
        try {
            dp.put("TaskID",taskId);
            // Type is "1" when the slot title contains 首页 and "2" for any other title.
            dp.put("Type",title.contains("首页")?"1":"2");
            // Position is sent 1-based: an intent position of 0 becomes 1.
            dp.put("Position",position+1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Banner/SetIndex").upJson(dp.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String bean) {
                        // The reply is taken as a String and parsed here with Gson, so the type of
                        // the data field can be checked.
                        BaseResult baseResult = new Gson().fromJson(bean,BaseResult.class);


                        // Success needs data to be a Double equal to 1, so a 1 sent as a JSON
                        // string falls through to the message checks.
                        if (baseResult.getData() instanceof Double && 1 == (double)baseResult.getData()) {
                            showToast("操作成功!");
                            finish();
                        } else if (baseResult.getMsg().contains("余额不足")){
                            CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
                            dialog.show("温馨提示",baseResult.getMsg());
                            dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(RechargeActivity.class).launch();
                                }
                            });
                        }else{
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("Banner/TopInfo")
                .execute(StickBean.class)
                .subscribe(new MyProgressSubscriber<StickBean>(activity) {
                    @Override
                    public void onSuccess(StickBean bean) {
                        // A null bean leaves the price and rule texts as they were.
                        if (bean!=null) {
                            String priceTxt = bean.getPriceTxt();
                            String ruleTxt = bean.getRuleTxt();
                            tvPrice.setText(priceTxt);
                            tvRule.setText(ruleTxt);
                            tasks = bean.getBTask();
                        }
                    }
                });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("全天置顶");
        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position", 0);
        tvLocation.setText(title);

        getDataFromServer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is accepted, whatever its request code; taskID defaults to 0
        // when absent.
        if (resultCode==Activity.RESULT_OK && data!=null){
            String title = data.getStringExtra("title");
             taskId = data.getIntExtra("taskID", 0);
            tvTaskname.setText(title);
        }
    }

    @OnClick({R.id.ll_select_task, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_task:
                cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(SelectTaskActivity.class).requestCode(101).launch();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The check is on the displayed task name, which onActivityResult fills after a
                // selection.
                if (!TextUtils.isEmpty(tvTaskname.getText().toString())){
                    submitTopRequest();
                }else{
                    showToast("请选择要置顶的任务");
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stick;
    }


}
