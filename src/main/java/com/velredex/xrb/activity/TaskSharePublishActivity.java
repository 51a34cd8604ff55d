/*
 * Drives a form for creating, editing or republishing a share-browse ad task, and posts the result
 * to "Ad/Save". initData reads the intent extras. When a task id is present, loadTaskDetail fills
 * the form from "Ad/Item", and isEditing and isAgain then decide the button text, which fields
 * stay locked and which count is sent. Text watchers keep the "共计…元" total equal to the unit
 * reward times the count being paid for. The cover picture is picked from the gallery, compressed,
 * previewed and uploaded. Only the URL returned by the upload, held in shareImageUrl, satisfies
 * the cover check on submit.
 */
package com.velredex.xrb.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.ReadDetailBean;
import com.velredex.xrb.bean.TaskTypeBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.MediaPicker;
import com.velredex.xrb.utils.OssUploader;
import com.velredex.xrb.utils.ToastUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskSharePublishActivity extends BaseActivity {

    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvCover)
    TextView tvCover;
    @BindView(R.id.taskTitle)
    EditText taskTitle;
    @BindView(R.id.taskDescribe)
    EditText taskDescribe;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.selectImage)
    RelativeLayout selectImage;
    @BindView(R.id.add_url)
    EditText addUrl;
    @BindView(R.id.taskReward)
    EditText taskReward;
    @BindView(R.id.taskNum)
    EditText taskNum;
    @BindView(R.id.moneyTotal)
    TextView moneyTotal;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.taskNumName)
    TextView taskNumName;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.redAdRbt)
    RadioButton redAdRbt;
    @BindView(R.id.transpondRbt)
    RadioButton transpondRbt;
    @BindView(R.id.addNum_layout)
    LinearLayout addNumLayout;
    @BindView(R.id.taskNewNum)
    TextView taskNewNum;
    // 1: 转发, 2: 红包广告
    private int shareType = 1;
    private TaskTypeBean.TaskTypesBean taskTypeBean;
    private String cameraImagePath;
    /**
     * True only when a task id arrives without isAgain. The count sent is then the added count
     * from taskNewNum, and the minimum-count checks are skipped.
     */
    private boolean isEditing = false;
    /**
     * Id of an existing task taken from the "taskid" extra; when empty the screen publishes a new
     * task and loads nothing.
     */
    private String taskId14;
    /**
     * Republish mode: the existing task is loaded as a template but submitted with an empty TaskID
     * and the full count.
     */
    private boolean isAgain;
    /**
     * Remote URL of the cover. It is set from the loaded task or from a finished upload, and
     * submitting requires it to be non-empty.
     */
    private String shareImageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_share_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("分享浏览");
        taskTypeBean = (TaskTypeBean.TaskTypesBean) getIntent().getSerializableExtra("bean");
        taskId14 = getIntent().getStringExtra("taskid");
        // An intent type of 2 maps to shareType 1 (forwarding). A missing extra defaults to 2 and
        // so also gives 1, while any other value gives 2.
        shareType = getIntent().getIntExtra("type", 2)==2?1:2;
        isAgain = getIntent().getIntExtra("isAgain",0) ==1;
        if (!TextUtils.isEmpty(taskId14)) {
            if(isAgain){
                isEditing = false;
                nextStep.setText("确认发布");
            }else{
                isEditing = true;
                nextStep.setText("确认修改");
                taskNumName.setText("剩余数量");
                addNumLayout.setVisibility(View.VISIBLE);
            }
            // Starts the total at zero; it only changes when a text watcher sees the reward, count
            // or added count change.
            moneyTotal.setText("共计0元");
            loadTaskDetail();
        }
    }

    /**
     * Fetches the task by id and copies its fields into the form. The reward and count setText
     * calls go through the text watchers like typed input. The count field receives the remaining
     * count (getLeftNums), not the original one.
     */
    private void loadTaskDetail() {
        HttpManager.get("Ad/Item")
                .params("taskid", taskId14)
                .execute(ReadDetailBean.class)
                .subscribe(new MyProgressSubscriber<ReadDetailBean>(activity) {
                    @Override
                    public void onSuccess(ReadDetailBean detailBean) {
                        if (detailBean != null) {
                            // Maps the server task type back the same way as the intent extra: 2
                            // means forwarding (shareType 1), anything else red-ad (2). Checking a
                            // radio button also fires the group listener, which resets the labels
                            // and hints to match.
                            if(detailBean.getTaskType() == 2){
                                shareType = 1;
                                transpondRbt.setChecked(true);
                            }else{
                                shareType = 2;
                                redAdRbt.setChecked(true);
                            }
                            // In plain edit mode the type, unit reward and remaining count are
                            // locked; only title, description, link, cover and the added count can
                            // change.
                            if(!isAgain){
                                transpondRbt.setEnabled(false);
                                redAdRbt.setEnabled(false);
                                taskReward.setEnabled(false);
                                taskNum.setEnabled(false);
                            }
                            if (!TextUtils.isEmpty(detailBean.getShareImg()))
                                ImageLoader2.glide(activity, detailBean.getShareImg(), cover);
                            // Assigned even when empty, so a task loaded without an image still
                            // fails the cover check until one is uploaded.
                            shareImageUrl = detailBean.getShareImg();
                            taskTitle.setText(detailBean.getTitle());
                            taskDescribe.setText(detailBean.getDesc());
                            addUrl.setText(detailBean.getShareLink());
                            taskReward.setText(detailBean.getReward() + "");
                            taskNum.setText(detailBean.getLeftNums()+ "");
                       }
                    }
                });
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // Switching type updates shareType and the labels. The hints match the minimums enforced
        // on submit: 0.2 yuan and 100 for forwarding, 0.04 yuan and 500 for red ads. The link is
        // required only for forwarding.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.transpondRbt) {
                    shareType = 1;
                    tvDescribe.setText("广告描述");
                    tvCover.setText("封面图片");
                    taskReward.setHint("0.2元起(单价越高排序越靠前)");
                    addUrl.setHint("网址必须以http://或https://开头（必填）");
                    taskNum.setHint("100起");
                    hint.setVisibility(View.VISIBLE);
                } else {
                    shareType = 2;
                    hint.setVisibility(View.GONE);
                    tvDescribe.setText("广告内容");
                    addUrl.setHint("网址必须以http://或https://开头（选填）");
                    tvCover.setText("插入图片");
                    taskReward.setHint("0.04元起(单价越高排序越靠前)");
                    taskNum.setHint("500起");
                }
            }
        });
        taskReward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // 单独的"."不能解析，下面会补成"0."
                    float reward = s.toString().trim().equals(".") ? 0f : Float.parseFloat(s.toString());
                    String taskNum1 = taskNum.getText().toString();
                    if (!TextUtils.isEmpty(taskNum1)) {
                        // Float product of reward and count, e.g. reward 0.5 with count "100"
                        // gives 50.0, shown as "共计50.0元".
                        float v = reward * Integer.parseInt(taskNum1);
                        moneyTotal.setText("共计" + v + "元");
                    }
                    // 最多保留两位小数
                    if (s.toString().contains(".")) {
                        // Keeps at most two decimals: for "1.234" the dot is at index 1, and 5 − 1
                        // − 1 = 3 > 2, so the text becomes "1.23". setText re-enters this watcher
                        // with the shorter text, and the cursor is moved to the end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                            taskReward.setText(s);
                            taskReward.setSelection(s.length());
                        }
                    }
                    // A bare "." becomes "0." with the cursor placed after the dot at position 2.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        taskReward.setText(s);
                        taskReward.setSelection(2);
                    }

                    // 以0开头时后面只能跟小数点
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            taskReward.setText(s.subSequence(0, 1));
                            taskReward.setSelection(1);
                            return;
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recomputes the total when the count changes, using the current reward text; nothing is
        // shown if the reward is still empty.
        taskNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    int taskReward1 = Integer.parseInt(s.toString());
                    String taskNum1 = taskReward.getText().toString();
                    if (!TextUtils.isEmpty(taskNum1)) {
                        float v = Float.parseFloat(taskNum1) * taskReward1;
                        moneyTotal.setText("共计" + v + "元");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Recomputes the total from the added count in edit mode, so the figure shown is the cost
        // of the addition, not of the remaining count.
        taskNewNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    int taskReward1 = Integer.parseInt(s.toString());
                    Integer.parseInt(taskNum.getText().toString());
                    String taskReward2 = taskReward.getText().toString();
                    if (!TextUtils.isEmpty(taskReward2)) {
                        float v = Float.parseFloat(taskReward2) * taskReward1;
                        moneyTotal.setText("共计" + v + "元");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Bound to both buttons by the generated binding class. The submit branch runs its checks in
     * order, and the first one that fails shows a toast and returns without sending anything.
     */
    @OnClick({R.id.nextStep, R.id.selectImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextStep:
                //  点击下一步
                String taskTitleStr = taskTitle.getText().toString();
                String taskDescribeStr = taskDescribe.getText().toString();
                String addUrlStr = addUrl.getText().toString();
                String taskRewardStr = taskReward.getText().toString();
                String taskNumStr = taskNum.getText().toString();
                String moneyTotalStr = moneyTotal.getText().toString();
                String taskNewNumStr = taskNewNum.getText().toString();
                if (TextUtils.isEmpty(taskTitleStr)) {
                    showToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(taskRewardStr)) {
                    showToast("请输入投放单价");
                    return;
                }
                // The minimum unit price depends on the type. Red-ad tasks (2) need only 0.04 yuan
                // and an optional link; forwarding tasks need a link and 0.2 yuan.
                if (shareType == 2) {
                    if (Float.parseFloat(taskRewardStr) < 0.04f) {
                        showToast("投放单价0.04元起");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(addUrlStr)) {
                        showToast("请输入网址");
                        return;
                    }
                    if (Float.parseFloat(taskRewardStr) < 0.2f) {
                        showToast("投放单价0.2元起");
                        return;
                    }
                }
                // Picking an image is not enough: shareImageUrl is set only when the upload
                // reports success.
                if (TextUtils.isEmpty(shareImageUrl)) {
                    showToast("请添加封面图片");
                    return;
                }
                if (!TextUtils.isEmpty(addUrlStr)) {
                    if (!addUrlStr.startsWith("http://") && !addUrlStr.startsWith("https://")) {
                        showToast("网址以http://或者https://开头");
                        return;
                    }
                }
                if (TextUtils.isEmpty(taskNumStr)) {
                    showToast("请输入投放数量");
                    return;
                }
                // Minimum counts apply to new and republished tasks only; an edit keeps the
                // remaining count and adds taskNewNum.
                if (!isEditing) {
                    if (shareType == 2) {
                        if (Integer.parseInt(taskNumStr) < 500) {
                            showToast("投放数量至少500起");
                            return;
                        }
                    } else {
                        if (Integer.parseInt(taskNumStr) < 100) {
                            showToast("投放数量至少100起");
                            return;
                        }
                    }
                }
                //  判断余额是否充足，不充足，提示充值
                SharedPref instance = SharedPref.getInstance(activity);
                // The balance check uses the cached "money" value and is skipped when none is
                // cached. It compares against count × reward, which in edit mode uses the added
                // count.
                String money = instance.getString("money", "");
                if (!TextUtils.isEmpty(money)) {
                    // Example: a new forwarding task of 100 at 0.2 needs 20, and an edit adding 50
                    // at 0.2 needs 10; an empty added count needs 0. With a cached balance of "8",
                    // the edit case opens the top-up dialog.
                    double payNum = isEditing ? (TextUtils.isEmpty(taskNewNumStr) ? 0 : Double.parseDouble(taskNewNumStr)) : Double.parseDouble(taskNumStr);
                    if (Double.parseDouble(money) < payNum*Double.parseDouble(taskRewardStr)) {
                        // Confirming opens MyAssetsActivity; the return keeps the task unsubmitted
                        // either way.
                        CommonConfirmDialog mCustomDialog = new CommonConfirmDialog(activity);
                        mCustomDialog.show("温馨提醒", "余额不足，请及时充值！");
                        mCustomDialog.positiveButton.setText("充值");
                        mCustomDialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Router.newIntent(activity).to(MyAssetsActivity.class).launch();
                            }
                        });
                        return;
                    }
                }
                // Runs only after every check has passed, so a click rejected by this guard has
                // already gone through validation.
                if (ToolUtils.isInvalidClick(view)) {
                    return;
                }
                //  提交任务
                JSONObject deviceParams = new DeviceParams(activity);
                try {
                    // TypeID is 13 for forwarding (shareType 1) and 14 for red ads.
                    deviceParams.put("TypeID", shareType == 1 ? 13 : 14);
                    // Only a plain edit sends the existing id; a republish sends an empty string.
                    deviceParams.put("TaskID", !isAgain?taskId14:"");
                    deviceParams.put("Title", taskTitleStr);
                    deviceParams.put("Desc", taskDescribeStr);
                    deviceParams.put("Reward", taskRewardStr);
                    if(!isAgain) {
                        // An edit sends the added count, which may be an empty string; new tasks
                        // send the full count.
                        deviceParams.put("Nums", isEditing?taskNewNumStr:taskNumStr);
                    }else{
                        deviceParams.put("Nums", taskNumStr);
                    }
                    deviceParams.put("ShareImg", shareImageUrl);
                    deviceParams.put("ShareLink", addUrlStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is read as a raw string and parsed with Gson into BaseResult. Success
                // means the data field is a number equal to 1; any other value shows the server
                // message.
                HttpManager.post("Ad/Save")
                        .upJson(deviceParams.toString())
                        .execute(String.class)
                        .subscribe(new MyProgressSubscriber<String>(activity) {
                            @Override
                            public void onSuccess(String strand) {
                                Gson gson = new Gson();
                                BaseResult baseResult = gson.fromJson(strand, BaseResult.class);
                                Object bucketPath = baseResult.getData();
                                if(bucketPath instanceof Number && 1.0 == ((Number) bucketPath).doubleValue()) {
                                    showToast("发布成功");
                                    // An edit just closes the screen. A new or republished task
                                    // returns result code 1001 to the caller before closing.
                                    if(isEditing){
                                        showToast("修改成功,等待审核!");
                                        finish();
                                    }else{
                                        showToast("发布成功,等待审核!");
                                        setResult(1001);
                                        finish();
                                    }
                                }else{
                                    showToast(baseResult.getMsg());
                                }
                            }
                        });
                break;
            // On API 23 and above, storage permission is requested first and the picker opens only
            // if it is granted. Request code 4660 is the one onActivityResult treats as a gallery
            // pick.
            case R.id.selectImage:
                //  选取图片
                final MediaPicker mediaPicker = new MediaPicker(activity);
                if (Build.VERSION.SDK_INT >= 23) {
                    getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        mediaPicker.selectPicture(4660);
                                    } else {
                                        ToastUtils.showToast("请给APP授权，否则功能无法正常使用！");
                                    }
                                }
                            });
                } else {
                    mediaPicker.selectPicture(4660);
                }
                break;
        }
    }
    private void placeholderAction(){

    }

    /**
     * Code 1352 uploads from cameraImagePath if that path is set; code 4660 resolves the gallery
     * result to a file path through MediaPicker. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1352 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(cameraImagePath))
                uploadCoverImage(cameraImagePath);
        } else if (requestCode == 4660 && resultCode == RESULT_OK) {
            //  图库选择完成
            MediaPicker mediaPicker = new MediaPicker(activity);
            String realFilePath = mediaPicker.getPath(data);
            uploadCoverImage(realFilePath);
        }
    }

    /**
     * Compresses the picture into AppConstants.imageDirPath, shows the decoded bitmap as a
     * preview, then uploads the compressed file. onError leaves shareImageUrl unchanged, so the
     * submit check still sees the previous URL, or none.
     */
    private void uploadCoverImage(String realFilePath) {
        if (!TextUtils.isEmpty(realFilePath)) {
            File file = FileUtils.compressBitmap(realFilePath, AppConstants.imageDirPath);
            Bitmap fileToBitmap = FileUtils.getFileToBitmap(activity, file);
            if (fileToBitmap != null)
                cover.setImageBitmap(fileToBitmap);
            //  上传封面图
            OssUploader ossUploader = new OssUploader();
            ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    shareImageUrl = url;
                }

                @Override
                public void onError() {

                }
            });
            ossUploader.uploadTaskImage(activity, file.getPath());
        }
    }
}
