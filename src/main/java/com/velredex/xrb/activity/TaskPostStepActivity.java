/*
 * Lets the user build the ordered step list of a reward task and submit it. Steps are added
 * through a type popup and a shared add/edit dialog, both created on first use and then reused;
 * the dialog's confirm button calls saveStep, which checks the input and either appends a new
 * TaskPostBean.StepsBean or updates one in place. Picture steps get their image from
 * onActivityResult, which compresses the file, shows it and uploads it, storing the returned URL
 * in imgUrl for the next save. submitTask copies the task info from the intent bean plus the steps
 * into JSON, caches the steps in SharedPref, and posts to a create or resubmit endpoint chosen by
 * isEditing.
 */
package com.velredex.xrb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskStepAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskPostBean;
import com.velredex.xrb.bean.TaskViewBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.OssUploader;
import com.velredex.xrb.utils.ToolUtils;
import com.google.gson.Gson;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class TaskPostStepActivity extends BaseActivity{

    @BindView(R.id.postBtn)
    Button postBtn;
    @BindView(R.id.stepList)
    PRecyclerView stepList;
    @BindView(R.id.addStep)
    LinearLayout addStep;
    @BindView(R.id.demoBtn)
    Button demoBtn;
    //步骤弹层
    private TextView stepNameView,titleTips,urlTips,picTips,selectImageView;
    private EditText titleInput,urlInput;
    private LinearLayout urlLayout,picLayout;
    private ImageView showPic;
    private Button positiveButton;


    /**
     * List the adapter is built over; saveStep edits entries in place by index, and submitTask
     * sends the whole list.
     */
    private List<TaskPostBean.StepsBean> steps;
    private TaskStepAdapter stepAdapter;
    private int stepCount=0;

    private int pendingFlag=0;

    /**
     * Task id from the "id" extra; it goes into the post body only when isEditing is true.
     */
    private int taskId12;
        /**
         * Default 10, replaced in initData by the "data" extra, which itself defaults to 10.
         */
        private int maxSteps=10;
    /**
     * Task details from the "bean" extra; submitTask copies its fields into the post body, and the
     * demo preview shows it unchanged.
     */
    private TaskViewBean.InfoBean taskInfo3;
    private Dialog stepDialog; //编辑弹层
    private PopupWindow typePopup;//步骤类型选择
    /**
     * True when the intent supplied a step list, unless isAgain is 1; it selects the endpoint, the
     * success text and whether TaskID is sent.
     */
    private boolean isEditing=false;
    /**
     * Only the value 1 has an effect: prefillSteps then forces isEditing back to false.
     */
    private int  isAgain;//是否重新发布


    /**
     * Receives clicks from the six type rows in the popup, because showTypePopup registers this
     * activity as their listener. Each row sets stepType and opens the dialog in add mode; an
     * unmatched id leaves the previous stepType in place.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        typePopup.dismiss();

        switch (v.getId()) {
            case R.id.addSetUrl:
                stepType="setUrl";
                break;
            case R.id.addSetPic:
                stepType="setPic";
                break;
            case R.id.addSetCode:
                stepType="setCode";
                break;
            case R.id.addCopyData:
                stepType="copyData";
                break;
            case R.id.addCollectPic:
                stepType="collectPic";
                break;
            case R.id.addCollectInfo:
                stepType="collectInfo";
                break;
            default:
                break;
        }

        // The index 0 has no effect in add mode, where saveStep appends instead of writing by
        // index.
        showStepDialog(stepType,false,0);
    }

    @OnClick({R.id.addStep,R.id.demoBtn,R.id.postBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addStep:
                // The popup opens while the list holds at most maxSteps items; with maxSteps 10 it
                // still opens at 10 steps and refuses at 11.
                if(steps.size()>maxSteps){
                    showToast("已达任务最大步数");
                }else{
                    showTypePopup(view);
                }
                break;
            case R.id.demoBtn :
                // Builds a read-only preview: the type, title, data and image URL of each step are
                // copied into TaskViewBean steps, leaving out the local imgPath, and the bean is
                // passed serialized to TaskViewActivity.
                TaskViewBean taskViewBean=new TaskViewBean();
                taskViewBean.setInfo(taskInfo3);
                List<TaskViewBean.StepsBean> modelSteps=new ArrayList<>();
                for(TaskPostBean.StepsBean item:steps){
                    TaskViewBean.StepsBean modelItem=new TaskViewBean.StepsBean();
                    modelItem.setSType(item.getSType());
                    modelItem.setTitle(item.getTitle());
                    modelItem.setSData(item.getSData());
                    modelItem.setImgUrl(item.getImgUrl());
                    modelSteps.add(modelItem);
                }
                taskViewBean.setSteps(modelSteps);
                Router.newIntent(activity).putSerializable("bean",taskViewBean).to(TaskViewActivity.class).launch();
                break;
            case R.id.postBtn :
                // Submission runs only when ToolUtils.isInvalidClick returns false for this view.
                if(!ToolUtils.isInvalidClick(view)){
                    submitTask();
                }
                break;
            default:
                break;
        }
    }

    /**
     * imgPath and imgUrl hold the picture for the dialog that is open: uploadImage sets both, and
     * they are reset to empty strings by showStepDialog in add mode and by a saveStep that found
     * no error.
     */
    private String imgPath,imgUrl,cameraPath,stepType; //文件路径 ，上传后的地址，图片地址,上传步骤提交的类型

    private void saveStep(String sType,boolean isEdit,int index){
        boolean hasError=false;
        boolean hasError2=false;

        titleInput.setError(null);

        if(sType.equals("setUrl")){
            urlInput.setError(null);
            String mUrl=urlInput.getText().toString();
            if(TextUtils.isEmpty(mUrl)){
                urlInput.setError("网址不能为空");
                return;
            }else if(!mUrl.startsWith("http://") && !mUrl.startsWith("https://")){
                urlInput.setError("网址以http://或者https://开头");
                return;
            }
        }else if(sType.equals("copyData")){
            urlInput.setError(null);
            String mUrl=urlInput.getText().toString();
            if(TextUtils.isEmpty(mUrl)){
                urlInput.setError("复制数据不能为空");
                hasError2=true;
                hasError=true;
            }
        }else if(sType.equals("collectInfo")){
            urlInput.setError(null);
            String mUrl=urlInput.getText().toString();
            if(TextUtils.isEmpty(mUrl)){
                urlInput.setError("收集信息不能为空");
                hasError2=true;
            }

        }else{
            // When editing, the check uses the URL already stored on the step, so an existing
            // picture step passes without a new picture. When adding, imgUrl is set only by the
            // upload callback, so saving before it arrives shows the empty-image toast.
            String checkImgUrl = isEdit ? steps.get(index).getImgUrl() : imgUrl;
            if(TextUtils.isEmpty(checkImgUrl)){
                showToast("图片不能为空");
                return;
            }

        }
        String mTitle=titleInput.getText().toString();
        if(TextUtils.isEmpty(mTitle)){
            if(sType.equals("collectInfo")){
                titleInput.setError("收集信息不能为空");
            }else {
                titleInput.setError("步骤说明不能为空");
            }
            hasError=true;

        }

        if(hasError2){
            urlInput.requestFocus();
        }
        // Any blocking error leaves the dialog open and moves focus to the data field.
        if(hasError){
            urlInput.requestFocus();
        }else{
            // Edit mode changes the existing entry in place and refreshes only that row; the step
            // type is never changed. For image types imgPath is always overwritten, and imgUrl
            // only when an upload has finished.
            if(isEdit){
                steps.get(index).setTitle(titleInput.getText().toString());
                if(sType.equals("setUrl")){
                    steps.get(index).setSData(urlInput.getText().toString());
                }else if(sType.equals("copyData")){
                    steps.get(index).setSData(urlInput.getText().toString());
                }else if(sType.equals("collectInfo")){

                }else{
                    steps.get(index).setImgPath(imgPath);
                    if(!TextUtils.isEmpty(imgUrl)) steps.get(index).setImgUrl(imgUrl);
                }
                stepCount++;
                stepAdapter.notifyItemChanged(index);
                stepDialog.dismiss();
            }else{
                // Add mode builds a new step: collectInfo carries only its title, the two text
                // types carry the entered text as sData, and image types carry both the local path
                // and the uploaded URL.
                TaskPostBean.StepsBean step=new TaskPostBean.StepsBean();
                step.setSType(sType);
                step.setTitle(titleInput.getText().toString());
                if(sType.equals("setUrl")){
                    step.setSData(urlInput.getText().toString());
                }else if(sType.equals("copyData")){
                    step.setSData(urlInput.getText().toString());

                }else if(sType.equals("collectInfo")){

                } else{
                    step.setImgPath(imgPath);
                    step.setImgUrl(imgUrl);
                }

                stepCount++;
                stepAdapter.updateAdapter(step);
                stepDialog.dismiss();
            }
        }

        // The picture state is cleared only after a save without errors, so a failed attempt keeps
        // the chosen image for the retry.
        if(!hasError2 && !hasError){
            imgUrl="";
            imgPath="";
        }
    }

    /**
     * Refuses to post unless at least one step has type collectPic, then builds the body from
     * taskInfo3 and the steps; the submit and check hours are sent as subLimit and auditLimit.
     */
    private void submitTask(){
        boolean hasCollectPic = false;
        for (TaskPostBean.StepsBean step : steps) {
            if ("collectPic".equals(step.getSType())) {
                hasCollectPic = true;
                break;
            }
        }
        if (!hasCollectPic) {
            showToast("必须收集一张截图!");
            return;
        }

        Gson gson=new Gson();

        TaskPostBean taskPostBean=new TaskPostBean();
        taskPostBean.setTypeID(taskInfo3.getTypeID());
        if(isEditing) taskPostBean.setTaskID(taskId12);
        taskPostBean.setTitle(taskInfo3.getTitle());
        taskPostBean.setPName(taskInfo3.getPName());
        taskPostBean.setDesc(taskInfo3.getDesc());
        taskPostBean.setIsRepeat(taskInfo3.getIsRepeat());
        taskPostBean.setSubLimit(taskInfo3.getSubmitHour());
        taskPostBean.setAuditLimit(taskInfo3.getCheckHour());

        taskPostBean.setCredit(taskInfo3.getCredit());
        taskPostBean.setReward(taskInfo3.getReward());
        taskPostBean.setNums(taskInfo3.getNums());
        taskPostBean.setSteps(steps);

        String postData=gson.toJson(taskPostBean);

        // The steps are cached with fastjson before the request is sent, whatever its outcome;
        // initData restores this cache when the intent brings no step list.
        SharedPref.getInstance(activity).putString("stepsList", JSON.toJSONString(steps));

        // Resubmits an existing task while editing, otherwise creates a new one.
        String apiUrl=isEditing ? "Task/SubscribeAgain" :"Task/Subscribe";
        PostRequest request= (PostRequest) HttpManager.post(apiUrl).upJson(postData);

        request.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity){
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult=gson.fromJson(result,BaseResult.class);
                // Gson turns a JSON number in an untyped field into a Double, so data is read as
                // a number. Only a value above zero counts as success; anything else shows the
                // server's message.
                Object apiData=baseResult.getData();
                double apiResult= apiData instanceof Number ? ((Number) apiData).doubleValue() : 0;
                if(apiResult>0){
                    if(isEditing){
                        showToast("修改成功,等待审核!");
                        finish();
                    }else{
                        showToast("发布成功,等待审核!");
                        // After a new post the user goes to TaskManageActivity with isPost set to
                        // 1; after an edit the activity just closes.
                        Router.newIntent(activity).putInt("isPost",1).to(TaskManageActivity.class).launch();
                        finish();
                    }

                }else{
                    showToast(baseResult.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_post_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title= getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setTitle("发布悬赏("+title+")");
        }else{
            setTitle("发布悬赏");
        }


        taskId12 = getIntent().getIntExtra("id",0);
        maxSteps = getIntent().getIntExtra("data",10);
        initialSteps = getIntent().getParcelableArrayListExtra("list");
        taskInfo3=(TaskViewBean.InfoBean)getIntent().getSerializableExtra("bean");
        isAgain = getIntent().getIntExtra("isAgain",0);

        steps = new ArrayList<>();
        if (initialSteps == null || initialSteps.size() == 0) {
            String stepsListJson = SharedPref.getInstance(activity).getString("stepsList", "");
            if (!TextUtils.isEmpty(stepsListJson)) {
                // Parsed with fastjson, the same library submitTask uses to write this cache.
                List<TaskPostBean.StepsBean> stepsList = JSON.parseArray(stepsListJson, TaskPostBean.StepsBean.class);
                steps.addAll(stepsList);
            }
        }
        prefillSteps();
        stepList.verticalLayoutManager(activity);
        stepAdapter=new TaskStepAdapter(steps);

        stepList.setAdapter(stepAdapter);
        // Tapping a row reopens the dialog in edit mode for that position.
        stepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                showStepDialog(steps.get(position).getSType(),true,position);
            }
        });
    }

    /**
     * Steps passed in through the "list" extra; a non-empty list turns on edit mode.
     */
    private ArrayList<TaskPostBean.StepsBean> initialSteps;

    /**
     * A supplied list switches to edit mode, relabels the button and sets stepCount to the list's
     * size. isAgain is checked last, so a republish keeps the supplied steps but posts them as a
     * new task without TaskID.
     */
    private void prefillSteps() {
        if (initialSteps != null && initialSteps.size() > 0) {
            isEditing = true;
            postBtn.setText("确认修改");
            stepCount = initialSteps.size();
            steps.addAll(initialSteps);
        }

        if (isAgain == 1) {
            isEditing = false;
            postBtn.setText("确认发布");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1352 uploads the file at cameraPath, and 4660 takes the album's first picture.
        // Other requests and cancelled results are ignored.
        if(requestCode== 1352 && resultCode==RESULT_OK){
            if (!TextUtils.isEmpty(cameraPath)) {
                uploadImage(cameraPath);
            }
        }else if(requestCode==4660 && resultCode==RESULT_OK)
        {
            // openAlbum is EasyPhotos: the picked files come back in its result extra, not as a URI
            ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first picked photo is used.
            uploadImage(photos.get(0).path);
        }

    }

    /**
     * Shows a locally stored picture when a step has no uploaded URL. A null decode only shows a
     * toast, and the view is still made visible with a null bitmap; a missing file is printed and
     * the view is left as it was.
     */
    private void showImageFromUri(Uri imgUri){
        try
        {

            Bitmap img = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(imgUri));
            if(img==null)
            {
                showToast("图像没有存储到sd卡根目录");

            }
            showPic.setVisibility(View.VISIBLE);
            showPic.setImageBitmap(img);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void showStepDialog(String sType,boolean isEdit,int index){
        // The dialog and its views are built once and kept; later calls only set them up again.
        if(stepDialog==null){
            View view=View.inflate(this, R.layout.dialog_task_step_add,null);

            stepDialog=new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(false)
                    .create();

            //初始化变量
            stepNameView=view.findViewById(R.id.stepName);
            titleTips=view.findViewById(R.id.titleTips);
            titleInput=view.findViewById(R.id.setTitle);
            urlLayout=view.findViewById(R.id.stepUrl);
            urlTips=view.findViewById(R.id.urlTips);
            urlInput=view.findViewById(R.id.setUrl);
            picLayout=view.findViewById(R.id.stepPic);
            picTips=view.findViewById(R.id.picTips);
            selectImageView=view.findViewById(R.id.selectImage);
            showPic=view.findViewById(R.id.showPic);
            positiveButton=view.findViewById(R.id.positiveButton);
            Button negativeButton=view.findViewById(R.id.negativeButton);

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stepDialog.dismiss();
                }
            });
        }
        // The listeners are set on every call, not only when the dialog is created, so the confirm
        // button uses this call's isEdit and index.
        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveStep(stepType,isEdit,index);
            }
        });

        // In edit mode stepType is replaced by the stored step's type, so the switch below shows
        // the fields for that step; in add mode the inputs and picture state left from the
        // previous use are cleared.
        if(isEdit){
            if(steps!=null && steps.size()>0){
                stepType=steps.get(index).getSType();
            }
            positiveButton.setText("修 改");
            showPic.setVisibility(View.VISIBLE);
        }else{
            positiveButton.setText("添 加");
            titleInput.setText("");
            urlInput.setText("");
            imgUrl="";
            imgPath="";
            showPic.setVisibility(View.GONE);
        }


        // Each case sets labels and hints and shows either the text field or the picture area, and
        // collectInfo hides both. The three image types fill the preview from the uploaded URL
        // through ImageLoader2, or from the local path when there is no URL.
        switch (stepType){
            case "setUrl":
                stepNameView.setText("输入网址");
                titleTips.setText("步骤说明：");
                titleInput.setHint("适用于需要点击链接，访问网页的操作。输入内容，提示打开网址相关操作注意事项！");
                urlTips.setText("填写网址：");
                urlInput.setHint("网址以  http://开头");
                urlLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);

                if(isEdit){
                    if(steps!=null && steps.size()>0){
                        titleInput.setText(steps.get(index).getTitle());
                        urlInput.setText(steps.get(index).getSData());
                    }
                }
                break;
            case "copyData":
                stepNameView.setText("复制数据");
                titleTips.setText("步骤说明：");
                titleInput.setHint("需要复制数据，如填写邀请码。输入内容,提示会员复制数据,方便填写!");

                urlTips.setText("填写数据：");
                urlInput.setHint("如邀请码，钱包地址之类");
                urlLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.GONE);

                if(isEdit){
                    if(steps!=null && steps.size()>0){
                        titleInput.setText(steps.get(index).getTitle());
                        urlInput.setText(steps.get(index).getSData());
                    }
                }

                break;
            case "collectInfo":
                stepNameView.setText("收集信息");
                titleInput.setHint("适用于收集手机号、用户名、姓名、ID等。输入内容，详细说明你需要收集什么！");
                titleTips.setText("收集信息:");
                picLayout.setVisibility(View.GONE);
                urlLayout.setVisibility(View.GONE);
                if(isEdit){
                    if(steps!=null && steps.size()>0){
                        titleInput.setText(steps.get(index).getTitle());
                    }
                }
                break;
            case "setPic":
                stepNameView.setText("图文说明");
                titleTips.setText("步骤说明：");
                titleInput.setHint("适用于需要图片说明，引导悬赏人的操作。输入内容,详细说明需要注意哪些事项等!");
                picTips.setText("图片说明：");
                picLayout.setVisibility(View.VISIBLE);
                urlLayout.setVisibility(View.GONE);
                if(isEdit){
                    if(steps!=null && steps.size()>0){
                        titleInput.setText(steps.get(index).getTitle());

                        if(!TextUtils.isEmpty(steps.get(index).getImgUrl())){
                            showPic.setVisibility(View.VISIBLE);
                            ImageLoader2.glide(activity, steps.get(index).getImgUrl(),showPic);
                        }else{
                            showImageFromUri(Uri.parse(steps.get(index).getImgPath()));
                        }
                    }
                }
                break;
            case "collectPic":
                stepNameView.setText("收集截图");
                titleTips.setText("步骤说明：");
                titleInput.setHint("适用于收集截图结果。输入内容,详细说明需要截取哪个\u7540面,符合什么要求等。并且上传图片演示!");
                picTips.setText("图片实例：");
                picLayout.setVisibility(View.VISIBLE);
                urlLayout.setVisibility(View.GONE);
                if(isEdit){
                    if(steps!=null && steps.size()>0){
                        titleInput.setText(steps.get(index).getTitle());

                        if(!TextUtils.isEmpty(steps.get(index).getImgUrl())){
                            showPic.setVisibility(View.VISIBLE);
                            ImageLoader2.glide(activity, steps.get(index).getImgUrl(),showPic);
                        }else{
                            showImageFromUri(Uri.parse(steps.get(index).getImgPath()));
                        }
                    }
                }
                break;
            case "setCode":
                stepNameView.setText("传二维码");
                titleTips.setText("步骤说明：");
                titleInput.setHint("适用于需要扫描二维码的操作。输入内容,详细说明需要用什么设备,如问扫描等。并且上传二维码!");
                picTips.setText("二维码图：");
                picLayout.setVisibility(View.VISIBLE);
                urlLayout.setVisibility(View.GONE);
                if(isEdit){
                    if(steps!=null && steps.size()>0){
                        titleInput.setText(steps.get(index).getTitle());
                        if(!TextUtils.isEmpty(steps.get(index).getImgUrl())){
                            showPic.setVisibility(View.VISIBLE);
                            ImageLoader2.glide(activity, steps.get(index).getImgUrl(),showPic);
                        }else{
                            showImageFromUri(Uri.parse(steps.get(index).getImgPath()));
                        }
                    }
                }
                break;
        }

        stepDialog.show();
    }

    /**
     * Built once, with this activity as the listener for all six rows. A tap while the popup is
     * showing closes it instead of reopening it.
     */
    private void showTypePopup(View parent){
        if(typePopup==null){
            View popupView=View.inflate(this,R.layout.popup_task_step_select,null);

            LinearLayout addSetUrl=popupView.findViewById(R.id.addSetUrl);
            LinearLayout addSetPic=popupView.findViewById(R.id.addSetPic);
            LinearLayout addSetCode = popupView.findViewById(R.id.addSetCode);
            LinearLayout addCopyData=popupView.findViewById(R.id.addCopyData);
            LinearLayout addCollectPic =popupView.findViewById(R.id.addCollectPic);
            LinearLayout addCollectInfo=popupView.findViewById(R.id.addCollectInfo);

            //绑定事件
            addSetUrl.setOnClickListener(this);
            addSetPic.setOnClickListener(this);
            addSetCode.setOnClickListener(this);
            addCopyData.setOnClickListener(this);
            addCollectPic.setOnClickListener(this);
            addCollectInfo.setOnClickListener(this);

            typePopup=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }

        if(typePopup.isShowing()){
            typePopup.dismiss();
        }else{
            int padding= ScreenUtils.dp2px(this,10F);
            // Shown full width below the anchor and raised by 10dp.
            typePopup.showAsDropDown(parent,0,-padding);
        }
    }

    /**
     * Records the original path, compresses a copy into AppConstants.imageDirPath and shows it at
     * once, then uploads the compressed file. imgUrl is filled only in the success callback and
     * stays unchanged on error; since add mode clears it when the dialog opens, a new picture step
     * cannot be saved until an upload succeeds.
     */
    private void uploadImage(String path) {
        if (TextUtils.isEmpty(path)) return;
        this.imgPath = path;
        File srcFile = FileUtils.compressBitmap(path, AppConstants.imageDirPath);
        showPic.setVisibility(View.VISIBLE);
        showPic.setImageBitmap(FileUtils.getFileToBitmap(activity, srcFile));

        OssUploader uploader = new OssUploader();
        uploader.setOnUploadListener(new OssUploader.UploadListener() {
            @Override
            public void onSuccess(String imageUrl) {
                TaskPostStepActivity.this.imgUrl = imageUrl;
            }

            @Override
            public void onError() {
            }
        });
        uploader.uploadTaskImage(activity, srcFile.getPath());
    }
}
