/*
 * Shows one submitted task for review and lets the reviewer pass or reject it. initData reads the
 * task-user id, reporter uid, list position and optional task list from the intent, sets up a step
 * list that does not scroll by itself, then loads the detail from UserTask/DetailChecks. That
 * result fills the header, decides which audit buttons appear and feeds the step list. The pass
 * and reject dialogs both end in submitAudit, which posts to UserTask/Check and on success updates
 * the entry in taskList, then opens the next entry or finishes. A reject may carry a picked image
 * that is compressed, previewed in the dialog and uploaded, with its URL kept until submission.
 */
package com.velredex.xrb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.MoneyUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskAuditStepAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskAuditBean;
import com.velredex.xrb.bean.TaskAuditLogBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.FileUtils;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.OssUploader;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TaskAuditActivity extends BaseActivity {
	@BindView(R.id.recyclerview)
	PRecyclerView recyclerview;
	@BindView(R.id.userAvatar)
	RoundedImageView userAvatar;
	@BindView(R.id.vipFlag)
	RoundedImageView vipFlag;
	@BindView(R.id.userAvatarBox)
	FrameLayout userAvatarBox;
	@BindView(R.id.taskTitle)
	TextView taskTitle;
	@BindView(R.id.username)
	TextView username;
	@BindView(R.id.actionTime)
	TextView actionTime;
	@BindView(R.id.toLeft)
	ImageView toLeft;
	@BindView(R.id.toRight)
	ImageView toRight;
	@BindView(R.id.leftAndRight)
	RelativeLayout leftAndRight;
	@BindView(R.id.auditYes)
	SuperTextView auditYes;
	@BindView(R.id.auditNo)
	SuperTextView auditNo;

	/**
	 * Backing list owned by stepAdapter; it is cleared and refilled in place so the adapter keeps
	 * seeing the same reference.
	 */
	private List<TaskAuditBean.StepsBean> steps;
	private TaskAuditStepAdapter stepAdapter;
	/**
	 * Sent as ruid when loading the detail; zero when the intent carries no uid.
	 */
	private int reporterUid;
	/**
	 * Index of this task within taskList; zero when the extra is absent, as with the single-task
	 * launcher.
	 */
	private int position;
	private int taskUserId;
	/**
	 * Set only after the detail request succeeds; submitAudit does nothing while it is still null,
	 * since TaskID and CheckUID come from it.
	 */
	private TaskAuditBean taskDetail;
	/**
	 * True only when launched through the three-argument startActivity (isSingle 1); then the
	 * arrows stay hidden and a successful audit just finishes.
	 */
	private boolean single;
	/**
	 * List handed from screen to screen during navigation; entry statuses are updated here after
	 * an audit before the list is passed on.
	 */
	private ArrayList<TaskAuditLogBean.TasksBean> taskList;
	private androidx.appcompat.app.AlertDialog failDialog;
	private View failDialogView;
	private ImageView showPic;
	/**
	 * Filled asynchronously by the upload callback, so a reject confirmed before the upload
	 * returns is sent without ReasonImg.
	 */
	private String reasonImageUrl;
	private Dialog passDialog;
	private View passDialogView;

	private String auditText;

	@Override
	public int getLayoutId() {
		return R.layout.activity_task_audit;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// initRecyclerView must run before getDataFromServer because the success callback clears
		// steps and notifies stepAdapter.
		setTitle("任务审核");
		single = getIntent().getIntExtra("isSingle", 0) == 1;
		taskUserId = getIntent().getIntExtra("id", 0);
		reporterUid = getIntent().getIntExtra("uid", 0);
		position = getIntent().getIntExtra("position", 0);
		taskList = getIntent().getParcelableArrayListExtra("list");
		// Arrows appear only in list mode with at least two entries; with one entry there is
		// nowhere to move.
		if (!single && taskList != null && taskList.size() > 1) {
			leftAndRight.setVisibility(View.VISIBLE);
		}
		initRecyclerView();
		getDataFromServer();
	}

	@Override
	protected void getDataFromServer() {
		super.getDataFromServer();
		HttpManager.get("UserTask/DetailChecks")
				.params("tuid", "" + taskUserId)
				.params("ruid", "" + reporterUid)
				.execute(TaskAuditBean.class)
				.subscribe(new MyProgressSubscriber<TaskAuditBean>(activity) {
					@Override
					public void onSuccess(TaskAuditBean taskAuditBean) {
						taskDetail = taskAuditBean;
						String headImg = taskAuditBean.getHeader();
						ImageLoader2.glideHead(activity, headImg, userAvatar);
						taskTitle.setText("["+taskAuditBean.getTaskID()+"]" + taskAuditBean.getTitle());
						username.setText("提交用户:UID" + taskAuditBean.getUID());
						actionTime.setText("首次报名时间:" + taskAuditBean.getFirstTime() + "\n报名时间：" + taskAuditBean.getReportTime() + "\n提交时间：" + taskAuditBean.getSubmitTime());
						// Status picks the footer: 4 and 6 leave a disabled pass button and hide
						// reject, 5 keeps pass clickable but hides reject, 3 shows both, and any
						// other value hides both and shows a toast.
						if (taskAuditBean.getStatus() == 4) {
							auditYes.setText("审核已通过");
							auditYes.setEnabled(false);
							auditNo.setVisibility(View.GONE);
						} else if (taskAuditBean.getStatus() == 5) {
							auditYes.setText("重审通过");
							auditNo.setVisibility(View.GONE);
						} else if (taskAuditBean.getStatus() == 6) {
							auditYes.setText("审核未通过");
							auditYes.setEnabled(false);
							auditNo.setVisibility(View.GONE);
						} else if (taskAuditBean.getStatus() == 3) {
							auditYes.setVisibility(View.VISIBLE);
							auditNo.setVisibility(View.VISIBLE);
						} else {
							auditYes.setVisibility(View.GONE);
							auditNo.setVisibility(View.GONE);
							showToast("当前任务未提交或已取消");
						}
						// Cleared before refilling so a reload does not append the same steps
						// twice.
						steps.clear();
						if (taskAuditBean.getSteps() != null && taskAuditBean.getSteps().size() > 0) {
							for (TaskAuditBean.StepsBean step : taskAuditBean.getSteps()) {
								// Maps the server's string step kind to the adapter's numeric
								// type; any other sType keeps the type the bean already has.
								switch (step.getSType()) {
									case "collectPic":
										step.setType(1);
										break;
									case "collectInfo":
										step.setType(2);
										break;
								}
							}
							steps.addAll(taskAuditBean.getSteps());
							stepAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	private void initRecyclerView() {
		steps = new ArrayList<>();
		stepAdapter = new TaskAuditStepAdapter(steps);
		recyclerview.setAdapter(stepAdapter);
		// Vertical scrolling and nested scrolling are turned off so the step list does not scroll
		// independently of the page.
		LinearLayoutManager manager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recyclerview.setLayoutManager(manager);
		recyclerview.setNestedScrollingEnabled(false);
		recyclerview.setHasFixedSize(true);
		recyclerview.setFocusable(false);
		// Tapping a step's image opens it enlarged and long-pressing saves it; both read the image
		// address from the step's content.
		stepAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.setPic:
						showBigImage(view, steps.get(position).getContent(), false);
						break;
				}
			}
		});
		stepAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				switch (view.getId()) {
					case R.id.setPic:
						downloadImage(steps.get(i).getContent());
						break;
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}

	/**
	 * Saves the picture under AppConstants.imageDirPath, named by the current millisecond time
	 * plus .jpg so successive saves get distinct names; progress, start and errors are ignored.
	 */
	private void downloadImage(String path) {
		EasyHttp.downLoad(path).savePath(AppConstants.imageDirPath).saveName(System.currentTimeMillis() + ".jpg").execute(new DownloadProgressCallBack<String>() {
			@Override
			public void update(long bytesRead, long contentLength, boolean done) {

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(String path) {
				showToast("图片保存至" + path + "下");
				try {
					MediaStore.Images.Media.insertImage(getContentResolver(), path, "code", "");
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(ApiException e) {

			}
		});
	}

	/**
	 * Single-task launcher: it passes no list or position, so the opened screen has position 0,
	 * keeps the arrows hidden and finishes after auditing.
	 */
	public static void startActivity(Activity context, int taskUserId, int reportUid) {
		Router.newIntent(context).requestCode(101).
				putInt("id", taskUserId)
				.putInt("uid", reportUid)
				.putInt("isSingle", 1)
				.to(TaskAuditActivity.class)
				.launch();
	}

	/**
	 * Builds the reject dialog once and reuses it, so the typed reason and chosen picture remain
	 * between openings; it also assigns showPic, which uploadReasonImage draws into.
	 */
	private void showFailDialog() {
		if (failDialog == null) {
			failDialogView = View.inflate(this, R.layout.dialog_task_audit_failed, null);
			failDialogView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					failDialog.dismiss();
				}
			});
			showPic = failDialogView.findViewById(R.id.showPic);
			EditText reasonEdit = failDialogView.findViewById(R.id.auditReason);
			TextView selectImageView = failDialogView.findViewById(R.id.selectImage);
			TextView positiveView = failDialogView.findViewById(R.id.positiveButton);
			selectImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openAlbum();
				}
			});
			positiveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears any earlier error before rechecking; only a completely empty reason
					// is refused, so whitespace-only text passes.
					reasonEdit.setError(null);
					if (reasonEdit.getText().toString().isEmpty()) {
						reasonEdit.setError("失败理由不能为空");
						reasonEdit.requestFocus();
					} else {
						failDialog.dismiss();
						submitAudit(2, reasonEdit.getText().toString());
					}

				}
			});
			failDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
					.setView(failDialogView)
					.setCancelable(false)
					.create();
			// Transparent window background so only the inflated layout's own drawing is visible.
			failDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		failDialog.show();
	}

	/**
	 * Built once from the dialog_task_manage layout, with its title replaced and the reason field
	 * hidden, so confirming submits status 1 with an empty reason.
	 */
	private void showPassDialog() {
		if (passDialog == null) {

			passDialogView = View.inflate(this, R.layout.dialog_task_manage, null);
			TextView negativeView = passDialogView.findViewById(R.id.negativeButton);
			TextView positiveView = passDialogView.findViewById(R.id.positiveButton);
			negativeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					passDialog.dismiss();
				}
			});
			positiveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					passDialog.dismiss();
					submitAudit(1, "");
				}
			});
			((TextView) passDialogView.findViewById(R.id.dialogTitle)).setText("审核通过");
			((EditText) passDialogView.findViewById(R.id.auditReason)).setVisibility(View.GONE);
			passDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
					.setView(passDialogView)
					.setCancelable(false)
					.create();
			passDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		// The reward line is refreshed on every opening from taskDetail; any exception here,
		// including one before the detail has loaded, is printed and the dialog is not shown.
		try {
			((TextView) passDialogView.findViewById(R.id.auditTips)).setText("发放赏金：" + MoneyUtils.toMoney(taskDetail.getReward()) + "元");
			passDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either request code with RESULT_OK is handled as an album pick, and only the first
		// selected photo is used.
		if ((requestCode == 0x548 || requestCode == 0x1234) && resultCode == RESULT_OK) {
			ArrayList<Photo> resultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
			uploadReasonImage(resultList.get(0).path);
		}
	}

	/**
	 * Compresses the picked file into imageDirPath, previews it in the reject dialog and uploads
	 * the compressed copy; a failed upload leaves reasonImageUrl as it was, and an empty path does
	 * nothing.
	 */
	private void uploadReasonImage(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = FileUtils.compressBitmap(path, AppConstants.imageDirPath);
			showPic.setVisibility(View.VISIBLE);
			showPic.setImageBitmap(FileUtils.getFileToBitmap(activity, file));
			OssUploader ossUploader = new OssUploader();
			ossUploader.setOnUploadListener(new OssUploader.UploadListener() {
				@Override
				public void onSuccess(String url) {
					reasonImageUrl = url;
				}

				@Override
				public void onError() {
				}
			});
			ossUploader.uploadTaskImage(activity, file.getPath());
		}
	}

	@OnClick({R.id.toLeft, R.id.toRight, R.id.auditYes, R.id.auditNo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toLeft:
				if (taskList != null && taskList.size() > 0) {
					// The start of the list is detected by the entry's RowID being 1 rather than
					// by position; otherwise the previous entry is opened.
					if (taskList.get(position).getRowID() != 1) {
						TaskAuditLogBean.TasksBean tasksBean = taskList.get(position - 1);
						int tuid = tasksBean.getTUID();
						int uid = tasksBean.getUID();
						// Moving opens a new screen at the neighbouring position with the same
						// list and finishes this one instead of stacking screens.
						startActivity(activity, tuid, uid, position - 1, taskList);
						finish();
					} else {
						showToast("已到第一条");
					}
				}
				break;
			case R.id.toRight:
				if (taskList != null && taskList.size() > 0) {
					if (position < taskList.size() - 1) {
						TaskAuditLogBean.TasksBean tasksBean = taskList.get(position + 1);
						int tuid = tasksBean.getTUID();
						int uid = tasksBean.getUID();
						startActivity(activity, tuid, uid, position + 1, taskList);
						finish();
					} else {
						showToast("已到最后一条");
					}
				}
				break;
			case R.id.auditYes:
				showPassDialog();
				break;
			case R.id.auditNo:
				showFailDialog();
				break;
		}
	}

	// status 1 passes the submission, status 2 rejects it with a reason and an optional image
	private void submitAudit(int status, String reason) {
		// Returns without sending anything until the detail has loaded.
		if (taskDetail == null) {
			return;
		}
		DeviceParams deviceParams = new DeviceParams(activity);
		try {
			deviceParams.put("TUID", taskUserId);
			deviceParams.put("TaskID", taskDetail.getTaskID());
			// CheckUID is the submitter UID from the loaded detail, while TUID comes from the
			// intent.
			deviceParams.put("CheckUID", taskDetail.getUID());
			deviceParams.put("Status", status);
			// Reason and optional image are added only for a reject; a pass sends only TUID,
			// TaskID, CheckUID and Status.
			if (status == 2) {
				deviceParams.put("Reason", reason);
				if (!TextUtils.isEmpty(reasonImageUrl)) {
					deviceParams.put("ReasonImg", reasonImageUrl);
				}
			}
		} catch (JSONException e) {
			// A failed put is only printed; the request still goes out with the fields added so
			// far.
			e.printStackTrace();
		}
		HttpManager.post("UserTask/Check")
				.upJson(deviceParams.toString())
				.execute(String.class).subscribe(new MyProgressSubscriber<String>(activity) {
			@Override
			public void onSuccess(String s) {
				BaseResult result = new Gson().fromJson(s, BaseResult.class);
				// Gson reads an untyped JSON number as Double, so success means data equals 1.0;
				// anything else shows the server's message.
				if (result.getData() instanceof Double && (double) result.getData() == 1) {
					if (status == 1) {
						showToast("审核成功");
						if (taskList != null) {
							// The entry is marked 4 after a pass and 5 after a reject; this
							// updated list is what the next screen receives.
							taskList.get(position).setStatus(4);
						}
					} else {
						showToast("操作成功");
						if (taskList != null) {
							taskList.get(position).setStatus(5);
						}
					}
					// in list mode, move on to the next task after a successful audit
					if (!single) {
						// In list mode the next entry is opened if there is one, otherwise the
						// screen finishes; with a null or empty list it stays open.
						if (taskList != null && taskList.size() > 0) {
							if (position < taskList.size() - 1) {
								TaskAuditLogBean.TasksBean tasksBean = taskList.get(position + 1);
								int tuid = tasksBean.getTUID();
								int uid = tasksBean.getUID();
								startActivity(activity, tuid, uid, position + 1, taskList);
								finish();
							} else {
								finish();
							}
						}
					} else {
						finish();
					}
				} else {
					showToast(result.getMsg());
				}
			}
		});

	}

	/**
	 * List launcher: it carries the list and position and omits isSingle, so the opened screen
	 * runs in list mode.
	 */
	public static void startActivity(Activity context, int taskUserId, int reportUid, int position, ArrayList<TaskAuditLogBean.TasksBean> taskList) {
		Router.newIntent(context).requestCode(101).
				putParcelableArrayList("list", taskList).
				putInt("id", taskUserId)
				.putInt("uid", reportUid)
				.putInt("position", position)
				.to(TaskAuditActivity.class)
				.launch();
	}
}
