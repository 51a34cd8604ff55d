/*
 * Connects TaskAuditActivity's annotated fields to the views of its layout and routes clicks on
 * the two arrows and two audit buttons to onViewClicked. The constructor looks up each view in the
 * given root, failing when one is missing or of the wrong type, and keeps the four clickable views
 * so unbind can detach their listeners. unbind may run once: it clears the target's fields,
 * removes the listeners and then lets the base class release its own bindings.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class TaskAuditActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Non-null from construction until unbind; unbind relies on its null value to refuse a second
	 * call.
	 */
	private TaskAuditActivity target;

	/**
	 * These four views are kept only so unbind can remove the click listeners set on them.
	 */
	private View toLeftView;
	private View toRightView;
	private View auditYesView;
	private View auditNoView;

	@UiThread
	public TaskAuditActivity_ViewBinding(TaskAuditActivity target) {
		// Searches the whole window, so the activity's layout must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TaskAuditActivity_ViewBinding(final TaskAuditActivity target, View source) {
		// The base class binds its own fields from the same root first.
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view is not of the given
		// class; the string names the field in that error.
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PRecyclerView.class);
		target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", RoundedImageView.class);
		target.vipFlag = Utils.findRequiredViewAsType(source, R.id.vipFlag, "field 'vipFlag'", RoundedImageView.class);
		target.userAvatarBox = Utils.findRequiredViewAsType(source, R.id.userAvatarBox, "field 'userAvatarBox'", FrameLayout.class);
		target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
		target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
		target.actionTime = Utils.findRequiredViewAsType(source, R.id.actionTime, "field 'actionTime'", TextView.class);
		// Clickable views are found untyped, cast for the field, and given a debouncing listener
		// that drops clicks arriving in quick succession before forwarding to onViewClicked, which
		// switches on the view id.
		View view = Utils.findRequiredView(source, R.id.toLeft, "field 'toLeft' and method 'onViewClicked'");
		target.toLeft = Utils.castView(view, R.id.toLeft, "field 'toLeft'", ImageView.class);
		toLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.toRight, "field 'toRight' and method 'onViewClicked'");
		target.toRight = Utils.castView(view, R.id.toRight, "field 'toRight'", ImageView.class);
		toRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.leftAndRight = Utils.findRequiredViewAsType(source, R.id.leftAndRight, "field 'leftAndRight'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.auditYes, "field 'auditYes' and method 'onViewClicked'");
		target.auditYes = Utils.castView(view, R.id.auditYes, "field 'auditYes'", SuperTextView.class);
		auditYesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.auditNo, "field 'auditNo' and method 'onViewClicked'");
		target.auditNo = Utils.castView(view, R.id.auditNo, "field 'auditNo'", SuperTextView.class);
		auditNoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		TaskAuditActivity target = this.target;
		// A second unbind fails here instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerview = null;
		target.userAvatar = null;
		target.vipFlag = null;
		target.userAvatarBox = null;
		target.taskTitle = null;
		target.username = null;
		target.actionTime = null;
		target.toLeft = null;
		target.toRight = null;
		target.leftAndRight = null;
		target.auditYes = null;
		target.auditNo = null;

		// Listeners are removed because each one captures the activity and would otherwise keep it
		// reachable through the views.
		toLeftView.setOnClickListener(null);
		toLeftView = null;
		toRightView.setOnClickListener(null);
		toRightView = null;
		auditYesView.setOnClickListener(null);
		auditYesView = null;
		auditNoView.setOnClickListener(null);
		auditNoView = null;

		// Base bindings are released last, after this class's own fields and listeners.
		super.unbind();
	}
}
