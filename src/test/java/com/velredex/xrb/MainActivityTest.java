package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.nio.file.Files;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.velredex.xrb.activity.BrowseTaskActivity;
import com.velredex.xrb.activity.ReadTaskActivity;
import com.velredex.xrb.activity.ShopHallActivity;
import com.velredex.xrb.activity.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 2 (home data, promo dialog), job 3 (app update) and the tabs the app's broadcasts open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @After
    public void sameVersion() {
        server.store.version = "1.0";
        server.store.act = false;
    }

    @Test
    public void homeShowsTasksNoticesAndMenus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        waitFor(() -> texts(home).contains("注册下载就送")
                && texts(home).contains("欢迎使用悬赏任务平台，完成任务即可赚取奖励")
                && texts(home).contains("签到"));
    }

    @Test
    public void taskBroadcastOpensTheTaskHall() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("task"));
        shadowOf(Looper.getMainLooper()).idle();
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(((RadioButton) main.get().findViewById(R.id.tab_task)).isChecked());
    }

    @Test
    public void promoDialogShowsOncePerPeriod() {
        server.store.act = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.image) != null);
        int shown = ShadowDialog.getShownDialogs().size();

        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(home).contains("签到"));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeMenuOpensItsScreens() {
        loginAs(100001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        waitFor(() -> menu.getAdapter().getItemCount() == 15);
        Object[][] routes = {{"浏览赚钱", BrowseTaskActivity.class}, {"分享赚钱", ReadTaskActivity.class},
                {"VIP特权", VipActivity.class}, {"推荐店铺", ShopHallActivity.class}};
        for (Object[] route : routes) {
            VoiceRedPacketTest.tap(menu, (String) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        server.store.version = "2.0";
        server.store.verUrl = "http://127.0.0.1:8090/app.apk";
        SharedPref sp = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        sp.setUid("100001");
        sp.setAuthtoken("token");
        sp.saveIsLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home fetches the announced APK into the cache and hands it to the installer
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.velredex.xrb.fileProvider", install[0].getData().getAuthority());
        assertEquals("stand-in APK of the update",
                new String(Files.readAllBytes(new File(main.getCacheDir(), "appupdate.apk").toPath())));

        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        waitFor(() -> menu.getAdapter().getItemCount() == 16);
        menu.scrollToPosition(15);
        waitFor(() -> texts(menu).contains("版本升级"));
        View item = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("版本升级")) item = menu.getChildAt(i);
        }
        item.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:8090/app.apk", browser.getDataString());
    }
}
