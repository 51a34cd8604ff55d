/*
 * Runs a chat with one target user. requestData loads the conversation page by page from
 * Msg/Details and notes the last record id and the block flag, which becomes a title-bar action.
 * sendMessage posts text (type 1) or an uploaded image URL (type 2); on success it stores the
 * returned id and calls refresh. An image picked in the album comes back through onActivityResult
 * to handleSelectedImage, which compresses it, shows a preview and uploads it. The upload leaves
 * its URL in uploadedImageUrl for the image dialog's send button. messageId, isFirstPage and
 * isRefreshing are shared state read and written across these requests.
 */
package com.velredex.xrb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.MsgInfoAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.MsgInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.OssUploader;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class MsgInfoActivity extends BaseListActivity<MsgInfoBean.RecordBean> {
    @BindView(R.id.sendImage)
    ImageView sendImage;
    @BindView(R.id.sendBox)
    EditText sendBox;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.headerText)
    TextView headerText;

    private String targetUserId;
    private boolean hasMore;
    /**
     * Sent as isfirst=1 only until the first page response arrives, then set to false for the rest
     * of the activity's life.
     */
    private boolean isFirstPage = true; // 第一次加载
    /**
     * Starts from the "mid" extra (default 0). It is replaced by the id returned from each
     * successful send and by the last loaded record's id, and is sent as lastid for every page
     * after the first.
     */
    private int messageId;
    private String headUrl;
    /**
     * Set only after a successful send, and used by onViewClicked to block another text within 3
     * seconds.
     */
    private Date lastSendTime;
    /**
     * Set by swipe refresh; while it is true, requestData does not touch the title-bar block
     * action.
     */
    private boolean isRefreshing = false;
    /**
     * Built once in showImageDialog and reused, so its views and listeners are set up a single
     * time.
     */
    private Dialog imageDialog;

    private String imagePath; // 图片地址
    /**
     * Filled in by the upload listener in handleSelectedImage, and read when the dialog's send
     * button is pressed.
     */
    private String uploadedImageUrl; // 服务器上传返回的图片链接
    /**
     * Assigned when the image dialog is first built; handleSelectedImage writes the preview into
     * it.
     */
    private ImageView picPreview;

    /**
     * 获取消息提示
     */
    private void loadChatTip() {
        HttpManager.get("app/chattip")
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {

                    @Override
                    public void onSuccess(String s) {
                        try {
                            BaseResult result = JSON.parseObject(s, BaseResult.class);
                            // The cast runs before the status check, so data that is not a string
                            // throws ClassCastException, which the catch below prints.
                            String content = ((String)result.getData());// 字符串content
                            if (result.getStatus() == 1){
                                headerText.setText(content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置黑名单
     */
    private void setBlackStatus(final boolean black) {
        // Status 1 asks the server to block the target user and 2 to unblock.
        DeviceParams params = new DeviceParams(activity);
        try {
            params.put("ToUID", targetUserId);
            params.put("Status", black ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("Msg/SaveBlack")
                .upJson(params.toString())
                .execute(Integer.class)
                .subscribe(new MyProgressSubscriber<Integer>(activity) {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer == 1) {
                            showToast("操作成功");
                            // On success the title action flips, so after blocking it reads "取消拉黑"
                            // and its click calls setBlackStatus(false).
                            setRightText(black ? "取消拉黑" : "拉黑", view -> {
                                setBlackStatus(!black);
                            });
                        }else {
                            showToast("拉黑失败!");
                        }
                    }
                });

    }

    /**
     * 发送消息
     * @param content
     * @param msgType
     */
    private void sendMessage(String content, int msgType) {
        DeviceParams params = new DeviceParams(activity);
        try {
            params.put("FromID", getUID());
            params.put("ToID", targetUserId);
            params.put("Content", content);
            params.put("MsgType", msgType);
            // MID carries the current messageId, which is the last id known from loading or
            // sending.
            params.put("MID", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = HttpManager.post("Msg/Send");

        request.upJson(params.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {

                    @Override
                    public void onSuccess(String  results) {

                        // Gson reads an untyped JSON number as Double. Only a positive number
                        // counts: 57 arrives as 57.0 and becomes messageId 57.
                        BaseResult result = new Gson().fromJson(results, BaseResult.class);
                        if (result.getData() instanceof Number && ((Number)result.getData()).doubleValue() > 0) {
                            Number data = (Number)result.getData();
                            messageId = data.intValue();
                            sendBox.setText(""); // 清空
                            // Recorded only on success, so a failed send does not start the
                            // 3-second wait.
                            lastSendTime = new Date(System.currentTimeMillis());// 记录发送时间,避免消息发送过快
                            refresh();
                        }else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 弹出图片对话框
     */
    private void showImageDialog() {
        if (imageDialog == null) {
            // Reuses the task-step layout, hiding its title and URL rows so that only the image
            // picker and preview stay visible.
            View view = View.inflate(this, R.layout.dialog_task_step_add, null);
            final Dialog dialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            TextView title= view.findViewById(R.id.stepName);
            title.setText("图片消息");
            LinearLayout stepTitle = view.findViewById(R.id.stepTitle);
            LinearLayout stepUrl = view.findViewById(R.id.stepUrl);
            stepTitle.setVisibility(View.GONE);
            stepUrl.setVisibility(View.GONE);
            TextView picTxt = view.findViewById(R.id.picTips);
            picTxt.setText("选择图片");
            TextView negativeBtn = view.findViewById(R.id.negativeButton);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    imageDialog.dismiss();
                }
            });
            view.findViewById(R.id.selectImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    openAlbum();
                }
            });
            // 发送
            TextView positiveBtn = view.findViewById(R.id.positiveButton);
            positiveBtn.setText("发 送");
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    // The dialog closes before the check, so pressing send with no uploaded URL
                    // closes it and shows a toast.
                    imageDialog.dismiss();
                    if (!TextUtils.isEmpty(uploadedImageUrl)) {
                        sendMessage(uploadedImageUrl, 2);
                    }else {
                        showToast("图片不能为空!");
                    }

                }
            });

            picPreview = view.findViewById(R.id.showPic);
            imageDialog = dialog;
            // A transparent window background lets the layout's own background show through.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // 显示
        imageDialog.show();
    }

    /**
     * 处理图片上传
      * @param imagePath
     */
    private void handleSelectedImage(String imagePath) {
        // An empty path is ignored, and the preview and upload stay as they were.
        if (!TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            // The compressed copy written under AppConstants.imageDirPath is the file that is
            // previewed and uploaded, not the original.
            File compressFile = FileUtils.compressBitmap(this.imagePath, AppConstants.imageDirPath);

            // 上传图片
            picPreview.setVisibility(View.VISIBLE);
            picPreview.setImageBitmap(FileUtils.getFileToBitmap(activity, compressFile));
            OssUploader ossUploader = new OssUploader();
            // The URL arrives through this listener, and an upload error leaves uploadedImageUrl
            // at its earlier value.
            ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    uploadedImageUrl = url;
                }

                @Override
                public void onError() {

                }
            });
            ossUploader.uploadChatImage(activity, compressFile.getPath());
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new MsgInfoAdapter(mDatas);
    }

    @Override
    protected Observable<List<MsgInfoBean.RecordBean>> requestData(final int pageIndex) {
        // Page 1 always sends lastid 0; later pages send messageId. For example, a first page
        // ending in a record with MID 120 makes page 2 send lastid=120 and isfirst=0.
        return HttpManager.get("Msg/Details")
                .params("fromid", getUID())
                .params("toid", "" + targetUserId)
                .params("lastid", pageIndex == 1 ? "0" : messageId + "")
                .params("isfirst", isFirstPage ? "1" : "0")
                .execute(MsgInfoBean.class)
                .flatMap(new Function<MsgInfoBean, ObservableSource<List<MsgInfoBean.RecordBean>>>() {
                             @Override
                             public ObservableSource<List<MsgInfoBean.RecordBean>> apply(MsgInfoBean result) throws Exception {
                                 isFirstPage = false;
                                 hasMore = result.isHasMore();
                                 // An empty page keeps messageId, so the next request reuses the
                                 // same lastid.
                                 if (!result.getRecord().isEmpty()) {
                                     messageId = result.getRecord().get(result.getRecord().size() - 1).getMID();
                                 }
                                 int isBlack = result.getIsBlack();
                                 if (!isRefreshing){
                                     if (isBlack == 1){
                                         setRightText("取消拉黑", view -> {
                                             setBlackStatus(false);
                                         });
                                     }else {
                                         setRightText("拉黑", view -> {
                                             setBlackStatus(true);
                                         });
                                     }
                                 }

                                 // fromArray with the list as its single argument emits the whole
                                 // list as one item.
                                 return Observable.fromArray(result.getRecord());
                             }
                         }
                ); // 返回数据源
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // targetUserId and messageId are set from the extras before super.initData runs.
        targetUserId = getIntent().getStringExtra("id"); // 目标id
        messageId = getIntent().getIntExtra("mid", 0); // 消息id 默认为0 首页
        headUrl = getIntent().getStringExtra("head");
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)){
            // A "msg" extra is sent as a text message 500 ms later through a Handler made on this
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMessage(msg, 1);
                }
            }, 500);
        }

        super.initData(savedInstanceState);
        setTitle("消息列表");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重新更新数据源
                isRefreshing = true;
                refresh();
            }
        });


    } // end initData

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_info;
    }

    @OnClick({R.id.sendImage, R.id.sendBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendImage:

                showImageDialog();
                break;
            case R.id.sendBtn:
                // When SharedPref reports that chatting is not allowed, its status description is shown
                // instead.
                if (SharedPref.getInstance(activity).getIsChat()) {

                    String msg = sendBox.getText().toString();
                    if (!TextUtils.isEmpty(msg)) {
                        if (lastSendTime != null) {
                            // Requires more than 3000 ms since the last successful send: a send at
                            // 10000 ms blocks a click at 12500 ms (2500 ms gap), while a click at
                            // 13001 ms goes through.
                            if (new Date(System.currentTimeMillis()).getTime() - lastSendTime.getTime() > 3000) {
                                sendMessage(msg, 1);// 文字消息
                            }else {
                                showToast("发送消息时间过快,请稍候再试!");
                            }
                        }else {
                            sendMessage(msg, 1);// 文字消息
                        }
                    }else {
                        showToast("请输入发送内容!");
                    }

                }else {
                    showToast(SharedPref.getInstance(activity).getStatusDesc());
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes only the first photo's path from the EasyPhotos result list stored under
        // "keyOfEasyPhotosResult".
        if ((requestCode == 1352 || requestCode == 4660) && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            String imagePath = resultPhotos.get(0).path;
            handleSelectedImage(imagePath);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // A picture message's content holds the image URL, because image messages are sent with
        // the URL as their content.
        if (view.getId() == R.id.picMessage) {
            String imgUrl = getItem(position).getContent();
            showBigImage(view, imgUrl);
        }else if (view.getId() == R.id.toAvatar){
            // The avatar opens the profile of the record's sender, not of targetUserId.
            cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                    .putString("id", "" + getItem(position).getFromID())
                    .to(TaskUserInfoActivity.class)
                    .launch();
        }
    }
}
