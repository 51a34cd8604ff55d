/*
 * Binds TaskPostReportActivity's views from a root view and sends clicks on selectImage, cancel
 * and confirm to onViewClicked through debouncing listeners. The constructor looks up each
 * required view, failing when an ID is missing or has the wrong type. It keeps the three clickable
 * views so unbind can detach their listeners later. unbind clears every field it set and can
 * succeed only once.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskPostReportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TaskPostReportActivity target;

    private View viewSelectImage;
    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public TaskPostReportActivity_ViewBinding(TaskPostReportActivity target) {
        // The one-argument form uses the window's decor view as the root, so IDs are looked up
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskPostReportActivity_ViewBinding(final TaskPostReportActivity target, View source) {
        // The base class binds its own views before this class binds the activity's.
        super(target, source);

        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.reportTips = Utils.findRequiredViewAsType(source, R.id.reportTips, "field 'reportTips'", TextView.class);
        target.reportContent = Utils.findRequiredViewAsType(source, R.id.reportContent, "field 'reportContent'", EditText.class);
        target.picTips = Utils.findRequiredViewAsType(source, R.id.picTips, "field 'picTips'", TextView.class);
        // The plain View is kept in viewSelectImage for listener removal, while castView stores
        // the typed TextView in the activity field.
        View view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'onViewClicked'");
        target.selectImage = Utils
                .castView(view, R.id.selectImage, "field 'selectImage'", TextView.class);
        viewSelectImage = view;
        // DebouncingOnClickListener filters out repeated clicks that come in quick succession
        // before passing the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reportPicture = Utils.findRequiredViewAsType(source, R.id.reportPicture, "field 'reportPicture'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils
                .castView(view2, R.id.cancel, "field 'cancel'", SuperTextView.class);
        viewCancel = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils
                .castView(view1, R.id.confirm, "field 'confirm'", SuperTextView.class);
        viewConfirm = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TaskPostReportActivity target = this.target;
        // Nulling target first makes a second call throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.reportTips = null;
        target.reportContent = null;
        target.picTips = null;
        target.selectImage = null;
        target.reportPicture = null;
        target.cancel = null;
        target.confirm = null;
        target.hint = null;
        target.recyclerView = null;

        // Removing the listeners stops the detached views from holding references back to the
        // activity.
        viewSelectImage.setOnClickListener(null);
        viewSelectImage = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
