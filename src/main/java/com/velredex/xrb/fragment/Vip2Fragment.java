/*
 * Single-tier membership screen: it loads status from user/jviper and shows the UID, the cached
 * head image and either the expiry time or a not-opened text. Tapping btn opens a confirm dialog,
 * and confirming posts a purchase to user/bevip with the fixed VipType 10. A result Data of 1
 * reloads the status; any other value shows the server's Msg in a dialog that can open
 * RechargeActivity. initData sets the click listener and then starts the first load.
 */
package com.velredex.xrb.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allen.library.CircleImageView;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.RechargeActivity;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.Vip2Bean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.view.CommonConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class Vip2Fragment extends BaseAppActivity {


    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.btn)
    ImageView btn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip2;
    }

    private void submitVip() {

        JSONObject jsonObject = new DeviceParams(context);
        try {
            // A fixed value, not a selection: unlike the tiered screen there is no chosen state,
            // so every confirm sends the same request.
            jsonObject.put("VipType", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("user/bevip")
                .upJson(jsonObject.toString()).execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        // The raw text is parsed into BaseResult so Msg can be shown when Data is
                        // anything but 1.
                        BaseResult baseResult = JSON.parseObject(s, BaseResult.class);
                        if ((int) baseResult.getData() == 1) {
                            showMessage("开通成功");
                            // Reloads so the date line switches to the new expiry time.
                            getDataFromServer();
                        } else {
                            CommonConfirmDialog dialog = new CommonConfirmDialog(Vip2Fragment.this.context);
                            dialog.show("温馨提示", baseResult.getMsg());
                            dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming the failure dialog only opens RechargeActivity;
                                    // the purchase is not retried.
                                    cn.droidlover.xdroidmvp.router.Router.newIntent(Vip2Fragment.this.context)
                                            .to(RechargeActivity.class).launch();
                                }
                            });
                        }
                    }
                });


    }


    @Override
    protected void getDataFromServer() {
        HttpManager.get("user/jviper")
                .execute(Vip2Bean.class)
                .subscribe(new MyProgressSubscriber<Vip2Bean>(context) {
                    @Override
                    public void onSuccess(Vip2Bean data) {
                        // The UID and head image come from local values, not from the response.
                        id.setText("UID:" + getUID());
                        String head1 = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(Vip2Fragment.this.context).getHeadImg();
                        ImageLoader2.glideHead(Vip2Fragment.this.context, head1, head);
                        // Only VipType 1 counts as active here; any other value, such as 0 or 2,
                        // shows the not-opened text without an expiry time.
                        if (data.getVipType() == 1) {
                            date.setText("到期时间：" + data.getVipTime());
                        } else {
                            date.setText("未开通");
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Every tap builds a new dialog; nothing is sent until onConfirm runs.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(context);
                dialog.show("温馨提醒", "确认开通？");
                dialog.positiveButton.setText("确认");
                dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submitVip();
                    }
                });
            }
        });
        // Status is loaded on start, and again after each successful purchase.
        getDataFromServer();
    }
}
