/*
 * Shows the steps of a task the user is carrying out, with four row layouts: link/copy, display
 * picture, picture to submit and text input. What each row shows or allows depends on the status
 * passed to upDate and on the rApply flag fixed at construction. While status is 0, QR-code
 * pictures are covered by a watermark. Image, upload, collect and save clicks are forwarded
 * through the library's child-click mechanism to the host screen. Text input writes back into the
 * step and records each distinct entry in a cached JSON array under "task_input", which
 * showInputPopup lists as choices.
 */
package com.velredex.xrb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.TaskViewBean;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.ToastUtils;
import com.velredex.xrb.utils.ToolUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskViewAdapter extends BaseMultiItemQuickAdapter<TaskViewBean.StepsBean, TMBaseViewHolder> {
    private List<TaskViewBean.StepsBean> steps;
    /**
     * When true, text input stays enabled regardless of status, and submitted-picture rows turn on
     * the upload control.
     */
    private final boolean rApply;
    /**
     * Task status driving which controls rows show. It stays 0 until upDate sets it.
     */
    private int status;

    public TaskViewAdapter(List<TaskViewBean.StepsBean> data, boolean isRApply) {
        super(data);
        this.steps = data;
        rApply = isRApply;
        addItemType(0, R.layout.item_task_step_url);
        addItemType(1, R.layout.item_task_step_pic_show);
        addItemType(2, R.layout.item_task_step_pic_submit);
        addItemType(3, R.layout.item_task_step_info);

    }


    /**
     * Scales src to the screen width while keeping its aspect ratio. It then paints a translucent
     * white layer over it and draws bold centred text. For a 540x960 source on a 1080-pixel-wide
     * screen, scale is 2 and the result is 1080x1920.
     */
    public static Bitmap WaterMask(Context context, Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();

        float waterMaskWidth = ScreenUtils.getWidth(context);
        float scale = waterMaskWidth / w;
        float dstHeight = h * scale;
        Matrix matrix = new Matrix();
        // The y factor dstHeight / h equals scale, so both axes scale the same.
        matrix.postScale(scale, dstHeight / h);
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);

        String textWM = "请先报名";  //水印的内容
        Paint textPaint = new Paint();  //画笔
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.parseColor("#ff9967")); //水印颜色
        textPaint.setTextSize(ScreenUtils.sp2px(context, 30));       //设置大小
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 中间
        int baseX = (int) (dstHeight / 2 - fm.top / 2 - fm.bottom / 2);

        // Drawing goes into a fresh mutable ARGB_8888 bitmap, since a Canvas needs a mutable
        // target.
        Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawColor(Color.parseColor("#ddffffff"));
        canvas.drawText(textWM, waterMaskWidth / 2, baseX, textPaint);   //参数1 数字或中文字体都可以  baseX ,基线Y的坐标位置
        //保存
        canvas.save();
        canvas.restore();
        return newb;
    }

    @Override
    protected void convert(TMBaseViewHolder helper, TaskViewBean.StepsBean item) {

        int position = helper.getLayoutPosition();
        // The layout position is shown unchanged, with no 1 added.
        helper.setText(R.id.stepNumber, "" + position);
        helper.setText(R.id.stepTitle, item.getTitle());
        switch (helper.getItemViewType()) {

            case 0:
                Button setUrl = helper.getView(R.id.setUrl);
                Button copyUrl = helper.getView(R.id.copyUrl);
                // SType must be non-null here because equals is called on it. setUrl rows label
                // the main button as opening a link and pass true for copyUrl. Other rows make the
                // main button copy the step's data.
                if (item.getSType().equals("setUrl")) {
                    setUrl.setText("打开链接");
                    helper.setGone(R.id.copyUrl, true);
                } else {
                    setUrl.setText("复制数据");
                    helper.setGone(R.id.copyUrl, false);
                }
                bindUrlClick( setUrl, item);
                bindCopyClick( copyUrl, item);
                break;


            case 1:
                String stype = item.getSType();
                View picView = helper.getView(R.id.setPic);
                // The view is tagged with its item so the async image callback can tell whether
                // the view was rebound to another step before loading finished. If it was, the
                // stale image is dropped.
                picView.setTag(R.id.setPic, item);
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (picView.getTag(R.id.setPic) != item) {
                            return;
                        }
                        try {
                            // Non-bitmap drawables make this cast throw ClassCastException. The
                            // catch below swallows it, and the image is not set.
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            if ("setCode".equals(stype)) {
                                // status is read when the image arrives, not when the row was
                                // bound.
                                if (status == 0) {
                                    bitmap = WaterMask(mContext, bitmap);
                                    helper.setImageBitmap(R.id.setPic, bitmap);
                                } else {
                                    helper.setImageBitmap(R.id.setPic, bitmap);
                                }
                            } else {
                                helper.setImageBitmap(R.id.setPic, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Glide delivers the drawable to the custom target instead of straight to an
                // ImageView so the watermark can be applied first.
                Glide.with(mContext)
                        .load(AppConstants.cdnBaseUrl + item.getImgUrl())
                        .into(target);
                helper.addOnClickListener(R.id.setPic);
                // QR-code steps add a long-click on the image and a save button. code_hint is
                // toggled by whether the task is still unjoined (status 0).
                if ("setCode".equals(stype)) {
                    helper.setText(R.id.picTips, "长按识别");
                    helper.setGone(R.id.saveCode, true);
                    helper.addOnLongClickListener(R.id.setPic);
                    helper.addOnClickListener(R.id.saveCode);

                    if (status == 0) {
                        helper.setGone(R.id.code_hint, false);
                    } else {
                        helper.setGone(R.id.code_hint, true);
                    }

                } else {
                    helper.addOnClickListener(R.id.setPic);
                    helper.setText(R.id.picTips, "说明图");
                    helper.setGone(R.id.saveCode, false);
                }
                break;

            case 2:


                // Type 2 rows show an example picture plus a slot for the picture the user
                // collected. The image and button clicks go to the host.
                Picasso.get().load(AppConstants.cdnBaseUrl + item.getImgUrl())
                        .into((ImageView) helper.getView(R.id.showPic));
                helper.addOnClickListener(R.id.showPic);



                helper.addOnClickListener(R.id.showCollectPic);
                helper.addOnClickListener(R.id.btnCollect);
                helper.addOnClickListener(R.id.upload);



                // Only statuses 1, 3, 4, 5, 6 and 9 configure the collect controls. Any other
                // status leaves them as inflated or as left by an earlier bind.
                int currentStatus = status;
                switch ( currentStatus) {

                    case 1:
                    case 3:
                    case 9:
                    case 4:
                    case 5:
                    case 6:

                        helper.setGone(R.id.btnCancel,false);
                        // For status 5, btnCollect is first passed true. If a picture was already
                        // submitted, that picture is shown and btnCollect is passed false.
                        if (status == 5) {
                            helper.setGone(R.id.btnCollect, true);
                            if (!TextUtils.isEmpty(item.getContent())) {
                                Picasso.get().load(AppConstants.cdnBaseUrl + item.getContent())
                                        .into((ImageView) helper.getView(R.id.showCollectPic));
                                helper.setGone(R.id.showCollectPic, true);
                                helper.setGone(R.id.btnCollect, false);

                                // upload is only ever passed true here, and only when rApply is
                                // set.
                                if (rApply){
                                    helper.setGone(R.id.upload,true);
                                }
                            }
                        } else {
                            // Other listed statuses with a submitted picture show it. Only status
                            // 1 additionally turns on btnCancel. Without content, the row falls
                            // back to the collect button.
                            if (!TextUtils.isEmpty(item.getContent())){
                                Picasso.get().load(AppConstants.cdnBaseUrl + item.getContent())
                                        .into((ImageView) helper.getView(R.id.showCollectPic));
                                helper.setGone(R.id.showCollectPic, true);
                                helper.setGone(R.id.btnCollect, false);
                                if (status == 1){
                                    helper.setGone(R.id.btnCancel,true);
                                }

                                if (rApply){
                                    helper.setGone(R.id.upload,true);
                                }

                            }else {

                                helper.setGone(R.id.btnCollect, true);
                                helper.setGone(R.id.showCollectPic, false);

                            }
                        }


                        // Cancel returns the row to the collect state and clears content. imgUrl
                        // is not changed.
                        helper.setOnClickListener(R.id.btnCancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                helper.setGone(R.id.btnCancel,false);
                                helper.setGone(R.id.btnCollect, true);
                                helper.setGone(R.id.showCollectPic, false);
                                item.setContent("");
                            }
                        });
                        break;
                }


                break;

            case 3:

                EditText collectInfo = helper.getView(R.id.collectInfo);
                // Recycled EditTexts keep their watchers. The watcher from the last bind is kept
                // in a tag and removed before setText below. Otherwise setText would fire it and
                // write this row's text into the previous step and the cache.
                Object oldWatcher = collectInfo.getTag(R.id.collectInfo);
                if (oldWatcher instanceof TextWatcher) {
                    collectInfo.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Empty content clears the field.
                if (!TextUtils.isEmpty(item.getContent())) {
                    helper.setText(R.id.collectInfo, item.getContent());
                } else {
                    helper.setText(R.id.collectInfo, "");
                }
                // Text is read-only for statuses 0, 3, 4 and 9 unless rApply is set.
                if ((status == 0 || status == 3 || status == 4 || status == 9) && !rApply) {
                    helper.getView(R.id.collectInfo).setEnabled(false);
                } else {
                    helper.getView(R.id.collectInfo).setEnabled(true);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs on every edit: the whole current text is copied into the step and,
                        // if new, appended to the cache. Typing "ab" stores "a" and then "ab".
                        // Clearing the field stores an empty entry.
                        item.setContent(s.toString());
                        String info = s.toString();
                        try {
                            JSONArray inputArray = cn.droidlover.xdroidmvp.cache.ACache.get(mContext).getAsJSONArray("task_input");
                            // A null array means the key has not been cached yet, so a new
                            // one-entry array is created. Otherwise the array is scanned and a
                            // text already present is not added again.
                            if (inputArray != null) {
                                for (int i = 0; i < inputArray.length(); i++) {
                                    if (info.equals(inputArray.getString(i))){
                                        return;
                                    }
                                }
                                inputArray.put(info);
                                cn.droidlover.xdroidmvp.cache.ACache.get(mContext).put("task_input",inputArray);
                            }else {
                                JSONArray jsonArray=new JSONArray();
                                jsonArray.put(info);
                                cn.droidlover.xdroidmvp.cache.ACache.get(mContext).put("task_input",jsonArray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //时刻监听EditText中的输入
                    }
                };
                collectInfo.addTextChangedListener(watcher);
                // The watcher is stored in the view's tag so the next bind of this view can remove
                // it.
                collectInfo.setTag(R.id.collectInfo, watcher);

                break;
        }

    }

    /**
     * Copies the step's sData to the clipboard and confirms with a toast. Each bind replaces the
     * previous listener.
     */
    private void bindCopyClick(View copyUrl, final TaskViewBean.StepsBean step) {
        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.copyData(mContext, step.getSData());
                ToastUtils.showToast("复制成功!");
            }
        });
    }

    /**
     * Maps a LayoutParams size to a measure spec. WRAP_CONTENT becomes UNSPECIFIED so the content
     * measures at its natural size, and any other value becomes EXACTLY.
     */
    private static int wrapMeasureSpec(int measureSpec) {
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        int size = View.MeasureSpec.getSize(measureSpec);

        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    /**
     * Builds a popup listing every cached "task_input" entry. Tapping an entry writes that text
     * into the anchor view v, which must be a TextView. A missing cache entry gives an empty list.
     */
    private void showInputPopup(Context context, View v) {
        View popview = LayoutInflater.from(context).inflate(R.layout.popupwindow_task_input, null);

        popview.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout layout = popview.findViewById(R.id.layout);


        try {
            JSONArray inputArray = cn.droidlover.xdroidmvp.cache.ACache.get(mContext).getAsJSONArray("task_input");
            if (inputArray != null) {
                for (int i = 0; i < inputArray.length(); i++) {
                    TextView inputText = (TextView) LayoutInflater.from(context).inflate(R.layout.popupwindow_task_input_text, null);
                    inputText.setText(""+inputArray.getString(i));
                    layout.addView(inputText);
                    // The loop index is copied into a per-iteration local so each listener keeps
                    // its own entry index.
                    int position = i;
                    inputText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ((TextView)v).setText(""+inputArray.getString(position));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The content is measured before showing because the offsets below need its measured width
        // and height.
        popview.measure(wrapMeasureSpec(popupWindow.getWidth()), wrapMeasureSpec(popupWindow.getHeight()));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);


        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // PopupWindow needs a background drawable on older Android versions for outside touches to
        // dismiss it.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        // showAsDropDown places the popup below the anchor, so a y offset of -(popup height +
        // anchor height) moves it above. For a 300-pixel popup on a 100-pixel anchor, the offset
        // is -400.
        PopupWindowCompat.showAsDropDown(popupWindow, v, Math.abs(popupWindow.getContentView().getMeasuredWidth() -v.getWidth()) / 2, -(popupWindow.getContentView().getMeasuredHeight() + v.getHeight()), Gravity.START);
    }

    private void bindUrlClick(Button setUrl, final TaskViewBean.StepsBean step) {
        setUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step.getSType().equals("setUrl")) {
                    if (status == 1) {
                        if (step.getSData().startsWith("http://") || step.getSData().startsWith("https://")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(step.getSData()));
                            intent.setAction(Intent.ACTION_VIEW);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showToast("该链接无效");
                        }

                    } else {
                        ToastUtils.showToast("请先报名!");
                    }
                } else {
                    ToolUtils.copyData(mContext, step.getSData());
                    ToastUtils.showToast("复制成功!");
                }
            }
        });
    }

    /**
     * status is set before setNewData so the rebind it triggers sees the new value.
     */
    public void upDate(int status,List<TaskViewBean.StepsBean> steps){
        this.status = status;
        setNewData(steps);
    }

}
