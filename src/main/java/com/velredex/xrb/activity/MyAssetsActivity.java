/*
 * Shows the user's wallet: it fetches balances from "User/MInfo", shows the three amounts and
 * their total, and caches one of them in SharedPref. Buttons open the deposit, withdraw, extract
 * and recharge screens with request code 1001, so returning from any of them triggers a refetch.
 * The withdraw, extract and recharge buttons first check a verification status read from
 * SharedPref. The transfer dialog posts an amount and refetches on success, so `assets` and the
 * labels always reflect the latest successful response.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.utils.MoneyUtils;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.MyAssetsBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.pay.PayHelper;
import com.velredex.xrb.wxapi.WxPayHelper;

import java.math.BigDecimal;

import org.json.JSONObject;

public class MyAssetsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.allMoney)
    TextView allMoney;
    @BindView(R.id.balaceDetail)
    ImageView balaceDetail;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.cash_money)
    TextView cashMoney;
    @BindView(R.id.withdraw)
    SuperTextView withdraw;
    @BindView(R.id.transition)
    SuperTextView transition;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.recharge_money)
    TextView rechargeMoney;
    @BindView(R.id.extract)
    SuperTextView extract;
    @BindView(R.id.recharge)
    SuperTextView recharge;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.deposit_withdraw)
    SuperTextView depositWithdraw;
    @BindView(R.id.deposit_recharge)
    SuperTextView depositRecharge;
    /**
     * Latest server response; stays null until the first fetch succeeds, and is replaced on every
     * refetch, including after a transfer or a return from a 1001 screen.
     */
    private MyAssetsBean assets;
    private DialogBuilder dialog;
    /**
     * Re-read from SharedPref on every click; only the value 2 unlocks withdraw, extract and
     * recharge, and any other value (default 0) shows the real-name dialog instead.
     */
    private int verifyStatus;
    private PayHelper helper;
    private WxPayHelper wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    /**
     * Callers invoke this only after checking that `assets` is non-null.
     */
    private void showMoney() {
        // The sum is done in BigDecimal so decimal amounts add exactly, e.g. 0.1 + 0.2 + 0 gives
        // 0.3 rather than the double result 0.30000000000000004; the first operand goes through
        // its string form, the others through BigDecimal.valueOf, which also uses the double's
        // shortest decimal string.
        double money = new BigDecimal(assets.getCMoney() + "").add(BigDecimal.valueOf(assets.getWMoney())).add(BigDecimal.valueOf(assets.getFMoney())).doubleValue();

        // Only the total is passed through MoneyUtils; the three part amounts below are shown by
        // plain string concatenation.
        allMoney.setText(MoneyUtils.toMoney(money) + "");
        rechargeMoney.setText(assets.getCMoney() + "");
        cashMoney.setText(assets.getWMoney() + "");
        deposit.setText(assets.getFMoney() + "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的钱包");
        getDataFromServer();
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("User/MInfo").execute(MyAssetsBean.class).subscribe(new MyProgressSubscriber<MyAssetsBean>(activity) {
            @Override
            public void onSuccess(MyAssetsBean myAssetsBean) {
                assets = myAssetsBean;
                if (assets != null) {
                    showMoney();
                    // Written only when the response is non-null, so a failed or empty fetch
                    // leaves the previously cached value in place.
                    SharedPref.getInstance(activity).putString("money", assets.getCMoney() + "");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code of every screen launched from the buttons except the details
        // screen, so returning from any of them refreshes the balances whatever the resultCode.
        if (requestCode == 1001) {
            getDataFromServer();
        }
    }

    @OnClick({R.id.deposit_recharge, R.id.deposit_withdraw, R.id.withdraw, R.id.transition, R.id.extract, R.id.recharge, R.id.balaceDetail})
    public void onViewClicked(View view) {
        // Reading at click time means a status change stored elsewhere takes effect without
        // reloading this screen.
        verifyStatus = SharedPref.getInstance(activity).getInt("VerifyStatus", 0);
        switch (view.getId()) {
            // Both deposit buttons fall through to the same screen with no extras and no
            // verification check.
            case R.id.deposit_recharge:  //保证金充值
            case R.id.deposit_withdraw: // 保证金提现
                Router.newIntent(activity).requestCode(1001).to(DepositActivity.class).launch();

                break;
            case R.id.withdraw:
                if (verifyStatus != 2) {
                    showRealNameDialog();
                } else {
                    // The same screen is used for withdraw and extract; the int extra "type" (1
                    // here, 2 for extract) tells them apart, and the current `assets` goes along
                    // as "bean".
                    Router.newIntent(activity).putInt("type", 1).requestCode(1001).putSerializable("bean", assets).to(WithdrawActivity.class).launch();
                }
                break;
            case R.id.transition:
                showTransitionDialog();
                break;
            case R.id.extract:
                if (verifyStatus != 2) {
                    showRealNameDialog();
                } else {
                    Router.newIntent(activity).putInt("type", 2).requestCode(1001).putSerializable("bean", assets).to(WithdrawActivity.class).launch();
                }
                break;
            case R.id.recharge:
                if (verifyStatus != 2) {
                    showRealNameDialog();
                } else {
                    Router.newIntent(activity).requestCode(1001).putSerializable("bean", assets).to(RechargeActivity.class).launch();
                }
                break;
            case R.id.balaceDetail:
                // Launched without a request code, so coming back from the details list does not
                // refetch.
                Router.newIntent(activity).to(MyCreditActivity.class).launch();
                break;
        }
    }

    private void showTransitionDialog() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setContentView(R.layout.dialog_transition);
        // Dialog width is 80% of the screen width; the height wraps its content.
        builder.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText editText = (EditText) builder.getView(R.id.edittext);
        builder.setOnclickListener(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.close();
            }
        });

        builder.setOnclickListener(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = editText.getText().toString();
                // Only an empty field is rejected here; any other text is sent unchanged as the
                // "money" string.
                if (!TextUtils.isEmpty(money)) {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("money", money);
                        HttpManager.post("user/withchange").upJson(param.toString()).execute(String.class)
                                .subscribe(new MyProgressSubscriber<String>(activity) {
                                    @Override
                                    public void onSuccess(String data) {
                                        BaseResult result = JSON.parseObject(data, BaseResult.class);
                                        // Success means the data equals Integer 1; calling equals
                                        // on the constant also copes with null data. Example: data
                                        // 1 closes the dialog, toasts and refetches; anything else
                                        // shows the server message and leaves the dialog open for
                                        // another try.
                                        if (Integer.valueOf(1).equals(result.getData())){
                                            builder.close();
                                            showToast("操作成功!");
                                            getDataFromServer();
                                        }else {
                                            showToast(result.getMessage());
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("请输入转入金额（最低1元）");
                }
            }
        });

        builder.show();
    }
}
