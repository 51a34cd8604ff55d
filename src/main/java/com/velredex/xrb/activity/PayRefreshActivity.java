/*
 * Lets the user buy a refresh pack. It loads the remaining refresh count and the price options,
 * shows the options in a four-column grid, and records the tapped option's id in selectedId.
 * Confirm posts that id; when the server's data value is positive, it returns result code 1001 and
 * closes, otherwise it shows the server message. Cancel just closes, and the toolbar's right text
 * opens the refresh detail screen.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.DialogRefreshAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.RefreshPriceBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRefreshActivity extends BaseActivity {
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv)
    PRecyclerView rv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Id of the chosen price option, where 0 means nothing is picked; the confirm handler checks
     * this, so an option whose id is 0 could not be bought.
     */
    private int selectedId;


    /***
     * 提交刷新包的购买记录
     */
    private void submitPurchase() {
        // The body is a JSON object with the single key ID; a JSONException is only logged, and
        // the request is still sent with whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", selectedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Refresh/SavePrice")
                .upJson(jsonObject.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // The raw string is parsed here rather than by execute, so the msg field
                        // is available to show when the purchase fails.
                        BaseResult parseObject = JSON.parseObject(s, BaseResult.class);
                        // The cast needs getData to return an Integer, and any other type throws
                        // ClassCastException; a value above 0 counts as a successful purchase.
                        int data = (int) parseObject.getData();
                        if (data > 0) {
                            showToast("购买成功");
                            // Result code 1001 tells the launching screen that a purchase went
                            // through before this one closes.
                            setResult(1001);
                            finish();
                        } else {
                            showToast(parseObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("refresh/pricenew")
                .execute(RefreshPriceBean.class)
                .subscribe(new MyProgressSubscriber<RefreshPriceBean>(activity) {
                    @Override
                    public void onSuccess(RefreshPriceBean refreshPriceBean) {
                        List<RefreshPriceBean.PricesBean> prices = refreshPriceBean.getPrices();
                        int count = refreshPriceBean.getFreshcount();
                        // The count shown is the remaining refresh quota returned with the price
                        // list.
                        tvCount.setText("剩余刷新量:" + count);

                        final DialogRefreshAdapter adapter = new DialogRefreshAdapter(prices);
                        // Options are laid out four to a row.
                        rv.gridLayoutManager(activity, 4);
                        cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration itemDecoration = new cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration(activity, 0, 5);
                        rv.addItemDecoration(itemDecoration);
                        rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                cn.droidlover.xdroidmvp.log.XLog.d("点击了" + position);
                                // Highlights the tapped option and stores its id; a later tap
                                // replaces both.
                                adapter.setSelect(position);
                                selectedId = prices.get(position).getID();
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("购买刷新包");
        setRightText("刷新明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                        .to(RefreshDetailActivity.class)
                        .launch();
            }
        });
        // Loads the count and prices once when the screen opens.
        getDataFromServer();
    }


    @Override
    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // Guards against confirming before any option is tapped, since selectedId starts
                // at 0.
                if (selectedId == 0) {
                    showToast("请选择刷新包");
                } else {
                    submitPurchase();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_refresh;
    }
}
