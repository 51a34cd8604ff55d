/*
 * Runs a two-tab identity verification screen: the first tab sends a name and ID number, and the
 * second sends a name, an ID number and three ID photos for review. Tab selection sets pageType,
 * which getDataFromServer reads to choose which status endpoint to load and which views to fill. A
 * photo upload starts with a tap on a card image, which sets uploadSide, then goes through the
 * source dialog and the camera or gallery to onActivityResult and uploadImage, which stores the
 * uploaded URL in the field for that side. The basic form posts through postAuth after a confirm
 * dialog, and the advanced form posts through uploadHighAuth only once all three URLs are set.
 */
package com.velredex.xrb.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.UserInfoBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.MediaPicker;
import com.velredex.xrb.utils.OssUploader;
import com.velredex.xrb.utils.ToastUtils;
import com.velredex.xrb.view.CommonConfirmDialog;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.realName)
    EditText realName;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.submit)
    SuperTextView submit;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.authBtn)
    Button authBtn;
    @BindView(R.id.tab_main)
    TabLayout tabMain;
    @BindView(R.id.page1)
    NestedScrollView page1;
    @BindView(R.id.page2)
    NestedScrollView page2;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * Decides which URL field and image view an upload result fills. It is read when the upload
     * starts, not when it finishes.
     */
    private int uploadSide = 0;//1正面，2反面，3手持
    /**
     * The order matches tab positions: index 0 is the basic tab and index 1 is the advanced tab.
     */
    private List<String> tabTitles = Arrays.asList("初级实名", "高级实名");
    @BindView(R.id.realName2)
    EditText realName2;
    @BindView(R.id.card_num2)
    EditText cardNum2;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_card_hand)
    ImageView ivCardHand;
    @BindView(R.id.uploadBtn)
    Button uploadBtn;

    /**
     * Set when the camera is launched and read back in onActivityResult, because the camera result
     * does not take its path from the returned Intent.
     */
    private String cameraImagePath;
    private String uploadUrl;
    /**
     * Each of the three photo URLs stays null until its upload succeeds, and a later upload for
     * the same side replaces it; uploadBtn refuses to submit until all three are non-empty.
     */
    private String frontImageUrl;
    private String backImageUrl;
    private String handImageUrl;

    private int requestCode = 1001;
    private String sourceName = "RealName";

    /**
     * The listener is attached after both tabs are added, so adding them does not run it; initData
     * loads the first page instead.
     */
    private void initTabs() {
        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(tabTitles.get(1)));
        tabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returning to the first tab only swaps visibility and keeps what was loaded,
                // while the second tab fetches its status again each time it becomes selected.
                if (tab.getPosition() == 0) {
                    page1.setVisibility(View.VISIBLE);
                    page2.setVisibility(View.GONE);
                    pageType = 1;
                } else {
                    // pageType is set before the fetch because getDataFromServer branches on it.
                    pageType = 2;
                    page2.setVisibility(View.VISIBLE);
                    page1.setVisibility(View.GONE);
                    getDataFromServer();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Holds 1 for the basic tab and 2 for the advanced tab; getDataFromServer loads verify/index
     * for 1 and verify/high for anything else.
     */
    private int pageType = 1;

    /**
     * Offers camera, gallery or cancel; each picker call passes a request code that
     * onActivityResult matches to find the image.
     */
    private void showImageSourceDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片的方式");
        DialogInterface.OnClickListener itemClickListener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final MediaPicker picker = new MediaPicker(activity);
                        // which is the position in the items array set on the builder, so 0 is the
                        // camera, 1 the gallery and 2 cancel.
                        switch (which) {
                            case 0:// 相机拍摄
                                // From API 23 on, storage access is requested at runtime before
                                // the camera is launched; older versions launch it directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean granted) throws Exception {
                                                    if (granted) {
                                                        // The current time in milliseconds names the file,
                                                        // so a time of 1000 gives 1000.jpg.
                                                        String fileName = System.currentTimeMillis() + ".jpg";
                                                        // 1352 is the request code that onActivityResult
                                                        // checks for camera results.
                                                        cameraImagePath = picker.takeCamera(fileName, 1352);
                                                    } else {
                                                        ToastUtils.showToast("请给APP授权，否则功能无法正常使用！");
                                                    }
                                                }
                                            });
                                } else {
                                    String fileName = System.currentTimeMillis() + ".jpg";
                                    cameraImagePath = picker.takeCamera(fileName, 1352);
                                }
                                break;
                            case 1:// 从相册选择
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean granted) throws Exception {
                                                    if (granted) {
                                                        // 4660 is the request code that onActivityResult
                                                        // checks for gallery results.
                                                        picker.selectPicture(4660);
                                                    } else {
                                                        ToastUtils.showToast("请给APP授权，否则功能无法正常使用！");
                                                    }
                                                }
                                            });
                                } else {
                                    picker.selectPicture(4660);
                                }
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

        builder.setItems(new String[]{"相机拍摄", "从相册里选择", "取 消"}, itemClickListener);
        // Back presses and outside taps cannot close the dialog, so the cancel item is the way to
        // leave without choosing.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Sends the advanced verification with the three photo URLs collected by uploadImage; the
     * uploadBtn handler checks that all three are non-empty before calling it.
     */
    private void uploadHighAuth(String realName, String cardNum) {
        // DeviceParams is used as a JSONObject, so the request body carries whatever it already
        // holds plus the fields put below.
        JSONObject jo = new DeviceParams(activity);
        try {
            jo.put("TrueName", realName);
            jo.put("IdCard", cardNum);
            jo.put("Img1", frontImageUrl);
            jo.put("Img2", backImageUrl);
            jo.put("HandImg", handImageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = HttpManager.post("verify/savehigh");
        request.upJson(jo.toString()).execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        BaseResult result = JSON.parseObject(t, BaseResult.class);
                        // Success needs data to be an Integer above zero: a data value of 5 shows
                        // the review panel, while 0, a negative number or a non-integer shows the
                        // server message.
                        if (result.getData() instanceof Integer && ((int) result.getData()) > 0) {
                            showToast("上传成功");
                            // Switches to the status panel in the same in-review state that
                            // getDataFromServer shows for status 1, without a new fetch.
                            llUpload.setVisibility(View.GONE);
                            llAuth.setVisibility(View.VISIBLE);
                            icon.setImageResource(R.drawable.ic_real_auth_in);
                            title.setText("证件审核进行中");
                            describe.setText("审核时间自悬赏主提交认证资料24小时内审核完毕，请您耐心等待！");
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                });
    }

    /**
     * Compresses the picked image, uploads it under a per-user key, and on success stores the URL
     * for the side that was active when the upload began.
     */
    private void uploadImage(String path) {
        // An empty or null path does nothing.
        if (!TextUtils.isEmpty(path)) {
            // Copying uploadSide here keeps the result tied to this side even if another card
            // image is tapped before the upload finishes.
            final int side = uploadSide;
            File compressed = FileUtils.compressBitmap(path, AppConstants.imageDirPath);
            OssUploader uploader = new OssUploader();
            String verifyNo = SharedPref.getInstance(activity).getString("UEncy", "");
            // The key has the form idcard/uid/UEncy_millis.jpg, so a uid of 42, a stored UEncy of
            // ab and a time of 1000 give idcard/42/ab_1000.jpg.
            String imageKey = "idcard/" + getUID() + "/" + verifyNo + "_" + System.currentTimeMillis() + ".jpg";
            uploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(String imageUrl) {
                    // The update is posted to the UI thread, so the views and URL fields change
                    // there whatever thread the uploader calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A side outside 1 to 3 matches no case, and the URL is dropped.
                            switch (side) {
                                case 1:
                                    frontImageUrl = imageUrl;
                                    ImageLoader2.glide(activity,imageUrl,ivCardFront);
                                    break;
                                case 2:
                                    backImageUrl = imageUrl;
                                    ImageLoader2.glide(activity,imageUrl,ivCardBack);
                                    break;
                                case 3:
                                    handImageUrl = imageUrl;
                                    ImageLoader2.glide(activity,imageUrl,ivCardHand);
                                    break;
                            }

                        }
                    });

                }
            });
            uploader.uploadRealImage(activity, compressed.getPath(), imageKey);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.theme_color).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name2;
    }

    /**
     * Loads the status for the current pageType and fills the matching page; it runs at start and
     * each time the advanced tab becomes selected.
     */
    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        if (pageType == 1) {
            HttpManager.get("verify/index").execute(UserInfoBean.class)
                    .subscribe(new MyProgressSubscriber<UserInfoBean>(activity, createProgressDialog()) {
                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onSuccess(UserInfoBean t) {
                            String trueName = t.getTrueName();
                            String iDCard = t.getIDCard();
                            // Name and ID are filled and locked only when both are present, so a
                            // partial record leaves both fields editable.
                            if (!TextUtils.isEmpty(trueName) && !TextUtils.isEmpty(iDCard)) {
                                realName.setText(t.getTrueName());
                                cardNum.setText(t.getIDCard());
                                realName.setEnabled(false);
                                cardNum.setEnabled(false);
                            }
                            int verifyStatus = t.getVerifyStatus();
                            // Status 2 marks the basic verification as done and disables
                            // submitting it again.
                            if (verifyStatus == 2) {
                                submit.setText("已成功实名");
                                submit.setEnabled(false);
                            }
                            hint.setText(t.getRemark());
                        }
                    });
        } else {
            HttpManager.get("verify/high").execute(String.class)
                    .subscribe(new MyProgressSubscriber<String>(activity, createProgressDialog()) {
                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onSuccess(String t) {
                            BaseResult baseResult = JSON.parseObject(t, BaseResult.class);
                            // The data field is cast to a fastjson object, so the response must
                            // carry an object there with VerifyStatus, CNuoStatus and Reason.
                            com.alibaba.fastjson.JSONObject data = (com.alibaba.fastjson.JSONObject) baseResult.getData();
                            Integer verifyStatus = data.getInteger("VerifyStatus");
                            int cNuoStatus = data.getInteger("CNuoStatus");
                            String reason = data.getString("Reason");

                            // The status panel is shown by default and only status 0 brings the
                            // upload form back; values outside 0 to 3 leave the panel with its
                            // current icon and texts.
                            llUpload.setVisibility(View.GONE);
                            llAuth.setVisibility(View.VISIBLE);

                            switch (verifyStatus) {
                                case 0:
                                    llUpload.setVisibility(View.VISIBLE);
                                    llAuth.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    icon.setImageResource(R.drawable.ic_real_auth_in);
                                    title.setText("审核进行中");
                                    describe.setText("审核时间自悬赏主提交认证资料24小时内审核完毕，请您耐心等待!");
                                    break;
                                case 2:
                                    icon.setImageResource(R.drawable.ic_real_auth_success);
                                    title.setText("审核通过");
                                    describe.setVisibility(View.GONE);
                                    break;
                                // Status 3 keeps the panel but shows the reason and the retry
                                // button, whose click reopens the upload form.
                                case 3:
                                    authBtn.setVisibility(View.VISIBLE);
                                    describe.setText("失败原因:" + reason);
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        initTabs();
        getDataFromServer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera image is read from cameraImagePath, which was saved when the camera was
        // launched; results other than RESULT_OK upload nothing.
        if (requestCode == 1352 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(cameraImagePath)) {
                uploadImage(cameraImagePath);
            }
        } else if (requestCode == 4660 && resultCode == RESULT_OK) {
            // The gallery result carries the picked image in the Intent, and MediaPicker turns it
            // into a file path.
            String imagePath = new MediaPicker(activity).getPath(data);
            uploadImage(imagePath);
        }
    }

    @OnClick({R.id.back, R.id.submit, R.id.authBtn, R.id.iv_card_front, R.id.iv_card_back, R.id.iv_card_hand, R.id.uploadBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Validation runs only after the user confirms, so empty fields are reported after
                // the prompt rather than before it.
                final CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
                dialog.show("温馨提示", "微信和支付宝的提现收款账户实名必须与本人信息一致才能提现，确认信息填写正确？");
                dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        String realNameStr = realName.getText().toString();
                        String cardNumStr = cardNum.getText().toString();
                        if (TextUtils.isEmpty(realNameStr)) {
                            showToast("请输入真实姓名");
                            return;
                        }
                        if (TextUtils.isEmpty(cardNumStr)) {
                            showToast("请输入身份证号");
                            return;
                        }
                        postAuth(realNameStr, cardNumStr);
                    }
                });
                break;
            case R.id.authBtn://重新认证
                // Shows the upload form again without clearing the earlier photo URLs, so they are
                // sent again unless they are replaced.
                llUpload.setVisibility(View.VISIBLE);
                llAuth.setVisibility(View.GONE);
                break;
            case R.id.iv_card_front://正面
                // uploadSide must be set before the dialog opens, because uploadImage reads it
                // when the chosen image comes back.
                uploadSide = 1;
                showImageSourceDialog();
                break;

            case R.id.iv_card_back://反面
                uploadSide = 2;
                showImageSourceDialog();
                break;

            case R.id.iv_card_hand://手持
                uploadSide = 3;
                showImageSourceDialog();
                break;
            case R.id.uploadBtn:

                String realNameStr2 = realName2.getText().toString();
                String cardNumStr2 = cardNum2.getText().toString();
                // Checks run in order: name, ID number, then the front, back and handheld photos,
                // and only the first missing item is reported.
                if (TextUtils.isEmpty(realNameStr2)) {
                    showToast("请输入真实姓名");
                } else if (TextUtils.isEmpty(cardNumStr2)) {
                    showToast("请输入身份证号");
                } else {
                    if (TextUtils.isEmpty(frontImageUrl)) {
                        showToast("请上传身份证正面照片");
                    } else if (TextUtils.isEmpty(backImageUrl)) {
                        showToast("请上传身份证反面照片");
                    } else if (TextUtils.isEmpty(handImageUrl)) {
                        showToast("请上传手持身份证正面照片");
                    } else {
                        uploadHighAuth(realNameStr2, cardNumStr2);
                    }
                }
                break;
        }
    }

    /**
     * Posts the basic name and ID verification; on an Integer result above zero it records
     * VerifyStatus 2 locally and closes the screen, and otherwise it shows the server message in a
     * confirm dialog.
     */
    public void postAuth(String realName, String cardNum) {
        // The outer try catches exceptions thrown while building the body or starting the request;
        // they are only printed, and the screen stays as it is.
        try {
            JSONObject jo = new DeviceParams(activity);
            try {
                jo.put("TrueName", realName);
                jo.put("IdCard", cardNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostRequest request = HttpManager.post("Verify/Save");
            request.upJson(jo.toString()).execute(String.class)
                    .subscribe(new MyProgressSubscriber<String>(activity) {
                        @Override
                        public void onError(ApiException e) {
                        }

                        @Override
                        public void onSuccess(String t) {
                            BaseResult result = JSON.parseObject(t, BaseResult.class);
                            if (result.getData() instanceof Integer && ((int) result.getData()) > 0) {
                                showToast("提交成功");
                                //标记为已实名
                                SharedPref.getInstance(activity).putInt("VerifyStatus", 2);
                                finish();
                            } else {
                                CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
                                // The confirm action does nothing, so the dialog only displays the
                                // message.
                                dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                                dialog.show("温馨提示", result.getMsg());
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
