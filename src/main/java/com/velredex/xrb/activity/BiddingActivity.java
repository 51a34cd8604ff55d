/*
 * Lets the user bid for a homepage slot with one of their tasks. On start it loads the bidding
 * tips and the user's task list from banner/pricemytask, and preselects the first task when that
 * task has a positive price. The task row opens a picker with that list, and the picker's result
 * replaces the chosen task ID and title. Confirm checks that a price and a task name are present,
 * then posts the bid to Banner/SetIndex and closes the screen on success.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.BiddingTaskBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.google.gson.Gson;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;

import org.json.JSONException;

public class BiddingActivity extends BaseActivity {


    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_taskname)
    TextView tvTaskname;
    @BindView(R.id.ll_select_task)
    RelativeLayout llSelectTask;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Filled from the server response and handed to the picker; stays null until the load
     * succeeds.
     */
    private ArrayList<TaskBean.TasksBean> taskList;

    /**
     * The task the bid is for. It is set by preselection or by the picker result, and is 0 until
     * either happens.
     */
    private int taskId2;
    private int position=0;

    private void submitBid(String priceStr) {
        DeviceParams params = new DeviceParams(activity);
        // A JSONException from put is only printed; the request is still sent with whatever fields
        // were already added.
        try {
            params.put("TaskID", taskId2);
            params.put("Type", "3");
            // Position is sent one-based: with position at its initial 0, the request carries 1.
            params.put("Position", position+1);
            params.put("price", priceStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest post = HttpManager.post("Banner/SetIndex").upJson(params.toString());
        post.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // Gson maps an untyped number to Double, so a data value of 1 arrives as
                        // 1.0 and counts as success; anything else shows the server message.
                        BaseResult baseResult = new Gson().fromJson(s, BaseResult.class);
                        if (baseResult.getData() instanceof Double && 1.0 == (Double) baseResult.getData()) {
                            showToast("操作成功!");
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("banner/pricemytask").execute(BiddingTaskBean.class)
                .subscribe(new MyProgressSubscriber<BiddingTaskBean>(activity) {
                    @Override
                    public void onSuccess(BiddingTaskBean biddingTaskBean) {
                        if (biddingTaskBean != null) {
                            tvRule.setText(biddingTaskBean.getShowTips());

                            // The cast assumes the bean returns an ArrayList, which the
                            // parcelable-list extra for the picker requires.
                            taskList = (ArrayList<TaskBean.TasksBean>) biddingTaskBean.getbTask();
                            if (taskList!=null && taskList.size()>0){
                                TaskBean.TasksBean tasksBean = taskList.get(0);
                                int price = tasksBean.getPrice();
                                // A first task with price 0 or less is not preselected, leaving
                                // the name, the price and taskId2 as they were.
                                if (price > 0) {
                                    tvTaskname.setText(tasksBean.getTitle());
                                    tvPrice.setText(price + "元");
                                    taskId2 = tasksBean.getTaskID();
                                }
                            }

                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("首页竞价");
        getDataFromServer();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is taken as the picker's answer; taskID defaults to 0 when
        // the extra is absent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("title");
            taskId2 = data.getIntExtra("taskID", 0);
            tvTaskname.setText(title);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bidding;
    }


    @OnClick({R.id.ll_select_task, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_select_task) {
            // The list is passed as loaded, so tapping before the load finishes sends null.
            Router.newIntent(activity).to(SelectTaskActivity2.class)
                    .putParcelableArrayList("list", taskList)
                    .requestCode(101).launch();

        } else if (i == R.id.tv_cancel) {
            finish();
        } else if (i == R.id.tv_confirm) {
            // The price text is sent as entered; only emptiness is checked here.
            String priceStr = price.getText().toString();
            String taskName = tvTaskname.getText().toString();
            if (TextUtils.isEmpty(priceStr)) {
                showToast("请输入竞价价格");
                return;
            }
            // The chosen task is checked through the name shown on screen.
            if (TextUtils.isEmpty(taskName)) {
                showToast("请选择要竞价的任务");

                return;
            }
            submitBid(priceStr);

        }
    }
}
