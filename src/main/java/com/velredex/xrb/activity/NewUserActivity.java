/*
 * Shows the new-user task screen: getDataFromServer loads the task states into newUserBean, fills
 * two texts and restyles five buttons, one per task. initData runs the first load, and each
 * successful claim runs it again. A button click reads the matching state from newUserBean: state
 * 0 closes the screen and broadcasts "task", and state 2 posts a claim of type 1 to 5 through
 * submitNewReward. Until the first load succeeds, newUserBean is null and a click only triggers a
 * reload. Results of activities launched by the share SDK are forwarded to UMShareAPI.
 */
package com.velredex.xrb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.NewUserBean;
import com.velredex.xrb.bean.ShareBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.SpanUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserActivity extends BaseActivity {
    /**
     * The five buttons map to task fields in this order: btn1 getNewTask, btn2 getNewShare, btn3
     * getNewTaskLast, btn4 getNewTaskLast2, btn5 getNewTaskLast3. The same order gives the claim
     * types 1 to 5.
     */
    @BindView(R.id.btn1)
    SuperTextView btn1;
    @BindView(R.id.btn2)
    SuperTextView btn2;
    @BindView(R.id.btn3)
    SuperTextView btn3;
    @BindView(R.id.btn4)
    SuperTextView btn4;
    @BindView(R.id.btn5)
    SuperTextView btn5;
    /**
     * Made visible only when the loaded status is 1; nothing in this class hides it again.
     */
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.description)
    TextView description;

    private ShareBean shareBean;
    private Dialog dialog;
    private View dialogView;
    /**
     * Holds the latest task response and is replaced on every successful load.
     */
    private NewUserBean newUserBean;

    /**
     * Claims the reward for one task, where type is the button's position from 1 to 5. The device
     * parameters plus "type" are sent as the JSON body.
     */
    private void submitNewReward(final int type) {
        JSONObject params = new DeviceParams(activity);
        try {
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = HttpManager.post("User/setNewReward").upJson(params.toString());
        postRequest.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult result = new Gson().fromJson(s, BaseResult.class);
                        // Success means data is a number equal to 1. Any other value, or a
                        // non-numeric one, shows the server's message instead.
                        if (result.getData() instanceof Double) {
                            if (1 == (double) result.getData()) {
                                // Each type shows its own reward toast. A type outside 1 to 5
                                // shows no toast but still reloads.
                                switch (type) {
                                    case 1:
                                        showToast("获得0.3元奖励");
                                        break;
                                    case 2:
                                        showToast("获得0.5元奖励");
                                        break;
                                    case 3:
                                        showToast("获得1元奖励");
                                        break;
                                    case 4:
                                        showToast("获得1.5元奖励");
                                        break;
                                    case 5:
                                        showToast("获得2元奖励");
                                        break;
                                }
                                // Reloads so the claimed button switches to its finished style.
                                getDataFromServer();
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("User/UNewTasks").
                execute(NewUserBean.class)
                .subscribe(new MyProgressSubscriber<NewUserBean>(activity) {
                    @Override
                    public void onSuccess(NewUserBean bean) {
                        newUserBean = bean;
                        // Status 1 adds the completed-task count, money and sign-in count, each
                        // appended as a string and followed by a red colour call.
                        if (bean.getStatus() == 1) {
                            SpannableStringBuilder stringBuilder = SpanUtils.getBuilder("已完成")
                                    .append("" + newUserBean.getTCount())
                                    .setForegroundColor(getResources().getColor(R.color.red))
                                    .append("个任务，赏金")
                                    .append("" + newUserBean.getTMoney())
                                    .setForegroundColor(getResources().getColor(R.color.red))
                                    .append("元,签到")
                                    .append("" + newUserBean.getSignCount())
                                    .setForegroundColor(getResources().getColor(R.color.red))
                                    .append("次（相同的任务不重复计算）")
                                    .create();
                            countTv.setText(stringBuilder);
                            countTv.setVisibility(View.VISIBLE);
                        }

                        // The countdown tip is set on every load, whatever the status, including
                        // the expired case below.
                        SpannableStringBuilder stringBuilder = SpanUtils.getBuilder("温馨提示:\n过期倒计时:")
                                .append(newUserBean.getTips())
                                .setForegroundColor(getResources().getColor(R.color.red))
                                .append("(过期后将无法领取奖励)").create();
                        description.setText(stringBuilder);


                        // Status 3 greys out all five buttons with the expired label and returns
                        // early, so the per-task switches below are skipped.
                        if (bean.getStatus() == 3) {
                            btn1.setBackgroundResource(R.drawable.border_new_user_end);
                            btn1.setTextColor(Color.parseColor("#a2a2a2"));
                            btn1.setText("已过期");
                            btn2.setBackgroundResource(R.drawable.border_new_user_end);
                            btn2.setTextColor(Color.parseColor("#a2a2a2"));
                            btn2.setText("已过期");
                            btn3.setBackgroundResource(R.drawable.border_new_user_end);
                            btn3.setTextColor(Color.parseColor("#a2a2a2"));
                            btn3.setText("已过期");
                            btn4.setBackgroundResource(R.drawable.border_new_user_end);
                            btn4.setTextColor(Color.parseColor("#a2a2a2"));
                            btn4.setText("已过期");
                            btn5.setBackgroundResource(R.drawable.border_new_user_end);
                            btn5.setTextColor(Color.parseColor("#a2a2a2"));
                            btn5.setText("已过期");
                            return;
                        }

                        // Per-task state codes: 2 only changes the label to the claimable text, 3
                        // greys the button and marks it finished. Any other value, such as 0,
                        // leaves the button as it already is.
                        switch (bean.getNewTask()) {
                            case 2:
                                btn1.setText("待领取");
                                break;
                            case 3:
                                btn1.setBackgroundResource(R.drawable.border_new_user_end);
                                btn1.setTextColor(Color.parseColor("#a2a2a2"));
                                btn1.setText("已完成");
                                break;
                        }
                        switch (bean.getNewShare()) {
                            case 2:
                                btn2.setText("待领取");
                                break;
                            case 3:
                                btn2.setBackgroundResource(R.drawable.border_new_user_end);
                                btn2.setTextColor(Color.parseColor("#a2a2a2"));
                                btn2.setText("已完成");
                                break;
                        }
                        switch (bean.getNewTaskLast()) {
                            case 2:
                                btn3.setText("待领取");
                                break;
                            case 3:
                                btn3.setBackgroundResource(R.drawable.border_new_user_end);
                                btn3.setTextColor(Color.parseColor("#a2a2a2"));
                                btn3.setText("已完成");
                                break;
                        }
                        switch (bean.getNewTaskLast2()) {
                            case 2:
                                btn4.setText("待领取");
                                break;
                            case 3:
                                btn4.setBackgroundResource(R.drawable.border_new_user_end);
                                btn4.setTextColor(Color.parseColor("#a2a2a2"));
                                btn4.setText("已完成");
                                break;
                        }
                        switch (bean.getNewTaskLast3()) {
                            case 2:
                                btn5.setText("待领取");
                                break;
                            case 3:
                                btn5.setBackgroundResource(R.drawable.border_new_user_end);
                                btn5.setTextColor(Color.parseColor("#a2a2a2"));
                                btn5.setText("已完成");
                                break;
                        }
                    }
                });
    }

    /**
     * One handler serves all five buttons, and each case follows the same steps for its own task
     * field and claim type.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:

                // A logged-out user is sent to login, and the task state is not checked.
                if (isLogin()) {
                    // With no data loaded yet, the click only starts a load and is otherwise
                    // dropped, so the user must tap again.
                    if (newUserBean == null) {
                        getDataFromServer();
                        return;
                    }
                    // State 0 closes this screen and broadcasts the "task" action. State 2 claims
                    // type 1. State 3 or any other value does nothing.
                    if (newUserBean.getNewTask() == 0) {
                        finish();
                        sendBroadcast(new Intent("task"));
                    } else if (newUserBean.getNewTask() == 2) {
                        submitNewReward(1);
                    }
                } else {
                    toLogin();
                }
                break;
            // Same steps, using getNewShare and claim type 2.
            case R.id.btn2:

                if (isLogin()) {
                    if (newUserBean == null) {
                        getDataFromServer();
                        return;
                    }
                    if (newUserBean.getNewShare() == 0) {
                        finish();
                        sendBroadcast(new Intent("task"));
                    } else if (newUserBean.getNewShare() == 2) {
                        submitNewReward(2);
                    }
                } else {
                    toLogin();
                }
                break;
            // Same steps, using getNewTaskLast and claim type 3.
            case R.id.btn3:

                if (isLogin()) {
                    if (newUserBean == null) {
                        getDataFromServer();
                        return;
                    }
                    if (newUserBean.getNewTaskLast() == 0) {
                        finish();
                        sendBroadcast(new Intent("task"));
                    } else if (newUserBean.getNewTaskLast() == 2) {
                        submitNewReward(3);
                    }
                } else {
                    toLogin();
                }
                break;
            // Same steps, using getNewTaskLast2 and claim type 4.
            case R.id.btn4:

                if (isLogin()) {
                    if (newUserBean == null) {
                        getDataFromServer();
                        return;
                    }
                    if (newUserBean.getNewTaskLast2() == 0) {
                        finish();
                        sendBroadcast(new Intent("task"));
                    } else if (newUserBean.getNewTaskLast2() == 2) {
                        submitNewReward(4);
                    }
                } else {
                    toLogin();
                }
                break;
            // Same steps, using getNewTaskLast3 and claim type 5.
            case R.id.btn5:

                if (isLogin()) {
                    if (newUserBean == null) {
                        getDataFromServer();
                        return;
                    }
                    if (newUserBean.getNewTaskLast3() == 0) {
                        finish();
                        sendBroadcast(new Intent("task"));
                    } else if (newUserBean.getNewTaskLast3() == 2) {
                        submitNewReward(5);
                    }
                } else {
                    toLogin();
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("新手任务");
        // Starts the first load, which fills newUserBean for the click handlers.
        getDataFromServer();
    }

    /**
     * Fires a view intent for the URI below. It returns false when startActivity throws, for
     * example when no installed app handles the scheme.
     */
    public boolean joinQQGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + "YOUR_QQ_GROUP_KEY"));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish share or login flows that it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
