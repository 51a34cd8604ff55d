/*
 * Lists users returned by the Focus endpoint; tapping a row's detail child opens that user's
 * profile page. requestData pages with a cursor. It sends the base class's loadedCount as lastid
 * and replaces it with each response's LastID, so requests must complete in order for the cursor
 * to advance. Every time the fragment becomes visible to the user, a refresh is posted to run 300
 * ms later.
 */
package com.velredex.xrb.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowListFragment extends BaseListFragment<FollowUserBean.TopsBean> {
    private TextView titleText;
    private PRecyclerView recyclerView;
    private RelativeLayout titleBar;
    private List<FollowUserBean.TopsBean> users;
    private int type;
    private Dialog dialog;

    private FollowUserAdapter adapter2;

    /**
     * Sends Status 2 when the user is already followed and 1 otherwise, so isFocused=true means
     * unfollow. A reply of 1 shows the toast for that direction and reloads through
     * getDataFromServer; any other reply only shows the failure toast.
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
                            getDataFromServer();
                        } else {
                            showToast("关注失败!");
                        }
                    }


                });
    }



    /**
     * Stores type in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static FollowListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        ShopAdapter adapter = new ShopAdapter(R.layout.item_task_follow_task2, mDatas, true, 2);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Only the detail child reacts. The UID is converted to a string because
        // TaskUserInfoActivity receives it through putString under the key id.
        switch (view.getId()) {

            case R.id.detail:
                Router.newIntent(context).putString("id", getItem(position).getUID() + "").to(TaskUserInfoActivity.class).launch();
                break;
        }
    }

    @Override
    protected Observable<List<FollowUserBean.TopsBean>> requestData(int pageIndex) {

        // The query always sends type 3, whatever type the fragment was created with.
        return HttpManager.get("Focus")
                .params("page", pageIndex + "")
                .params("lastid", loadedCount + "")
                .params("type", "3")
                .execute(FollowUserBean.class)
                .flatMap(new Function<FollowUserBean, ObservableSource<List<FollowUserBean.TopsBean>>>() {
                    @Override
                    public ObservableSource<List<FollowUserBean.TopsBean>> apply(FollowUserBean result) throws Exception {
                        // Cursor step: if a response carries LastID 40, the next request sends
                        // lastid=40. The rows come from getUsers().
                        loadedCount = result.getLastID();
                        return Observable.fromArray(result.getUsers());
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
        // Runs on every switch to visible, so returning to this page reloads it. new Handler()
        // binds to the calling thread's looper, and that looper runs refresh after 300 ms.
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 300);


        }
    }
}
