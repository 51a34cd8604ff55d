/*
 * Lets the user confirm and request a VIP upgrade. initData reads the current level from
 * SharedPref. Tapping the buy button shows a confirmation dialog whose text depends on that level.
 * Confirming posts the next level to the server unless the level is already 3, and the server's
 * reply decides which toast appears.
 */
package com.velredex.xrb.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskVipActivity extends BaseActivity {
    @BindView(R.id.vipBuy)
    Button vipBuy;
    /**
     * Level read from SharedPref in initData; levels 0, 1 and 2 get an upgrade prompt, and 3 gets
     * the top-level notice.
     */
    private int vipType;
    /**
     * Built on the first tap and reused, so its text and button behaviour follow vipType as read
     * in initData.
     */
    private AlertDialog confirmDialog;

    private void upgradeVip() {
        // DeviceParams supplies the base request body, and the target level is added to it.
        JSONObject param = new DeviceParams(activity);
        try {
            // Sends one level above the stored one: a stored 0 sends type 1, a stored 2 sends type
            // 3.
            param.put("type", vipType + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("User/BeVip")
                .upJson(param.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        BaseResult baseResult = gson.fromJson(data, BaseResult.class);
                        // Only a data value equal to the string "1" counts as success; anything
                        // else shows the server's message.
                        if ("1".equals(baseResult.getData())) {
                            showToast("升级成功");
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            View view = View.inflate(this, R.layout.dialog_common_confirm, null);
            TextView negativeButton = view.findViewById(R.id.negativeButton);
            TextView positiveButton = view.findViewById(R.id.positiveButton);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog; the cached instance is shown again on the next tap.
                    confirmDialog.dismiss();
                }
            });
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    // At level 3 the positive button just closes the dialog and sends no request.
                    if (vipType != 3) {
                        upgradeVip();
                    }
                }
            });
            // Stays null for a level outside 0 to 3, which leaves the dialog text empty.
            String dialogContent = null;
            switch (vipType) {
                case 0:
                    dialogContent = "确认升级为VIP月会员?";
                    break;
                case 1:
                    dialogContent = "确认升级为VIP季会员?";
                    break;
                case 2:
                    dialogContent = "确认升级为VIP年会员?";
                    break;
                case 3:
                    dialogContent = "您已经是最高会员等级了";
                    break;
            }
            TextView dialogContentView = view.findViewById(R.id.dialogContent);
            dialogContentView.setText(dialogContent);
            // Not cancelable, so the dialog closes only through its two buttons.
            confirmDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        }
        confirmDialog.show();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("VIP特权升级");
        vipType = SharedPref.getInstance(activity).getVIP();
    }

    @OnClick(R.id.vipBuy)
    public void onViewClicked() {
        showConfirmDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_vip;
    }
}
