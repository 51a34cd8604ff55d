package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.google.android.material.tabs.TabLayout;
import com.velredex.xrb.activity.BrowseTaskActivity;
import com.velredex.xrb.activity.GsouAuthActivity;
import com.velredex.xrb.activity.HistoryBrowseLogActivity;
import com.velredex.xrb.activity.MyCollectActivity;
import com.velredex.xrb.activity.ReadDetailActivity;
import com.velredex.xrb.activity.ReadTaskActivity;
import com.velredex.xrb.activity.TaskViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 24 (the dialogs), 32 favourites, 33 browse to earn, 34 read ads and 36 the official account. */
@RunWith(RobolectricTestRunner.class)
public class TaskExtrasTest extends AppTest {

    @Before
    public void worker() {
        loginAs(100001);
    }

    static TaskViewActivity open(int taskId, int browse) {
        Intent intent = new Intent().putExtra("id", taskId).putExtra("browse", browse);
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, intent).setup().get();
        waitFor(() -> texts(view.findViewById(R.id.taskRecycle)).contains(server.store.tasks.get(taskId).Title));
        return view;
    }

    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    @Test
    public void riskyTaskWarnsAndFirstVisitHints() {
        server.store.tasks.get(3).ChkType = 3;
        open(3, 0);
        server.store.tasks.get(3).ChkType = 0;
        dialogWith(R.id.confirm).findViewById(R.id.confirm).performClick();
        Dialog hint = dialogWith(R.id.cb_hint);
        ((CheckBox) hint.findViewById(R.id.cb_hint)).setChecked(true);
        hint.findViewById(R.id.tv_make_money).performClick();
        assertTrue(SharedPref.getInstance(hint.getContext()).getBoolean("isShowTaskHint", false));
        open(5, 0);
        assertEquals(null, dialogWith(R.id.cb_hint));
    }

    @Test
    public void favouriteIsAddedAndListed() {
        server.store.collects.clear();
        TaskViewActivity view = open(3, 0);
        view.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", ((TextView) view.findViewById(R.id.iv_collect)).getText().toString());
        View list = Robolectric.buildActivity(MyCollectActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(list).contains("新人注册拿奖励"));
    }

    @Test
    public void officialAccountShowsItsCode() {
        open(3, 0).findViewById(R.id.iv_wxgzh).performClick();
        waitFor(() -> dialogWith(R.id.wx_code) != null);
        assertEquals("扫码关注官方公众号，及时获取任务与提现通知",
                ((TextView) dialogWith(R.id.wx_code).findViewById(R.id.hint)).getText().toString());
    }

    @Test
    public void browseTaskPaysAfterItsStay() {
        Store.User me = server.store.users.get(100001);
        double before = me.WMoney;
        BrowseTaskActivity browse = Robolectric.buildActivity(BrowseTaskActivity.class).setup().get();
        RecyclerView list = browse.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list).contains("关注公众号"));
        list.getChildAt(0).performClick();
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, shadowOf(browse).getNextStartedActivity()).setup().get();
        waitFor(() -> view.findViewById(R.id.time_control).getVisibility() == View.VISIBLE);
        assertEquals(before, me.WMoney, 0.001);
        waitFor(() -> "浏览悬赏奖励领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 0.05, me.WMoney, 0.001);
        assertEquals("+0.05", server.store.logs.get(server.store.logs.size() - 1).Money);

        View history = Robolectric.buildActivity(HistoryBrowseLogActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(history).contains("关注公众号"));
    }

    @Test
    public void readAdPaysAfterEightSeconds() {
        Store.Task ad = new Store.Task();
        ad.TaskID = server.store.tasks.keySet().stream().max(Integer::compare).get() + 1;
        ad.UID = 100002;
        ad.TypeID = 14;
        ad.TaskType = 3;
        ad.Title = "新品上市，阅读有奖";
        ad.PName = "";
        ad.Reward = 0.04;
        ad.Nums = ad.LeftNums = 500;
        ad.ShareImg = "task/seed/ad.jpg";
        ad.ShareLink = "http://127.0.0.1:8090/web/ad.html";
        server.store.tasks.put(ad.TaskID, ad);
        try {
            Store.User me = server.store.users.get(100001);
            double before = me.WMoney;

            ReadTaskActivity ads = Robolectric.buildActivity(ReadTaskActivity.class).setup().get();
            RecyclerView list = ads.findViewById(R.id.recyclerview);
            waitFor(() -> texts(list).contains("新品上市，阅读有奖"));
            list.getChildAt(0).performClick();
            Robolectric.buildActivity(ReadDetailActivity.class, shadowOf(ads).getNextStartedActivity()).setup();
            waitFor(() -> "浏览悬赏奖励领取成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(before + 0.04, me.WMoney, 0.001);
            assertEquals(499, ad.LeftNums);
            Intent again = new Intent().putExtra("id", ad.TaskID).putExtra("type", 3).putExtra("IsGet", 1);
            ReadDetailActivity reads = Robolectric.buildActivity(ReadDetailActivity.class, again).setup().get();
            waitFor(() -> reads.getData2().size() == 1 && "100001".equals(reads.getData2().get(0).getUID()));
        } finally {
            server.store.explores.remove(ad.ExploreID);
            server.store.tasks.remove(ad.TaskID);
        }
    }

    @Test
    public void fastAuditListsByPromisedTime() {
        Store.Task slow = server.store.tasks.get(3), fast = server.store.tasks.get(5);
        slow.FastID = 91;
        slow.FTime = 60;
        fast.FastID = 92;
        fast.FTime = 30;
        GsouAuthActivity list = Robolectric.buildActivity(GsouAuthActivity.class).setup().get();
        View shown = list.findViewById(R.id.recyclerview);
        waitFor(() -> texts(shown).contains("新人注册拿奖励") && texts(shown).contains("店铺收藏加购"));
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> !texts(shown).contains("新人注册拿奖励") && texts(shown).contains("店铺收藏加购"));
        slow.FastID = slow.FTime = fast.FastID = fast.FTime = 0;
    }
}
