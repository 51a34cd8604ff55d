package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.WithdrawLogBean;
import com.velredex.xrb.net.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 提现记录：paged withdraw log, one row per request with platform, state, time and amount.
 */
public class WithdrawLogActivity extends BaseListActivity<WithdrawLogBean.Log> {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("提现记录");
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new BaseQuickAdapter<WithdrawLogBean.Log, BaseViewHolder>(R.layout.item_my_credit, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawLogBean.Log item) {
                // Platform is in the server's numbering: 2 支付宝, 1 微信.
                String platform = item.getPlatform() == 2 ? "提现到支付宝" : "提现到微信";
                helper.setText(R.id.logsTitle, platform + "（" + statusText(item) + "）")
                        .setText(R.id.logsTime, item.getOptTime())
                        .setText(R.id.logsCredit, MoneyUtils.toMoney(item.getMoney()))
                        .setText(R.id.coinName, "元");
            }
        };
    }

    /**
     * Status: 1 审核中, 2 已到账, 3 已驳回 (with the reason).
     */
    private String statusText(WithdrawLogBean.Log item) {
        switch (item.getStatus()) {
            case 2:
                return "已到账";
            case 3:
                return TextUtils.isEmpty(item.getReason()) ? "已驳回" : "已驳回：" + item.getReason();
            default:
                return "审核中";
        }
    }

    @Override
    protected Observable<List<WithdrawLogBean.Log>> requestData(final int page) {
        return HttpManager.get("User/WithdrawLog").params("page", "" + page)
                .params("lastid", "" + loadedCount).execute(WithdrawLogBean.class)
                .flatMap(new Function<WithdrawLogBean, ObservableSource<List<WithdrawLogBean.Log>>>() {
                    @Override
                    public ObservableSource<List<WithdrawLogBean.Log>> apply(WithdrawLogBean result) throws Exception {
                        // As in the other logs, only pages after the first move the lastid cursor.
                        if (page != 1) {
                            loadedCount = result.getLastID();
                        }
                        return Observable.fromArray(result.getLogs());
                    }
                });
    }
}
