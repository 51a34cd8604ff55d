/*
 * Runs the daily sign-in screen. initData loads Sign/index and fills the banner, description,
 * streak count, progress bar, milestone markers and total-day digits, and disables the button when
 * today is already done. Tapping the button posts Sign/Today and, on success, reloads the same
 * data so the screen refreshes. Other taps open the banner page or the shop hall, or finish the
 * screen and send a "task" or "share" broadcast.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.SigninBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.SoftInputAssist;
import com.gyf.immersionbar.ImmersionBar;

public class SigninActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.mytitleBar)
    LinearLayout mytitleBar;
    @BindView(R.id.hundred)
    TextView hundred;
    @BindView(R.id.ten)
    TextView ten;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.tv_signin_day)
    TextView tvSigninDay;
    @BindView(R.id.btn_signin)
    TextView btnSignin;
    @BindView(R.id.day2)
    TextView day2;
    @BindView(R.id.day4)
    TextView day4;
    @BindView(R.id.day7)
    TextView day7;
    @BindView(R.id.progressBar)
    SeekBar progressBar;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.go_money)
    TextView goMoney;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.invite_friends)
    TextView inviteFriends;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.go_attention)
    TextView goAttention;
    @BindView(R.id.sign_desc)
    TextView sign_desc;

    /**
     * Null until the first Sign/index load succeeds; the banner tap reads it.
     */
    private SigninBean signinBean;
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .addTag("PicAndColor")
                .init();
    }



    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // Returning true consumes every touch, so the user can't drag the bar; it moves only
        // through setProgress in loadSignInfo.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.btn_signin, R.id.go_attention, R.id.banner, R.id.go_money, R.id.invite_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_signin:
                signIn();
                break;
            case R.id.banner:
                // Any exception, including one from a tap before signinBean is loaded, is caught
                // and only logged.
                try {
                    if (!TextUtils.isEmpty(signinBean.getBanner().getLink())) {
                        Router.newIntent(activity)
                                .putString("title", signinBean.getBanner().getTitle())
                                .putString("url", signinBean.getBanner().getLink())
                                .to(WebViewActivity.class).launch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.go_money:
                // The screen closes first, then an implicit broadcast with action "task" is sent
                // for another component to react to.
                finish();
                Intent it = new Intent("task");
                sendBroadcast(it);
                break;
            case R.id.invite_friends:
                finish();
                Intent it2 = new Intent("share");
                sendBroadcast(it2);
                break;
            case R.id.go_attention:
                Router.newIntent(activity).to(ShopHallActivity.class).launch();
                break;
        }
    }

    // Splits x into units, tens and hundreds digits and shows them in day, ten and hundred
    public void getValue(int x) {

        int[] v = new int[3];
        int p = 0;

        for (int i = 0; i < 3; i++) {
            if (x / Math.pow(10, i) != 0) {
                p++;
            }
        }

        // Takes digits from the low end. Example: x = 57 gives v = {7, 5, 0}, so day shows 7, ten
        // 5 and hundred 0; x = 1234 keeps only 4, 3 and 2.
        int rest = x;
        for (int i = 0; i < p; i++) {
            v[i] = rest % 10;
            rest /= 10;
        }

        System.out.println(x + "的个位数:" + v[0]);
        day.setText("" + v[0]);
        System.out.println(x + "的十位数:" + v[1]);
        ten.setText("" + v[1]);
        System.out.println(x + "的百位数:" + v[2]);
        hundred.setText("" + v[2]);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        SoftInputAssist.assistActivity(findViewById(android.R.id.content));
        setHideToolBar();
        loadSignInfo();
    }

    private void loadSignInfo() {
        HttpManager.get("Sign/index")
                .execute(SigninBean.class)
                .subscribe(new MyProgressSubscriber<SigninBean>(activity) {
            @Override
            public void onSuccess(SigninBean bean) {

                // Stored for the banner click handler before any view is updated.
                signinBean = bean;

                ImageLoader2.glide(activity, bean.getBanner().getImg(), banner);

                sign_desc.setText(bean.getSignDesc());

                int isToday = bean.getIsToday();
                int count = bean.getCount();
                tvSigninDay.setText("" + count);
                // Any nonzero isToday marks today as done; the button is only disabled here and
                // never re-enabled.
                if (isToday != 0) {
                    btnSignin.setText("已签到");
                    btnSignin.setEnabled(false);
                }


                // A streak of 1 gives 0, 4 gives 42 and 7 gives 84. A count of 0 would give -14,
                // which ProgressBar clamps to its minimum.
                progressBar.setProgress((count - 1) * 14);
                // Only the exact counts 2, 4 and 7 reveal a marker, one at a time. A count such as
                // 5 reveals none, and markers are never hidden again.
                if (count == 2) {
                    day2.setVisibility(View.VISIBLE);
                } else if (count == 4) {
                    day4.setVisibility(View.VISIBLE);
                } else if (count == 7) {
                    day7.setVisibility(View.VISIBLE);
                }


                // Totals up to 9 set only the units view and leave ten and hundred as the layout
                // has them; larger totals are split by getValue.
                if (bean.getTotalCount() <= 9) {
                    day.setText("" + bean.getTotalCount());
                } else {
                    getValue(bean.getTotalCount());
                }


            }
        });
    }


    private void signIn() {
        HttpManager.post("Sign/Today")
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
            @Override
            public void onSuccess(String value) {
                try {
                    BaseResult result = JSON.parseObject(value, BaseResult.class);
                    // data is expected as a fastjson JSONObject; a cast or parse failure is caught
                    // below and only logged.
                    JSONObject jsonObject = (JSONObject) result.getData();
                    int status = jsonObject.getIntValue("status");
                    jsonObject.getIntValue("count");
                    // Status 1 reloads the sign-in data so the count, progress and button update;
                    // every other status shows the server message.
                    if (1 == status) {
                        showToast("签到成功");
                        loadSignInfo();
                    } else if (status == 2) {
                        showToast(result.getMsg());
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin;
    }
}
