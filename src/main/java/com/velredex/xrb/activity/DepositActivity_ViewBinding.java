/*
 * Binds DepositActivity's five fields by id under a root view, which defaults to the window's
 * decor view, and routes taps on the two buttons through debouncing listeners to onViewClicked.
 * unbind clears target first, so a second call throws. It then nulls the fields, detaches the two
 * listeners and finally releases the base binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class DepositActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DepositActivity target;

    /**
     * Held only so unbind can detach the listeners of the pay and release buttons.
     */
    private View btnJnView;
    private View btnSfView;

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        // A missing id, or a view of another type, fails here with the description string, so
        // layout mismatches appear at bind time.
        view = Utils.findRequiredView(source, R.id.btn_jn, "field 'btnJn' and method 'onViewClicked'");
        target.btnJn = Utils.castView(view, R.id.btn_jn, "field 'btnJn'", SuperTextView.class);
        btnJnView = view;
        // Both buttons share onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sf, "field 'btnSf' and method 'onViewClicked'");
        target.btnSf = Utils.castView(view, R.id.btn_sf, "field 'btnSf'", SuperTextView.class);
        btnSfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        DepositActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.money = null;
        target.btnJn = null;
        target.btnSf = null;
        target.content = null;
        target.status = null;

        // Detaching the listeners drops the anonymous classes that hold target.
        btnJnView.setOnClickListener(null);
        btnJnView = null;
        btnSfView.setOnClickListener(null);
        btnSfView = null;

        super.unbind();
    }
}
