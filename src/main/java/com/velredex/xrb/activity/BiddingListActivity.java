/*
 * Shows one day's bidding results in two lists: the user's own tasks and everyone else's. The day
 * is either today (type "1") or yesterday (type "2"). initData reads the type from the intent,
 * sets up the day-specific header and controls, and builds both adapters over lists the activity
 * owns. getDataFromServer then refills those same lists from "banner/priceinfo" and notifies the
 * adapters. Data reloads on every onResume and on the refresh button, while switching day
 * relaunches this activity with the other type and finishes the current one.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.BiddingTaskAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BiddingInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.CommonConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class BiddingListActivity extends BaseActivity {


    @BindView(R.id.hint_right)
    ImageView hintRight;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.rl_hint)
    ShapeRelativeLayout rlHint;
    @BindView(R.id.btn_bid)
    SuperTextView btnBid;
    @BindView(R.id.rv_my)
    PRecyclerView rvMy;
    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.rv)
    PRecyclerView rv;
    @BindView(R.id.log)
    TextView log;
    @BindView(R.id.bidding)
    TextView bidding;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    private BiddingTaskAdapter otherAdapter;

    /**
     * Backing list for otherAdapter; it is cleared and refilled in place on each response, so the
     * adapter keeps the same list reference.
     */
    private List<BiddingInfoBean.TaskBean> otherTasks;

    /**
     * Backing list for myAdapter, handled the same way as otherTasks.
     */
    private List<BiddingInfoBean.TaskBean> myTasks;

    private BiddingTaskAdapter myAdapter;

    /**
     * Either "1" for today or "2" for yesterday; it is sent as the type parameter to the
     * price-info request and passed on to the log screen.
     */
    private String type = "1";

    /**
     * Derived from type in initData; it decides whether the bid button may reappear when the user
     * has no tasks.
     */
    private boolean isToday = true;

    private boolean editable;

    @BindView(R.id.refresh)
    TextView refresh;

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();

        HttpManager.get("banner/priceinfo")
                .params("type", type)
                .execute(BiddingInfoBean.class)
                .subscribe(new MyProgressSubscriber<BiddingInfoBean>(activity) {
                    @Override
                    public void onSuccess(BiddingInfoBean bean) {
                        if (bean != null) {
                            editable = bean.getIsEdit() == 1;
                            // Clearing before adding makes a repeated load (resume or refresh)
                            // replace the rows rather than append them.
                            myTasks.clear();
                            otherTasks.clear();
                            myTasks.addAll(bean.getMyTask());
                            otherTasks.addAll(bean.getbTask());
                            otherAdapter.notifyDataSetChanged();
                            hint.setText(bean.getShowTips());
                            // With tasks, the own list shows and the bid button hides; smallPrice
                            // is handed to myAdapter before the notify so the rows render with it.
                            if (myTasks.size() > 0) {
                                rvMy.setVisibility(View.VISIBLE);
                                btnBid.setVisibility(View.GONE);
                                myAdapter.setSmallPrice(bean.getSmallPrice());
                                myAdapter.notifyDataSetChanged();
                            } else {
                                rvMy.setVisibility(View.GONE);
                                myAdapter.notifyDataSetChanged();
                                // The bid button only comes back on today's view; on yesterday's
                                // view initData hid it and it stays hidden.
                                if (isToday)
                                    btnBid.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("首页竞价");

        // A missing or empty extra falls back to "1", so a plain launch shows today.
        if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = "1";
        } else {
            type = getIntent().getStringExtra("type");
        }
        isToday = "1".equals(type);
        // The listener reads isToday at click time. For example, on today's view it launches type
        // "2" and finishes, so only one copy of this screen stays on the back stack.
        setRightText(isToday ? "查看昨日" : "查看今日", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                        .putString("type", isToday ? "2" : "1")
                        .to(BiddingListActivity.class)
                        .launch();
                finish();
            }
        });

        // Yesterday's view hides the bottom bar, the refresh button and the bid button; today's
        // view shows the first two and leaves the bid button to the response handler.
        if (!isToday) {
            dateTitle.setText("昨日竞价结果");
            bottom.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            btnBid.setVisibility(View.GONE);
        } else {
            dateTitle.setText("今日竞价结果");
            refresh.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
        }

        // The lists are created only here, and the response handler only clears and refills them,
        // so it relies on initData having run first.
        myTasks = new ArrayList<>();
        myAdapter = new BiddingTaskAdapter(myTasks, true);
        // Nested scrolling is disabled so the list does not scroll on its own inside its scrolling
        // parent; rv below is set up the same way.
        rvMy.setNestedScrollingEnabled(false);
        rvMy.setHasFixedSize(true);
        rvMy.verticalLayoutManager(activity);
        rvMy.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only rows whose own isEdit is 1 open the change dialog, passing that task's BID
                // with request code 1001; other rows get a notice dialog instead.
                if (myTasks.get(position).getIsEdit() == 1) {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                            .requestCode(1001)
                            .putInt("BID", myTasks.get(position).getBID())
                            .to(BiddingChangeTaskDialog.class)
                            .launch();
                } else {
                    new CommonConfirmDialog(activity)
                            .show("温馨提示", "本轮竞价结束后才可以修改任务！");
                }
            }
        });


        otherTasks = new ArrayList<>();
        // Built with false, where myAdapter passes true, over the list of other users' tasks.
        otherAdapter = new BiddingTaskAdapter(otherTasks, false);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        rv.verticalLayoutManager(activity);
        rv.setAdapter(otherAdapter);

    }

    @Override
    @OnClick({R.id.rl_hint, R.id.btn_bid, R.id.log, R.id.bidding, R.id.refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the tips text and flips the arrow icon to match whether it is shown.
            case R.id.rl_hint:
                if (hint.getVisibility() == View.GONE) {
                    hint.setVisibility(View.VISIBLE);
                    hintRight.setImageResource(R.drawable.btn_arrow_up);
                } else {
                    hint.setVisibility(View.GONE);
                    hintRight.setImageResource(R.drawable.btn_arrow_down);
                }
                break;
            // The inline bid button and the bottom bidding entry both open the same bidding screen
            // with request code 1001.
            case R.id.btn_bid:
            case R.id.bidding:
                cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                        .requestCode(1001)
                        .to(BiddingActivity.class)
                        .launch();
                break;
            case R.id.log:
                // Passes the current day type so the log shows records for the same day.
                cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                        .putString("type", type)
                        .to(BiddingLogActivity.class)
                        .launch();
                break;
            case R.id.refresh:
                getDataFromServer();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display and returns from the bidding,
        // edit and log screens.
        getDataFromServer();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bidding_list;
    }
}
