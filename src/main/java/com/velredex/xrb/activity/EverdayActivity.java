/*
 * Shows the daily task list fetched from "User/UTodayTasks" with type 4 and lets a logged-in user
 * claim a task by tapping a child view of its row. initData hides the toolbar, builds the recycler
 * view around the shared tasks list, then loads the data. The adapter holds that same list object,
 * so each load refills it in place and notifies the adapter. A child click picks one of two claim
 * endpoints from the task's status. A successful claim reloads the list, so row statuses and the
 * weekly counter refresh.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.EverdayAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.EverdayBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.StateView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class EverdayActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.mytitleBar)
    LinearLayout mytitleBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;

    private EverdayAdapter adapter;
    /**
     * The adapter is built on this exact instance, so reloads must clear and refill it rather than
     * assign a new list, or the adapter would keep showing stale rows.
     */
    private List<EverdayBean.TasksBean> tasks;
    private int page=1;

    /**
     * Posts the device parameters plus the task id as JSON to "User/SetTodayReward", then reloads
     * the list on success or shows the server message otherwise.
     */
    private void claimTodayReward(int taskid) {
        DeviceParams deviceParams=new DeviceParams(activity);
        try {
            deviceParams.put("taskid",taskid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If adding taskid threw above, the request is still sent, just without that key.
        HttpManager.post("User/SetTodayReward").upJson(deviceParams.toString()).execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {

            @Override
            public void onSuccess(String s) {
                BaseResult baseResult= new Gson().fromJson(s,BaseResult.class);
                // Gson maps an untyped JSON value to String for a string and to Double for a
                // number, so both forms are accepted; e.g. data "1" or 1 counts as success, while
                // "0" or 2 shows getMsg().
                if(baseResult.getData() instanceof String){
                    if("1".equals(baseResult.getData())){
                        showToast("领取成功");
                        getDataFromServer();
                    }else{
                        showToast(baseResult.getMsg());
                    }
                }else if (baseResult.getData() instanceof Double && 1 == (Double) baseResult.getData()) {
                    showToast("领取成功");
                    getDataFromServer();
                } else {
                    showToast(baseResult.getMsg());
                }
            }

        });
    }

    /**
     * Same flow as claimTodayReward but against "User/SetTodayRun", and only a numeric data value
     * equal to 1 counts as success; a string "1" falls through to the message branch.
     */
    private void claimTodayRun(int taskid) {
        DeviceParams deviceParams=new DeviceParams(activity);
        try {
            deviceParams.put("taskid",taskid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("User/SetTodayRun").upJson(deviceParams.toString()).execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                BaseResult baseResult= new Gson().fromJson(s,BaseResult.class);
                if (baseResult.getData() instanceof Double && 1 == (Double) baseResult.getData()) {
                    showToast("领取成功");
                    getDataFromServer();
                } else {
                    showToast(baseResult.getMsg());
                }
            }

        });
    }

    /**
     * Must run before getDataFromServer, because the load callback writes into tasks and notifies
     * adapter, both created here.
     */
    private void initRecyclerView(){
        tasks=new ArrayList<>();
        recyclerview.verticalLayoutManager(activity);
        adapter = new EverdayAdapter(tasks);
        StateView mStateView=new StateView(this);
        // The StateView is what the adapter displays while tasks is empty, e.g. before the first
        // load returns.
        adapter.setEmptyView(mStateView);
        adapter.setOnItemChildClickListener(this);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setFocusable(false);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
    }

    @Override
    protected void getDataFromServer (){
        // Requests the type-4 task list; the progress subscriber handles the loading indicator,
        // and only a successful response touches the list.
        HttpManager.get("User/UTodayTasks").params("type","4").execute(EverdayBean.class).subscribe(new MyProgressSubscriber<EverdayBean>(activity) {
            @Override
            public void onSuccess(EverdayBean everdayBean) {
                // Clearing then adding keeps the adapter's list reference; a reload after a claim
                // replaces every row rather than appending duplicates.
                tasks.clear();
                tasks.addAll(everdayBean.getTasks());
                adapter.notifyDataSetChanged();
                // The counter text is built from the response's task count and high-price count,
                // e.g. 5 and 2 give "本周已完成5个且含有2个高价悬赏".
                tvNum.setText("本周已完成"+everdayBean.getTaskCount()+"个且含有"+everdayBean.getPriceCount()+"个高价悬赏");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        initRecyclerView();
        getDataFromServer();
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_everday;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(isLogin()){
            if(tasks.get(position).getStatus() == 1){
                claimTodayRun(tasks.get(position).getTaskID());
            }else{
                claimTodayReward(tasks.get(position).getTaskID());
            }
        }else{
            toLogin();
        }
    }
}
