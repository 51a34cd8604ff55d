/*
 * Connects a TaskMineActivity2 to the views of its layout. The constructor finds each view by
 * resource id under a root view and stores it in the matching activity field, after the base
 * binding has bound its own. unbind later clears those fields and then hands off to the base. The
 * fields stay valid only between the two calls, and unbind succeeds only once per binding.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class TaskMineActivity2_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value here is how a second unbind is detected.
     */
    private TaskMineActivity2 target;

    @UiThread
    public TaskMineActivity2_ViewBinding(TaskMineActivity2 target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskMineActivity2_ViewBinding(TaskMineActivity2 target, View source) {
        // The base binding runs first, so its fields are bound before the ones below.
        super(target, source);
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws instead of
        // leaving the field null.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.tabTaskING = Utils.findRequiredViewAsType(source, R.id.tabTaskING, "field 'tabTaskING'", RadioButton.class);
        target.tabTaskYES = Utils.findRequiredViewAsType(source, R.id.tabTaskYES, "field 'tabTaskYES'", RadioButton.class);
        target.tabTaskNO = Utils.findRequiredViewAsType(source, R.id.tabTaskNO, "field 'tabTaskNO'", RadioButton.class);
        target.tabTaskGroup = Utils.findRequiredViewAsType(source, R.id.tabTaskGroup, "field 'tabTaskGroup'", RadioGroup.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
        target.taskMinePager = Utils.findRequiredViewAsType(source, R.id.taskMinePager, "field 'taskMinePager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TaskMineActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind hits the guard above and throws.
        this.target = null;

        target.titleName = null;
        target.tabTaskING = null;
        target.tabTaskYES = null;
        target.tabTaskNO = null;
        target.tabTaskGroup = null;
        target.mAppBar = null;
        target.taskMinePager = null;
        target.toolbar = null;

        // The base unbind runs last, once this class's own fields are released.
        super.unbind();
    }
}
