/*
 * Shows the user's deposit, lets them pay more in through a dialog, and lets them release it after
 * a confirmation. getDataFromServer loads ucredit/index into depositBean and the screen. Payment
 * posts to ucredit/add and release posts to ucredit/cancel, both with a JSON body holding the
 * amount under Money, and a success code on either reloads the screen. The release path reads the
 * amount from depositBean, so it acts only once a load has succeeded. Both posts take the raw
 * response string and parse it with fastjson, reading the result code from data and the text to
 * show from msg.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.DepositBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.btn_jn)
    SuperTextView btnJn;
    @BindView(R.id.btn_sf)
    SuperTextView btnSf;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.status)
    TextView status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("保证金");
        getDataFromServer();
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("ucredit/index")
                .execute(DepositBean.class)
                .subscribe(new MyProgressSubscriber<DepositBean>(activity) {
                    @Override
                    public void onSuccess(DepositBean depositBean) {
                        // Kept so the release confirmation can send the current amount.
                        DepositActivity.this.depositBean = depositBean;
                        money.setText("" + depositBean.getFMoney());
                        // 押金状态
                        int status = depositBean.getFType();
                        // Only type 2 makes the status label visible; other types leave its
                        // visibility unchanged.
                        if (status == 2) {
                            DepositActivity.this.status.setVisibility(View.VISIBLE);
                        }

                        String remark = depositBean.getRemark();
                        DepositActivity.this.content.setText(remark);
                    }
                });
    }

    @OnClick({R.id.btn_jn, R.id.btn_sf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 缴纳
            case R.id.btn_jn:
                showRechargeDialog();
                break;
            // 释放
            case R.id.btn_sf:
                final CommonConfirmDialog cancelDialog = new CommonConfirmDialog(activity);
                cancelDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Before the first successful load there is no amount to release, so
                        // confirming does nothing.
                        if (depositBean != null) {
                            cancelDeposit(depositBean.getFMoney());
                        }
                    }
                });
                cancelDialog.show("重要提示", "您确定要释放吗，释放后7个工作日内退还到充值余额？");
                break;
        }
    }

    private void showRechargeDialog() {
        final DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setContentView(R.layout.dialog_deposit_recharge);
        dialog.setOnclickListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is read from the money field inside the dialog's own layout, not from
                // the activity's money label.
                String str_money = ((EditText) dialog.getView(R.id.money)).getText().toString();
                // Empty input or an amount under 100 shows a toast and keeps the dialog open. For
                // example, "50" is refused, while "150" calls recharge(150) and closes the dialog.
                if (!TextUtils.isEmpty(str_money)) {
                    int money = Integer.parseInt(str_money);
                    if (money >= 100) {
                        recharge(money);
                        dialog.close();
                    } else {
                        showToast("充值金额最低100");
                    }
                } else {
                    showToast("请输入充值金额");
                }
            }
        });
        dialog.setOnclickListener(R.id.colose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.close();
            }
        });
        dialog.show();
    }

    private void recharge(int money) {
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            // If put throws, the exception is only printed and the request is still sent.
            deviceParams.put("Money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is taken as a plain String and parsed below, so the data field can carry a
        // numeric code instead of a bean.
        HttpManager.post("ucredit/add")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult baseResult = JSON.parseObject(s, BaseResult.class);
                        // The data should be a JSON integer; fastjson yields an Integer for it,
                        // which the comparisons below rely on. Any other data counts as 0.
                        Integer code = baseResult.getData() instanceof Integer ? (Integer) baseResult.getData() : 0;
                        // Code 1 shows a success toast and reloads the deposit. Code 2 opens a
                        // dialog whose confirm launches RechargeActivity. Any other code shows the
                        // server's msg.
                        if (code == 1) {
                            showToast("缴纳成功");
                            getDataFromServer();
                        } else if (code == 2) {
                            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(activity);
                            confirmDialog.show("温馨提示", "余额不足请充值");
                            confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Router.newIntent(activity).to(RechargeActivity.class).launch();
                                }
                            });
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request is reported only as the exception's message.
                        showToast(e.getMessage());
                    }
                });
    }

    private void cancelDeposit(int money) {
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("Money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("ucredit/cancel")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // Parsing, the cast and the unboxing in the comparison all sit inside the
                        // try. Missing or non-Integer data ends in the catch, which prints the
                        // exception and shows no toast.
                        try {
                            BaseResult baseResult = JSON.parseObject(s, BaseResult.class);
                            Integer code = (Integer) baseResult.getData();
                            // Only code 1 reloads the screen; every other code shows the server's
                            // msg.
                            if (code == 1) {
                                showToast("释放成功");
                                getDataFromServer();
                            } else {
                                showToast(baseResult.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Null until the first successful load. The release confirmation checks it before reading
     * FMoney.
     */
    private DepositBean depositBean;
}
