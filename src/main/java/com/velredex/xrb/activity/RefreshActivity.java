/*
 * Shows a paged list of refresh tasks from Refresh/index by supplying the adapter and per-page
 * request that BaseListActivity drives. Each request sends the page number and the inherited
 * loadedCount cursor. Responses for pages after the first write their last id back into
 * loadedCount for the next request. Tapping the add button or any item opens SetRefreshActivity
 * with request code 101, and coming back with that code reloads the list after a delay. The cancel
 * button on an item posts the item's TFID to Refresh/Cancel and reloads when the server reports a
 * positive integer.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.RefreshAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.RefreshBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshActivity extends BaseListActivity<RefreshBean.TasksBean> {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new RefreshAdapter(mDatas);
    }

    @Override
    protected Observable<List<RefreshBean.TasksBean>> requestData(final int page) {
        // Both values go out as strings, so a request for page 3 carries whatever last id the page
        // 2 response stored in loadedCount.
        return HttpManager.get("Refresh/index")
                .params("page", "" + page)
                .params("lastid", "" + loadedCount)
                .execute(RefreshBean.class)
                .flatMap(new Function<RefreshBean, ObservableSource<List<RefreshBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<RefreshBean.TasksBean>> apply(RefreshBean result) throws Exception {
                        // The cursor only advances from page 2 onwards; the first page's response
                        // leaves loadedCount unchanged.
                        if (page != 1) {
                            loadedCount = result.getLastID();
                        }
                        // fromArray given a single List emits that whole list as one item, so each
                        // request yields exactly one page.
                        return Observable.fromArray(result.getSets());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("刷新列表");
        setRightText("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is what onActivityResult matches to trigger the reload after
                // adding.
                Router.newIntent(activity)
                        .requestCode(101)
                        .to(SetRefreshActivity.class)
                        .launch();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a cancelled edit also reloads; the Handler is
        // created on the main thread, so refresh runs there 1200 ms later.
        if (requestCode==101){
            // Reload the list shortly after returning from the edit screen
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            },1200);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.taskCancel:
                JSONObject object = new JSONObject();
                try {
                    // If put throws, the exception is only printed and the body goes out as an
                    // empty JSON object.
                    object.put("ID", getItem(position).getTFID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HttpManager.post("Refresh/Cancel")
                        .upJson(object.toString())
                        .execute(String.class)
                        .subscribe(new MyProgressSubscriber<String>(activity) {
                            @Override
                            public void onSuccess(String data) {
                                BaseResult result=JSON.parseObject(data,BaseResult.class);
                                // Data must arrive as an Integer above zero, e.g. 1 reloads the
                                // list; 0, null or a non-integer value shows the server message
                                // instead.
                                if (result.getData() instanceof Integer && (int) result.getData() > 0){
                                    refresh();
                                }else {
                                    showToast(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(ApiException e) {

                            }
                        });
                break;
        }
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Every item click falls to the default branch whatever view was tapped, opening the
        // editor with the item's TFID as the id extra under request code 101.
        switch (view.getId()) {
            default:
                Router.newIntent(activity)
                        .requestCode(101)
                        .putInt("id",getItem(position).getTFID())
                        .to(SetRefreshActivity.class)
                        .launch();
                break;

        }
    }
}
