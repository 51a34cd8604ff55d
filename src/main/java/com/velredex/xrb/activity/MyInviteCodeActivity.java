/*
 * Shows who invited the user and the user's own code, lets the user bind an inviter code, and
 * copies or shares the user's promotion link. initData loads the invite record from
 * "friend/PInvate", and onSuccess keeps it in inviteBean. The copy and share buttons read
 * inviteBean, and so do the buttons of the share dialog. Confirm posts the typed code to
 * "friend/SaveInvate". When the server accepts it, the record is loaded again, so the input is
 * locked from then on. Share opens a bottom dialog that is built once and reused, and its buttons
 * go through onClick to either ShareUtils intents or the share SDK.
 */
package com.velredex.xrb.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.InviteCodeBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ShareUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInviteCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.confirm)
    ImageView confirm;
    @BindView(R.id.my_code)
    TextView myCode;
    @BindView(R.id.copy)
    SuperTextView copy;
    @BindView(R.id.share)
    SuperTextView share;
    /**
     * Stays null until the first load succeeds. Copy and share check it first, and the dialog
     * buttons that read it can only be reached through share.
     */
    private InviteCodeBean inviteBean;
    /**
     * Built lazily on the first share and reused afterwards. A successful SDK share or the cancel
     * button closes it.
     */
    private AlertDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的邀请人");
        getDataFromServer();

    }

    /**
     * Sorts the launcher activities by display name and starts every one whose package name
     * contains the chosen string. If several activities match, each of them is started in turn; if
     * none match, nothing happens.
     */
    private void launchChatApp(boolean qq) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager pkgManager = getApplicationContext().getPackageManager();
        //通过queryIntentActivities检索出能够处理给定Intent Intent.CATEGORY_LAUNCHER类别的Activity
        List<ResolveInfo> resolveInfos = pkgManager.queryIntentActivities(intent, 0);
        Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pkgManager));
        for (ResolveInfo mResolveInfo : resolveInfos) {
            ActivityInfo mActivityInfo = mResolveInfo.activityInfo;
            String packageName = mActivityInfo.packageName;
            String className = mActivityInfo.name;
            if (packageName.contains(qq ? "com.tencent.mobileqq" : "com.tencent.mm")) {
                ComponentName cn = new ComponentName(packageName, className);
                Intent intent2 = new Intent();
                intent2.setComponent(cn);
                // Starts the matched activity of another app in its own task.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
        }
    }

    /**
     * Builds a web card from the link, title, description and image in inviteBean, so inviteBean
     * must already be loaded. Only the result callback acts: it shows a toast and closes the
     * dialog. Start, error and cancel leave the dialog open.
     */
    private void shareWeb(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(inviteBean.getSLink());
        web.setTitle(inviteBean.getSTitle());
        web.setDescription(inviteBean.getSDesc());
        web.setThumb(new UMImage(activity, inviteBean.getSImg()));
        new ShareAction(activity).withMedia(web)
                .setPlatform(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                        if (shareDialog != null && shareDialog.isShowing()) {
                            shareDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * The view and its click listeners are set up only when the dialog is first created. Because
     * the dialog cannot be cancelled, only btnCancel or a successful share can close it.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_task, null);
            initView(view);
            shareDialog = new AlertDialog.Builder(activity)
                    .setView(view)
                    .setCancelable(false)
                    .create();
        }
        // The window width, background and gravity are applied after show(), and again on every
        // call: full screen width, no background drawable, pinned to the bottom.
        shareDialog.show();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = ScreenUtils.getWidth(activity);
        //设置宽度为屏幕宽度
        layoutParams.width = screenWidth;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);

    }

    /**
     * Turns the 16-byte MD5 digest into 32 lowercase hex characters. Masking with 0xFF keeps a
     * negative byte from sign-extending: -1 gives "ff" and not "ffffffff". If the MD5 algorithm is
     * missing, the empty buffer is returned as "".
     */
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer();

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                // toHexString drops the leading zero, so a byte of 0x05 gives "5", and it is
                // padded to "05" to keep two characters per byte.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    //通过系统的api获取签名的md5值
    public String getSignMd5Str() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Hashes only the first signing certificate. Returns "" if the package cannot be
            // found.
            Signature sign = signs[0];
            String signStr = encryptionMD5(sign.toByteArray());
            return signStr;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        HttpManager.get("friend/PInvate")
                .execute(InviteCodeBean.class)
                .subscribe(new MyProgressSubscriber<InviteCodeBean>(activity) {
                    @Override
                    public void onSuccess(InviteCodeBean data) {
                        if (data != null) {
                            inviteBean = data;
                            // An ICode above zero means an inviter is already bound. The code is
                            // then shown read-only and confirm is hidden, so the user cannot bind
                            // a second time.
                            if (data.getICode() > 0) {
                                inviteCode.setText("" + data.getICode());
                                inviteCode.setEnabled(false);
                                confirm.setVisibility(View.GONE);
                            } else {
                                // the inviter of the link that opened the app (SplashActivity)
                                inviteCode.setText(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(activity).getString("InvateUID", ""));
                            }
                            // The user's own code shown here is the id returned by getUID.
                            myCode.setText("" + getUID());
                        }
                    }
                });
    }

    /**
     * Sends all five dialog buttons to this activity's onClick.
     */
    public void initView(View view) {
        view.findViewById(R.id.weChatFriends).setOnClickListener(this);
        view.findViewById(R.id.QQFriends).setOnClickListener(this);
        view.findViewById(R.id.weChatMoments).setOnClickListener(this);
        view.findViewById(R.id.QQZone).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @OnClick({R.id.confirm, R.id.copy, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                String inCode = inviteCode.getText().toString();
                // Codes shorter than six characters are rejected here, before any request is sent.
                if (TextUtils.isEmpty(inCode) || inCode.length() < 6) {
                    showToast("请输入正确的邀请码");
                    return;
                }
                // The request body is the device parameter object with ICode added to it.
                JSONObject json = new DeviceParams(activity);
                try {
                    json.put("ICode", inCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpManager.post("friend/SaveInvate")
                        .upJson(json.toString())
                        .execute(String.class)
                        .subscribe(new MyProgressSubscriber<String>(activity) {
                            @Override
                            public void onSuccess(String data) {
                                BaseResult result = JSON.parseObject(data, BaseResult.class);
                                // Success is judged only by the data field being an Integer.
                                // Anything else counts as a rejection: the server message is shown
                                // and the input is cleared.
                                if (result.getData() instanceof Integer) {
                                    showToast("绑定成功");
                                    getDataFromServer();
                                } else {
                                    showToast(result.getMessage());
                                    inviteCode.setText("");
                                }
                            }
                        });

                break;
            case R.id.copy:
                if (inviteBean == null) {
                    showToast("数据加载中，请稍后再试");
                    break;
                }
                ToolUtils.copyData(activity, inviteBean.getSLink());
                showToast("推广码复制成功");
                break;
            case R.id.share:
                if (inviteBean == null) {
                    showToast("数据加载中，请稍后再试");
                    break;
                }
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so that it can deliver its callbacks for the QQ
        // and QZONE shares.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two WeChat targets send only the link, through ShareUtils intents, and show no
            // progress toast. The QQ targets go through shareWeb and its callback.
            case R.id.weChatFriends:
                ShareUtils.throughIntentShareWXdesc(activity,inviteBean.getSLink());
                break;
            case R.id.QQFriends:
                showToast("分享中...");
                shareWeb(SHARE_MEDIA.QQ);
                break;
            case R.id.weChatMoments:
                ShareUtils.throughIntentShareWXCircle(activity,inviteBean.getSLink(),null);
                break;
            case R.id.QQZone:
                showToast("分享中...");
                shareWeb(SHARE_MEDIA.QZONE);
                break;
            case R.id.btnCancel:
                // Only closes the dialog.
                shareDialog.dismiss();
                String signStr = getSignMd5Str();
                String data = "签名MD5:" + signStr;

                break;

        }
    }
}
