package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velredex.xrb.activity.ReportActivity;
import com.velredex.xrb.activity.ReportDetailActivity;
import com.velredex.xrb.activity.TaskMineActivity;
import com.velredex.xrb.activity.TaskPostReportActivity;
import com.velredex.xrb.activity.TaskManageViewActivity;
import com.velredex.xrb.activity.TaskReportActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 68 (report and plea), 69 (my disputes) and 70 (task feedback). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // the dispute detail's report list sits under its header and buttons
public class DisputeTest extends AppTest {

    private static String time(long offsetHours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetHours * 3600000));
    }

    /** 100001's claim of 100002's task "注册下载就送", rejected by the publisher */
    private static Store.Claim rejected() {
        Store.Claim c = new Store.Claim();
        c.TUID = server.store.claims.isEmpty() ? 1 : Collections.max(server.store.claims.keySet()) + 1;
        c.TaskID = 1;
        c.UID = 100001;
        c.Status = 5;
        c.Reason = "截图不清晰";
        c.MaxCheckTime = time(24);
        server.store.claims.put(c.TUID, c);
        return c;
    }

    /** 100001 has reported the claim with a picture */
    private static Store.Complaint reported(Store.Claim c) {
        c.IsComplain = 1;
        c.ComplainUID = 100001;
        server.store.files.put("task/20260101/100001/1.jpg", new byte[]{1});
        Store.Complaint cp = new Store.Complaint();
        cp.TCID = server.store.complaints.stream().mapToInt(x -> x.TCID).max().orElse(0) + 1;
        cp.TUID = c.TUID;
        cp.TaskID = 1;
        cp.UID = 100001;
        cp.CUID = 100002;
        cp.CType = 2;
        cp.Reason = "按要求做了却被驳回";
        cp.CImage = "task/20260101/100001/1.jpg";
        server.store.complaints.add(cp);
        return cp;
    }

    /** taps the screen's picture button and hands back a real JPEG from the album */
    static void pick(Activity screen, View button) throws Exception {
        pick(screen, button, "proof.jpg");
    }

    /** the same with a file of that name: a JPEG, or a few bytes standing for a video (.mp4) */
    static void pick(Activity screen, View button, String name) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        while (shadow.getNextStartedActivityForResult() != null) ; // earlier screens' requests
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        button.performClick();
        File picked = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            if (name.endsWith("mp4")) out.write(new byte[2048]);
            else Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(name, Uri.fromFile(picked), picked.getPath()));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity form, String reason) {
        ((EditText) form.findViewById(R.id.reportContent)).setText(reason);
        form.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void workerReportsARejectedTaskWithAPicture() throws Exception {
        loginAs(100001);
        Store.Claim c = rejected();
        TaskMineActivity mine = Robolectric.buildActivity(TaskMineActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        waitFor(() -> ShopTest.row(list, "截图不清晰") != null);
        ShopTest.row(list, "截图不清晰").findViewById(R.id.taskReport).performClick();
        TaskPostReportActivity report = next(mine, TaskPostReportActivity.class);

        fill(report, "按要求做了却被驳回");
        assertEquals("请上传图片或视频证明!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, c.IsComplain);

        pick(report, report.findViewById(R.id.selectImage));
        RecyclerView pictures = report.findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        pick(report, report.findViewById(R.id.selectImage), "clip.mp4"); // compressed, then uploaded
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        // a clip that can't be read closes the progress with a message
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.selectImage).performClick();
        File gone = new File(report.getCacheDir(), "gone.mp4");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(gone.getName(), Uri.fromFile(gone), gone.getPath()));
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        waitFor(() -> "视频压缩失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pick(report, report.findViewById(R.id.selectImage), "clip.mp4"); // the same clip again
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        fill(report, "按要求做了却被驳回");
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Store.Complaint cp = server.store.complaints.get(server.store.complaints.size() - 1);
        assertEquals(100002, cp.CUID);
        String[] media = cp.CImage.split(",");
        assertTrue(media[1].endsWith(".mp4") && server.store.files.containsKey(media[0]) && server.store.files.containsKey(media[1]));
        assertEquals(100001, c.ComplainUID);

        // the list comes back showing the report
        shadowOf(mine).receiveResult(report.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> ShopTest.row(list, "[已举报]截图不清晰") != null);
        View row = ShopTest.row(list, "[已举报]截图不清晰");
        assertTrue(texts(row).contains("查看举报"));
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.taskReport).performClick();
        ReportDetailActivity detail = next(mine, ReportDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("等待辩诉", "放弃任务", "理由:按要求做了却被驳回")));
    }

    @Test
    public void publisherSeesTheReportAndPleads() throws Exception {
        Store.Complaint cp = reported(rejected());
        loginAs(100002);
        // the management centre counts the task's open reports
        long open = server.store.complaints.stream().filter(x -> x.TaskID == 1 && x.Status < 4).count();
        TaskManageViewActivity centre = Robolectric.buildActivity(TaskManageViewActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        waitFor(() -> texts(centre.getWindow().getDecorView()).contains("待处理举报:" + open));
        assertTrue(open > 0);
        // 我被举报, as the management centre's 待处理举报 opens it
        TaskReportActivity disputes = Robolectric.buildActivity(TaskReportActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        RecyclerView list = disputes.findViewById(R.id.recyclerview);
        waitFor(() -> ShopTest.row(list, "举报用户：UID 100001") != null);
        View row = ShopTest.row(list, "举报用户：UID 100001");
        assertTrue(texts(row).contains("等待辩诉"));
        row.performClick();
        ReportDetailActivity detail = next(disputes, ReportDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("等待辩诉") && texts(screen).contains("理由:按要求做了却被驳回"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.plea).getVisibility());

        detail.findViewById(R.id.plea).performClick();
        TaskPostReportActivity plea = next(detail, TaskPostReportActivity.class);
        assertTrue(texts(plea.getWindow().getDecorView()).contains("我要辩诉"));
        pick(plea, plea.findViewById(R.id.selectImage));
        RecyclerView pictures = plea.findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        fill(plea, "截图确实不清晰");
        waitFor(plea::isFinishing);
        assertEquals("辩诉提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cp.Status);
        assertTrue(server.store.files.containsKey(cp.AnImage));

        shadowOf(detail).receiveResult(plea.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> texts(screen).contains("等待评判"));
        assertTrue(ShopTest.row(detail.findViewById(R.id.recyclerview), "理由:截图确实不清晰") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.plea).getVisibility());
    }

    @Test
    public void noPleaAfterTheDeadline() throws Exception {
        Store.Complaint cp = reported(rejected());
        cp.OptTime = time(-25);
        loginAs(100002);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent().putExtra("tuid", "" + cp.TUID).putExtra("type", 2)).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("超时未辩诉，已视为自动败诉"));
        assertEquals(View.GONE, detail.findViewById(R.id.plea).getVisibility());

        // a form opened before the deadline is refused by the server after it
        TaskPostReportActivity plea = Robolectric.buildActivity(TaskPostReportActivity.class,
                new Intent().putExtra("tcid", cp.TCID).putExtra("isComplain", 1)).setup().get();
        pick(plea, plea.findViewById(R.id.selectImage));
        RecyclerView pictures = plea.findViewById(R.id.recyclerview);
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        fill(plea, "我有证据");
        waitFor(() -> "已超过辩诉时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cp.Status);
    }

    @Test
    public void taskFeedbackIsSavedWithItsPicture() throws Exception {
        loginAs(100001);
        int before = server.store.files.size();
        ReportActivity feedback = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        feedback.findViewById(R.id.radio3).performClick();
        ((EditText) feedback.findViewById(R.id.reason)).setText("任务链接打不开");
        pick(feedback, feedback.findViewById(R.id.img));
        waitFor(() -> server.store.files.size() > before && !ShadowDialog.getLatestDialog().isShowing()); // upload spinner gone
        feedback.findViewById(R.id.submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        Store.TaskMsg m = server.store.taskMsgs.get(server.store.taskMsgs.size() - 1);
        assertEquals(2, m.TaskID);
        assertEquals(3, m.ReasonType);
        assertTrue(server.store.files.containsKey(m.ReasonImg));
    }
}
