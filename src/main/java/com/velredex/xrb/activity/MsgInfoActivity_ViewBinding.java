/*
 * Binds MsgInfoActivity's four view fields from a root view. It also attaches debouncing click
 * listeners to sendImage and sendBtn, both of which forward to onViewClicked. The two clickable
 * views are kept in fields so that unbind can detach their listeners and then null every bound
 * field.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class MsgInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MsgInfoActivity target;

    /**
     * These references exist only so that unbind can remove the click listeners.
     */
    private View sendImageView;
    private View sendBtnView;

    @UiThread
    public MsgInfoActivity_ViewBinding(MsgInfoActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgInfoActivity_ViewBinding(final MsgInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sendImage, "field 'sendImage' and method 'onViewClicked'");
        target.sendImage = Utils.castView(view, R.id.sendImage, "field 'sendImage'", ImageView.class);
        sendImageView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes while another click is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sendBox = Utils.findRequiredViewAsType(source, R.id.sendBox, "field 'sendBox'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
        target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
        sendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    }

    @Override
    public void unbind() {
        MsgInfoActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendImage = null;
        target.sendBox = null;
        target.sendBtn = null;
        target.headerText = null;

        // Removing the listeners stops the views from holding anonymous classes that refer back to
        // the activity.
        sendImageView.setOnClickListener(null);
        sendImageView = null;
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;

        super.unbind();
    }
}
