/*
 * Shows the account-deletion screen and sends the deletion request. initData fills the first
 * condition line with coloured text, links the rule label to an agreement web page and wires the
 * button. The checkbox listener set in afterDataInit enables and colours the button while the box
 * is ticked. A click with the box ticked opens a confirm dialog whose confirm button calls
 * logoutRequest. logoutRequest posts to the server and, if the reply's data is the integer 1,
 * clears the login state and closes the screen.
 */
package com.velredex.xrb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.SpanUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LogoutActivity extends BaseActivity {


    @BindView(R.id.tep1)
    TextView tep1;
    @BindView(R.id.tv_rule)
    CheckBox tvRule;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.btn)
    SuperTextView btn;

    /**
     * 创建弹框
     */
    private void showLogoutDialog() {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setContentView(R.layout.dialog_logout);
        // Dialog width is 80% of screen width, so a 1080 px wide screen gives 864 px; the height
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        dialog.setWH((int) (ScreenUtils.getWidth(activity) * 0.8), -2);
        TextView t1 = (TextView) dialog.getView(R.id.text1);
        TextView t2 = (TextView) dialog.getView(R.id.text2);

        // Cancel only closes the dialog, while confirm goes straight to logoutRequest.
        dialog.setOnclickListener(R.id.cancel, view -> dialog.close());
        dialog.setOnclickListener(R.id.confirm, view -> logoutRequest());
        dialog.show();

    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();

        // The listener runs only when the checked state changes, so the button's look before the
        // first toggle comes from the layout.
        tvRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn.setEnabled(true);
                    btn.setSolid(getResources().getColor(R.color.theme_color));
                } else {
                    btn.setSolid(Color.GRAY);
                    btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("注销账号");
        // Builds the first condition line from several segments, each given its own foreground
        // colour.
        SpannableStringBuilder builder = SpanUtils.getBuilder("1、")
                .setForegroundColor(getResources().getColor(R.color.black))
                .append("账号余额小于1元，")
                .setForegroundColor(Color.parseColor("#FB0606"))
                .append("如果大于1元请先提现后再申请注销账号;")
                .setForegroundColor(Color.BLACK)
                .create();
        tep1.setText(builder);

        rule.setOnClickListener(view -> cn.droidlover.xdroidmvp.router.Router.newIntent(activity).putString("title", "闲人帮用户协议")
                .putString("url", "http://www.service.example/xrb/xzhuxiaoxieyi.html")
                .to(WebViewActivity.class)
                .launch());

        btn.setOnClickListener(view -> {
            // The click handler checks the box again rather than relying on the button's enabled
            // state.
            if (tvRule.isChecked()) {
                showLogoutDialog();
            } else {
                showToast("请勾选《闲人帮账号注销协议》");

            }

        });

    }

    /**
     * 注销账号接口
     */
    public void logoutRequest() {
        try {

            HttpManager.post("user/zhuxiao")
                    .execute(String.class)
                    .subscribe(new MyProgressSubscriber<String>(activity) {
                        @Override
                        public void onSuccess(String s) {
                            BaseResult str = JSON.parseObject(s, BaseResult.class);
                            // Matches only when fastjson gives data as the Integer 1: a JSON 1
                            // passes, but "1" or 1.0 falls to the else branch and shows the server
                            // message.
                            if (Integer.valueOf(1).equals(str.getData())) {
                                showToast("注销成功!");
                                // On success, the WeChat authorization is removed and SharedPref is
                                // cleared before the activity finishes.
                                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
                                SharedPref.getInstance(activity).clear();

                                finish();
                            } else {
                                showToast(str.getMessage());
                            }

                        }
                    });
        } catch (Exception ex) {
            // Only exceptions thrown while building or subscribing the request land here, and they
            // are only printed.
            ex.printStackTrace();

        }
    }

}
