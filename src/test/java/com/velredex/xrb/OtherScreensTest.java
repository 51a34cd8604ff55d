package com.velredex.xrb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velredex.xrb.activity.AttentionActivity;
import com.velredex.xrb.activity.BrowseLogActivity;
import com.velredex.xrb.activity.ShareActivity;
import com.velredex.xrb.activity.TaskMineActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The screens with no job of their own that call the server: each shows the server's data. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends AppTest {

    private static View open(Class<? extends Activity> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void browseLogListsWhoViewedTheTask() {
        loginAs(100001);
        Store.Task task = server.store.tasks.get(4);
        Store.Explore e = new Store.Explore();
        e.ExploreID = 900;
        e.TaskID = task.TaskID;
        e.views.put(100002, "2026-01-02 10:00:00");
        server.store.explores.put(e.ExploreID, e);
        task.ExploreID = e.ExploreID;
        try {
            View screen = open(BrowseLogActivity.class, new Intent().putExtra("id", "" + task.TaskID));
            waitFor(() -> texts(screen).contains("UID:100002"));
            assertTrue(texts(screen).contains("2026-01-02 10:00:00"));
        } finally {
            server.store.explores.remove(900);
            task.ExploreID = 0;
        }
    }

    @Test
    public void attentionShowsTheHotShops() {
        loginAs(100001);
        View screen = open(AttentionActivity.class, new Intent());
        waitFor(() -> texts(screen).contains("100002"));
    }

    @Test
    public void taskMine2ListsMyClaims() {
        loginAs(100001);
        server.store.claims.clear();
        Store.Claim c = new Store.Claim();
        c.TUID = 1;
        c.TaskID = 1;
        c.UID = 100001;
        c.MaxSubTime = "2099-01-02 10:00:00";
        server.store.claims.put(c.TUID, c);
        try {
            View screen = open(TaskMineActivity2.class, new Intent());
            waitFor(() -> texts(screen).contains("注册下载就送"));
            assertTrue(texts(screen).contains("取消报名"));
        } finally {
            server.store.claims.clear();
        }
    }

    @Test
    public void shareShowsMyFriendsAndTexts() {
        loginAs(100001);
        View screen = open(ShareActivity.class, new Intent());
        waitFor(() -> texts(screen).contains("1(人)"));
        assertTrue(texts(screen).contains("我的邀请码：100001"));
    }
}
