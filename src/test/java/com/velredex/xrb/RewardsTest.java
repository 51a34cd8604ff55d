package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velredex.xrb.activity.EverdayActivity;
import com.velredex.xrb.activity.NewUserActivity;
import com.velredex.xrb.activity.PackageActivity;
import com.velredex.xrb.activity.PackageLogActivity;
import com.velredex.xrb.activity.ShopHallActivity;
import com.velredex.xrb.activity.SigninActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.bean.EverdayBean;
import com.velredex.xrb.fragment.DiscoverTaskFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xianwan.sdklibrary.helper.AdWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;

/** Jobs 23 (followed shops' tasks), 61 (red-packet hall), 62 (ad walls), 64 (sign-in), 65 (new-user tasks), 66 (weekly tasks). */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppTest {
    private Store.User me;

    @Before
    public void worker() {
        me = server.store.users.get(100001);
        forget();
        loginAs(100001);
        me.WMoney = 0;
    }

    @After
    public void forget() {
        server.store.claims.values().removeIf(c -> c.UID == 100001);
        server.store.reds.clear();
        server.store.weekly.clear();
        server.store.follows.remove("100001>100002");
        me.WMoney = 0;
        me.NewGot = 0;
        me.SignDay = "";
        me.SignCount = me.SignTotal = 0;
    }

    /** the worker's claim of the task, approved now (as the publisher's audit leaves it) */
    private static void approved(int taskId) {
        Store.Claim c = new Store.Claim();
        c.TUID = server.store.claims.size() + 1000;
        c.TaskID = taskId;
        c.UID = 100001;
        c.Status = 4;
        c.ChkTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        server.store.claims.put(c.TUID, c);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void opensARedPacketOnceAfterDoingTheTask() {
        Store.RedPool pool = new Store.RedPool();
        pool.TRedID = 1;
        pool.TaskID = 1;
        pool.UnitPrice = 0.5;
        pool.totalnums = pool.leftnums = 2;
        pool.totalmoney = pool.leftmoney = 1;
        server.store.reds.put(1, pool);

        PackageActivity hall = Robolectric.buildActivity(PackageActivity.class).setup().get();
        RecyclerView list = hall.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list).contains("注册下载就送"));
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
        waitFor(() -> shadowOf(hall).peekNextStartedActivity() != null);
        assertEquals(TaskViewActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, pool.leftnums);

        approved(1);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
            waitFor(() -> shadowOf(hall).peekNextStartedActivity() != null);
            Intent log = shadowOf(hall).getNextStartedActivity();
            assertEquals("0.50", log.getStringExtra("redmoney"));
            if (i == 0) {
                PackageLogActivity page = Robolectric.buildActivity(PackageLogActivity.class, log).setup().get();
                waitFor(() -> texts(page.getWindow().getDecorView()).contains("0.50"));
            }
        }
        assertEquals(1, pool.leftnums);
        assertEquals(0.5, me.WMoney, 0.001);
    }

    @Test
    public void signsInOnceADayAndKeepsTheStreak() {
        me.SignDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        me.SignCount = me.SignTotal = 1;
        SigninActivity first = Robolectric.buildActivity(SigninActivity.class).setup().get();
        SigninActivity second = Robolectric.buildActivity(SigninActivity.class).setup().get();
        waitFor(() -> texts(second.getWindow().getDecorView()).contains("立即签到"));

        first.findViewById(R.id.btn_signin).performClick();
        toast("签到成功");
        waitFor(() -> texts(first.getWindow().getDecorView()).contains("已签到"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.day2).getVisibility());
        assertEquals(0.2, me.WMoney, 0.001);

        second.findViewById(R.id.btn_signin).performClick();
        toast("今天已经签到过了");
        assertEquals(2, me.SignTotal);
        assertEquals(0.2, me.WMoney, 0.001);
    }

    @Test
    public void claimsANewUserRewardOnce() {
        approved(1);
        NewUserActivity page = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        View btn1 = page.findViewById(R.id.btn1);
        waitFor(() -> texts(btn1).contains("待领取"));
        btn1.performClick();
        toast("获得0.3元奖励");
        waitFor(() -> texts(btn1).contains("已完成"));
        assertEquals(0.3, me.WMoney, 0.001);
        assertEquals("去完成", texts(page.findViewById(R.id.btn3)).get(0));
    }

    @Test
    public void weeklyTaskIsTakenUpThenRewardedWhenItsCountIsReached() {
        approved(1);
        approved(2);
        approved(3);
        EverdayActivity page = Robolectric.buildActivity(EverdayActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("本周已完成3个且含有2个高价悬赏"));

        for (int row : new int[]{0, 2}) {
            list.getChildAt(row).findViewById(R.id.taskButton).performClick();
            toast("领取成功");
            ShadowToast.reset();
            waitFor(() -> ((EverdayBean.TasksBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(row)).getStatus() == 2);
        }
        list.getChildAt(0).findViewById(R.id.taskButton).performClick();
        toast("领取成功");
        waitFor(() -> !list.getChildAt(0).findViewById(R.id.taskButton).isEnabled());
        assertEquals(1.0, me.WMoney, 0.001);

        list.getChildAt(2).findViewById(R.id.taskButton).performClick();
        toast("本周已完成3个任务，还未达到要求");
        assertEquals(1.0, me.WMoney, 0.001);
    }

    @Test
    public void discoverTabListsTheFollowedShopsTasks() {
        server.store.follows.add("100001>100002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_discover).performClick();
        View followed = main.findViewById(R.id.discover_tasks);
        DiscoverTaskFragment tasks = (DiscoverTaskFragment) main.getSupportFragmentManager().findFragmentById(R.id.discover_tasks);
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getData().size() == 3);
        assertEquals("新人注册拿奖励", tasks.getItem(0).getTitle());
        followed.findViewById(R.id.attention_dt).performClick();
        assertEquals(ShopHallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_home).performClick();
        assertEquals(View.GONE, followed.getVisibility());
    }

    @Test
    public void homeAdWallEntriesOpenTheirStandIns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        for (String entry : new String[]{"试玩赚钱", "游戏赚钱"}) {
            menu.scrollToPosition(10);
            waitFor(() -> texts(menu).contains(entry));
            for (int i = 0; i < menu.getChildCount(); i++)
                if (texts(menu.getChildAt(i)).contains(entry)) menu.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(entry, wall);
            assertEquals(AdWallActivity.class.getName(), wall.getComponent().getClassName());
            assertEquals("100001", wall.getStringExtra("user"));
        }
    }
}
