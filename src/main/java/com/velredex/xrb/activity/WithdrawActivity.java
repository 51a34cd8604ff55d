/*
 * Screen for withdrawing money from one of two balances to one of two payout accounts. initData
 * reads the assets bean and the balance type from the launching Intent, then loadUserInfo fetches
 * the profile, and refreshWithdrawInfo fills the labels from both. The fields withdrawType,
 * balanceMode and platform are shared state: the click handler changes them, and
 * refreshTaxedAmount and submitWithdraw read them. Each edit of the amount field reruns the fee
 * calculation to show the net sum. Confirming checks the amount against the minimum for the chosen
 * balance, then posts it to User/Withdraw and closes with RESULT_OK on success.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.allen.library.shape.ShapeLinearLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.MyAssetsBean;
import com.velredex.xrb.bean.UserInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.SpanUtils;
import com.google.gson.Gson;
import com.zhouyou.http.request.PostRequest;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.mAccount)
    TextView mAccount;
    @BindView(R.id.moneyTotal)
    TextView moneyTotal;
    @BindView(R.id.moneyTotal2)
    TextView moneyTotal2;
    @BindView(R.id.blance_select)
    ImageView blanceSelect;
    @BindView(R.id.ll_blance1)
    ShapeLinearLayout llBlance1;
    @BindView(R.id.recharge_select)
    ImageView rechargeSelect;
    @BindView(R.id.ll_blance2)
    ShapeLinearLayout llBlance2;
    @BindView(R.id.extractMoney)
    EditText extractMoney;
    @BindView(R.id.accountMoney)
    TextView accountMoney;
    @BindView(R.id.alipay)
    TextView alipay;
    @BindView(R.id.wxpay)
    TextView wxpay;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.change)
    SuperTextView change;
    @BindView(R.id.btnConfirm)
    SuperTextView btnConfirm;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.tips)
    TextView tips;
    /**
     * 1 makes the account labels show getAlipay(); any other value shows getWName().
     * submitWithdraw sends the reversed code.
     */
    private int platform = 1;    //提现平台
    /**
     * Stays 0 until a balance tile is tapped or refreshWithdrawInfo sets 2. It picks the threshold
     * in refreshTaxedAmount and is sent as WType.
     */
    private int withdrawType;   //提现类型
    /**
     * True when the second balance is chosen, either from Intent type 2 or from tapping
     * ll_blance2. It selects the second set of fees and the second minimum.
     */
    private boolean balanceMode; //余额类型
    private int minWithdraw;
    private double withdrawableMoney;   //可提现金额
    private double withdrawableMoney2;   //可提现金额2
    /**
     * Comes from the Intent extra "bean". The tile clicks and the balance-mode branch of
     * refreshWithdrawInfo read it without a null check, so they need it present.
     */
    private MyAssetsBean assets;
    /**
     * In the non-VIP balance-mode branch of refreshTaxedAmount this is overwritten with the net
     * sum. In the other branch it keeps the gross input.
     */
    private double amount;  //提现金额
    /**
     * Built on the first call to showWithdrawDialog and reused after that.
     */
    private AlertDialog dialog;
    /**
     * Null until User/MyInfo answers. The platform taps skip their label updates while it is null.
     */
    private UserInfoBean userInfo;

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // Recomputes the net amount on every keystroke, so accountMoney follows the typed text.
        extractMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped when the text is empty or assets is null, because every fee value comes
                // from assets.
                if (!TextUtils.isEmpty(s)&&assets != null) {
                    refreshTaxedAmount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Fetches the profile with a progress dialog. It runs at start and again when a binding screen
     * returns with code 1001.
     */
    private void loadUserInfo() {
        HttpManager.get("User/MyInfo")
                .execute(UserInfoBean.class).subscribe(new MyProgressSubscriber<UserInfoBean>(activity, createProgressDialog()) {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    userInfo = userInfoBean;
                    // Caches the IsWebChat flag in shared prefs; the second option of the withdraw
                    // dialog reads it.
                    SharedPref.getInstance(activity).putBoolean("IsWebChat", userInfoBean.isIsWebChat());
                    // Runs only after userInfo is set, so the account labels can use it.
                    refreshWithdrawInfo();

                }
            }
        });

    }

    /**
     * 计算扣除手续费后的到账金额
     */
    private void refreshTaxedAmount() {
        // Net amount is gross minus fees and is written to accountMoney. Text that cannot be
        // parsed returns early and leaves the previous figure on screen.
        String amountString = extractMoney.getText().toString();
        if (TextUtils.isEmpty(amountString)) {
            return;
        }
        try {
            // BigDecimal rejects text such as "." or "-" with NumberFormatException, so a
            // half-typed number is ignored.
            amount = new BigDecimal(amountString).doubleValue();
        } catch (NumberFormatException e) {
            return;
        }

        // A non-VIP user on the second balance pays a single proportional fee. Example: 20 with
        // noTax2 0.05 gives a tax of 1.0 and shows "19.0元".
        if (balanceMode && SharedPref.getInstance(activity).getVIP() == 0) {
            double rate = assets.getNoTax2(); //非vip 提现费比例
            // Building from the string form of the double keeps binary rounding noise out of the
            // product.
            double tax = new BigDecimal("" + amount).multiply(BigDecimal.valueOf(rate)).doubleValue(); //税费
            amount = new BigDecimal("" + amount).subtract(BigDecimal.valueOf(tax)).doubleValue();
            accountMoney.setText(amount + "元");
            return;
        }

        //当 提现金额 小于 基准金额1/2 时候，扣除固定手续费。
        double baseMoneyT = amount;
        int baseMoney;
        // Threshold by balance: autoMoney1 or autoMoney2. Type 0, before any tile is chosen, gives
        // threshold 0.
        switch (withdrawType) {
            case 1:
                baseMoney = assets.getAutoMoney1();
                break;
            case 2:
                baseMoney = assets.getAutoMoney2();
                break;
            default:
                baseMoney = 0;
                break;
        }
        // Below the threshold a fixed fee is subtracted. Example: threshold 10, input 5, autoTax1
        // 1 gives 4.
        if (baseMoneyT < baseMoney) {
            double value = balanceMode ? assets.getAutoTax2() : assets.getAutoTax1();
            baseMoneyT = new BigDecimal("" + baseMoneyT).subtract(BigDecimal.valueOf(value)).doubleValue();

        }

        // Rechecked after the fixed fee. In the example 4 is still below 10, so no rate applies.
        // Input 20 with taxRate1 0.01 skips the fixed fee and gives 20 − 0.2 = 19.8. With
        // threshold 0, any non-negative amount pays only the rate.
        if (baseMoneyT >= baseMoney) {
            double value = balanceMode ? assets.getTaxRate2() : assets.getTaxRate1();
            double tax = new BigDecimal("" + baseMoneyT).multiply(BigDecimal.valueOf(value)).doubleValue(); //税费
            baseMoneyT = new BigDecimal("" + baseMoneyT).subtract(BigDecimal.valueOf(tax)).doubleValue();
        }
        accountMoney.setText(baseMoneyT + "元");
    }

    /**
     * 刷新提现信息
     */
    private void refreshWithdrawInfo() {
        //余额数据
        if (assets != null) {

            // The number is turned into a string first, so its decimal text is what gets parsed.
            withdrawableMoney = new BigDecimal(assets.getWMoney() + "").doubleValue();
            moneyTotal.setText("可提现" + withdrawableMoney + "元");

            withdrawableMoney2 = new BigDecimal(assets.getCMoney() + "").doubleValue();
            moneyTotal2.setText("可提现" + withdrawableMoney2 + "元");

            // The hint, fee text and tips start from the first balance. The balanceMode block
            // below replaces the hint and fee text when the second balance was requested.
            extractMoney.setHint(assets.getMinWMoney1() + "元起提");
            hint.setText("提现手续费：" + assets.getWDesc1());
            tips.setText(assets.getWSDesc1());
        }
        if (userInfo != null) {
            if (platform == 1) {
                if (!TextUtils.isEmpty(userInfo.getAlipay())) {
                    account.setText("支付宝账号：" + userInfo.getAlipay());
                    change.setText("修改");
                } else {
                    account.setText("支付宝账号：未绑定");
                    change.setText("绑定");
                }
            } else {
                if (!TextUtils.isEmpty(userInfo.getWName())) {
                    account.setText("微信账号：" + userInfo.getWName());
                    change.setText("修改");
                } else {
                    account.setText("微信账号：未绑定");
                    change.setText("绑定");
                }
            }
            if (!TextUtils.isEmpty(userInfo.getTrueName())){
                realName.setText("真实姓名:"+userInfo.getTrueName());
            }
        } else {
            // mAccount is made visible only when no profile has loaded.
            mAccount.setVisibility(View.VISIBLE);
        }
        // Repeats the state that tapping ll_blance2 sets, so a screen opened with type 2 starts on
        // the second balance. It reads assets without a null check.
        if (balanceMode) {
            withdrawType = 2;
            balanceMode = true;
            minWithdraw = assets.getMinWMoney2();
            blanceSelect.setImageResource(R.drawable.ic_withdraw_unselect);
            rechargeSelect.setImageResource(R.drawable.ic_withdraw_select);
            extractMoney.setHint(assets.getMinWMoney2() + "元起提");
            hint.setText(assets.getWDesc2());
            refreshTaxedAmount();
        }
    }

    /**
     * Builds the payout-choice dialog once. It is not cancelable, so it closes only through the
     * close icon or an option that has an amount.
     */
    private void showWithdrawDialog() {
        if (dialog == null) {
            View view = View.inflate(this, R.layout.dialog_recharge, null);
            EditText et_amount = view.findViewById(R.id.rechargeMoney);
            ImageView negativeButton = view.findViewById(R.id.negativeButton);
            TextView tvWeChat = view.findViewById(R.id.modeWeChat);
            TextView tvAliPay = view.findViewById(R.id.modeAliPay);
            // Appends a "(推荐)" suffix in holo_red_dark to the option label.
            tvAliPay.setText(SpanUtils.getBuilder("支付宝").append("(推荐)")
                    .setForegroundColor(getResources().getColor(R.color.holo_red_dark)).create());
            TextView title = view.findViewById(R.id.dialogTitle);
            TextView tips = view.findViewById(R.id.rechargeTips);
            title.setText("提现方式");
            // The amount input is hidden because the amount comes from the activity's extractMoney
            // field.
            et_amount.setVisibility(View.GONE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tvWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String amount = WithdrawActivity.this.extractMoney.getText().toString();
                    if (!TextUtils.isEmpty(amount)) {
                        dialog.dismiss();
                        // When the cached IsWebChat flag is false, the user is sent to
                        // UserInfoActivity instead.
                        if (SharedPref.getInstance(activity).getBoolean("IsWebChat", false)) {
                            Float.parseFloat(amount);
                        } else {
                            Router.newIntent(activity).to(UserInfoActivity.class).launch();

                        }

                    } else {
                        showToast("请输入提现金额");
                    }


                }
            });

            tvAliPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String amount = WithdrawActivity.this.extractMoney.getText().toString();
                    if (!TextUtils.isEmpty(amount)) {
                        dialog.dismiss();
                        // Dereferences userInfo, so this option expects the profile to have
                        // loaded. Without a bound getAlipay() account it opens UserInfoActivity.
                        if (!TextUtils.isEmpty(userInfo.getAlipay())) {
                            Float.parseFloat(amount);
                        } else {
                            Router.newIntent(activity).to(UserInfoActivity.class).launch();
                        }
                    } else {
                        showToast("请输入提现金额");
                    }

                }


            });
            dialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false)
                    .create();
        }
        dialog.show();
    }

    /**
     * DeviceParams is a JSONObject subclass, so the device fields and the withdraw fields go out
     * in one JSON body.
     */
    private void submitWithdraw(double money) {
        JSONObject jsonObject = new DeviceParams(activity);
        try {
            jsonObject.put("money", money);
            jsonObject.put("WType", withdrawType);
            // The server code is the reverse of the local field: local 1 is sent as 2, and any
            // other value is sent as 1.
            jsonObject.put("Platform", platform == 1 ? 2 : 1);

        } catch (JSONException e) {
            // put(String, double) throws only for NaN or infinite values. The request is then
            // still sent with whatever keys were added.
            e.printStackTrace();
        }
        ((PostRequest) HttpManager.post("User/Withdraw")
                .upJson(jsonObject.toString()))
                .execute(String.class).subscribe(new MyProgressSubscriber<String>(activity, createProgressDialog()) {
            @Override
            public void onSuccess(String stringBaseResult) {
                BaseResult result = new Gson().fromJson(stringBaseResult, BaseResult.class);
                // Success needs data to arrive as a Double equal to 1. Any other value, including
                // a missing one, shows the server's msg instead.
                if (result.getData() instanceof Double && (double) result.getData() == 1) {
                    showToast("提现成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(result.getMsg());
                }

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Header action that opens the withdraw history.
        setRightText("提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(activity).to(WithdrawLogActivity.class).launch();
            }
        });
        // This and the next line must run before loadUserInfo, whose callback reads assets and
        // balanceMode.
        assets = (MyAssetsBean) getIntent().getSerializableExtra("bean");
        balanceMode = getIntent().getIntExtra("type", 0) == 2;
        setTitle("提现中心");
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used when opening the binding screens, so returning from them
        // reloads the profile and the account labels.
        if (requestCode == 1001) {
            loadUserInfo();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }


    /**
     * One handler for all six clickable views. The tile cases read assets without a null check.
     */
    @OnClick({R.id.ll_blance1, R.id.ll_blance2, R.id.alipay, R.id.wxpay, R.id.change, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_blance1:
                withdrawType = 1;
                balanceMode = false;
                minWithdraw = assets.getMinWMoney1();
                blanceSelect.setImageResource(R.drawable.ic_withdraw_select);
                rechargeSelect.setImageResource(R.drawable.ic_withdraw_unselect);
                extractMoney.setHint(assets.getMinWMoney1() + "元起提");
                hint.setText(assets.getWDesc1());
                tips.setText(assets.getWSDesc1());
                // Recomputes the net sum right away, because the threshold and fees change with
                // the balance.
                refreshTaxedAmount();
                break;
            case R.id.ll_blance2:
                withdrawType = 2;
                balanceMode = true;
                minWithdraw = assets.getMinWMoney2();
                blanceSelect.setImageResource(R.drawable.ic_withdraw_unselect);
                rechargeSelect.setImageResource(R.drawable.ic_withdraw_select);
                extractMoney.setHint(assets.getMinWMoney2() + "元起提");
                hint.setText(assets.getWDesc2());
                tips.setText(assets.getWSDesc2());
                refreshTaxedAmount();
                break;
            case R.id.alipay:
                platform = 1;
                alipay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alipay, 0,
                        R.drawable.ic_withdraw_select, 0);
                wxpay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wxpay, 0,
                        R.drawable.ic_withdraw_unselect, 0);
                //用户信息未加载完成
                if (userInfo == null) {
                    // Only the icons change while the profile is missing. The labels catch up in
                    // refreshWithdrawInfo.
                    break;
                }
                if (TextUtils.isEmpty(userInfo.getAlipay())) {
                    account.setText("支付宝账号：未绑定");
                    change.setText("绑定");
                } else {
                    account.setText("支付宝账号：" + userInfo.getAlipay());
                    change.setText("修改");
                }
                break;
            case R.id.wxpay:
                platform = 2;
                alipay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alipay, 0,
                        R.drawable.ic_withdraw_unselect, 0);
                wxpay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wxpay, 0,
                        R.drawable.ic_withdraw_select, 0);
                //用户信息未加载完成
                if (userInfo == null) {
                    break;
                }
                if (!TextUtils.isEmpty(userInfo.getWName())) {
                    account.setText("微信账号：" + userInfo.getWName());
                    change.setText("修改");
                } else {
                    account.setText("微信账号：未绑定");
                    change.setText("绑定");
                }
                break;
            case R.id.change:
                // The binding screen is chosen by the current platform and opened with code 1001,
                // so onActivityResult refreshes the labels.
                if (platform == 1) {
                    //修改支付宝
                    Router.newIntent(activity).to(BindingAlipayActivity.class).requestCode(1001).launch();

                } else {
                    //修改微信
                    Router.newIntent(activity).requestCode(1001).to(BindingwxActivity.class).launch();
                }
                break;
            case R.id.btnConfirm:
                //判断 提现 金额。
                if (assets == null){
                    return;
                }
                if (!TextUtils.isEmpty(extractMoney.getText().toString())) {
                    double money;
                    try {
                        money = Double.parseDouble(extractMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        // Unparsable text counts as 0, which fails the minimum check unless that
                        // minimum is 0 or less.
                        money = 0;
                    }
                    int minWMoney;
                    if (balanceMode) {
                        minWMoney = assets.getMinWMoney2();
                    } else {
                        minWMoney = assets.getMinWMoney1();
                    }
                    // The gross input is checked, not the net sum from refreshTaxedAmount.
                    // Example: minimum 10 and input 10 submits even when fees bring the net below
                    // 10.
                    if (money >= minWMoney) {
                        submitWithdraw(money);
                    } else {
                        showToast("请输入最低" + minWMoney + "元的提现金额");
                    }
                } else {
                    showToast("请输入提现金额");
                }


                break;
        }
    }
}
