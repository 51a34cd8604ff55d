/*
 * Lets the user send feedback on a task: choose a radio reason, write text, optionally attach a
 * photo, then post it all to Task/SetTmsg. The task id comes from the launching intent's id extra.
 * The checked radio's position is tracked in reasonTypeIndex. A picked photo is compressed, shown
 * and uploaded, and the upload callback stores the returned file name. submitReport reads these
 * fields when submit is pressed, so an upload still in progress leaves the image field at its
 * current value.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.OssUploader;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;
    @BindView(R.id.radio7)
    RadioButton radio7;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.reason)
    EditText reason;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Task id read from the id extra; 0 when the extra is absent.
     */
    private int taskId6;
    /**
     * Zero-based position of the checked radio within radioGroup; stays 0 until a radio is
     * checked, which is sent as type 1.
     */
    private int reasonTypeIndex;
    private String reasonText;
    /**
     * Set only by a successful upload callback; null until then.
     */
    private String reasonImageUrl;

    private void submitReport(){
        JSONObject object=new DeviceParams(activity);
        try {
            object.put("TaskID",taskId6);
            // Sent as a one-based string, e.g. the third radio (index 2) is sent as "3".
            object.put("ReasonType",(reasonTypeIndex+1)+"");
            object.put("Reason",reasonText);
            object.put("ReasonImg",reasonImageUrl);
        }catch (JSONException exception){
            exception.printStackTrace();
        }

        HttpManager.post("Task/SetTmsg")
                .upJson(object.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // Gson reads a JSON number into an Object field as a Double, which is why
                        // success is tested as Double 1.0.
                        BaseResult result=new Gson().fromJson(s,BaseResult.class);
                        if (result.getData() instanceof Double && 1.0 == (double) result.getData()){
                            showToast("反馈成功");
                            finish();
                        }else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    private void uploadPhoto(String path){
        // An empty path does nothing, leaving any earlier image and file name in place.
        if (TextUtils.isEmpty(path)){
            return;
        }

        // The compressed copy, not the picked original, is both displayed and uploaded.
        File file=FileUtils.compressBitmap(path,AppConstants.imageDirPath);
        img.setImageBitmap(FileUtils.getFileToBitmap(activity,file));

        OssUploader uploader=new OssUploader();
        uploader.setOnUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onSuccess(String filename) {
                reasonImageUrl=filename;
            }

            @Override
            public void onError() {

            }
        });
        // The upload runs asynchronously; reasonImageUrl changes only when its onSuccess fires.
        uploader.uploadTaskImage(activity, file.getPath());
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild counts the radios as direct children of the group; a checked view
                // that is not a direct child gives -1, which is sent as type 0.
                reasonTypeIndex=radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("反馈");

        taskId6 = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picked from the album or taken with the camera
        if ((requestCode == 1352 || requestCode == 4660)
                && resultCode == RESULT_OK) {
            // Only the first returned photo is used, even if several were selected.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            String path = resultPhotos.get(0).path;
            uploadPhoto(path);
        }
    }


    @OnClick({R.id.img, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                openAlbum();
                break;
            case R.id.submit:
                reasonText=reason.getText().toString();
                // Only the reason text is required; neither a radio choice nor a photo is checked
                // before sending.
                if (TextUtils.isEmpty(reasonText)){
                    showToast("请填写原因");
                }else {
                    submitReport();
                }

                break;
        }
    }
}
