/*
 * Shows the followed-tasks list with a horizontal strip of top users as its header. Each page
 * request to User/Tops returns both the header users and a page of tasks. The flatMap refills the
 * shared tops list that the header adapter displays, stores the server's LastID in loadedCount for
 * the next request, and passes the tasks on to the base list. Tapping a header avatar opens that
 * user's profile, and tapping a task opens its detail screen. A lazily built recommendation dialog
 * confirms a paid promotion request to User/SetTop and links to the VIP page.
 */
package com.velredex.xrb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.FollowTaskAdapter;
import com.velredex.xrb.adapter.FollowUserAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.FollowUserBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseListActivity<TaskBean.TasksBean> {
    /**
     * Horizontal recycler inside the list header; it is only set once createAdapter inflates the
     * header.
     */
    private PRecyclerView avatarGroup;
    private FollowUserAdapter followUserAdapter;
    /**
     * This is the same list instance followUserAdapter holds. It is cleared and refilled in place
     * rather than replaced, because a new list would leave the adapter showing the old one.
     */
    private List<FollowUserBean.TopsBean> tops;
    private TextView titleText;
    private RelativeLayout headerLayout;
    /**
     * Built on first use by showRecommendDialog and kept for later shows.
     */
    private Dialog recommendDialog;

    /**
     * Sends the device parameters as a JSON body. A response whose data is the number 1.0 shows a
     * success toast, any other Double shows the server message, and data of any other type shows
     * nothing.
     */
    private void requestSetTop() {
        DeviceParams params = new DeviceParams(activity);

        PostRequest post = HttpManager.post("User/SetTop").upJson(params.toString());
        post.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult baseResult = JSON.parseObject(s, BaseResult.class);
                        if (baseResult.getData() instanceof Double) {
                            if (1.0 == (Double) baseResult.getData()) {
                                showToast("置顶成功!");
                            } else {
                                showToast(baseResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Must run before any page response arrives, since requestData's flatMap writes into tops and
     * notifies followUserAdapter.
     */
    private void initRecycler() {
        tops = new ArrayList<>();
        followUserAdapter = new FollowUserAdapter(tops);
        avatarGroup.horizontalLayoutManager(activity);
        avatarGroup.setAdapter(followUserAdapter);
        followUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The click position indexes tops directly, and the user's UID is turned into a
                // string for the extra.
                Router.newIntent(activity).putString("id", tops.get(position).getUID() + "").to(TaskUserInfoActivity.class).launch();
            }
        });
    }

    private void showRecommendDialog() {
        // Because the view is built only while recommendDialog is null, the listeners below are
        // attached once and later calls just show the same dialog.
        if (recommendDialog == null) {
            View inflate = View.inflate(activity, R.layout.dialog_task_manage, null);

            Button negativeButton = inflate.findViewById(R.id.negativeButton);
            Button positiveButton = inflate.findViewById(R.id.positiveButton);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    recommendDialog.dismiss();
                }
            });
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    recommendDialog.dismiss();
                    requestSetTop();
                }
            });

            TextView dialogTitle = inflate.findViewById(R.id.dialogTitle);
            TextView auditTips = inflate.findViewById(R.id.auditTips);
            EditText auditReason = inflate.findViewById(R.id.auditReason);
            // The layout's reason input is hidden, since this dialog only asks for confirmation.
            auditReason.setVisibility(View.GONE);
            dialogTitle.setText("商家推荐");

            // Html.fromHtml renders the price line, a colored membership link text, the discount
            // line and the explanation, separated by br tags; the run of nbsp entities pads the
            // link away from the price.
            auditTips.setText(Html.fromHtml(new StringBuffer().append("推荐价格：10元/次")
                    .append(" &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append("<font color='#45b8db'>开通会员></font>").append("<br>").append("（月VIP8折，季度VIP7折，年VIP6折）")
                    .append("<br><br>")
                    .append("推荐之后，显示在关注大厅顶部。引起用户关注，从而获得粉丝。粉丝越多，发布的任务曝光率越高。")
                    .toString()));
            // The whole tips text is clickable, not just the colored part, and opens the VIP page
            // in a web view with the stored UEncy value appended as the user parameter.
            auditTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(activity).putString("title", "VIP会员开通")
                            .putString("url", "http://wx.taskapp.example/vip/index?user=" + SharedPref.getInstance(activity).getString("UEncy", ""))
                            .to(WebViewActivity.class).launch();

                }
            });
            // Not cancelable, so only the two buttons close it; the window is then set fullscreen.
            recommendDialog = new AlertDialog.Builder(activity).setView(inflate).setCancelable(false).create();
            // FLAG_FULLSCREEN
            recommendDialog.getWindow().setFlags(1024, 1024);

        }

        recommendDialog.show();
    }

    /**
     * Builds the task adapter and its header in one place. The header is inflated, avatarGroup is
     * found in it, and initRecycler wires the avatar adapter before the header is attached.
     */
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        BaseQuickAdapter<TaskBean.TasksBean, BaseViewHolder> taskAdapter = new FollowTaskAdapter(0, mDatas);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.list_header_task_follow, null);
        avatarGroup = inflate.findViewById(R.id.avatarGroup);
        initRecycler();
        taskAdapter.addHeaderView(inflate);
        // Keeps the header visible when the task list is empty, so the top-user strip still shows.
        taskAdapter.setHeaderAndEmpty(true);
        return taskAdapter;
    }

    /**
     * Sends the page number and the lastid cursor together; lastid is whatever LastID the previous
     * response returned.
     */
    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(int page) {

        return HttpManager
                .get("User/Tops")
                .params("page", page + "")
                .params("lastid", loadedCount + "")
                .execute(FollowUserBean.class)
                .flatMap(new Function<FollowUserBean, ObservableSource<List<TaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskBean.TasksBean>> apply(FollowUserBean followUserBean) throws Exception {
                        // Stored before the tops check, so the cursor advances even when no header
                        // users come back.
                        loadedCount = followUserBean.getLastID();
                        // Header users are replaced only when the response has at least one; a
                        // null or empty list leaves the previous strip in place.
                        if (followUserBean.getTops()!=null&&followUserBean.getTops().size()>0) {
                            tops.clear();
                            tops.addAll(followUserBean.getTops());
                            followUserAdapter.notifyDataSetChanged();
                            // The outer adapter is notified too, because the strip lives in its
                            // header view.
                            getAdapter().notifyDataSetChanged();
                        }

                        // fromArray with a single List argument emits that list as one item, which
                        // the base list receives as this page's tasks.
                        return Observable.fromArray(followUserBean.getTasks());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped task, passing its TaskID as an int extra.
        Router.newIntent(activity).putInt("id", getItem(position).getTaskID()).to(TaskViewActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

}
