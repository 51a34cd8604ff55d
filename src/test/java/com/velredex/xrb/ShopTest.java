package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velredex.xrb.activity.ShopHallActivity;
import com.velredex.xrb.activity.TaskUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 74 (shop page, follow), 75 (shop hall) and 53 (pin my shop). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    @Before
    public void noFollows() {
        server.store.follows.clear();
        server.store.shopTops.clear();
    }

    /** the list of the shop hall's tab i */
    private static RecyclerView tab(ShopHallActivity hall, int i) {
        ViewPager pager = hall.findViewById(R.id.id_vp);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return f.getView().findViewById(R.id.recyclerview);
    }

    /** scrolls the list to the row showing the text */
    static View row(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(RecyclerView list, String rowText, String text) {
        View v = row(list, rowText);
        return v != null && texts(v).contains(text);
    }

    @Test
    public void shopPageShowsTheShopAndFollows() {
        loginAs(100001);
        TaskUserInfoActivity shop = Robolectric.buildActivity(TaskUserInfoActivity.class,
                new Intent().putExtra("id", "100002")).setup().get();
        View page = shop.getWindow().getDecorView();
        TextView fans = shop.findViewById(R.id.appeal_num);
        RecyclerView tasks = shop.findViewById(R.id.recyclerview);
        waitFor(() -> tasks.getAdapter().getItemCount() > 3 && "0".equals(fans.getText().toString()));
        assertEquals("" + server.store.tasks.values().stream().filter(t -> t.UID == 100002).count(),
                ((TextView) shop.findViewById(R.id.task)).getText().toString());
        assertTrue(row(tasks, "注册下载就送") != null);
        tasks.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.followBtn).performClick();
        waitFor(() -> "1".equals(fans.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(page).contains("取消关注"));
        assertTrue(server.store.follows.contains("100001>100002"));
    }

    @Test
    public void followFromTheHallShowsInMyFollowsAndTheirFans() {
        loginAs(100001);
        ShopHallActivity hall = Robolectric.buildActivity(ShopHallActivity.class).setup().get();
        RecyclerView hot = tab(hall, 0);
        waitFor(() -> row(hot, "店铺ID:100002") != null);
        row(hot, "店铺ID:100002").findViewById(R.id.collect).performClick();
        waitFor(() -> shows(hot, "店铺ID:100002", "已关注"));
        assertTrue(server.store.follows.contains("100001>100002"));
        RecyclerView mine = tab(hall, 1);
        // with its latest open task
        String latest = server.store.tasks.values().stream()
                .filter(t -> t.UID == 100002 && t.Status == 1 && t.CheckStatus == 1 && t.LeftNums > 0)
                .reduce((a, b) -> b).get().Title;
        waitFor(() -> shows(mine, "店铺ID:100002", latest));

        loginAs(100002);
        ShopHallActivity theirs = Robolectric.buildActivity(ShopHallActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        RecyclerView fans = tab(theirs, 2);
        waitFor(() -> row(fans, "店铺ID:100001") != null);
    }

    @Test
    public void pinningChargesTheBalanceAndPutsTheShopFirst() {
        loginAs(100002);
        Store.User me = server.store.users.get(100002);
        me.CMoney = 15;
        ShopHallActivity hall = Robolectric.buildActivity(ShopHallActivity.class).setup().get();
        hall.findViewById(R.id.base_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).get(3).startsWith("推荐价格：10元/次"));
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "置顶成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, me.CMoney, 0.001);
        assertEquals("-10.00", server.store.logs.get(server.store.logs.size() - 1).Money);

        RecyclerView hot = tab(Robolectric.buildActivity(ShopHallActivity.class).setup().get(), 0);
        waitFor(() -> hot.getChildCount() > 0 && texts(hot.getChildAt(0)).contains("店铺ID:100002"));

        // a second pin costs more than is left
        hall.findViewById(R.id.base_right).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，请及时充值！"));
        assertEquals(5, me.CMoney, 0.001);
        assertFalse(ShadowDialog.getLatestDialog() == dialog);
    }
}
