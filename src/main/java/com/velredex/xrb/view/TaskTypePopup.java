/*
 * Shows a popup of six task-type options and reports the chosen one as a fixed string. The
 * constructor binds each option's view to onClick. Every click dismisses the popup and passes the
 * mapped type to the TypeSelectCallback.
 */
package com.velredex.xrb.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velredex.xrb.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * description 任务类型选择弹层
 */
public class TaskTypePopup extends BasePopupWindow implements View.OnClickListener {
    private TypeSelectCallback callback;
    private String selectedType;

    public TaskTypePopup(Context context, TypeSelectCallback onCallBack) {
        super(context);
        callback = onCallBack;
        // Each of these ids must exist in view_select_task_type, because setOnClickListener is
        // called on every result without a null check.
        TextView setUrl = (TextView) findViewById(R.id.addSetUrl);
        TextView setPic = (TextView) findViewById(R.id.addSetPic);
        TextView setCode = (TextView) findViewById(R.id.addSetCode);
        TextView copyData = (TextView) findViewById(R.id.addCopyData);
        TextView collectPic = (TextView) findViewById(R.id.addCollectPic);
        TextView collectInfo = (TextView) findViewById(R.id.addCollectInfo);
        setUrl.setOnClickListener(this);
        setPic.setOnClickListener(this);
        setCode.setOnClickListener(this);
        copyData.setOnClickListener(this);
        collectPic.setOnClickListener(this);
        collectInfo.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_select_task_type);
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the callback runs, so the callback sees it already
        // closing.
        dismiss();
        switch (view.getId()) {
            case R.id.addSetUrl:
                selectedType = "setUrl";
                break;
            case R.id.addSetPic:
                selectedType = "setPic";
                break;
            case R.id.addSetCode:
                selectedType = "setCode";
                break;
            case R.id.addCopyData:
                selectedType = "copyData";
                break;
            case R.id.addCollectPic:
                selectedType = "collectPic";
                break;
            case R.id.addCollectInfo:
                selectedType = "collectInfo";
                break;
            // An unmatched id leaves selectedType unchanged, so the callback receives the previous
            // choice, or null if nothing has matched yet.
            default:
                break;
        }
        // callback is used without a null check, so the constructor needs a non-null
        // TypeSelectCallback.
        callback.callBack(selectedType);
    }

    public interface TypeSelectCallback {
        void callBack(String type);
    }
}
