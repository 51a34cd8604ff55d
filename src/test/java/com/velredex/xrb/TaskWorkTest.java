package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velredex.xrb.activity.MyAssetsActivity;
import com.velredex.xrb.activity.MyCreditActivity;
import com.velredex.xrb.activity.SearchActivity;
import com.velredex.xrb.activity.SubmitTaskSuccessActivity;
import com.velredex.xrb.activity.TaskMineActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.adapter.TaskViewAdapter;
import com.velredex.xrb.bean.TaskViewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.Store;

/** Jobs 22 and 24-31: find a task, claim it, do its steps and submit, the worker's claims. */
@RunWith(RobolectricTestRunner.class)
public class TaskWorkTest extends AppTest {

    @Before
    public void noClaims() {
        server.store.claims.clear();
    }

    /** a view with this id inside the list's laid-out rows */
    static <T extends View> T find(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return (T) v;
        }
        return null;
    }

    static void click(View v) {
        try {
            Thread.sleep(1000); // the app's double-click guard
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        v.performClick();
    }

    /** the screenshot of the step at the list position: picked from the album, compressed and uploaded to the storage */
    static void attachScreenshot(TaskViewActivity view, int position) throws Exception {
        RecyclerView steps = view.findViewById(R.id.taskRecycle);
        steps.scrollToPosition(position);
        waitFor(() -> find(steps, R.id.btnCollect) != null);
        find(steps, R.id.btnCollect).performClick();
        File shot = new File(view.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("shot.jpg", Uri.fromFile(shot), shot.getPath()));
        ShadowActivity shadow = shadowOf(view);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        TaskViewBean.StepsBean step = ((TaskViewAdapter) steps.getAdapter()).getData().get(position - 1);
        waitFor(() -> step.getContent().startsWith("report/") && find(steps, R.id.showCollectPic) != null);
    }

    @Test
    public void searchClaimSubmitAndGetPaid() throws Exception {
        loginAs(100001);
        Store.Task task = server.store.tasks.get(1);
        int left = task.LeftNums;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchText)).setText("注册下载");
        search.findViewById(R.id.searchBtn).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerview);
        waitFor(() -> texts(results).contains("注册下载就送"));
        assertEquals("[\"注册下载\"]", SharedPref.getInstance(search).getString("search", ""));
        results.getChildAt(0).performClick();

        Intent open = shadowOf(search).getNextStartedActivity();
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, open).setup().get();
        RecyclerView steps = view.findViewById(R.id.taskRecycle);
        waitFor(() -> texts(steps).contains("注册下载就送"));
        assertTrue(texts(steps).contains("3.6"));
        TextView button = view.findViewById(R.id.tv_submit);
        assertEquals("立即报名", button.getText().toString());
        click(view.findViewById(R.id.ll_submit));
        waitFor(() -> "提交".equals(button.getText().toString()));
        Store.Claim claim = server.store.claims.values().iterator().next();
        assertEquals(1, claim.Status);
        assertEquals(left - 1, task.LeftNums);

        steps.scrollToPosition(4);
        waitFor(() -> find(steps, R.id.collectInfo) != null);
        ((EditText) find(steps, R.id.collectInfo)).setText("13800000001");
        click(view.findViewById(R.id.ll_submit));
        assertEquals("第5步需要提交数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, claim.Status);

        attachScreenshot(view, 5);
        // a cancelled picture is no proof: the step asks for one again
        find(steps, R.id.btnCancel).performClick();
        ShadowToast.reset();
        click(view.findViewById(R.id.ll_submit));
        assertEquals("第5步需要提交数据!", ShadowToast.getTextOfLatestToast());
        attachScreenshot(view, 5);
        click(view.findViewById(R.id.ll_submit));
        waitFor(view::isFinishing);
        assertEquals(3, claim.Status);
        assertEquals("13800000001", claim.answers.get(104));
        assertTrue(claim.answers.get(105), claim.answers.get(105).startsWith("report/"));
        assertTrue(server.store.files.get(claim.answers.get(105)).length > 0);
        SubmitTaskSuccessActivity done = Robolectric.buildActivity(SubmitTaskSuccessActivity.class,
                shadowOf(view).getNextStartedActivity()).setup().get();
        View shown = done.getWindow().getDecorView();
        waitFor(() -> texts(shown).contains("您的信息已提交商家审核，请耐心等待！") && texts(shown).contains("关注公众号"));

        // the publisher approves it: the worker is paid, with a ledger entry, and sees it as passed
        Store.User worker = server.store.users.get(100001);
        worker.WMoney = 0.28;
        TaskMineTest.post(100002, "UserTask/Check", "{\"TUID\":" + claim.TUID + ",\"TaskID\":1,\"CheckUID\":100001,\"Status\":1}");
        assertEquals(4, claim.Status);
        assertEquals(3.28, worker.WMoney, 0); // in cents
        Store.MoneyLog log = server.store.logs.get(server.store.logs.size() - 1);
        assertEquals(100001, log.UID);
        assertEquals("+3.00", log.Money);
        assertEquals("完成任务:注册下载就送", log.Title);
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = TaskMineTest.open(mine, 1, "注册下载就送");
        assertTrue(texts(list).contains("已发放"));
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        waitFor(() -> "3.28".equals(((TextView) assets.findViewById(R.id.cash_money)).getText().toString()));
        View ledger = Robolectric.buildActivity(MyCreditActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(ledger).contains("完成任务:注册下载就送"));
    }

    @Test
    public void repeatableTaskIsTakenAgainAfterApproval() {
        loginAs(100001);
        Store.Task task = server.store.tasks.get(1);
        task.IsRepeat = 1;
        Store.Claim done = new Store.Claim();
        done.TUID = 50;
        done.TaskID = 1;
        done.UID = 100001;
        done.Status = 4;
        server.store.claims.put(done.TUID, done);
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, new Intent().putExtra("id", 1)).setup().get();
        waitFor(() -> texts(view.findViewById(R.id.taskRecycle)).contains("注册下载就送"));
        TextView button = view.findViewById(R.id.tv_submit);
        click(view.findViewById(R.id.ll_submit));
        waitFor(() -> "提交".equals(button.getText().toString()));
        assertEquals(2, server.store.claims.size());
        task.IsRepeat = 0;
    }

    @Test
    public void submitWaitsForTheReadTime() throws Exception {
        loginAs(100001);
        server.store.tasks.get(2).TimeRead = 2;
        Store.Claim c = TaskMineTest.claim(100001, 2, 1);
        c.answers.clear();
        TaskViewActivity view = TaskExtrasTest.open(2, 0);
        server.store.tasks.get(2).TimeRead = 0;
        attachScreenshot(view, 2);
        click(view.findViewById(R.id.ll_submit));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("请[12]秒后提交数据!"));
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        click(view.findViewById(R.id.ll_submit));
        waitFor(view::isFinishing);
        assertEquals(3, c.Status);
    }

    @Test
    public void lateClaimReturnsItsSlotAndCanBeRetaken() {
        loginAs(100001);
        Store.Task task = server.store.tasks.get(3);
        int left = task.LeftNums;
        Store.Claim c = TaskMineTest.claim(100001, 3, 1);
        c.MaxSubTime = "2000-01-01 00:00:00";
        TaskViewActivity view = TaskExtrasTest.open(3, 0);
        assertEquals(2, c.Status);
        assertEquals(left, task.LeftNums);
        click(view.findViewById(R.id.ll_submit));
        TextView button = view.findViewById(R.id.tv_submit);
        waitFor(() -> "提交".equals(button.getText().toString()));
        assertEquals(1, c.Status);
        assertEquals(left - 1, task.LeftNums);

        Store.Task full = server.store.tasks.get(2);
        int slots = full.LeftNums;
        full.LeftNums = 0;
        TaskViewActivity fullView = TaskExtrasTest.open(2, 0);
        full.LeftNums = slots;
        assertEquals("已完成", ((TextView) fullView.findViewById(R.id.tv_submit)).getText().toString());
    }
}
