package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velredex.xrb.activity.TaskManageActivity;
import com.velredex.xrb.activity.TaskManageViewActivity;
import com.velredex.xrb.activity.TaskPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Jobs 37-48: publishing a task and managing it as its publisher (100001). */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTest {
    static final int ME = 100001, WORKER = 100002;
    private final List<Integer> made = new ArrayList<>();
    private Store.User me;

    @Before
    public void publisher() {
        loginAs(ME);
        me = server.store.users.get(ME);
        me.VerifyStatus = 2;
    }

    @After
    public void cleanUp() {
        for (int id : made) server.store.tasks.remove(id);
        server.store.refreshLogs.removeIf(l -> made.contains(l.TaskID));
        server.store.claims.values().removeIf(c -> made.contains(c.TaskID));
        server.store.explores.values().removeIf(e -> made.contains(e.TaskID));
        server.store.reds.values().removeIf(p -> made.contains(p.TaskID));
        me.CMoney = 0;
        me.freshcount = 0;
        me.VerifyStatus = 0;
        server.store.reviewSeconds = 5;
    }

    /** an approved task of mine with a screenshot step, as the platform review leaves it */
    private Store.Task myTask(String title, double reward, int nums) {
        Store.Task t = new Store.Task();
        t.TaskID = server.store.tasks.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        t.UID = ME;
        t.TypeID = 5;
        t.Title = title;
        t.PName = "测试项目";
        t.Reward = reward;
        t.Nums = t.LeftNums = nums;
        t.OptTime = "2026-01-01 10:00:00";
        Store.Step s = new Store.Step();
        s.StepID = 900 + t.TaskID;
        s.SType = "collectPic";
        s.Title = "上传截图";
        t.steps.add(s);
        server.store.tasks.put(t.TaskID, t);
        made.add(t.TaskID);
        return t;
    }

    private Store.Claim claim(Store.Task t, int uid, int status) {
        Store.Claim c = new Store.Claim();
        c.TUID = server.store.claims.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        c.TaskID = t.TaskID;
        c.UID = uid;
        c.Status = status;
        server.store.claims.put(c.TUID, c);
        return c;
    }

    /** the first visible TextView under the view showing exactly this text */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** the list row (or grid entry) that shows this text */
    static View rowOf(View root, String text) {
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void row(View root, String text) {
        rowOf(root, text).performClick();
    }

    /** the button showing this text in the row of the given task */
    static TextView inRow(View root, String task, String text) {
        View row = rowOf(root, task);
        return row == null ? null : find(row, text);
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : new View(RuntimeEnvironment.getApplication());
    }

    static void toast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static <T extends Activity> T next(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private TaskManageViewActivity centre(Store.Task t) {
        TaskManageActivity list = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        waitFor(() -> find(screen(list), t.Title) != null);
        row(screen(list), t.Title);
        TaskManageViewActivity centre = next(TaskManageViewActivity.class);
        waitFor(() -> texts(screen(centre)).contains("剩余名额：" + t.LeftNums + "个"));
        return centre;
    }

    /** taps an entry of the management centre's menu grid */
    static void menu(TaskManageViewActivity centre, String title) {
        row(centre.findViewById(R.id.prv_menu), title);
    }

    /** types into the open input dialog and confirms it */
    static void input(String value) {
        ((EditText) dialog().findViewById(R.id.auditReason)).setText(value);
        dialog().findViewById(R.id.positiveButton).performClick();
    }

    /** the album hands back a real picture, as EasyPhotos does */
    static void pickPhoto(Activity a) throws Exception {
        java.io.File picked = new java.io.File(a.getCacheDir(), "album.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = new ArrayList<>();
        photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo("album.jpg", android.net.Uri.fromFile(picked), picked.getPath()));
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.huantansheng.easyphotos.EasyPhotos.RESULT_PHOTOS, photos));
    }

    /** opens the publish form as the manage list's "publish" button does, for a verified user */
    private TaskPublishActivity publishForm() {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(RuntimeEnvironment.getApplication()).putInt("VerifyStatus", 2);
        TaskManageActivity list = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        list.findViewById(R.id.publish).performClick();
        TaskPublishActivity form = next(TaskPublishActivity.class);
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) form.findViewById(R.id.rv_classify)).getAdapter().getItemCount() > 0);
        return form;
    }

    /** fills the form; the title only when given */
    private void fill(TaskPublishActivity form, String title) {
        ((EditText) form.findViewById(R.id.taskClass)).setText("某某商城");
        if (title != null) ((EditText) form.findViewById(R.id.taskTitle)).setText(title);
        ((EditText) form.findViewById(R.id.taskText)).setText("下载注册后截图");
        form.findViewById(R.id.taskSubmitLimit).performClick();
        dialog().findViewById(R.id.number3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        form.findViewById(R.id.selectAuditLimit).performClick();
        dialog().findViewById(R.id.number2).performClick();
        ((EditText) form.findViewById(R.id.taskNum)).setText("10");
        ((EditText) form.findViewById(R.id.taskReward)).setText("1");
        ((android.widget.CheckBox) form.findViewById(R.id.tv_rule)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** adds a screenshot step whose example picture goes to the storage */
    static void addScreenshotStep(TaskPublishActivity form) throws Exception {
        form.findViewById(R.id.addStep).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.addCollectPic).performClick();
        View step = dialog();
        ((EditText) step.findViewById(R.id.setTitle)).setText("上传注册成功的截图");
        step.findViewById(R.id.selectImage).performClick();
        int stored = server.store.files.size();
        pickPhoto(form);
        waitFor(() -> {  // the step is taken once the upload has handed its key to the form
            step.findViewById(R.id.positiveButton).performClick();
            return texts(screen(form)).contains("上传注册成功的截图");
        });
        assertTrue(server.store.files.size() > stored);
    }

    @Test
    public void taskIsPublishedReviewedAndShown() throws Exception {
        me.CMoney = 12;
        server.store.reviewSeconds = 1;
        TaskPublishActivity form = publishForm();
        fill(form, "下载注册送好礼");
        addScreenshotStep(form);
        form.findViewById(R.id.postBtn).performClick();
        toast("发布成功,等待审核!");

        Store.Task t = server.store.tasks.get(server.store.tasks.keySet().stream().mapToInt(i -> i).max().getAsInt());
        made.add(t.TaskID);
        assertEquals("下载注册送好礼", t.Title);
        assertEquals(0, t.CheckStatus);
        assertEquals(2.0, me.CMoney, 0.001);
        assertTrue(server.store.files.containsKey(t.steps.get(0).ImgUrl));
        waitFor(() -> t.CheckStatus == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_task).performClick(); // the task hall
        com.velredex.xrb.fragment.TaskListFragment hall = (com.velredex.xrb.fragment.TaskListFragment) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.velredex.xrb.fragment.TaskListFragment).findFirst().get();
        waitFor(() -> hall.getAdapter().getData().stream().anyMatch(x -> "下载注册送好礼".equals(((com.velredex.xrb.bean.TaskBean.TasksBean) x).getTitle())));
    }

    @Test
    public void emptyTitleIsRefusedAndLowBalanceOffersRecharge() throws Exception {
        me.CMoney = 5;
        int tasks = server.store.tasks.size();
        TaskPublishActivity form = publishForm();
        fill(form, null);
        addScreenshotStep(form);
        form.findViewById(R.id.postBtn).performClick();
        assertEquals("悬赏标题不能为空", ((EditText) form.findViewById(R.id.taskTitle)).getError().toString());

        ((EditText) form.findViewById(R.id.taskTitle)).setText("余额不够的任务");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        form.findViewById(R.id.postBtn).performClick();
        waitFor(() -> texts(dialog()).contains("余额不足，请先充值"));
        find(dialog(), "确定").performClick();
        next(com.velredex.xrb.activity.RechargeActivity.class);
        assertEquals(5.0, me.CMoney, 0.001);
        assertEquals(tasks, server.store.tasks.size());
    }

    @Test
    public void refusedTaskIsEditedAndReviewedAgain() {
        Store.Task t = myTask("赌博游戏试玩", 1, 10);
        t.CheckStatus = 2;
        t.Reason = "含有违规内容：赌博";
        t.Desc = "试玩十分钟后截图";
        server.store.reviewSeconds = 1;
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(RuntimeEnvironment.getApplication()).putInt("VerifyStatus", 2);
        TaskManageActivity list = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        waitFor(() -> !list.getData2().isEmpty());
        list.findViewById(R.id.tabTaskYES).performClick();
        waitFor(() -> texts(screen(list)).contains("含有违规内容：赌博"));
        inRow(screen(list), "赌博游戏试玩", "修改任务").performClick();
        TaskPublishActivity form = next(TaskPublishActivity.class);
        EditText title = form.findViewById(R.id.taskTitle);
        waitFor(() -> "赌博游戏试玩".equals(title.getText().toString()));
        title.setText("休闲游戏试玩");
        ((android.widget.CheckBox) form.findViewById(R.id.tv_rule)).setChecked(true);
        form.findViewById(R.id.postBtn).performClick();
        toast("修改成功,等待审核!");
        assertEquals("休闲游戏试玩", t.Title);
        assertEquals(0, t.CheckStatus);
        waitFor(() -> t.CheckStatus == 1);
    }

    @Test
    public void twoStepFlowPublishes() throws Exception {
        me.CMoney = 10;
        Activity types = Robolectric.buildActivity(com.velredex.xrb.activity.TaskTypeActivity.class).setup().get();
        long loaded = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > loaded);
        types.findViewById(R.id.download).performClick();
        Activity base = next(com.velredex.xrb.activity.TaskPostBaseActivity.class);
        ((EditText) base.findViewById(R.id.taskClass)).setText("某某商城");
        ((EditText) base.findViewById(R.id.taskTitle)).setText("两步发布的任务");
        ((EditText) base.findViewById(R.id.taskText)).setText("下载注册后截图");
        ((EditText) base.findViewById(R.id.taskNum)).setText("10");
        ((EditText) base.findViewById(R.id.taskReward)).setText("0.5");
        base.findViewById(R.id.nextStep).performClick();
        Activity steps = next(com.velredex.xrb.activity.TaskPostStepActivity.class);
        // a copy step without its data is not saved: its dialog stays open
        steps.findViewById(R.id.addStep).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.addCopyData).performClick();
        View copy = dialog();
        ((EditText) copy.findViewById(R.id.setTitle)).setText("复制邀请码");
        copy.findViewById(R.id.positiveButton).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing());
        open.dismiss();
        steps.findViewById(R.id.addStep).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.addCollectPic).performClick();
        View step = dialog();
        ((EditText) step.findViewById(R.id.setTitle)).setText("上传注册成功的截图");
        step.findViewById(R.id.selectImage).performClick();
        int stored = server.store.files.size();
        pickPhoto(steps);
        waitFor(() -> {
            step.findViewById(R.id.positiveButton).performClick();
            return texts(screen(steps)).contains("上传注册成功的截图");
        });
        assertTrue(server.store.files.size() > stored);
        steps.findViewById(R.id.postBtn).performClick();
        toast("发布成功,等待审核!");
        Store.Task t = server.store.tasks.get(server.store.tasks.keySet().stream().mapToInt(i -> i).max().getAsInt());
        made.add(t.TaskID);
        assertEquals("两步发布的任务", t.Title);
        assertEquals(1, t.TypeID);
        assertEquals(5.0, me.CMoney, 0.001);
        next(TaskManageActivity.class);
    }

    /** the device's gallery: answers a picked picture's file path */
    public static class Gallery extends android.content.ContentProvider {
        static String path;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void shareAdIsPublishedWithItsCover() throws Exception {
        me.CMoney = 25;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = Robolectric.buildActivity(com.velredex.xrb.activity.TaskSharePublishActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.taskTitle)).setText("新店开业转发有礼");
        ((EditText) form.findViewById(R.id.taskDescribe)).setText("转发到朋友圈");
        ((EditText) form.findViewById(R.id.add_url)).setText("http://shop.example/open");
        ((EditText) form.findViewById(R.id.taskReward)).setText("0.2");
        ((EditText) form.findViewById(R.id.taskNum)).setText("100");
        form.findViewById(R.id.selectImage).performClick();
        java.io.File picked = new java.io.File(form.getCacheDir(), "cover.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        int stored = server.store.files.size();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(form);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/42")));
        waitFor(() -> server.store.files.size() > stored);
        waitFor(() -> {  // sent once the upload has handed its key to the form
            form.findViewById(R.id.nextStep).performClick();
            return "发布成功,等待审核!".equals(ShadowToast.getTextOfLatestToast());
        });
        Store.Task t = server.store.tasks.get(server.store.tasks.keySet().stream().mapToInt(i -> i).max().getAsInt());
        made.add(t.TaskID);
        assertEquals("新店开业转发有礼", t.Title);
        assertEquals(2, t.TaskType);
        assertTrue(server.store.files.containsKey(t.ShareImg));
        assertEquals(5.0, me.CMoney, 0.001);
    }

    @Test
    public void endedShareAdIsRepublished() {
        Store.Task ad = myTask("转发赚钱广告", 0.2, 100);
        ad.TypeID = 13;
        ad.TaskType = 2;
        ad.Status = 3;
        ad.LeftNums = 0;
        ad.ShareImg = "task/ad.jpg";
        ad.ShareLink = "http://shop.example/ad";
        me.CMoney = 30;
        TaskManageActivity list = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        waitFor(() -> !list.getData2().isEmpty()); // the running tab first (the seed's tasks)
        list.findViewById(R.id.tabTaskNO).performClick();
        waitFor(() -> inRow(screen(list), "转发赚钱广告", "重新发布") != null);
        inRow(screen(list), "转发赚钱广告", "重新发布").performClick();
        Activity form = next(com.velredex.xrb.activity.TaskSharePublishActivity.class);
        waitFor(() -> "转发赚钱广告".equals(((EditText) form.findViewById(R.id.taskTitle)).getText().toString()));
        ((EditText) form.findViewById(R.id.taskNum)).setText("100");
        form.findViewById(R.id.nextStep).performClick();
        toast("发布成功,等待审核!");
        Store.Task t = server.store.tasks.get(server.store.tasks.keySet().stream().mapToInt(i -> i).max().getAsInt());
        made.add(t.TaskID);
        assertEquals(2, t.TaskType);
        assertEquals("http://shop.example/ad", t.ShareLink);
        assertEquals(0, t.CheckStatus);
        assertEquals(10.0, me.CMoney, 0.001);
    }

    @Test
    public void submissionsArePassedAndRefusedFromTheAuditScreen() throws Exception {
        Store.Task t = myTask("审核任务", 1, 10);
        Store.User other = new Store.User();
        other.UID = 100099;
        other.Header = "";
        server.store.users.put(other.UID, other);
        Store.Claim a = claim(t, WORKER, 3), b = claim(t, other.UID, 3);
        for (Store.Claim c : new Store.Claim[]{a, b}) {
            c.MaxCheckTime = "2099-01-01 00:00:00";
            c.answers.put(t.steps.get(0).StepID, "task/proof" + c.UID + ".jpg");
        }
        double earned = server.store.users.get(WORKER).WMoney;
        try {
            TaskManageActivity list = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
            waitFor(() -> inRow(screen(list), "审核任务", "审核(2)") != null);
            inRow(screen(list), "审核任务", "审核(2)").performClick();
            Activity log = next(com.velredex.xrb.activity.TaskAuditLogActivity.class);
            waitFor(() -> find(screen(log), "提交用户：UID  " + WORKER) != null);
            row(screen(log), "提交用户：UID  " + WORKER);

            Activity first = next(com.velredex.xrb.activity.TaskAuditActivity.class);
            waitFor(() -> texts(screen(first)).contains("上传截图"));
            first.findViewById(R.id.auditYes).performClick();
            assertTrue(texts(dialog()).contains("发放赏金：1元"));
            dialog().findViewById(R.id.positiveButton).performClick();
            toast("审核成功");
            assertEquals(4, a.Status);
            assertEquals(earned + 1, server.store.users.get(WORKER).WMoney, 0.001);

            Activity second = next(com.velredex.xrb.activity.TaskAuditActivity.class);
            waitFor(() -> texts(screen(second)).contains("提交用户:UID" + other.UID));
            second.findViewById(R.id.auditNo).performClick();
            View fail = dialog();
            fail.findViewById(R.id.positiveButton).performClick();
            assertEquals("失败理由不能为空", ((EditText) fail.findViewById(R.id.auditReason)).getError().toString());
            ((EditText) fail.findViewById(R.id.auditReason)).setText("截图不是注册成功页");
            fail.findViewById(R.id.selectImage).performClick();
            int stored = server.store.files.size();
            pickPhoto(second);
            waitFor(() -> server.store.files.size() > stored);
            fail.findViewById(R.id.positiveButton).performClick();
            toast("操作成功");
            assertEquals(5, b.Status);
            assertEquals("截图不是注册成功页", b.Reason);
            assertTrue(server.store.files.containsKey(b.ReasonImg));

            // the refused one is passed after all from the 未通过 tab
            Activity failed = Robolectric.buildActivity(com.velredex.xrb.activity.TaskAuditLogActivity.class,
                    new Intent().putExtra("id", t.TaskID).putExtra("type", 3)).setup().get();
            waitFor(() -> find(screen(failed), "重审通过") != null);
            find(screen(failed), "重审通过").performClick();
            assertTrue(texts(dialog()).contains("确认重审通过?"));
            find(dialog(), "确定").performClick();
            toast("审核成功");
            assertEquals(4, b.Status);
        } finally {
            server.store.users.remove(other.UID);
        }
    }

    @Test
    public void centreShowsTheTaskAndItsCounters() {
        Store.Task t = myTask("管理中心任务", 1.5, 20);
        claim(t, WORKER, 3);
        claim(t, 100001, 4);
        TaskManageViewActivity centre = centre(t);
        waitFor(() -> texts(screen(centre)).contains("待审核：1"));
        List<String> shown = texts(screen(centre));
        assertTrue(shown.contains("[悬赏ID:" + t.TaskID + "]"));
        assertTrue(shown.contains("任务单价:1.5元"));
        assertTrue(shown.contains("已通过：1"));
        assertTrue(shown.contains("大厅刷新"));
        centre.findViewById(R.id.itext1).performClick();
        Activity log = next(com.velredex.xrb.activity.TaskAuditLogActivity.class);
        waitFor(() -> texts(screen(log)).contains("待审核 1"));
    }

    @Test
    public void slotsRewardAndDepositAreBought() {
        Store.Task t = myTask("加量任务", 1, 10);
        me.CMoney = 280;
        TaskManageViewActivity centre = centre(t);
        centre.findViewById(R.id.tv_add_num).performClick();
        input("5");
        toast("增加成功");
        waitFor(() -> texts(screen(centre)).contains("剩余名额：15个"));
        centre.findViewById(R.id.tv_add_reward).performClick();
        input("0.2");
        waitFor(() -> texts(screen(centre)).contains("任务单价:1.2元"));
        assertEquals(272.0, me.CMoney, 0.001);
        menu(centre, "加保证金");
        input("10");
        waitFor(() -> t.Credit == 10);
        assertEquals(122.0, me.CMoney, 0.001);

        centre.findViewById(R.id.tv_add_num).performClick();
        input("200");
        waitFor(() -> texts(dialog()).contains("余额不足，请及时充值！"));
        assertEquals(15, t.LeftNums);
    }

    @Test
    public void recommendAndRefreshAreCharged() {
        Store.Task t = myTask("推荐任务", 1, 10);
        me.CMoney = 10.5;
        me.freshcount = 1;
        TaskManageViewActivity centre = centre(t);
        menu(centre, "首页推荐");
        assertTrue(texts(dialog()).contains("实际扣款：10元"));
        dialog().findViewById(R.id.confirm).performClick();
        toast("置顶成功");
        assertEquals(1, t.IsIndex);
        menu(centre, "大厅刷新");
        waitFor(() -> texts(dialog()).contains("实际扣款： 0元"));
        dialog().findViewById(R.id.confirm).performClick();
        toast("刷新成功");
        assertEquals(0, me.freshcount);
        menu(centre, "大厅刷新");
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> texts(dialog()).contains("余额不足，请及时充值！"));
        assertEquals(0.5, me.CMoney, 0.001);
    }

    @Test
    public void fastAuditGoesOnAndOff() {
        Store.Task t = myTask("极速任务", 1, 10);
        TaskManageViewActivity centre = centre(t);
        menu(centre, "上极速审核");
        dialog().findViewById(R.id.radio1).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        toast("上架成功");
        assertEquals(60, t.FTime);
        menu(centre, "已上极速审核");
        dialog().findViewById(R.id.confirm).performClick();
        toast("极速审核下线成功");
        assertEquals(0, t.FastID);
        assertTrue(find(centre.findViewById(R.id.prv_menu), "上极速审核") != null);
    }

    /** fills the centre's price-and-amount dialog and confirms it */
    private static void buy(String price, String num) {
        ((EditText) dialog().findViewById(R.id.packagePrice)).setText(price);
        ((EditText) dialog().findViewById(R.id.packageNum)).setText(num);
        dialog().findViewById(R.id.positiveButton).performClick();
        toast("设置成功");
    }

    @Test
    public void redPacketIsAddedAndItsLogShows() {
        Store.Task t = myTask("红包任务", 1, 10);
        me.CMoney = 5;
        TaskManageViewActivity centre = centre(t);
        menu(centre, "增加红包");
        buy("0.5", "4");
        assertEquals(3.0, me.CMoney, 0.001);
        Store.RedPool pool = server.store.reds.get(t.TRedID);
        pool.claims.add(java.util.Map.of("DetailID", 1, "UID", WORKER, "Header", "", "Money", 0.5, "OptTime", "2026-01-02 10:00:00"));
        pool.leftnums--;
        pool.leftmoney -= 0.5;
        long reloaded = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > reloaded);
        menu(centre, "红包明细");
        Activity log = next(com.velredex.xrb.activity.PackageLogActivity.class);
        waitFor(() -> texts(screen(log)).contains("UID:" + WORKER));
        assertTrue(texts(screen(log)).contains("领取1/4个，共0.5/2.0元"));
    }

    @Test
    public void exposureIsBoughtAndItsViewersShow() {
        Store.Task t = myTask("曝光任务", 1, 10);
        me.CMoney = 10;
        TaskManageViewActivity centre = centre(t);
        menu(centre, "增加浏览");
        buy("0.02", "500");
        assertEquals(0.0, me.CMoney, 0.001);
        Store.Explore e = server.store.explores.get(t.ExploreID);
        assertEquals(500, e.MLeftNums);
        e.views.put(WORKER, "2026-01-02 10:00:00");
        menu(centre, "浏览明细");
        Activity log = next(com.velredex.xrb.activity.BrowseLogActivity.class);
        waitFor(() -> texts(screen(log)).contains("UID:" + WORKER));
    }

    @Test
    public void managePausesResumesAndCancels() {
        Store.Task t = myTask("管理列表任务", 1, 10);
        claim(t, WORKER, 1);
        TaskManageActivity list = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        waitFor(() -> inRow(screen(list), t.Title, "展示中") != null);
        inRow(screen(list), t.Title, "暂停任务").performClick();
        waitFor(() -> inRow(screen(list), t.Title, "开启任务") != null);
        assertEquals(2, t.Status);
        inRow(screen(list), t.Title, "开启任务").performClick();
        waitFor(() -> t.Status == 1);

        inRow(screen(list), t.Title, "取消发布").performClick();
        toast("有进行中的任务不能取消");
        server.store.claims.values().removeIf(c -> c.TaskID == t.TaskID);
        TaskManageActivity again = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        waitFor(() -> inRow(screen(again), t.Title, "取消发布") != null);
        inRow(screen(again), t.Title, "取消发布").performClick();
        assertTrue(texts(dialog()).contains("剩余数量：10个"));
        find(dialog(), "确定").performClick();
        waitFor(() -> t.Status == 3);
        assertEquals(10.0, me.CMoney, 0.001);
        assertEquals(0, t.LeftNums);
    }
}
