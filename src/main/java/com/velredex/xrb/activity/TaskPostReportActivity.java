/*
 * Shows a dialog-styled form that files either a report against a user or, when the isComplain
 * extra is 1, an appeal on a task comment, and posts it as JSON together with uploaded evidence. A
 * picked image is compressed and uploaded at once. A picked video is compressed on a background
 * thread that reports back through messageHandler with what codes 500, 600, 400 and 700, and the
 * compressed file is then uploaded. Each returned upload URL is appended to imagePaths, the list
 * the grid adapter displays. Confirm sends the comma-joined list only when the reason text is
 * non-empty and the list holds at least one entry.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.LogUtils;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.ReportAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.GlideEngine;
import com.velredex.xrb.utils.OssUploader;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TaskPostReportActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reportTips)
    TextView reportTips;
    @BindView(R.id.reportContent)
    EditText reportContent;
    @BindView(R.id.picTips)
    TextView picTips;
    @BindView(R.id.selectImage)
    TextView selectImage;
    @BindView(R.id.reportPicture)
    LinearLayout reportPicture;
    @BindView(R.id.cancel)
    SuperTextView cancel;
    @BindView(R.id.confirm)
    SuperTextView confirm;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private String cachedText;
    /**
     * These values come from intent extras in initData: targetUserId and complainUserId go into
     * the report body, taskCommentId into the appeal body, and complainType is sent as CType.
     */
    private int targetUserId;
    private int complainUserId;
    private int taskCommentId;
    private int complainType;
    /**
     * Selects the form: 1 retitles the dialog and makes confirm call submitAppeal, and any other
     * value makes it call submitReport.
     */
    private int isAppeal;//1-申诉
    private ReportAdapter reportAdapter;
    /**
     * Holds upload result paths in display order, and the same list instance backs reportAdapter,
     * so every add or remove must be followed by notifyDataSetChanged. A path ending in mp4 is
     * played by joining it onto cdnBaseUrl.
     */
    private List<String> imagePaths;
    String TAG = "TaskPostReportActivity";
    /**
     * Counts videos whose upload succeeded. It limits videos to two in onActivityResult and again
     * before an upload starts, rises in the upload success callback and drops when an item is
     * removed through del2.
     */
    private int uploadedCount = 0;//已上传的视频个数

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it runs on the main looper. The compression thread posts here, which lets progress and
     * dialog changes happen on the UI thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 500://视频压缩成功
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    // The limit is checked again here because several compressions can be running
                    // at once and the count only rises once an upload succeeds.
                    if (uploadedCount < 2) {
                        String outputPathFinal = (String) msg.obj;//压缩后视频的地址
                        OssUploader ossUploader = new OssUploader();
                        ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
                            @Override
                            public void onSuccess(String returnUrl) {
                                String uploadMessage = "上传成功地址:" + returnUrl;
                                uploadedCount++;
                                // The upload callback may come from another thread, so the list
                                // change and the adapter refresh are posted to the UI thread
                                // together.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagePaths.add(returnUrl);
                                        reportAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError() {

                            }
                        });
                        ossUploader.uploadVideo(activity, outputPathFinal);
                    }
                    break;
                case 400://视频大于20M
                    showToast("视频大小不能超过20MB!");
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    break;
                case 700://视频压缩失败
                    showToast("视频压缩失败!");
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    break;
                case 600://视频压缩进度
                    // obj is a boxed Integer percent. VideoProgressListener multiplies the
                    // fraction by 100 and sends it only up to 0.99, so a value of 0.456 arrives as
                    // 45, within setMax(100).
                    int progress = (int) msg.obj;
                    if (progressDialog2 != null) {
                        progressDialog2.setProgress(progress);
                    }
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_post_report;
    }

    /**
     * 提交申诉表单
     */
    private void submitAppeal(String appealReason) {
        LogUtils.d("上传的图片：" + TextUtils.join(",", imagePaths));
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("TCID", taskCommentId);
            deviceParams.put("AnReason", appealReason);
            // The paths are joined with commas, so [a.jpg, b.mp4] becomes "a.jpg,b.mp4". Confirm
            // has already made sure the list holds at least one entry.
            deviceParams.put("AnImage", TextUtils.join(",", imagePaths));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is judged by the response data field equalling 1. Any other value shows the
        // server message and leaves the form open for another try.
        HttpManager.post("Complain/AnComplain")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        BaseResult<Integer> baseResult = JSON.parseObject(data, BaseResult.class);
                        if (1 == baseResult.getData()) {
                            showToast("辩诉提交成功!");
                            // RESULT_OK tells the starting screen that the submission went
                            // through, and the dialog then closes.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 播放视频
     *
     * @param videoUrl
     */
    private void playVideo(String videoUrl, VideoView playVideo, DialogBuilder dialog) {
        // Attaches a MediaController, loads the full URL and starts playback right away.
        // setZOrderOnTop puts the video surface above the dialog window so it is not drawn behind
        // it.
        MediaController mediaController = new MediaController(activity);
        mediaController.setMediaPlayer(playVideo);
        playVideo.setMediaController(mediaController);
        playVideo.setVideoURI(Uri.parse(videoUrl));
        playVideo.setZOrderOnTop(true);
        playVideo.requestFocus();
        playVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        playVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                String errorCode = "What " + what + " extra " + extra;
                return false;
            }
        });
        playVideo.start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Applies the dialog theme and sizes the window to 90% of the screen width with a wrapped
        // height, so a 1080 px screen gives params.width 972.
        setTheme(R.style.dialog_style);
        setHideToolBar();
        // Missing extras default to 0, except the type, which defaults to 1.
        targetUserId = getIntent().getIntExtra("id", 0);
        complainUserId = getIntent().getIntExtra("cuid", 0);
        taskCommentId = getIntent().getIntExtra("tcid", 0);
        complainType = getIntent().getIntExtra("type", 1);
        isAppeal = getIntent().getIntExtra("isComplain", 0);//1申诉 0举报
        //1设置窗口背景为透明
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        //2拿到window的属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //3设置宽度，为屏幕宽度的百分之多少多少
        int width = ScreenUtils.getWidth(activity);
        params.width = (int) (0.9 * width);
        //4高度自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //5将属性设置给窗体
        getWindow().setAttributes(params);
        // Only the appeal case rewrites the title, label and hint. A report keeps the labels from
        // the layout.
        if (isAppeal == 1) {//申诉
            title.setText("我要辩诉");
            reportTips.setText("辩诉理由:");
            hint.setText("1.24小时内未辩诉，自动败诉！\n" +
                    "2.辩诉后，请提供相关证据用于客服评判！");
        }
        imagePaths = new ArrayList<>();
        reportAdapter = new ReportAdapter(imagePaths, true);
        // The grid shows four items per row with a divider decoration, and nested scrolling is
        // turned off for it.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        WideDividerItemDecoration dividerItemDecoration = new WideDividerItemDecoration(activity, -1, 5);
        recyclerView.addItemDecoration(dividerItemDecoration);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String imagePath = imagePaths.get(position);
                // Items are told apart by suffix: a path ending in mp4 opens a full-screen video
                // dialog, and anything else goes to showBigImage.
                if (imagePath.endsWith("mp4")) {//播放视频
                    final String videoUrl = AppConstants.cdnBaseUrl + imagePath;
                    final DialogBuilder dialog = new DialogBuilder(activity);
                    dialog.setWH(ScreenUtils.getWidth(activity), ScreenUtils.getHeight(activity));
                    dialog.setContentView(R.layout.dialog_video_view);
                    final VideoView videoView = (VideoView) dialog.getView(R.id.video);
                    // The close button stops playback before closing the dialog so the video does
                    // not keep running after it is gone.
                    dialog.setOnclickListener(R.id.close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoView != null) {
                                videoView.stopPlayback();
                            }
                            dialog.close();
                        }
                    });
                    playVideo(videoUrl, videoView, dialog);
                    dialog.show();
                } else {//查看大图
                    showBigImage(view, imagePath);
                }
            }
        });
        reportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                String clickMessage = "点击的view:" + imagePaths.get(position);
                switch (view.getId()) {
                    // Both buttons remove the item at the tapped position. Only del2 also lowers
                    // uploadedCount, which lets another video be picked.
                    case R.id.del2:
                        String deleteMessage = "删除的地址：" + imagePaths.get(position);
                        imagePaths.remove(position);
                        adapter.notifyDataSetChanged();
                        uploadedCount--;
                        break;
                    case R.id.del:
                        imagePaths.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 提交举报表单
     */
    private void submitReport(String reportContent) {
        //拿到举报得类型和id
        DeviceParams deviceParams = new DeviceParams(activity);
        try {
            deviceParams.put("TUID", targetUserId);
            deviceParams.put("CUID", complainUserId);
            deviceParams.put("Reason", reportContent);
            // CImage is added only for a non-empty list. CType carries the type extra, which is 1
            // when none was given.
            if (imagePaths.size() > 0) {
                deviceParams.put("CImage", TextUtils.join(",", imagePaths));
            }
            deviceParams.put("CType", complainType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Complain/SaveComplain")
                .upJson(deviceParams.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        // Gson parses the raw BaseResult, so a JSON number in data becomes a
                        // Double. flag == 1 unboxes it and compares numerically, so 1.0 counts as
                        // success.
                        BaseResult<Double> baseResult = new Gson().fromJson(data, BaseResult.class);
                        Double flag = baseResult.getData();
                        if (flag == 1) {
                            showToast("举报成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts picker results for request codes 1352 and 4660, where 4660 is the code
        // selectImage starts the album with. The chosen items arrive under the picker's result
        // key.
        if ((requestCode == 1352 || requestCode == 4660) && resultCode == RESULT_OK) {
            //返回图片地址
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (int i = 0; i < resultPhotos.size(); i++) {
                Photo photo = resultPhotos.get(i);
                String selectMessage = "選擇的图片:" + photo.toString();
                // A name containing mp4 is handled as a video and compressed only while fewer than
                // two videos have been uploaded. Every other item is uploaded as an image.
                if (photo.name.contains("mp4")) {//上传的视频
                    if (uploadedCount < 2) {
                        compressVideo(photo.path, photo.name);
                    } else {
                        showToast("视频最多上传2个!");
                    }
                } else {//上传的图片
                    uploadImage(photo.path);
                }
            }
        }
    }

    private void uploadImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            //压缩
            File compressBitmap = FileUtils.compressBitmap(imagePath, AppConstants.imageDirPath);
            OssUploader ossUploader = new OssUploader();
            ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(String returnUrl) {
                    String uploadMessage = "图片上传成功：" + returnUrl;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imagePaths.add(returnUrl);
                            reportAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
            ossUploader.uploadTaskImage(activity, compressBitmap.getPath());
        }
    }

    /**
     * Shared by compressVideo and messageHandler. Each new video replaces it, so later messages
     * only update and dismiss the most recent dialog.
     */
    ProgressDialog progressDialog2;

    /**
     * Called from onActivityResult once per picked video and does nothing for an empty path. It
     * shows a horizontal 0–100 progress dialog and runs VideoCompressTask on a new thread, which
     * reports back through messageHandler.
     */
    private synchronized void compressVideo(String originPath, String name) {
        if (!TextUtils.isEmpty(originPath)) {
            // The output path is imageDirPath plus the source name, e.g. "a.mp4" becomes
            // imageDirPath + "a.mp4". The same name gives the same path.
            final String outputPath = AppConstants.imageDirPath + name;
            progressDialog2 = new ProgressDialog(activity);
            progressDialog2.setTitle("视频加载中");
            progressDialog2.setMax(100);
            progressDialog2.setProgress(0);
            //水平进度条样式
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog2.show();
            VideoCompressTask compressTask = new VideoCompressTask(this, originPath, outputPath);
            Thread thread = new Thread(compressTask);
            thread.start();
        }
    }

    @OnClick({R.id.selectImage, R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The checks run in order: empty text shows the reason prompt, then an empty
                // evidence list shows the upload prompt. The form is sent only when both are
                // present, and isAppeal chooses which endpoint.
                String content = reportContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (imagePaths.size() > 0) {
                        if (isAppeal == 1) {//提交申诉表单
                            submitAppeal(content);
                        } else {//提交举报表单
                            submitReport(content);
                        }
                    } else {
                        showToast("请上传图片或视频证明!");
                    }
                } else {
                    showToast("请填写举报原因!");
                }
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.selectImage:
                // Opens the album with video enabled and the puzzle menu off. Its results come
                // back to onActivityResult with request code 4660.
                EasyPhotos.createAlbum((Activity) activity, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority(getPackageName() + ".fileprovider")
                        .complexSelector(false, 2, 8)
                        .setPuzzleMenu(false)
                        .setVideo(true)
                        .start(4660);
                break;
        }
    }
}
