/*
 * Shows a full-screen splash, has the user accept the privacy terms once, requests storage
 * permissions, then after a delay opens GuideActivity or MainActivity and finishes. onCreate
 * creates delayHandler, whose message 1 performs the navigation, styles the window and calls
 * initData. initData stores an "InvateUID" query parameter from a VIEW intent and calls
 * showAgreementIfNeeded. That method either shows the agreement dialog or goes straight to
 * requestStoragePermission, whose callback posts message 1 whatever the permission result. onPause
 * removes a queued message 1 and flags it, and onResume reposts it with a fresh delay.
 */
package com.velredex.xrb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.droidlover.xdroidmvp.cache.ACache;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.MainActivity;
import com.velredex.xrb.R;
import com.velredex.xrb.utils.SpanUtils;

import io.reactivex.functions.Consumer;

public class SplashActivity extends Activity {
    private RxPermissions rxPermissions;
    private Activity activity;

    /**
     * Both storage permissions are requested together; RxPermissions' request emits a single
     * Boolean that is true only when every listed permission is granted.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean storagePermissionGranted;

    private Handler delayHandler;
    private int delayMillis = 1500;//启动页停留的时间
    private boolean startPending; // the start was cancelled by onPause and is posted again on resume


    private String tag = SplashActivity.this.getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delayHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    Intent intent;
                    // "is_first" defaults to false, so when it was never stored the app goes to
                    // MainActivity; when it is true, all SharedPref data is cleared before
                    // GuideActivity is shown.
                    boolean isFirst = SharedPref.getInstance(activity).getBoolean("is_first",false);
                    if (isFirst) {
                        SharedPref.getInstance(activity).clear();
                        intent = new Intent(activity, GuideActivity.class);
                    } else {
                        intent = new Intent(activity, MainActivity.class);
                    
                    }
                    // finish removes the splash from the back stack, so pressing back on the next
                    // screen does not return here.
                    startActivity(intent);
                    finish();
                }
                return false;
            }
        });
        //隐藏状态栏和导航栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // On API 21+ the content is laid out behind transparent status and navigation bars; on API
        // 19–20 the translucent flags are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // activity must be assigned before initData, because initData and the dialog code pass it
        // to SharedPref, ACache and the dialog builders.
        this.activity = this;
        initData();
    }

    //检测存储应用权限
    private void requestStoragePermission() {
        // Each call builds a new RxPermissions instance, with logging tied to XDroidConf.DEV.
        createRxPermissions().request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        storagePermissionGranted = granted;
                        // The delay uses delayMillis at the moment the result arrives: 1500 ms
                        // when the agreement was already stored, 0 right after the user taps
                        // agree.
                        delayHandler.sendEmptyMessageDelayed(1, delayMillis);
                    }
                });
    }

    private void cancelDelayedStart() {
        // Only a start that is already queued is cancelled and remembered; while the dialog or the
        // permission request is still open, nothing is queued and startPending stays unchanged.
        if (delayHandler.hasMessages(1)) {
            delayHandler.removeMessages(1);
            startPending = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelDelayedStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The repost uses the full delayMillis rather than the time left, e.g. a pause 1000 ms
        // into a 1500 ms wait gives another 1500 ms after resume.
        if (startPending) {
            startPending = false;
            delayHandler.sendEmptyMessageDelayed(1, delayMillis);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so Back cannot leave the splash while it waits.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    protected RxPermissions createRxPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(cn.droidlover.xdroidmvp.XDroidConf.DEV);
        return rxPermissions;
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // For a link opened through a VIEW intent, the InvateUID query parameter is passed to
            // SharedPref; if the link lacks it, the value passed is null.
            if ("android.intent.action.VIEW".equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String InvateUID = uri.getQueryParameter("InvateUID");
                    SharedPref.getInstance(activity).putString("InvateUID",InvateUID);
                }
            }
        }

        showAgreementIfNeeded();
    }
    private void showAgreementIfNeeded() {
        // Any non-empty "isAgree" value in ACache counts as agreement; it is written as "true" on
        // accept, so the dialog appears only until the user agrees once.
        String isAgree = ACache.get(activity).getAsString("isAgree");

        if (TextUtils.isEmpty(isAgree)) {
            cn.droidlover.xdroidmvp.utils.DialogBuilder dialogBuilder = new cn.droidlover.xdroidmvp.utils.DialogBuilder(activity);
            //宽度设置为屏幕百分之八十
            dialogBuilder.setWH((int) (cn.droidlover.xdroidmvp.utils.ScreenUtils.getWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogBuilder.setNoClose();

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_agreement, null);
            TextView contentTextView = view.findViewById(R.id.content);
            SpannableStringBuilder builder = SpanUtils.getBuilder("我们深知个人信息对您的重要性，您在使用本APP的过程中，我们将根据")
                    .create();
            // Each policy title gets a click span that opens WebViewActivity with a title and page
            // address, plus black bold styling across the whole title.
            SpannableString ss1 = new SpannableString("《闲人帮隐私政策》");
            ss1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity).putString("title", "闲人帮隐私政策").putString("url", "http://www.host.example/xrb/xyinsi.html").to(WebViewActivity.class).launch();
                }
            }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss1);
            builder.append("收集、使用和储存您的个人信息。为明确说明我们如何收集、使用和储存您的个人信息，敬请您在开始使用本APP前仔细阅读并充分理解");
            SpannableString ss2 = new SpannableString("《闲人帮用户协议》");
            ss2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity).putString("title", "闲人帮用户协议").putString("url", "http://www.host.example/xrb/xyonghuxieyi.html")
                            .to(WebViewActivity.class)
                            .launch();
                }
            }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss2);
            builder.append("。如您同意我们的政策内容，请点击“同意”并继续使用本APP。我们将按照相关法律、法规的要求以及上述隐私政策的约定，保障您的个人信息安全。\n");
            contentTextView.setText(builder);
            // LinkMovementMethod makes the ClickableSpans respond to taps; without it the titles
            // would show but not open.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            dialogBuilder.setContentView(view);
            // Disagree only shows an explanatory alert: the agreement dialog stays, no flag is
            // saved and no permission request starts, so the splash does not advance.
            dialogBuilder.setOnclickListener(R.id.disagree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("温馨提醒");
                    builder.setMessage("你需要同意《闲人帮隐私政策》方可使用本软件");
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            });
            dialogBuilder.setOnclickListener(R.id.agree, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before the permission request so later launches skip the
                    // dialog; delayMillis is set to 0 so navigation follows as soon as the
                    // permission result arrives.
                    ACache.get(activity).put("isAgree", "true");
                    dialogBuilder.close();
                    delayMillis = 0;
                    requestStoragePermission();
                }
            });
            dialogBuilder.show();
        } else {
            // With agreement already stored, the permission request starts at once and the normal
            // 1500 ms delay applies after its result.
            requestStoragePermission();
        }
    }
}
