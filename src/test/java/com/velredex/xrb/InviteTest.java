package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.activity.ContactActivity;
import com.velredex.xrb.activity.MyContactsActivity;
import com.velredex.xrb.activity.MyInviteCodeActivity;
import com.velredex.xrb.activity.MyRewardActivity;
import com.velredex.xrb.activity.ShareCodeActivity;
import com.velredex.xrb.activity.SplashActivity;

import stubserver.InviteApi;
import stubserver.Store;

/** Jobs 77-80 and 82: poster, friends, commission, my inviter (and the invite deep link), customer service. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    private final List<Integer> added = new ArrayList<>();

    /** a user who has just registered */
    private Store.User newUser(int uid, String nick) {
        added.add(uid);
        Store.User u = new Store.User();
        u.UID = uid;
        u.Mobile = "1390000" + uid % 10000;
        u.NickName = nick;
        u.Header = "";
        server.store.users.put(uid, u);
        return u;
    }

    @After
    public void dropNewUsers() {
        server.store.users.keySet().removeAll(added);
        server.store.logs.removeIf(l -> added.contains(l.UID));
    }

    @Test
    public void inviteLinkFillsTheInviterAndBindsItOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xrb://invite?InvateUID=100002"));
        assertEquals(SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, link).setup();

        newUser(100003, "小新");
        loginAs(100003);
        MyInviteCodeActivity page = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        EditText code = page.findViewById(R.id.invite_code);
        waitFor(() -> "100003".equals(((TextView) page.findViewById(R.id.my_code)).getText().toString()));
        assertEquals("100002", code.getText().toString());
        page.findViewById(R.id.confirm).performClick();
        waitFor(() -> !code.isEnabled());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100002, server.store.users.get(100003).InviterUID);
        assertEquals(View.GONE, page.findViewById(R.id.confirm).getVisibility());

        page.findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String myLink = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(myLink.endsWith("share.html?uid=100003"));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.weChatFriends).performClick();
        Intent toWeChat = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(myLink, toWeChat.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shortOrOwnCodeIsRefused() {
        newUser(100004, "小刚");
        loginAs(100004);
        MyInviteCodeActivity page = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        EditText code = page.findViewById(R.id.invite_code);
        waitFor(() -> "100004".equals(((TextView) page.findViewById(R.id.my_code)).getText().toString()));
        code.setText("10000");
        page.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的邀请码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        code.setText("100004");
        page.findViewById(R.id.confirm).performClick();
        waitFor(() -> "不能绑定自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", code.getText().toString());
        assertEquals(0, server.store.users.get(100004).InviterUID);
    }

    @Test
    public void friendsListShowsBothLevels() {
        newUser(100005, "小新").InviterUID = 100002;
        newUser(100006, "阿强").InviterUID = 100001;
        loginAs(100001);
        MyContactsActivity page = Robolectric.buildActivity(MyContactsActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("阿强  UID：100006"));
        assertTrue(texts(root).contains("小红  UID：100002"));
        assertFalse(texts(root).contains("小新  UID：100005"));

        TabLayout tabs = page.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        waitFor(() -> texts(root).contains("小新  UID：100005"));
        assertFalse(texts(root).contains("阿强  UID：100006"));

        tabs.getTabAt(0).select();
        waitFor(() -> texts(root).contains("阿强  UID：100006"));
        ((EditText) page.findViewById(R.id.et_search)).setText("小红");
        page.findViewById(R.id.search).performClick();
        waitFor(() -> !texts(root).contains("阿强  UID：100006") && texts(root).contains("小红  UID：100002"));
    }

    @Test
    public void commissionGoesToBothLevels() {
        newUser(100010, "老王");
        newUser(100011, "小李").InviterUID = 100010;
        Store.User worker = newUser(100012, "小新");
        worker.InviterUID = 100011;
        InviteApi.commission(server.store, worker, 10);
        assertEquals(0.5, server.store.users.get(100010).WMoney, 1e-9);

        loginAs(100011);
        View root = Robolectric.buildActivity(MyRewardActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("推广提成：一级好友小新完成任务"));
        assertTrue(texts(root).contains("+1.0"));
        assertEquals(1.0, server.store.users.get(100011).WMoney, 1e-9);
    }

    @Test
    public void posterCarriesTheInviteLinkAsQr() throws Exception {
        loginAs(100001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_invite).performClick();
        long friends = server.store.users.values().stream().filter(u -> u.InviterUID == 100001).count();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(friends + "人"));
        main.findViewById(R.id.generate_scode).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShareCodeActivity page = Robolectric.buildActivity(ShareCodeActivity.class, intent).setup().get();
        ImageView img = page.findViewById(R.id.img);
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        Bitmap poster = ((BitmapDrawable) img.getDrawable()).getBitmap();
        int w = poster.getWidth(), h = poster.getHeight();
        int[] pixels = new int[w * h];
        poster.getPixels(pixels, 0, w, 0, 0, w, h);
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("http://127.0.0.1:8090/web/share.html?uid=100001", decoded);
    }

    @Test
    public void customerServiceShowsTheServersContacts() {
        ContactActivity page = Robolectric.buildActivity(ContactActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("多久审核？"));
        assertTrue(texts(root).containsAll(Arrays.asList("QQ：800001", "QQ：800002", "QQ：800003", "如何接任务？",
                "在任务大厅选择任务，报名后按步骤提交即可。")));

        page.findViewById(R.id.joinBtn).performClick();
        Uri group = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("mqqopensdkapi", group.getScheme());
        assertTrue(group.toString().endsWith("k%3D" + server.store.groupKey));
    }
}
