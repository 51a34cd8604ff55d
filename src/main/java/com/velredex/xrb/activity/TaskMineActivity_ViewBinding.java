/*
 * Connects a TaskMineActivity to its title, tab layout, app bar and toolbar views, storing each in
 * an activity field after the base binding runs. unbind clears the same fields, then calls the
 * base unbind, and throws if the binding was already cleared.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TaskMineActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TaskMineActivity target;

    @UiThread
    public TaskMineActivity_ViewBinding(TaskMineActivity target) {
        // Because the decor view is the search root, the content view must be set before this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskMineActivity_ViewBinding(TaskMineActivity target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup is required, so a layout lacking any of these four ids fails here with an
        // exception.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
        target.mytoolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'mytoolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TaskMineActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any second unbind throw at the guard above.
        this.target = null;

        target.titleName = null;
        target.tablayout = null;
        target.mAppBar = null;
        target.mytoolbar = null;

        super.unbind();
    }
}
