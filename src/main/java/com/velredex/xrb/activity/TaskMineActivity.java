/*
 * Shows the tasks the current user has taken, in three tabs, as a paged list loaded from
 * UserTask/Index with the tab's type code. The field TaskType holds that code: tab selection sets
 * it, and the request, the adapter and the item-button handlers all read it. Item buttons either
 * open other screens or post actions (red-packet receipt, comment, cancel or delete) and refresh
 * the list when the server reports success. The screens opened with request code 1001 cause a
 * refresh when they return. Two dialogs are built lazily and reused, and the comment dialog is
 * shared between writing and viewing modes.
 */
package com.velredex.xrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskMineAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskMineBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged task list whose rows are TaskMineBean.TasksBean items, with loading and paging supplied by
 * BaseListActivity through requestData and createAdapter.
 */
public class TaskMineActivity extends BaseListActivity<TaskMineBean.TasksBean> {

    @BindView(R.id.mytoolbar)
    Toolbar mytoolbar;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * List filter sent as the "type" parameter: 1, 2 or 3 for tab positions 0, 1 and 2. It starts
     * at 1 to match the first tab added in afterDataInit.
     */
    private int TaskType = 1;

    /**
     * Grade sent with a new comment: "1", "2" or "3" for the positive, moderate and negative radio
     * buttons. Only the comment radio group's listener changes it.
     */
    private String mCommentGrade = "1";

    /**
     * Created on the first showConfirmDialog call and reused afterwards, together with
     * confirmView.
     */
    private AlertDialog confirmDialog;
    private View confirmView;
    /**
     * Shared by showCommentDialog and showCommentView, so each of them must reset every control it
     * relies on before showing the dialog.
     */
    private AlertDialog commentDialog;
    private View commentView;

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_rule;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.theme_color)
                .init();
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // The tabs are added in position order 0, 1 and 2, and onTabSelected below depends on that
        // order.
        tablayout.addTab(tablayout.newTab().setText("进行中"));
        tablayout.addTab(tablayout.newTab().setText("已通过"));
        tablayout.addTab(tablayout.newTab().setText("未通过"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab position to the server type code, for example position 1 to
                // TaskType 2. An unknown position leaves TaskType unchanged, but the list still
                // refreshes.
                switch (tab.getPosition()) {
                    case 0:
                        TaskType = 1;
                        break;
                    case 1:
                        TaskType = 2;
                        break;
                    case 2:
                        TaskType = 3;
                        break;
                    default:
                        break;
                }
                // Reloads from the first page with the new TaskType. Reselecting the current tab
                // does not reload.
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        // Passes the initial TaskType, which is 1 at creation time. Later tab changes reach the
        // adapter through setMineType in requestData.
        return new TaskMineAdapter(mDatas, TaskType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_mine;
    }

    @Override
    protected Observable<List<TaskMineBean.TasksBean>> requestData(int pageIndex) {
        // Fetches one page for the current TaskType. Before the page is emitted, the adapter is
        // told the same type so rows are drawn for the tab that produced them. fromArray is given
        // the single list, so the Observable emits it as one item.
        return HttpManager.get("UserTask/Index")
                .params("page", "" + pageIndex)
                .params("type", "" + TaskType)
                .execute(TaskMineBean.class)
                .flatMap(new Function<TaskMineBean, ObservableSource<List<TaskMineBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskMineBean.TasksBean>> apply(TaskMineBean t) throws Exception {
                        ((TaskMineAdapter) getAdapter()).setMineType(TaskType);
                        return Observable.fromArray(t.getTasks());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setHideToolBar();
        mytoolbar.setTitle("");
        mytoolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_more));
        // Must follow the null title and overflow icon setup. getSupportActionBar is only non-null
        // after setSupportActionBar has been called.
        setSupportActionBar(mytoolbar);
        // 添加返回按钮
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("接单管理");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新
        if (requestCode == 1001) {
            refresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.taskRepeat:
                // The button's visible text selects the mode, so this string must match the text
                // the adapter sets on taskRepeat.
                String repeatStatusStr = ((TextView) view).getText().toString();
                // "修改提交" opens the task in edit mode (isEdit). Any other text opens it to apply
                // again (isRApply). Both pass the task id and the TUID.
                if ("修改提交".equals(repeatStatusStr)) {
                    Router.newIntent(activity)
                            .requestCode(1001)
                            .putInt("id", getItem(position).getTaskID())
                            .putInt("tuid", getItem(position).getTUID())
                            .putInt("isEdit", 1)
                            .to(TaskViewActivity.class)
                            .launch();
                } else {
                    Router.newIntent(activity)
                            .requestCode(1001)
                            .putInt("id", getItem(position).getTaskID())
                            .putInt("tuid", getItem(position).getTUID())
                            .putInt("isRApply", 1)
                            .to(TaskViewActivity.class)
                            .launch();
                }
                break;
            case R.id.taskReport:// 投诉详情
                // Only the first tab (TaskType 1) and the passed tab (TaskType 2) react to this
                // button. For TaskType 3 it does nothing.
                if (TaskType == 1) {
                    // Complaints are only handled for statuses 5 and 6; rows with other statuses
                    // ignore the click.
                    if (getItem(position).getStatus() == 5 || getItem(position).getStatus() == 6) {
                        // IsComplain == 1 means a complaint already exists, so its detail is shown
                        // instead of a new complaint form. The type is 1 when the complainant's
                        // UID equals the current user's UID, and 2 otherwise.
                        if (getItem(position).getIsComplain() == 1) {
                            Router.newIntent(activity)
                                    .putString("tuid", "" + getItem(position).getTUID())
                                    .putInt("type", (getItem(position).getComplainUID() == Integer.parseInt(getUID())) ? 1 : 2)
                                    .to(ReportDetailActivity.class)
                                    .launch();
                            // Leaves the outer switch, so the complaint form below is not also
                            // opened.
                            break;
                        }
                        // Opens the complaint form keyed by TUID, with the row's UID as cuid. Its
                        // return through code 1001 refreshes the list.
                        Router.newIntent(activity)
                                .requestCode(1001)
                                .putInt("id", getItem(position).getTUID())
                                .putInt("cuid", getItem(position).getUID())
                                .putInt("type", (getItem(position).getComplainUID() == Integer.parseInt(getUID())) ? 1 : 2)
                                .to(TaskPostReportActivity.class)
                                .launch();
                    }
                } else if (TaskType == 2) {// 已通过
                    // RedStatus 0 opens PackageActivity with no arguments. Any other value calls
                    // Red/Receive for this row.
                    if (getItem(position).getRedStatus() == 0) {
                        Router.newIntent(activity)
                                .to(PackageActivity.class)
                                .launch();
                    } else {
                        receiveRed(position);
                    }
                }
                break;
            case R.id.taskComment:// 任务评论
                // On the passed tab, a button reading "查看评价" loads the existing comment in
                // read-only form. It returns early, so the status switch below is skipped.
                if (TaskType == 2 && "查看评价".equals(((TextView) view).getText().toString())) {
                    showComment(position);
                    return;
                }
                // 0 means no dialog. Status 2 maps to 1 (delete record), status 1 to 2 (cancel
                // directly) and status 5 to 3 (abandon). Statuses 4 and 6 open the comment dialog
                // instead and leave this at 0.
                int dialogType = 0;
                switch (getItem(position).getStatus()) {
                    case 2: // 确认删除记录
                        dialogType = 1;
                        break;
                    case 5: // 确认放弃任务
                        dialogType = 3;
                        break;
                    case 6: // 发起评价
                        // Opens the comment dialog immediately and leaves dialogType at 0, so no
                        // cancel or confirm step follows.
                        showCommentDialog(position);
                        break;
                    case 1: // 直接取消任务
                        dialogType = 2;
                        break;
                    case 4: // 发起评价
                        showCommentDialog(position);
                        break;
                    default:
                        break;
                }
                // Type 2 posts the cancel right away with no confirmation. Types 1 and 3 ask
                // first, and the same type code is later sent as "Type" by cancelTask.
                if (dialogType != 0) {
                    if (dialogType == 2) {
                        cancelTask(position, dialogType, "" + getItem(position).getTUID(), "" + getItem(position).getTaskID());
                        break;
                    } else {
                        showConfirmDialog(dialogType, position);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Tapping anywhere else on a row opens the task view with no mode flag, and refreshes on
        // return.
        Router.newIntent(activity)
                .requestCode(1001)
                .putInt("id", getItem(position).getTaskID())
                .putInt("tuid", getItem(position).getTUID())
                .to(TaskViewActivity.class)
                .launch();
    }

    // 获取红包
    private void receiveRed(final int position) {
        // The request body starts from a DeviceParams object built with this activity, and the
        // red-packet keys are added to it.
        JSONObject jsonData = new DeviceParams(activity);
        try {
            jsonData.put("TaskID", getItem(position).getTaskID());
            jsonData.put("TRedID", getItem(position).getTRedID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Server result data is a JSON object with "status" and "redmoney". A status of 0 opens
        // the task view, and any other status opens the red-packet log with the amount.
        HttpManager.post("Red/Receive").upJson(jsonData.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        com.alibaba.fastjson.JSONObject paramJo = (com.alibaba.fastjson.JSONObject) JSON.parseObject(s, BaseResult.class).getData();
                        String redMoney = paramJo.getString("redmoney");
                        // getInteger returns a boxed Integer, which is compared after unboxing.
                        if (paramJo.getInteger("status") == 0) {
                            Router.newIntent(activity)
                                    .putInt("id", getItem(position).getTaskID())
                                    .to(TaskViewActivity.class)
                                    .launch();
                        } else {
                            // The log screen receives the TRedID as "id", the row's header and
                            // UID, and the amount string read from the response.
                            Router.newIntent(activity)
                                    .putInt("id", getItem(position).getTRedID())
                                    .putString("header", getItem(position).getHeader())
                                    .putString("uid", "" + getItem(position).getUID())
                                    .putString("redmoney", redMoney)
                                    .to(PackageLogActivity.class)
                                    .launch();
                        }
                    }
                });
    }

    /**
     * 确认删除记录或放弃任务
     *
     * @param type     1 删除记录，其他 放弃任务
     * @param position
     */
    private void showConfirmDialog(final int type, final int position) {
        // The view and dialog are inflated once. The negative button only dismisses, so its
        // listener does not depend on the current row.
        if (confirmDialog == null) {
            confirmView = View.inflate(activity, R.layout.dialog_common_confirm, null);
            confirmView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            // setCancelable(false) disables back-button and outside-touch dismissal, so only the
            // two buttons close the dialog.
            confirmDialog = new AlertDialog.Builder(activity)
                    .setView(confirmView)
                    .setCancelable(false)
                    .create();
        }

        // The text is set on every call because the reused view may still show the previous type's
        // message.
        TextView dialogContent = confirmView.findViewById(R.id.dialogContent);
        if (type == 1) {
            dialogContent.setText("确认要删除记录？");
        } else {
            dialogContent.setText("是否放弃任务，放弃任务后不能参加此任务！");
        }

        TextView btnPositive = ((TextView) confirmView.findViewById(R.id.positiveButton));
        // Replaced on every show so the click uses this call's type and position. A listener set
        // only at creation would keep the first row clicked.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                cancelTask(position, type, "" + getItem(position).getTUID(), "" + getItem(position).getTaskID());
            }
        });
        confirmDialog.show();
    }

    // 发起评价
    private void showCommentDialog(final int position) {
        // Builds the shared comment dialog if showCommentView has not already done so. Both
        // methods install the same grade listener.
        if (commentDialog == null) {
            commentView = View.inflate(activity, R.layout.dialog_task_comment, null);
            RadioGroup radioGroup = commentView.findViewById(R.id.commentType);
            // Keeps mCommentGrade in step with the checked button. It also fires when
            // showCommentView calls setChecked, so the grade follows the last comment displayed.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.positiveComment:
                            mCommentGrade = "1";
                            break;
                        case R.id.moderateComment:
                            mCommentGrade = "2";
                            break;
                        case R.id.negativeComment:
                            mCommentGrade = "3";
                            break;
                        default:
                            break;
                    }
                }
            });
            commentDialog = new AlertDialog.Builder(activity)
                    .setView(commentView)
                    .create();
        }
        final RadioButton positiveComment = commentView.findViewById(R.id.positiveComment);
        final RadioButton moderateComment = commentView.findViewById(R.id.moderateComment);
        final RadioButton negativeComment = commentView.findViewById(R.id.negativeComment);
        // Undoes the read-only state that showCommentView leaves on the shared controls. The
        // checked button is not reset, and mCommentGrade keeps the last checked grade.
        positiveComment.setEnabled(true);
        moderateComment.setEnabled(true);
        negativeComment.setEnabled(true);

        final RadioGroup commentType = commentView.findViewById(R.id.commentType);
        commentType.setClickable(true);
        final EditText commentContent = commentView.findViewById(R.id.commentContent);
        commentContent.setEnabled(true);
        // Clears any text from an earlier draft or a viewed comment.
        commentContent.setText("");

        commentView.findViewById(R.id.positiveButton).setVisibility(View.VISIBLE);
        // Shown again because view mode hides it. The listener is replaced so the submit goes to
        // this call's position with the text typed at click time.
        commentView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
                submitComment(position, commentContent.getText().toString());
            }
        });
        commentDialog.show();
    }

    // 查看评价
    private void showCommentView(int intGrade, String strContent) {
        // Same lazy creation as in showCommentDialog, so whichever dialog opens first builds the
        // shared view.
        if (commentDialog == null) {
            commentView = View.inflate(activity, R.layout.dialog_task_comment, null);
            RadioGroup radioGroup = commentView.findViewById(R.id.commentType);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.positiveComment:
                            mCommentGrade = "1";
                            break;
                        case R.id.moderateComment:
                            mCommentGrade = "2";
                            break;
                        case R.id.negativeComment:
                            mCommentGrade = "3";
                            break;
                        default:
                            break;
                    }
                }
            });
            commentDialog = new AlertDialog.Builder(activity)
                    .setView(commentView)
                    .create();
        }

        final RadioGroup commentType = commentView.findViewById(R.id.commentType);
        // Blocks edits in view mode. showCommentDialog re-enables these controls before the next
        // new comment.
        commentType.setClickable(false);
        final RadioButton positiveComment = commentView.findViewById(R.id.positiveComment);
        final RadioButton moderateComment = commentView.findViewById(R.id.moderateComment);
        final RadioButton negativeComment = commentView.findViewById(R.id.negativeComment);
        positiveComment.setEnabled(false);
        moderateComment.setEnabled(false);
        negativeComment.setEnabled(false);
        // Grades 1, 2 and 3 check the positive, moderate and negative buttons. Any other value
        // leaves the previous check in place.
        switch (intGrade) {
            case 1:
                positiveComment.setChecked(true);
                break;
            case 2:
                moderateComment.setChecked(true);
                break;
            case 3:
                negativeComment.setChecked(true);
            default:
                break;
        }
        final EditText commentContent = commentView.findViewById(R.id.commentContent);
        commentContent.setText(strContent);
        // The text is filled in before the field is disabled, and the field stays disabled until
        // showCommentDialog re-enables it.
        commentContent.setEnabled(false);

        // With no submit button, the dialog can only be closed by dismissing it (back or outside
        // touch), since it was not made non-cancelable.
        commentView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        commentDialog.show();
    }

    // 提交评论
    private void submitComment(int position, String content) {
        JSONObject jsonData = new DeviceParams(activity);
        try {
            jsonData.put("TUID", getItem(position).getTUID());
            // The grade comes from the shared field rather than from this call, so it is whatever
            // the radio listener last stored.
            jsonData.put("Grade", mCommentGrade);
            jsonData.put("Content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.post("Comment/SaveComment")
                .upJson(jsonData.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult result = JSON.parseObject(s, BaseResult.class);
                        // fastjson parses the data value 1 as an Integer, so success is the
                        // Integer 1. Anything else shows the server message.
                        if (Integer.valueOf(1).equals(result.getData())) {
                            showToast("评论成功");
                            refresh();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }

    // 查看评论
    private void showComment(int position) {
        // Loads the saved comment for the row's TUID. The result data holds "Content" and "Grade",
        // and both are passed on to the read-only dialog.
        HttpManager.get("Comment/CurComment")
                .params("tuid", "" + getItem(position).getTUID())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        com.alibaba.fastjson.JSONObject jo = (com.alibaba.fastjson.JSONObject) JSON.parseObject(s, BaseResult.class).getData();
                        String strContent = jo.getString("Content");
                        Integer intGrade = jo.getInteger("Grade");
                        // intGrade is unboxed into showCommentView's int parameter.
                        showCommentView(intGrade, strContent);
                    }
                });
    }

    /**
     * Shared endpoint for three actions, chosen by type: 1 deletes a record, 2 cancels directly
     * and 3 abandons. The type also picks the success toast.
     */
    private void cancelTask(final int position, final int type, String tuid, String taskId) {
        JSONObject jsonData = new DeviceParams(activity);
        try {
            // TUID and TaskID are sent as strings, while Type is sent as a number.
            jsonData.put("Type", type);
            jsonData.put("TUID", tuid);
            jsonData.put("TaskID", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.post("UserTask/Cancel").upJson(jsonData.toString())
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult baseResult = new Gson().fromJson(s, BaseResult.class);
                        // Gson parses an untyped numeric data field as a Double, so success is the
                        // Double 1.0. Any other data, including a non-number, shows the server
                        // message.
                        if (baseResult.getData() instanceof Double && ((Double) baseResult.getData()) == 1) {
                            if (type == 1) {
                                showToast("删除成功");
                            } else {
                                showToast("取消成功");
                            }
                            // Reloads after a delete or cancel so the changed row disappears or
                            // shows its new status.
                            refresh();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    }
                });
    }
}
