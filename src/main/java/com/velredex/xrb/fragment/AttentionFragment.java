/*
 * Shows a paged list of users fetched from User/Tops, where each row can follow or unfollow that
 * user through Focus/Save or open TaskUserInfoActivity for them. Paging works like a cursor:
 * requestData sends the page index plus loadedCount as lastid, then overwrites loadedCount with
 * the response's LastID, so each page request depends on the one before it. A successful follow
 * change calls refresh, so the list reloads with updated follow flags. newInstance puts the type
 * into the arguments, and initData reads it into pageType.
 */
package com.velredex.xrb.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.TaskUserInfoActivity;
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

public class AttentionFragment extends BaseListFragment<FollowUserBean.TopsBean> {
    private int pageType;

    @Override
    protected BaseQuickAdapter createAdapter(List<FollowUserBean.TopsBean> mDatas) {
        return new ShopAdapter(R.layout.item_task_follow_task2, mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // An IsFocus of 1 means the row's user is already followed, so true is passed and the
        // request unfollows; any other value follows.
        if (view.getId() == R.id.collect) {
            followUser(getItem(position).getUID(), getItem(position).getIsFocus() == 1);
        } else if (view.getId() == R.id.detail) {
            // The UID is turned into a string because the target activity receives it as a string
            // extra named id.
            cn.droidlover.xdroidmvp.router.Router.newIntent(context).putString("id", "" + getItem(position).getUID()).to(TaskUserInfoActivity.class).launch();
        }
    }

    // isFollowed: the user is already followed, so the request unfollows (Status 2) instead of following (Status 1)
    private void followUser(int uid, boolean isFollowed) {
        JSONObject jsonObject = new DeviceParams(context);
        try {
            jsonObject.put("FocusUID", uid);
            jsonObject.put("Status", isFollowed ? 2 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Focus/Save").upJson(jsonObject.toString())
                .execute(Integer.class).subscribe(new MyProgressSubscriber<Integer>(context) {

            @Override
            public void onSuccess(Integer data) {
                // Only a response of 1 counts as success; for example, 0 shows the failure message
                // and leaves the list as it is.
                if (data == 1) {
                    showMessage(isFollowed ? "取消关注" : "关注成功");
                    refresh();
                } else {
                    showMessage("关注失败!");
                }
            }
        });
    }

    @Override
    protected Observable<List<FollowUserBean.TopsBean>> requestData(int pageIndex) {
        return HttpManager.get("User/Tops")
                .params("page", pageIndex + "")
                .params("lastid", loadedCount + "")
                .execute(FollowUserBean.class)
                .flatMap(new Function<FollowUserBean, ObservableSource<List<FollowUserBean.TopsBean>>>() {
                    @Override
                    public ObservableSource<List<FollowUserBean.TopsBean>> apply(FollowUserBean result) throws Exception {
                        // Stores the server's cursor so the next page request sends it as lastid.
                        loadedCount = result.getLastID();
                        // fromArray receives the whole list as its single item, so one list is
                        // emitted per page rather than one emission per user.
                        return Observable.fromArray(result.getTops());
                    }
                });
    }

    public static AttentionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // A missing key gives 1; with no arguments at all, pageType stays 0.
            pageType = mBundle.getInt("type", 1);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }
}
