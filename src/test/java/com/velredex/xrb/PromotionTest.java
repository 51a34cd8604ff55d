package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.activity.BiddingActivity;
import com.velredex.xrb.activity.BiddingChangeTaskDialog;
import com.velredex.xrb.activity.BiddingListActivity;
import com.velredex.xrb.activity.PayRefreshActivity;
import com.velredex.xrb.activity.RefreshActivity;
import com.velredex.xrb.activity.RefreshDetailActivity;
import com.velredex.xrb.activity.SelectRefreshTaskActivity;
import com.velredex.xrb.activity.SelectTaskActivity;
import com.velredex.xrb.activity.SelectTaskActivity2;
import com.velredex.xrb.activity.SetRefreshActivity;
import com.velredex.xrb.activity.StickActivity;
import com.velredex.xrb.activity.StickManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 49-52: all-day top slots, home bidding, scheduled refresh, refresh packs. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends AppTest {
    private Store.User me;

    @Before
    public void publisherWithBalance() {
        loginAs(100001);
        me = server.store.users.get(100001);
        me.CMoney = 100; // as a recharge would leave it
    }

    @After
    public void freeEverything() {
        me.CMoney = 0;
        me.freshcount = 0;
        server.store.stick[1] = 0;
        server.store.bids.clear();
        server.store.refreshSets.clear();
        server.store.logs.clear();
    }

    /** taps the row of the list that shows the text */
    private static void tapRow(RecyclerView list, String text) {
        waitFor(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) list.getChildAt(i).performClick();
    }

    /** picks the task in the picker the screen started and hands the result back */
    private static void pickTask(Activity screen, Class<? extends Activity> picker, String title) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(picker, request).setup().get();
        tapRow(select.findViewById(R.id.recyclerview), title);
        shadowOf(screen).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(int hour, int minute) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        for (View v : views(root)) if (texts(v).size() == 1 && "确定".equals(texts(v).get(0))) v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void buysAFreeTopSlot() {
        StickManageActivity manage = Robolectric.buildActivity(StickManageActivity.class).setup().get();
        RecyclerView grid = manage.findViewById(R.id.rv_home);
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        grid.getChildAt(1).performClick();
        Intent slot = shadowOf(manage).getNextStartedActivity();
        StickActivity stick = Robolectric.buildActivity(StickActivity.class, slot).setup().get();
        waitFor(() -> texts(stick.getWindow().getDecorView()).contains("首页位置二"));

        stick.findViewById(R.id.ll_select_task).performClick();
        pickTask(stick, SelectTaskActivity.class, "帮忙投个票");
        stick.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(4, server.store.stick[1]);
        assertEquals(70, me.CMoney, 0.001);
        assertEquals("-30.00", server.store.logs.get(server.store.logs.size() - 1).Money);
        StickManageActivity again = Robolectric.buildActivity(StickManageActivity.class).setup().get();
        waitFor(() -> texts(again.findViewById(R.id.rv_home)).contains("帮忙投个票"));
    }

    @Test
    public void bidsAtLeastTheMinimumAndChangesTheTask() {
        BiddingActivity bidding = Robolectric.buildActivity(BiddingActivity.class).setup().get();
        waitFor(() -> texts(bidding.getWindow().getDecorView()).contains("5元"));
        EditText price = bidding.findViewById(R.id.price);
        price.setText("3");
        bidding.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "出价不能低于5元".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.bids.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // the picker is declared
        bidding.findViewById(R.id.ll_select_task).performClick();
        pickTask(bidding, SelectTaskActivity2.class, "店铺收藏加购");
        price.setText("8");
        bidding.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(92, me.CMoney, 0.001);
        int first = server.store.bids.get(0).TaskID;
        assertEquals(5, first); // the task picked

        BiddingListActivity list = Robolectric.buildActivity(BiddingListActivity.class).setup().get();
        RecyclerView mine = list.findViewById(R.id.rv_my);
        waitFor(() -> mine.getChildCount() == 1 && texts(mine).contains("8元"));
        mine.getChildAt(0).findViewById(R.id.btn_change_task).performClick();
        Intent change = shadowOf(list).getNextStartedActivity();
        BiddingChangeTaskDialog dialog = Robolectric.buildActivity(BiddingChangeTaskDialog.class, change).setup().get();
        dialog.findViewById(R.id.ll_select_task).performClick();
        String other = first == 4 ? "店铺收藏加购" : "帮忙投个票";
        pickTask(dialog, SelectTaskActivity.class, other);
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(first == 4 ? 5 : 4, server.store.bids.get(0).TaskID);

        // a task that already bids that day is refused; confirming the message keeps the login
        Store.Bid taken = new Store.Bid();
        taken.BID = 99;
        taken.TaskID = first;
        taken.UID = me.UID;
        taken.Day = server.store.bids.get(0).Day;
        server.store.bids.add(taken);
        BiddingChangeTaskDialog again = Robolectric.buildActivity(BiddingChangeTaskDialog.class, change).setup().get();
        again.findViewById(R.id.ll_select_task).performClick();
        pickTask(again, SelectTaskActivity.class, first == 4 ? "帮忙投个票" : "店铺收藏加购");
        again.findViewById(R.id.confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该任务已参与竞价"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals("token100001", SharedPref.getInstance(again).getAuthtoken());
    }

    @Test
    public void buysAPackAndSchedulesARefresh() {
        PayRefreshActivity pay = Robolectric.buildActivity(PayRefreshActivity.class).setup().get();
        RecyclerView packs = pay.findViewById(R.id.rv);
        waitFor(() -> packs.getChildCount() == 4);
        packs.getChildAt(0).performClick();
        pay.findViewById(R.id.confirm).performClick();
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, me.freshcount);
        assertEquals(95, me.CMoney, 0.001);

        SetRefreshActivity set = Robolectric.buildActivity(SetRefreshActivity.class).setup().get();
        View screen = set.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("10次"));
        set.findViewById(R.id.ll_select_task).performClick();
        pickTask(set, SelectRefreshTaskActivity.class, "帮忙投个票");
        set.findViewById(R.id.ll_start_time).performClick();
        pickTime(8, 0);
        set.findViewById(R.id.ll_end_time).performClick();
        pickTime(7, 0);
        assertEquals("结束时间应晚于开始时间", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.ll_end_time).performClick();
        pickTime(23, 59);
        set.findViewById(R.id.ll_frequency).performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        interval.findViewById(R.id.number1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.RefreshSet saved = server.store.refreshSets.get(0);
        assertEquals("08:00", saved.BeginTime);
        assertEquals("23:59", saved.EndTime);
        assertEquals(10, saved.Interval);

        // the schedule runs: half an hour later three or four refreshes have used the pack
        saved.BeginTime = "00:00";
        saved.From -= 35 * 60 * 1000;
        RefreshActivity refreshes = Robolectric.buildActivity(RefreshActivity.class).setup().get();
        waitFor(() -> texts(refreshes.getWindow().getDecorView()).contains("帮忙投个票"));
        assertTrue(saved.FinishCount >= 3);
        assertEquals(10 - saved.FinishCount, me.freshcount);
        RefreshDetailActivity log = Robolectric.buildActivity(RefreshDetailActivity.class).setup().get();
        RecyclerView rows = log.findViewById(R.id.recyclerview);
        waitFor(() -> texts(rows).stream().filter(t -> t.endsWith("扣除刷新包一次")).count() == saved.FinishCount);
    }
}
