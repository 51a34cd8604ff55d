/*
 * A dialog-styled screen that moves an existing bid to another task. It reads the bid ID from the
 * BID intent extra and lets the user pick a task through SelectTaskActivity. On confirm it posts
 * the task and bid IDs to banner/edittask. Success returns RESULT_OK to the caller and closes the
 * screen; any other reply is shown in a confirm dialog and the screen stays open.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeRelativeLayout;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;

public class BiddingChangeTaskDialog extends BaseActivity {


    @BindView(R.id.tv_taskname)
    TextView tvTaskname;
    @BindView(R.id.ll_select_task)
    ShapeRelativeLayout llSelectTask;
    @BindView(R.id.cancel)
    SuperTextView cancel;
    @BindView(R.id.confirm)
    SuperTextView confirm;
    /**
     * From the BID extra; 0 when the caller omitted it.
     */
    private int bid;

    /**
     * The chosen task. It stays 0 until a picker result arrives, which keeps confirm blocked.
     */
    private int taskId3;

    private void submitChange() {
        DeviceParams params = new DeviceParams(activity);
        // A JSONException is only printed, and the request still goes out.
        try {
            params.put("TaskID", taskId3);
            params.put("BID", bid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest post = HttpManager.post("banner/edittask").upJson(params.toString());
        post.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult baseResult = JSON.parseObject(s, BaseResult.class);

                        // Success requires data to be an Integer equal to 1; any other type or
                        // value falls through to the dialog.
                        if (baseResult.getData() instanceof Integer && (Integer) baseResult.getData() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Any other result shows the server message in a confirm dialog;
                            // confirming it only closes the dialog.
                            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(activity);
                            confirmDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                            confirmDialog.show("温馨提示", baseResult.getMessage());
                        }

                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog style and the hidden toolbar make this activity appear as a popup over its
        // caller.
        setTheme(R.style.dialog_style);
        setHideToolBar();
        bid = getIntent().getIntExtra("BID", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is treated as the picker's answer; a missing taskID extra gives
        // 0, which confirm then rejects.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("title");
            taskId3 = data.getIntExtra("taskID", 0);
            tvTaskname.setText(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bidding_change_task;
    }


    /**
     * Overrides the base activity's click method; the generated binding routes the task row,
     * cancel and confirm views here.
     */
    @Override
    @OnClick({ R.id.ll_select_task, R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_select_task) {
            // No list extra is passed to the picker here; its result comes back under request code
            // 101.
            Router.newIntent(activity).to(SelectTaskActivity.class)

                    .requestCode(101).launch();

        } else if (i == R.id.cancel) {
            finish();
        } else if (i == R.id.confirm) {
            // Confirm only submits once a task with a positive ID has been chosen.
            if (taskId3 > 0) {
                submitChange();

            } else {
                showToast("请选择任务");
            }

        }
    }
}
