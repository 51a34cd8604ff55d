/*
 * Shows the signed-in user's profile and lets them change the avatar, bind a QQ account, or go on
 * to change the phone number. getDataFromServer loads the profile into the views and into
 * userInfo, and each successful update calls it again to refresh. Changing the avatar runs through
 * a pick dialog (camera or album), onActivityResult, a square crop, compression, an upload, and
 * finally a server call with the uploaded URL. QQ binding asks the social SDK for the QQ profile
 * and posts its id, name and icon to the server.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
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
import com.velredex.xrb.utils.GlideEngine;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.OssUploader;
import com.velredex.xrb.view.CircleImageView;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.userAvatar)
    CircleImageView userAvatar;
    @BindView(R.id.uid)
    TextView uid;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.qq_name)
    TextView qqName;
    @BindView(R.id.qqbind)
    SuperTextView qqbind;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.change_mobile)
    TextView changeMobile;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.btnProfile)
    SuperButton btnProfile;
    /**
     * Null until the first profile load succeeds; until then the change-mobile click does nothing.
     */
    UserInfoBean userInfo;
    private String filePath;

    private void authorizeQq() {
        // The SDK reports back through onActivityResult, which forwards every result to
        // UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The map's uid, name and iconurl entries are what bindQqAccount sends to the
                // server.
                bindQqAccount(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


    private void bindQqAccount(Map<String, String> map) {
        JSONObject param = new DeviceParams(activity);
        try {
            // A key missing from the map gives null, and JSONObject.put with a null value removes
            // that key instead of storing it.
            param.put("OpenID", map.get("uid"));
            param.put("NickName", map.get("name"));
            param.put("HeadimgUrl", map.get("iconurl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("User/QQBind")
                .upJson(param.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        BaseResult baseResult = JSON.parseObject(data, BaseResult.class);
                        // Parsed with fastjson, an integer data arrives as Integer; any other type
                        // counts as 0.
                        int status = baseResult.getData() instanceof Integer ? (int) baseResult.getData() : 0;
                        if (status == 1) {
                            showToast("绑定成功");
                            // Reloads the profile so the newly bound QQ nickname appears.
                            getDataFromServer();
                        } else {
                            showToast(baseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves the uploaded avatar URL to the profile; it is called from the upload success callback
     * in compressAndUpload.
     */
    private void updateHeadImage(String imageUrl) {
        JSONObject param = new DeviceParams(activity);
        try {
            param.put("ImgSrc", imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("user/updheader")
                .upJson(param.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        BaseResult baseResult = gson.fromJson(data, BaseResult.class);
                        // Gson reads an untyped JSON number as Double, so 1 arrives as 1.0; a
                        // non-numeric data shows the message.
                        if (baseResult.getData() instanceof Double && 1.0 == (double) baseResult.getData()) {
                            showToast("上传成功");
                            getDataFromServer();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    private void updateNickName(String nickName) {
        JSONObject param = new DeviceParams(activity);
        try {
            // An empty or null nickname is left out, so the request then carries only the device
            // parameters.
            if (!TextUtils.isEmpty(nickName)) {
                param.put("NickName", nickName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("User/Upd")
                .upJson(param.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        BaseResult baseResult = gson.fromJson(data, BaseResult.class);
                        // Same rule as updateHeadImage: only a Gson-parsed Double equal to 1
                        // counts as success.
                        if (baseResult.getData() instanceof Double && (double) baseResult.getData() == 1) {
                            showToast("修改成功");
                            getDataFromServer();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Crops to a 1:1 square of at most 300 by 300 pixels and writes it to head.jpg in the image
     * directory.
     */
    private void startCrop(Uri uri) {
        File file = new File(AppConstants.imageDirPath
                + "head.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri cropUri = Uri.fromFile(file);
        UCrop.Options options = new UCrop.Options();
        // The options hide the crop frame and the bottom control bar.
        options.setShowCropFrame(false);
        options.setHideBottomControls(true);

        // start(activity) returns the cropped result to onActivityResult under UCrop's request
        // code.
        UCrop.of(uri, cropUri).
                withAspectRatio(1, 1).
                withMaxResultSize(300, 300)
                .withOptions(options)
                .start(activity);
    }

    /**
     * Looks up an image's content URI by matching the file name, the text after the last slash,
     * against DISPLAY_NAME, and returns null if no row matches. For "/sdcard/DCIM/a.jpg" it
     * queries for "a.jpg" and builds the URI from the first row's _ID.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);
        if (cursor.moveToFirst()) {
            int id = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            long _id = cursor.getLong(id);
            mediaUri = ContentUris.withAppendedId(uri, _id);
        }
        cursor.close();
        return mediaUri;
    }

    private void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择图片的方式");
        DialogInterface.OnClickListener pickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index in the items array set below: 0 opens the camera, 1 the
                // album, 2 cancels.
                switch (which) {
                    // 启动相机拍照
                    case 0:
                        // 1352 is matched in onActivityResult to read the captured photo.
                        EasyPhotos.createCamera((Activity) activity, false)
                                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                                .start(1352);
                        break;
                    // 相册选图
                    case 1:
                        // 4661 is handled the same way as the camera result in onActivityResult.
                        EasyPhotos.createAlbum((Activity) activity, true, false, GlideEngine.getInstance())
                                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                                .setPuzzleMenu(false)
                                .start(4661);
                        break;
                    case 2:

                        dialog.dismiss();
                        break;

                }
            }

        };
        builder.setItems(new String[]{"相机拍摄", "从相册里选择", "取 消"},
                pickListener);
        // Not cancelable, so the dialog closes only when an item is chosen; item 2 dismisses it
        // explicitly.
        builder.setCancelable(false);

        builder.show();
    }

    private void compressAndUpload(String path) {

        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(path)) {
            // The compressed copy, not the crop output itself, is what gets uploaded.
            File imageFile = FileUtils.compressBitmap(path, AppConstants.imageDirPath);
            OssUploader oosUploader = new OssUploader();
            oosUploader.setOnUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(String imageUrl) {
                    updateHeadImage(imageUrl);
                }

                @Override
                public void onError() {
                }
            });
            oosUploader.uploadHeadImage(activity, imageFile.getPath());
        }
    }

    @Override
    protected void getDataFromServer() {
        // The parent's load runs first, then the profile request.
        super.getDataFromServer();
        HttpManager.get("User/MyInfo")
                .execute(UserInfoBean.class)
                .subscribe(new MyProgressSubscriber<UserInfoBean>(activity) {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // A null body leaves the current views and userInfo unchanged.
                        if (data != null) {
                            userInfo = data;
                            ImageLoader2.glideHead(activity, data.getHeader(), userAvatar);
                            uid.setText("UID:" + data.getUID());
                            // username shows the mobile number, the same value as the mobile
                            // field.
                            username.setText(data.getMobile());
                            qqName.setText(data.getNickName());
                            mobile.setText(data.getMobile());
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的资料");
        getDataFromServer();
    }

    @OnClick({R.id.qqbind, R.id.change_mobile, R.id.ll_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                showPickDialog();
                break;
            case R.id.qqbind:
                // Clearing the stored QQ authorization first makes the next request start a fresh
                // QQ login.
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
                authorizeQq();
                break;
            case R.id.change_mobile:
                if (userInfo == null) {
                    break;
                }
                // Verify status 2 opens the change-mobile screen prefilled with name, ID card and
                // phone; any other status goes to real-name verification instead.
                if (userInfo.getVerifyStatus() == 2) {
                    // Both branches use request code 1001, and any result for it reloads the
                    // profile.
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity)
                            .putString("name", userInfo.getTrueName())
                            .putString("idcard", userInfo.getIDCard())
                            .putString("phone", userInfo.getMobile())
                            .requestCode(1001)
                            .to(ChangeMobileActivity.class).launch();
                } else {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(activity).requestCode(1001).to(RealNameActivity.class).launch();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every result so the QQ authorization callback can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, including cancel, and skips the photo handling below.
        if (requestCode == 1001) {
            getDataFromServer();
            return;
        }
        // The camera and album results both carry a photo list; the first photo is sent to
        // cropping.
        if (requestCode == 1352 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Photo selectedPhoto = resultPhotos.get(0);
            startCrop(selectedPhoto.uri);
        } else if (requestCode == 4661 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Photo selectedPhoto = resultPhotos.get(0);
            startCrop(selectedPhoto.uri);
        } else if (requestCode == 69) {
            if (data != null) {
                cn.droidlover.xdroidmvp.log.XLog.d("地址:" + UCrop.getOutput(data));
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // getPath gives a usable file path here because the crop output is a file URI.
                    compressAndUpload(resultUri.getPath());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
