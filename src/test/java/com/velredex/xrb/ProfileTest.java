package com.velredex.xrb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.google.android.material.tabs.TabLayout;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velredex.xrb.activity.BusinessActivity;
import com.velredex.xrb.activity.ChangeMobileActivity;
import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.LogoutActivity;
import com.velredex.xrb.activity.RealNameActivity;
import com.velredex.xrb.activity.SettingActivity;
import com.velredex.xrb.activity.TaskManageActivity;
import com.velredex.xrb.activity.TaskPublishActivity;
import com.velredex.xrb.activity.UserInfoActivity;
import com.velredex.xrb.activity.WXBindActivity;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.MediaPicker;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 10-18 and 84: sign-in bindings, avatar, mobile, real name, cancel, log out, settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    private final List<Integer> added = new ArrayList<>();

    /** a logged-in user of this test's own, so the seed users stay as the other tests expect them */
    private Store.User own(int uid, String mobile) {
        Store.User u = new Store.User();
        u.UID = uid;
        u.Mobile = mobile;
        u.Pwd = "-";
        u.NickName = "用户" + uid;
        u.Header = "";
        server.store.users.put(uid, u);
        added.add(uid);
        loginAs(uid);
        return u;
    }

    @After
    public void removeOwnUsers() {
        added.forEach(server.store.users::remove);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** a JPEG photo at the path */
    private static void photo(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** waits until the uploaded photo is loaded into the view (Glide's request tag on it) */
    private static void shown(View view) {
        waitFor(() -> view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void bindWeChatThenLogInWithIt() {
        Store.User u = own(100901, "13600000901");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.v_bind).performClick();
        WXBindActivity bind = next(setting, WXBindActivity.class);
        bind.findViewById(R.id.weChatLogin).performClick();
        toast("绑定成功");
        assertEquals("weixin-standin-uid", u.WxOpenID);

        SharedPref.getInstance(bind).clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_weixin).performClick();
        WXBindActivity wx = next(login, WXBindActivity.class);
        wx.findViewById(R.id.weChatLogin).performClick();
        toast("登录成功");
        SharedPref sp = SharedPref.getInstance(wx);
        assertTrue(sp.getIsLogin());
        assertEquals("100901", sp.getUid());
        assertEquals(u.Token, sp.getAuthtoken());
    }

    @Test
    public void bindQqShowsTheQqName() {
        Store.User u = own(100902, "13600000902");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.qqbind).performClick();
        toast("绑定成功");
        assertEquals("qq-standin-uid", u.QQOpenID);
        assertEquals("授权用户", u.NickName);
    }

    @Test
    public void newAvatarIsUploadedAndServedBack() throws Exception {
        Store.User me = own(100907, "13600000907");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_head).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // 从相册里选择

        // the album hands back a real image file, as EasyPhotos does
        File picked = new File(info.getCacheDir(), "album.jpg");
        photo(picked.getPath());
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("album.jpg", Uri.fromFile(picked), picked.getPath()));
        ShadowActivity shadow = shadowOf(info);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        // the crop screen runs and answers with the cropped file
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());

        toast("上传成功");
        assertTrue(me.Header, me.Header.startsWith("http://127.0.0.1:8090/cdn/headimg/100907/"));
        byte[] stored = server.store.files.get(me.Header.substring(me.Header.indexOf("/cdn/") + 5));
        assertTrue(stored.length > 0);
        try (InputStream in = new URL(me.Header).openStream()) {
            assertArrayEquals(stored, in.readAllBytes());
        }
    }

    @Test
    public void basicRealNameUnlocksPublishing() {
        Store.User u = own(100903, "13600000903");
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        waitFor(() -> ((TextView) real.findViewById(R.id.hint)).getText().length() > 0); // verify/index
        type(real, R.id.realName, "张三");
        real.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        type(real, R.id.card_num, "11010519491231002X");
        real.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        toast("提交成功");
        assertEquals(2, SharedPref.getInstance(real).getInt("VerifyStatus", 0));
        assertEquals(2, u.VerifyStatus);
        assertEquals("11010519491231002X", u.IDCard);
        // publishing now opens from 任务管理
        TaskManageActivity manage = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        manage.findViewById(R.id.publish).performClick();
        assertEquals(TaskPublishActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advancedRealNameSendsThreePhotosToReview() throws Exception {
        Store.User u = own(100904, "13600000904");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPicker.CAMERA_PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int files0 = server.store.files.size();
        // the static image dir may name an earlier test's app dirs (each test has its own), outside the FileProvider's roots
        AppConstants.imageDirPath = RuntimeEnvironment.getApplication().getExternalFilesDir("images") + "/";
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((TabLayout) real.findViewById(R.id.tab_main)).getTabAt(1).select();
        waitFor(() -> real.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE); // verify/high: none yet
        // the front by camera: it writes its photo to the Uri it is handed
        real.findViewById(R.id.iv_card_front).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0); // 相机拍摄
        waitFor(() -> shadowOf(real).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(real).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(AppConstants.imageDirPath, output.getLastPathSegment()).getPath());
        shadowOf(real).receiveResult(camera, Activity.RESULT_OK, null);
        shown(real.findViewById(R.id.iv_card_front));
        // the back and the hand-held one from the album (gallery photos)
        for (int side : new int[]{R.id.iv_card_back, R.id.iv_card_hand}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "id" + side + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri photo = real.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor c = real.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                photo(c.getString(0));
            }
            real.findViewById(side).performClick();
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // 从相册里选择
            waitFor(() -> shadowOf(real).peekNextStartedActivityForResult() != null);
            shadowOf(real).receiveResult(shadowOf(real).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(photo));
            shown(real.findViewById(side));
        }
        type(real, R.id.realName2, "王五");
        type(real, R.id.card_num2, "11010519491231002X");
        real.findViewById(R.id.uploadBtn).performClick();
        toast("上传成功");
        assertEquals("证件审核进行中", ((TextView) real.findViewById(R.id.title)).getText().toString());
        assertEquals(1, u.HighStatus);
        assertEquals(files0 + 3, server.store.files.size());
    }

    @Test
    public void changeMobileReissuesTheToken() {
        Store.User u = own(100905, "13600000905");
        u.VerifyStatus = 2;
        u.TrueName = "李四";
        u.IDCard = "440304199001011233";
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("UID:100905")); // User/MyInfo
        info.findViewById(R.id.change_mobile).performClick();
        ChangeMobileActivity change = next(info, ChangeMobileActivity.class);
        assertEquals("李四", ((TextView) change.findViewById(R.id.name)).getText().toString());
        type(change, R.id.idcard, "440304199001011233");
        type(change, R.id.mobile, "13700000002");
        change.findViewById(R.id.getcode).performClick();
        toast("验证码发送成功");
        type(change, R.id.code, server.store.smsCodes.get("13700000002"));
        change.findViewById(R.id.submit).performClick();
        toast("修改成功");
        assertEquals("13700000002", u.Mobile);
        assertEquals(u.Token, SharedPref.getInstance(change).getAuthtoken());
        assertFalse("token100905".equals(u.Token));
    }

    @Test
    public void cancelAccountWipesLocalData() {
        Store.User u = own(100906, "13600000906");
        u.WMoney = 5;
        LogoutActivity cancel = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        ((CheckBox) cancel.findViewById(R.id.tv_rule)).setChecked(true);
        cancel.findViewById(R.id.btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        toast("账号余额大于1元，请先提现后再申请注销账号");

        u.WMoney = 0.5;
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        toast("注销成功!");
        assertFalse(SharedPref.getInstance(cancel).getIsLogin());
        assertNull(server.store.userByMobile("13600000906"));
        assertNull(u.Token);
    }

    @Test
    public void logOutAndCheckUpdate() {
        loginAs(100001);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        server.store.version = cn.droidlover.xdroidmvp.kit.Kits.Package.getVersionName(setting);
        setting.findViewById(R.id.v_check).performClick();
        toast("已是最新版本");
        setting.findViewById(R.id.v_business).performClick();
        next(setting, BusinessActivity.class);

        setting.findViewById(R.id.exit).performClick();
        assertFalse(SharedPref.getInstance(setting).getIsLogin());
        assertEquals("", SharedPref.getInstance(setting).getAuthtoken());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
