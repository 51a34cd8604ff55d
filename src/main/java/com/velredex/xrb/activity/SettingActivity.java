/*
 * Builds the settings screen: every row's click lands in onViewClicked, which opens another screen
 * through Router, starts an update check, or logs the user out. checkVersion fetches App/Index
 * and, when the server's version name differs from the installed one, passes its URL, name and
 * description to downloadUpdate. initData only sets the title and shows the installed version name
 * on the check row. Logout clears stored preferences before opening the login screen and closing
 * this one.
 */
package com.velredex.xrb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.HomeBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.view.ViewItem;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.v_about)
    ViewItem vAbout;
    @BindView(R.id.v_question)
    ViewItem vQuestion;
    @BindView(R.id.v_check)
    ViewItem vCheck;
    @BindView(R.id.v_agreement)
    ViewItem v_agreement;
    @BindView(R.id.v_business)
    ViewItem v_business;
    @BindView(R.id.v_bind)
    ViewItem v_bind;
    @BindView(R.id.v_logout)
    ViewItem v_logout;
    @BindView(R.id.exit)
    Button exit;

    /**
     * 检查更新
     */
    private void checkVersion() {
        // Sends isstore=0 and maps the response to HomeBean. Only onSuccess is overridden, so
        // failures go to MyProgressSubscriber's own handling.
        HttpManager
                .get("App/Index")
                .params("isstore", "0")
                .execute(HomeBean.class)
                .subscribe(new MyProgressSubscriber<HomeBean>(activity) {
                    @Override
                    public void onSuccess(HomeBean data) {
                        HomeBean.VerNoBean versionInfo = data.getVerNo();
                        String vCode = Kits.Package.getVersionName(activity);
                        // Any mismatch of the version-name strings counts as an update, not only a
                        // higher number. An installed "1.2.0" against a server "1.1.9" still
                        // starts a download, and a null server version also compares unequal.
                        if (!vCode.equals(versionInfo.getVersion())) {   // 有新版本

                            // Only verFlag 2 forces the update. Every other value gives an
                            // optional update with the same URL, name and description.
                            if (versionInfo.getVerFlag() == 2) {   // 强制更新
                                downloadUpdate(versionInfo.getVerUrl(), versionInfo.getVersion(), versionInfo.getVerDesc(), true);
                            } else {
                                downloadUpdate(versionInfo.getVerUrl(), versionInfo.getVersion(), versionInfo.getVerDesc(), false);
                            }
                        } else {
                            showToast("已是最新版本");
                        }

                    }
                });
    }

    /**
     * 升级下载
     */
    private void downloadUpdate(String url, String versionName, String descrip, boolean isCoerce) {
        //设置自定义样式
        UpdateConfiguration config = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setForcedUpgrade(isCoerce);



        // DownloadManager is obtained per activity and saves the APK under the fixed name
        // appupdate.apk. The version code is a constant rather than a value from the response,
        // while the name and description come from the server. download() starts the transfer
        // using the configuration built above.
        DownloadManager.getInstance(activity)
                .setApkName("appupdate.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(config)
                .setApkVersionCode(999999)
                .setApkVersionName(versionName)
                .setApkDescription(descrip)
                .download();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("设置");
        // Uses the same Kits call as the comparison in checkVersion, so the row shows exactly the
        // string that gets compared.
        vCheck.setRightText("当前版本V" + Kits.Package.getVersionName(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * R.id.v_userinfo has no bound field, but it is still listed here, so its clicks reach this
     * handler through the binding class.
     */
    @OnClick({R.id.v_about, R.id.v_question, R.id.v_check, R.id.v_agreement, R.id.v_business, R.id.v_bind, R.id.v_userinfo, R.id.v_logout, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_about: // 关于我们
                // The three web rows differ only in the url and title extras that WebViewActivity
                // receives.
                Router.newIntent(activity)
                        .putString("url", "http://www.site.example/xrb/xabout.html")
                        .putString("title", "关于我们")
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.v_question: // 帮助中心
                Router.newIntent(activity)
                        .putString("url", "http://www.site.example/xrb/xxinren.html")
                        .putString("title", "帮助中心")
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.v_check:  // 检查更新
                checkVersion();
                break;
            case R.id.v_agreement:  // 隐私政策协议
                Router.newIntent(activity)
                        .putString("url", "http://www.site.example/xrb/xyinsi.html")
                        .putString("title", "隐私政策协议")
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.v_business: // 商务合作
                Router.newIntent(activity).to(BusinessActivity.class).launch();
                break;
            case R.id.v_bind: // 绑定微信
                // The token is read when the row is tapped and passed with isBind set to 1, so the
                // bind screen gets whatever token is stored at that moment.
                String authtoken = SharedPref.getInstance(activity).getAuthtoken();
                Router.newIntent(activity)
                        .putString("token", authtoken)
                        .putInt("isBind",1)
                        .to(WXBindActivity.class)
                        .launch();

                break;
            case R.id.v_userinfo:
                Router.newIntent(activity).to(UserInfoActivity.class).launch();
                break;
            case R.id.v_logout: // 注销账号
                Router.newIntent(activity).to(LogoutActivity.class).launch();
                break;
            case R.id.exit: // 退出
                // Logout runs in this order: revoke the QQ authorization through UMShareAPI, wipe
                // every stored preference, open login, then finish so this screen leaves the back
                // stack.
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
                SharedPref.getInstance(activity).clear();
                toLogin();
                finish();
                break;
        }
    }
}
