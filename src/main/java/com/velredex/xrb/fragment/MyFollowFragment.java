/*
 * Lists the users the current user follows, from Focus/MyFocus, with row buttons to follow or
 * unfollow and to open a profile. A tap on the collect child goes to focusUser, which posts the
 * new status and calls refresh on success. The rows therefore show the server's updated follow
 * state rather than a local toggle. Paging uses a cursor: loadedCount is sent as lastid and
 * overwritten by each response's LastID. A refresh is posted 300 ms after each time the fragment
 * becomes visible.
 */
package com.velredex.xrb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.TaskUserInfoActivity;
import com.velredex.xrb.adapter.FollowUserAdapter;
import com.velredex.xrb.adapter.ShopAdapter;
import com.velredex.xrb.base.BaseListFragment;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.FollowUserBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowFragment extends BaseListFragment<FollowUserBean.TopsBean> {
    private TextView titleText;
    private PRecyclerView recyclerView;
    private RelativeLayout titleBar;
    private List<FollowUserBean.TopsBean> users;
    private int type;
    private Dialog dialog;
    private FollowUserAdapter adapter3;

    /**
     * isFocused=true sends Status 2 and false sends Status 1. A reply of 1 shows the toast for
     * that direction and reloads, so a row's IsFocus value changes only after the server has
     * answered.
     */
    private void focusUser(final int uid, final boolean isFocused) {
        JSONObject param = new DeviceParams(context);
        try {
            param.put("FocusUID", uid);
            param.put("Status", isFocused ? 2 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Focus/Save")
                .upJson(param.toString())
                .execute(Integer.class)
                .subscribe(new MyProgressSubscriber<Integer>(context) {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer == 1) {

                            showToast(isFocused ? "取消关注" : "关注成功");
                            refresh();
                        } else {
                            showToast("关注失败!");
                        }
                    }


                });
    }

    private void initAdapter() {
        users = new ArrayList<>();
        adapter3 = new FollowUserAdapter(users);
        recyclerView.horizontalLayoutManager(context);
        recyclerView.setAdapter(adapter3);


        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(context).putString("id", users.get(position).getUID() + "").to(TaskUserInfoActivity.class).launch();


            }
        });
    }

    /**
     * Saves type into the arguments Bundle, where initData reads it back, including after the
     * fragment is re-created.
     */
    public static MyFollowFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        MyFollowFragment fragment = new MyFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // type falls back to 1 when the key is absent; with no arguments at all it keeps the field
        // default 0.
        Bundle bundle = getArguments();

        if (bundle != null) {
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        ShopAdapter adapter = new ShopAdapter(R.layout.item_task_follow_task2, mDatas, true, 1);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.collect:
                // IsFocus 1 is read as already followed, so a collect tap on such a row sends
                // Status 2 (unfollow). Any other value sends Status 1 (follow).
                focusUser(getItem(position).getUID(), getItem(position).getIsFocus() == 1);
                break;
            case R.id.detail:
                // The UID is passed as a string because TaskUserInfoActivity receives it through
                // putString under the key id.
                Router.newIntent(context).putString("id", getItem(position).getUID() + "").to(TaskUserInfoActivity.class).launch();
                break;
        }
    }

    @Override
    protected Observable<List<FollowUserBean.TopsBean>> requestData(int pageIndex) {

        return HttpManager.get("Focus/MyFocus")
                .params("page", pageIndex + "")
                .params("lastid", loadedCount + "")
                .execute(FollowUserBean.class)
                .flatMap(new Function<FollowUserBean, ObservableSource<List<FollowUserBean.TopsBean>>>() {
                    @Override
                    public ObservableSource<List<FollowUserBean.TopsBean>> apply(FollowUserBean result) throws Exception {
                        // Cursor step: a response with LastID 25 makes the next request send
                        // lastid=25. The rows come from getTops().
                        loadedCount = result.getLastID();
                        return Observable.fromArray(result.getTops());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isVisibleToUser) {
            XLog.d("显示我的关注");
            // Runs on every switch to visible, so coming back to this page reloads the list. The
            // Handler uses the calling thread's looper, and that looper runs refresh after 300 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 300);
        }
    }
}
