/*
 * Lets the user view and change the Alipay account linked to their profile. initData loads the
 * profile from "User/MyInfo" to fill the name and the editable account field. The submit button
 * checks that the field is not empty and posts its value to "User/Upd" inside the device parameter
 * object. The reply counts as success only when its data is the number 1; on success the screen
 * reloads and closes.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.UserInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingAlipayActivity extends BaseActivity {

    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.alipay)
    EditText alipay;
    @BindView(R.id.submit)
    SuperTextView submit;

    private void updateAlipay(String aliPayName) {

        // DeviceParams is a JSONObject, so the account is added alongside whatever device fields
        // it already carries.
        JSONObject params = new DeviceParams(activity);

        try {
            // Empty names are skipped, but onViewClicked already rejects them, so the key is
            // always present on this path.
            if (!TextUtils.isEmpty(aliPayName)) {
                params.put("Alipay", aliPayName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.post("User/Upd")
                .upJson(params.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // Gson reads untyped JSON numbers as Double, so data is checked with
                        // instanceof before comparing. For example, data 1 becomes 1.0 and counts
                        // as success, any other number shows the server message, and non-numeric
                        // data shows nothing.
                        BaseResult baseResult = new Gson().fromJson(s, BaseResult.class);
                        if (baseResult.getData() instanceof Double) {
                            if (1 == (double) baseResult.getData()) {
                                showToast("修改成功");
                                getDataFromServer();
                                finish();
                            } else {
                                showToast(baseResult.getMsg());
                            }
                        }
                    }
                });

    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();

        HttpManager.get("User/MyInfo")
                .execute(UserInfoBean.class)
                .subscribe(new MyProgressSubscriber<UserInfoBean>(activity) {
                    @Override
                    public void onSuccess(UserInfoBean infoBean) {
                        userName.setText(infoBean.getTrueName());
                        alipay.setText(infoBean.getAlipay());
                    }
                });



    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("支付宝账户设置");
        getDataFromServer();
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The text is used as typed; only a completely empty field is rejected.
                String trim = alipay.getText().toString();
                if (!TextUtils.isEmpty(trim)) {
                    updateAlipay(trim);
                } else {
                    showToast("请填写支付宝账号!");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_alipay;
    }
}
