/*
 * Shows the user's messages as a paged list from "Msg/Index" and opens a message when a row is
 * tapped. Each request sends the page number and loadedCount as "lastid". For pages after the
 * first, loadedCount is then replaced with the LastID from the response, so the next request
 * continues from the last item the server returned. For page 1, the existing value is sent and
 * loadedCount is left unchanged.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.MyMsgAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.MsgBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class MyMsgActivity extends BaseListActivity<MsgBean.MsgsBean> {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new MyMsgAdapter(mDatas);
    }

    @Override
    protected Observable<List<MsgBean.MsgsBean>> requestData(final int pageIndex) {
        return HttpManager.get("Msg/Index")
                .params("page", pageIndex + "")
                .params("lastid", loadedCount + "")
                .execute(MsgBean.class)
                .flatMap(new Function<MsgBean, ObservableSource<List<MsgBean.MsgsBean>>>() {
                    @Override
                    public ObservableSource<List<MsgBean.MsgsBean>> apply(MsgBean msgsBeans) throws Exception {
                        if (pageIndex != 1) {
                            loadedCount = msgsBeans.getLastID();
                        }
                        // fromArray with a single List argument emits that whole list as one item,
                        // which is the page the base class receives.
                        return Observable.fromArray(msgsBeans.getMsgs());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("我的消息");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used in onItemClick, so the list reloads after returning
        // from a message.
        if (requestCode == 1001) {
            refresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's header, sender UID and message MID to MsgInfoActivity, which is started
        // for a result.
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                .requestCode(1001)
                .putString("head", getItem(position).getHeader())
                .putString("id", getItem(position).getUID() + "")
                .putInt("mid",getItem(position).getMID())
                .to(MsgInfoActivity.class)
                .launch();
    }
}
