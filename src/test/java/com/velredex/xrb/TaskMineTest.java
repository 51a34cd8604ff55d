package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velredex.xrb.activity.PackageLogActivity;
import com.velredex.xrb.activity.SubmitTaskSuccessActivity;
import com.velredex.xrb.activity.TaskMineActivity;
import com.velredex.xrb.activity.TaskViewActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 27, 29 and 30: my accepted tasks, editing a proof, rating the publisher. */
@RunWith(RobolectricTestRunner.class)
public class TaskMineTest extends AppTest {

    @Before
    public void noClaims() {
        server.store.claims.clear();
        loginAs(100001);
    }

    /** a claim of the worker on a task, in the given status, with its answers filled */
    static Store.Claim claim(int uid, int taskId, int status) {
        Store.Task t = server.store.tasks.get(taskId);
        Store.Claim c = new Store.Claim();
        c.TUID = server.store.claims.keySet().stream().max(Integer::compare).orElse(0) + 1;
        c.TaskID = taskId;
        c.UID = uid;
        c.Status = status;
        c.MaxSubTime = c.MaxCheckTime = "2099-01-01 00:00:00";
        for (Store.Step p : t.steps) if (p.SType.startsWith("collect")) c.answers.put(p.StepID, "answer" + p.StepID);
        server.store.claims.put(c.TUID, c);
        t.LeftNums--;
        return c;
    }

    /** a call to the stand-in server as the user, as another screen of the app would make it */
    static String post(int uid, String path, String json) throws Exception {
        server.store.users.get(uid).Token = "token" + uid;
        Request req = new Request.Builder().url("http://127.0.0.1:8090/" + path).header("Authorization", "token" + uid)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    static RecyclerView open(TaskMineActivity mine, int tab, String title) {
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(tab).select();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list).contains(title));
        return list;
    }

    @Test
    public void approvedClaimCanBeRated() {
        Store.Claim c = claim(100001, 1, 4);
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = open(mine, 1, "评 价");
        TaskWorkTest.find(list, R.id.taskComment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentContent)).setText("审核很快");
        dialog.findViewById(R.id.negativeComment).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, c.Grade);
        waitFor(() -> texts(list).contains("查看评价"));
        TaskWorkTest.find(list, R.id.taskComment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).getVisibility() == View.GONE);
        assertEquals("审核很快", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.commentContent)).getText().toString());
    }

    @Test
    public void submittedProofCanBeEdited() {
        Store.Claim c = claim(100001, 3, 3);
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = open(mine, 0, "新人注册拿奖励");
        TaskWorkTest.find(list, R.id.taskRepeat).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, edit).setup().get();
        RecyclerView steps = view.findViewById(R.id.taskRecycle);
        steps.scrollToPosition(2);
        waitFor(() -> TaskWorkTest.find(steps, R.id.collectInfo) != null);
        EditText info = TaskWorkTest.find(steps, R.id.collectInfo);
        assertEquals("answer302", info.getText().toString());
        info.setText("新的用户名");
        TaskWorkTest.click(view.findViewById(R.id.ll_submit));
        waitFor(view::isFinishing);
        assertEquals("新的用户名", c.answers.get(302));
        assertEquals(3, c.Status);
        assertEquals(SubmitTaskSuccessActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimsCanBeCancelledOrGivenUp() {
        Store.Task task = server.store.tasks.get(4);
        int left = task.LeftNums;
        Store.Claim rejected = claim(100002, 4, 5);
        rejected.Reason = "截图不清晰";
        loginAs(100002);
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list).contains("截图不清晰") && texts(list).contains("放弃任务"));
        TaskWorkTest.find(list, R.id.taskComment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, rejected.Status);
        assertEquals(left, task.LeftNums);

        waitFor(() -> mine.getData2().isEmpty());
        claim(100002, 1, 1);
        open(mine, 2, "帮忙投个票");
        open(mine, 0, "取消报名");
        waitFor(() -> mine.getData2().size() == 1 && mine.getData2().get(0).getStatus() == 1);
        TaskWorkTest.find(list, R.id.taskComment).performClick();
        waitFor(() -> server.store.claims.values().stream().noneMatch(c -> c.TaskID == 1));
    }

    @Test
    public void rejectedProofIsRedone() throws Exception {
        Store.Claim c = claim(100001, 3, 3);
        post(100002, "UserTask/Check", "{\"TUID\":" + c.TUID + ",\"TaskID\":3,\"CheckUID\":100001,\"Status\":2,\"Reason\":\"用户名不对\"}");
        assertEquals(5, c.Status);
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = open(mine, 0, "用户名不对");
        TaskWorkTest.find(list, R.id.taskRepeat).performClick();
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView steps = view.findViewById(R.id.taskRecycle);
        steps.scrollToPosition(2);
        waitFor(() -> TaskWorkTest.find(steps, R.id.collectInfo) != null);
        EditText info = TaskWorkTest.find(steps, R.id.collectInfo);
        assertEquals("", info.getText().toString());
        info.setText("xiaoming");
        TaskWorkTest.attachScreenshot(view, 3);
        TaskWorkTest.click(view.findViewById(R.id.ll_submit));
        waitFor(view::isFinishing);
        assertEquals(3, c.Status);
        assertEquals("xiaoming", c.answers.get(302));
        assertTrue(c.answers.get(303).startsWith("report/"));
    }

    @Test
    public void redPacketOfACompletedTaskIsClaimed() {
        Store.RedPool pool = new Store.RedPool();
        pool.TRedID = server.store.reds.size() + 1;
        pool.TaskID = 2;
        pool.UnitPrice = pool.totalmoney = pool.leftmoney = 0.5;
        pool.totalnums = pool.leftnums = 1;
        server.store.reds.put(pool.TRedID, pool);
        server.store.tasks.get(2).TRedID = pool.TRedID;
        Store.Claim c = claim(100001, 2, 4);
        c.RedStatus = 1;
        Store.User me = server.store.users.get(100001);
        double before = me.WMoney;
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = open(mine, 1, "领取红包");
        TaskWorkTest.find(list, R.id.taskReport).performClick();
        waitFor(() -> c.RedStatus == 2);
        assertEquals(before + 0.5, me.WMoney, 0.001);
        waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        View log = Robolectric.buildActivity(PackageLogActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> texts(log).contains("0.50"));
        server.store.tasks.get(2).TRedID = 0;
    }
}
