/*
 * Lists ad tasks page by page from the "Ad" endpoint, with buttons that open the publish and
 * manage screens. Tapping a row opens ReadDetailActivity with that task's type, id and IsGet flag
 * under request code 101. Any result returning for that code reloads the list. The menu offers a
 * rules page, and the home item goes back.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.ReadListAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.ReadTaskBean;
import com.velredex.xrb.net.HttpManager;
import com.zhouyou.http.request.GetRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 分享赚钱-转发广告列表
 */
public class ReadTaskActivity extends BaseListActivity<ReadTaskBean.TasksBean> {

    @BindView(R.id.manager)
    ImageView manager;
    @BindView(R.id.publish)
    ImageView publish;

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new ReadListAdapter(mDatas);
    }

    @Override
    protected Observable<List<ReadTaskBean.TasksBean>> requestData(final int pageIndex) {

        // lastid carries loadedCount, which the flatMap below updates from LastID on every page
        // after the first.
        final GetRequest request = (GetRequest) HttpManager.get("Ad")
                .params("page", pageIndex + "")
                .params("lastid", loadedCount + "");
        return request.execute(ReadTaskBean.class)
                .flatMap(new Function<ReadTaskBean, ObservableSource<List<ReadTaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<ReadTaskBean.TasksBean>> apply(ReadTaskBean result) throws Exception {
                        if (pageIndex != 1) {
                            loadedCount = result.getLastID();
                        }
                        // fromArray with one argument emits the Tasks list itself as a single
                        // item.
                        return Observable.fromArray(result.getTasks());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("分享赚钱");
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(TaskSharePublishActivity.class).launch();
            }
        });
        manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).to(TaskManageActivity.class).launch();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for any result code, including a plain back press from the detail
        // screen, so a claimed reward shows up on return.
        if (requestCode == 101) {
            refresh();

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The extra keys must match those that ReadDetailActivity.initData reads: "type", "id" and
        // "IsGet". Request code 101 ties the return to onActivityResult.
        cn.droidlover.xdroidmvp.router.Router.newIntent(context)
                .requestCode(101)
                .putInt("type", getItem(position).getTaskType())
                .putInt("id", getItem(position).getTaskID())
                .putInt("IsGet", getItem(position).getIsGet())
                .to(ReadDetailActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_task;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_read_rule;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes back here, and the break still passes the item on to the super call below.
            case  android.R.id.home:
                onBackPressed();
                break;
            case R.id.ruleShare:
                cn.droidlover.xdroidmvp.router.Router.newIntent(context).putString("title", "转发规则").putString("url", "http://www.share-rules.example/rules/transmit.html").to(WebViewActivity.class).launch();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
