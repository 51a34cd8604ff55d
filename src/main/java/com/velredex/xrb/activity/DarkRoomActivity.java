/*
 * Shows the User/Blacks records page by page through BaseListActivity. createAdapter supplies a
 * DarkRoomAdapter with a text header that carries a clickable rules link, and requestData turns
 * each response into the list for one page. Each request sends the page number and loadedCount as
 * lastid, and responses for pages after the first store the server's LastID into loadedCount for
 * the next request.
 */
package com.velredex.xrb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.DarkRoomAdapter;
import com.velredex.xrb.adapter.TMBaseViewHolder;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.DarkRoomBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.utils.SpanUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class DarkRoomActivity extends BaseListActivity<DarkRoomBean.DarkRoom> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_darkroom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("黑名单");
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        BaseQuickAdapter<DarkRoomBean.DarkRoom, TMBaseViewHolder> adapter = new DarkRoomAdapter(mDatas);

        // Inflating with a null parent leaves the header without parent layout params before it is
        // handed to setHeaderView.
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.list_header_extract_log, null);
        textView.setText(SpanUtils.getBuilder("1、发布悬赏前建议仔细阅读")
                .append("《闲人帮发布悬赏规则》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The link opens WebViewActivity with the title and url passed as string
                        // extras.
                        Router.newIntent(activity).putString("title", "闲人帮发布悬赏规则").putString("url", "http://www.helper-app.example/xfabuzuize.html").to(WebViewActivity.class).launch();
                    }
                })
                .setForegroundColor(Color.parseColor("#EB544D"))
                .append("后再进行发布，以防因不清楚规则导致违规。\n2、做任务前请仔细阅读《闲人帮接单规则》，以免造成不必要的损失")
                .create());
        textView.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击文本生效
        adapter.setHeaderView(textView);
        return adapter;
    }

    @Override
    protected Observable<List<DarkRoomBean.DarkRoom>> requestData(int page) {
        return HttpManager.get("User/Blacks")
                .params("page", "" + page)
                .params("lastid", "" + loadedCount)
                .execute(DarkRoomBean.class)
                .flatMap(new Function<DarkRoomBean, ObservableSource<List<DarkRoomBean.DarkRoom>>>() {
                    @Override
                    public ObservableSource<List<DarkRoomBean.DarkRoom>> apply(DarkRoomBean darkRoomBean) throws Exception {
                        // Page 1 leaves loadedCount as it is. Later pages replace it with the
                        // server's LastID, which the next call sends as lastid.
                        if (page != 1)
                            DarkRoomActivity.this.loadedCount = darkRoomBean.getLastID();
                        // fromArray with a single List argument emits that whole list as one item,
                        // matching the Observable of List this method returns.
                        return Observable.fromArray(darkRoomBean.getRecords());
                    }
                });
    }
}
