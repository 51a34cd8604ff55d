/*
 * Membership screen with three tiers: it loads the user's status from user/vipernew, fills in the
 * UID, the cached head image, the expiry text and the tip, highlights the current tier and lists
 * benefit details in rv under a header view. Tapping one of the three tier images selects it, and
 * btn asks for confirmation before posting the selected vipType to user/bevip. vipType is the
 * state these paths share: the load sets it to the current tier, taps change it, and submitVip
 * sends whatever it holds. After a successful purchase the status is reloaded; otherwise the
 * server's message is shown with a way to RechargeActivity.
 */
package com.velredex.xrb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.allen.library.CircleImageView;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.RechargeActivity;
import com.velredex.xrb.adapter.VipAdapter;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.Vip1Bean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.view.CommonConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class Vip1Fragment extends BaseAppActivity {


    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.vip3)
    ImageView vip3;
    @BindView(R.id.vip1)
    ImageView vip1;
    @BindView(R.id.vip2)
    ImageView vip2;
    @BindView(R.id.btn)
    SuperTextView btn;
    @BindView(R.id.rv)
    PRecyclerView rv;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * Selected tier, 1 to 3. It starts at 1 and stays unchanged when the server reports any other
     * type, so confirming without a tap submits the last tier that was set.
     */
    private int vipType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip1;
    }

    private void submitVip() {

        JSONObject jsonObject = new DeviceParams(context);
        try {
            // The request body is the DeviceParams object with the current selection added as
            // VipType.
            jsonObject.put("VipType", vipType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("user/bevip")
                .upJson(jsonObject.toString()).execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        // The raw text is parsed into BaseResult so both Data and Msg can be read:
                        // Data 1 means the purchase went through, and any other value shows Msg in
                        // a dialog.
                        BaseResult baseResult = JSON.parseObject(s, BaseResult.class);
                        if ((int) baseResult.getData() == 1) {
                            showMessage("开通成功");
                            // Reloads so the date, the tier images and the list show the new
                            // status.
                            getDataFromServer();
                        } else {
                            CommonConfirmDialog dialog = new CommonConfirmDialog(Vip1Fragment.this.context);
                            dialog.show("温馨提示", baseResult.getMsg());
                            dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming the failure dialog only opens RechargeActivity;
                                    // the purchase is not retried.
                                    cn.droidlover.xdroidmvp.router.Router.newIntent(Vip1Fragment.this.context)
                                            .to(RechargeActivity.class).launch();
                                }
                            });
                        }
                    }
                });


    }


    @Override
    protected void getDataFromServer() {
        HttpManager.get("user/vipernew")
                .execute(Vip1Bean.class)
                .subscribe(new MyProgressSubscriber<Vip1Bean>(context) {
                    @Override
                    public void onSuccess(Vip1Bean data) {
                        // Every load rewrites the UID and head image from getUID and the shared
                        // preference, not from the response.
                        id.setText("UID:" + getUID());
                        String head1 = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(Vip1Fragment.this.context).getHeadImg();
                        ImageLoader2.glideHead(Vip1Fragment.this.context, head1, head);
                        // Each case sets the expiry text, syncs vipType with the server's tier and
                        // shows only that tier's image as active; for example, VipType 2 lights
                        // vip2 and dims vip1 and vip3. The default case leaves the text, the
                        // images and vipType as they were.
                        switch (data.getVipType()) {
                            case 1:
                                date.setText("月会员(到期时间：" + data.getVipTime() + ")");
                                vipType = 1;
                                vip1.setImageResource(R.drawable.ic_vip1_grade1);
                                vip2.setImageResource(R.drawable.ic_vip1_grade2_false);
                                vip3.setImageResource(R.drawable.ic_vip1_grade3_false);
                                break;
                            case 2:
                                date.setText("季会员(到期时间：" + data.getVipTime() + ")");
                                vipType = 2;
                                vip1.setImageResource(R.drawable.ic_vip1_grade1_false);
                                vip2.setImageResource(R.drawable.ic_vip1_grade2);
                                vip3.setImageResource(R.drawable.ic_vip1_grade3_false);
                                break;
                            case 3:
                                date.setText("年会员(到期时间：" + data.getVipTime() + ")");
                                vipType = 3;
                                vip1.setImageResource(R.drawable.ic_vip1_grade1_false);
                                vip2.setImageResource(R.drawable.ic_vip1_grade2_false);
                                vip3.setImageResource(R.drawable.ic_vip1_grade3);
                                break;
                            default:
                                break;
                        }
                        hint.setText(data.getTip());
                        // A new adapter is built on every load, including the reload after a
                        // purchase, so the old list and header are replaced rather than added to.
                        VipAdapter adapter = new VipAdapter(data.getQYDetails());
                        rv.verticalLayoutManager(Vip1Fragment.this.context);
                        rv.setAdapter(adapter);
                        // The header is added to the fresh adapter, so each load shows one header.
                        adapter.addHeaderView(LayoutInflater.from(Vip1Fragment.this.context).inflate(R.layout.view_head_vip, null));
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads status on start; it is also reloaded after a successful purchase.
        getDataFromServer();
    }

    @OnClick({R.id.vip3, R.id.vip1, R.id.vip2, R.id.btn})
    public void onViewClicked(View view) {
        // The three tier cases repeat the highlight logic of the load, so a tap moves the
        // highlight at once without a request; the choice is sent only when btn is confirmed.
        switch (view.getId()) {
            case R.id.vip1:
                vipType = 1;
                vip1.setImageResource(R.drawable.ic_vip1_grade1);
                vip2.setImageResource(R.drawable.ic_vip1_grade2_false);
                vip3.setImageResource(R.drawable.ic_vip1_grade3_false);
                break;
            case R.id.vip2:
                vipType = 2;
                vip1.setImageResource(R.drawable.ic_vip1_grade1_false);
                vip2.setImageResource(R.drawable.ic_vip1_grade2);
                vip3.setImageResource(R.drawable.ic_vip1_grade3_false);
                break;
            case R.id.vip3:
                vipType = 3;
                vip1.setImageResource(R.drawable.ic_vip1_grade1_false);
                vip2.setImageResource(R.drawable.ic_vip1_grade2_false);
                vip3.setImageResource(R.drawable.ic_vip1_grade3);
                break;
            case R.id.btn:


                CommonConfirmDialog dialog = new CommonConfirmDialog(context);
                dialog.show("温馨提醒", "确认开通？");
                dialog.positiveButton.setText("确认");
                // Nothing is sent until onConfirm runs.
                dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submitVip();
                    }
                });

                break;
            default:
                break;
        }
    }
}
