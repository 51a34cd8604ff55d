package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.activity.RankingActivity;
import com.velredex.xrb.activity.StickManageActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.fragment.TaskListFragment;

import stubserver.Store;

/** The main tabs on the server's data: jobs 21, 20, 19, 76, 81, 4 and 5. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppTest {
    private final List<Integer> added = new ArrayList<>();
    private final Map<Integer, Store.Claim> otherClaims = new HashMap<>();
    private List<Store.Complaint> otherReports;

    @After
    public void restore() {
        for (int id : added) {
            server.store.tasks.remove(id);
            server.store.claims.remove(id);
            server.store.users.remove(id);
        }
        Store.User u = server.store.users.get(100001);
        u.CMoney = u.WMoney = u.Credit = u.FMoney = u.Viper = 0;
        u.Status = 1;
        server.store.claims.putAll(otherClaims);
        if (otherReports != null) {
            server.store.complaints.clear();
            server.store.complaints.addAll(otherReports);
        }
    }

    private MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        return main;
    }

    private static View tap(RecyclerView rv, String text) {
        waitFor(() -> rv.getLayoutManager().getChildCount() > 0 && texts(rv).contains(text));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void taskHallPagesFiltersAndSorts() {
        for (int i = 0; i < 8; i++) {
            Store.Task t = new Store.Task();
            t.TaskID = 100 + i;
            t.UID = 100002;
            t.TypeID = 8;
            t.Title = "采集" + i;
            t.PName = "某某";
            t.Reward = 0.1;
            t.Nums = t.LeftNums = 5;
            t.OptTime = "2026-01-01 00:00:00";
            server.store.tasks.put(t.TaskID, t);
            added.add(t.TaskID);
        }
        MainActivity main = main(R.id.tab_task);
        Fragment hall = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskListFragment).findFirst().get();
        RecyclerView rv = hall.getView().findViewById(R.id.recyclerview);
        TaskListFragment list = (TaskListFragment) hall;
        waitFor(() -> list.getAdapter().getData().size() >= 10);
        rv.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getData().size() == 13 && list.getItem(12).getTitle().equals("注册下载就送"));
        rv.scrollToPosition(0); // back at the top, no further page is asked for while the order changes
        waitFor(() -> !rv.canScrollVertically(-1));

        hall.getView().findViewById(R.id.orderByReward).performClick();
        waitFor(() -> list.getItem(0).getTitle().equals("新人注册拿奖励") && list.getItem(1).getTitle().equals("注册下载就送"));

        hall.getView().findViewById(R.id.orderByAll).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.typeRecyclerview), "简单采集");
        waitFor(() -> list.getAdapter().getData().size() == 8);
        hall.getView().findViewById(R.id.orderByAll).performClick();
        tap(popup.getContentView().findViewById(R.id.typeRecyclerview), "认证绑卡");
        waitFor(() -> texts(rv).contains("暂无数据"));

        hall.getView().findViewById(R.id.publish_tv).performClick();
        assertEquals("请登录后再发布!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTapsOpenTasksAndTheFreeTopSlot() {
        MainActivity main = main(R.id.tab_home);
        tap(main.findViewById(R.id.recyclerview), "帮忙投个票");
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskViewActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(4, task.getIntExtra("id", 0));
        Robolectric.buildActivity(TaskViewActivity.class, task).setup();

        RecyclerView top = main.findViewById(R.id.rv_home);
        waitFor(() -> top.getChildCount() == 6);
        top.getChildAt(0).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
        top.getChildAt(1).performClick();
        Intent stick = shadowOf(main).getNextStartedActivity();
        assertEquals(StickManageActivity.class.getName(), stick.getComponent().getClassName());
        Robolectric.buildActivity(StickManageActivity.class, stick).setup();

        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(1).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void myTabShowsBalancesBadgesAndLogsOutABannedUser() {
        View guest = main(R.id.tab_my).findViewById(R.id.overView);
        waitFor(() -> guest.getVisibility() == View.VISIBLE);

        loginAs(100001);
        Store.User u = server.store.users.get(100001);
        u.CMoney = 12.5;
        u.WMoney = 3.2;
        u.FMoney = 50;
        u.Viper = 1;
        u.Credit = 150;
        otherClaims.putAll(server.store.claims);  // left by other tests
        server.store.claims.clear();
        otherReports = new ArrayList<>(server.store.complaints);
        server.store.complaints.clear();
        claim(1, 100001, 3, 1);   // mine to submit
        claim(2, 100002, 4, 3);   // waiting for my audit
        Store.Complaint report = new Store.Complaint();
        report.CUID = 100001;     // a report against me, waiting for my plea
        server.store.complaints.add(report);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.tab_my).performClick();
        View my = c.get().findViewById(R.id.overView).getRootView();
        waitFor(() -> texts(my).containsAll(List.of("UID:100001", "12.5", "3.2", "50", "月会员", "白银", "150"))
                && texts(my.findViewById(R.id.task_dot)).contains("1") && texts(my.findViewById(R.id.post_dot)).contains("1")
                && texts(my.findViewById(R.id.report_dot)).contains("1"));
        assertEquals(View.GONE, my.findViewById(R.id.overView).getVisibility());

        u.Status = 2;
        u.StatusDesc = "账号违规，已被封禁";
        c.pause().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号违规，已被封禁"));
        assertFalse(SharedPref.getInstance(c.get()).getIsLogin());
    }

    private void claim(int id, int uid, int task, int status) {
        Store.Claim cl = new Store.Claim();
        cl.TUID = id + 900;
        cl.UID = uid;
        cl.TaskID = task;
        cl.Status = status;
        server.store.claims.put(cl.TUID, cl);
        added.add(cl.TUID);
    }

    @Test
    public void inviteTabCopiesTheLink() {
        loginAs(100001);
        MainActivity main = main(R.id.tab_invite);
        waitFor(() -> texts(main.findViewById(R.id.linkShare).getRootView()).contains("1人"));
        main.findViewById(R.id.linkShare).performClick();
        assertEquals("链接已经复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8090/web/share.html?uid=100001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rankingSwitchesPeriod() {
        Store.User old = new Store.User();
        old.UID = 100009;
        old.Mobile = "";
        old.NickName = "老用户";
        old.InviterUID = 100002;
        old.RegistTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7 * 86400000L));
        server.store.users.put(old.UID, old);
        added.add(old.UID);
        loginAs(100001);
        MainActivity main = main(R.id.tab_home);
        tap(main.findViewById(R.id.menu_recyclerview), "排行榜");
        Intent intent = shadowOf(main).getNextStartedActivity();
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        View root = ranking.findViewById(R.id.rv).getRootView();
        waitFor(() -> texts(root).containsAll(List.of("第1名", "100", "小明")));
        ranking.findViewById(R.id.btn_update).performClick();
        waitFor(() -> texts(root).contains("本期数据") && texts(ranking.findViewById(R.id.rv)).contains("小红"));
        assertFalse(texts(ranking.findViewById(R.id.rv)).contains("小明"));
    }

    @Test
    public void customPushMessageReachesTheReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("com.velredex.xrb.service.PushService", app.getPackageManager().resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0).serviceInfo.name);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.MESSAGE", "新任务上线"));
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("自定义消息：") && l.msg.contains("新任务上线")));
    }

    @Test
    public void taskCodeOnTheClipboardOpensTheTaskUnlessItIsMine() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String code = "【赏金0.5元的关注公众号的任务】推荐给你这个悬赏，快来和我一起领赏金吧。复制这条消息后￥TID2￥打开闲人帮赚钱。";
        cm.setPrimaryClip(ClipData.newPlainText("Label", code));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        Intent task = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(TaskViewActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getIntExtra("id", 0));

        SharedPref.getInstance(c.get()).putString("copyUID", "2");
        cm.setPrimaryClip(ClipData.newPlainText("Label", code));
        c.windowFocusChanged(false).windowFocusChanged(true);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
