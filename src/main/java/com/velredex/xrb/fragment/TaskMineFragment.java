/*
 * Shows one page at a time of the user's tasks of a single list kind, chosen by mineType, and
 * reacts to taps on each row. requestData feeds the base list fragment from the UserTask/Index
 * endpoint. A row tap opens the task view. A child button, chosen by the item's status and by
 * mineType, cancels, deletes, comments on, repeats or reports a task, or claims a red packet.
 * Cancel, comment and red-packet calls post a DeviceParams JSON body through HttpManager.post and
 * get their answer through MyProgressSubscriber. The comment and confirm dialogs are built once
 * and reused. Their positive-button listeners are replaced on every show so that they act on the
 * latest row.
 */
package com.velredex.xrb.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.PackageActivity;
import com.velredex.xrb.activity.PackageLogActivity;
import com.velredex.xrb.activity.TaskPostReportActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.adapter.TaskMineAdapter;
import com.velredex.xrb.base.BaseListFragment;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskMineBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.google.gson.Gson;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskMineFragment extends BaseListFragment<TaskMineBean.TasksBean> {

    private View commentView;
    private AlertDialog commentDialog;
    /**
     * This is set only by the radio group listener, so it stays null until the user checks a
     * grade. Because the dialog is reused, it keeps the last choice across later openings.
     */
    private String commentGrade; // 评价等级：1 好评,2 中评,3 差评
    private View confirmView;
    private AlertDialog confirmDialog;
    /**
     * This is sent as the "type" query parameter and handed to the adapter. The values 1 and 2
     * give the report button different actions, and it defaults to 1.
     */
    private int mineType = 1;

    /**
     * The value goes both into the field and into the arguments bundle, so that onCreate can
     * restore it when the fragment is recreated from its arguments.
     */
    public static Fragment newInstance(int mineType) {
        TaskMineFragment fragment = new TaskMineFragment();
        fragment.mineType = mineType;
        Bundle args = new Bundle();
        args.putInt("mineType", mineType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value is read back before super.onCreate runs, and it falls back to 1 when the key
        // is absent.
        if (getArguments() != null) {
            mineType = getArguments().getInt("mineType", 1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new TaskMineAdapter(mDatas, mineType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.taskComment:
                int type = 0;
                // The status is mapped to an action type. Status 1 gives type 2, a cancel with no
                // confirmation. Status 2 gives type 1, a delete after confirmation. Status 5 gives
                // type 3, which the confirm dialog shows as giving up the task. Status 4 opens the
                // comment dialog and leaves type at 0. Any other status does nothing.
                switch (getItem(position).getStatus()) {
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 1;
                        break;
                    case 4:
                        showCommentDialog(position);
                        break;
                    case 5:
                        type = 3;
                        break;
                }
                // For example, status 1 gives type 2, so cancelTask is called at once. Status 5
                // gives type 3, which goes to showConfirmDialog and only reaches cancelTask after
                // the user confirms.
                if (0 != type) {
                    if (2 == type) {
                        cancelTask(position, type, getItem(position).getTUID() + "", getItem(position).getTaskID() + "");
                    } else {
                        showConfirmDialog(type, position);
                    }
                }
                break;
            case R.id.taskRepeat:
                // This opens the same task view as a row tap, with isRApply set to 1 added to the
                // intent.
                Router.newIntent(activity).putInt("id", getItem(position).getTaskID()).putInt("tuid", getItem(position).getTUID()).putInt("isRApply", 1).to(TaskViewActivity.class).launch();
                break;
            case R.id.taskReport:
                // In list kind 1, the report screen opens only for status 5 or 6. In list kind 2,
                // a redStatus of 0 opens the packet screen and any other value claims the packet.
                // Any other mineType does nothing.
                if (1 == mineType) {
                    if (5 == getItem(position).getStatus() || 6 == getItem(position).getStatus()) {
                        Router.newIntent(activity).to(TaskPostReportActivity.class).launch();
                    }
                } else if (2 == mineType) {
                    if (0 == getItem(position).getRedStatus()) {
                        Router.newIntent(activity).to(PackageActivity.class).launch();
                    } else {
                        receiveRedPacket(position);
                    }
                }
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Router.newIntent(activity).putInt("id", getItem(position).getTaskID()).putInt("tuid", getItem(position).getTUID()).to(TaskViewActivity.class).launch();
    }

    /**
     * 取消或删除任务
     *
     * @param type   1删除 2取消
     */
    private void cancelTask(final int position, final int type, String tuid, String taskID) {
        // If a put throws JSONException, the error is only printed, so the request is still sent
        // with whichever keys were added.
        JSONObject params = new DeviceParams(activity);
        try {
            params.put("Type", type);
            params.put("TUID", tuid);
            params.put("TaskID", taskID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest post = HttpManager.post("UserTask/Cancel").upJson(params.toString());
        post.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult result = new Gson().fromJson(s, BaseResult.class);
                        // A non-numeric data field counts as 0, so success is compared against 1
                        // as a double.
                        double data = result.getData() instanceof Double ? (double) result.getData() : 0;
                        if (1 == data) {
                            // The row is removed locally first, and refresh then reloads the list.
                            // Type 1 shows the deletion message, while types 2 and 3 both show the
                            // cancel message.
                            getAdapter().remove(position);
                            if (type == 1) {
                                showMessage("删除成功");
                            } else {
                                showMessage("取消成功");
                            }
                            refresh();
                        } else {
                            showMessage(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 评价
     */
    private void saveComment(int position, String content) {
        JSONObject params = new DeviceParams(activity);
        try {
            params.put("TUID", getItem(position).getTUID());
            // This sends whatever grade was last checked, as the string "1", "2" or "3".
            params.put("Grade", commentGrade);
            params.put("Content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest post = HttpManager.post("Comment/SaveComment").upJson(params.toString());
        post.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult result = new Gson().fromJson(s, BaseResult.class);
                        // Success here requires data to be the string "1". A numeric 1 parsed by
                        // Gson into an Object field becomes a Double, which would fall to the
                        // message branch.
                        if ("1".equals(result.getData())) {
                            showMessage("评论成功");
                        } else {
                            showMessage(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 领取红包
     */
    private void receiveRedPacket(final int position) {
        JSONObject params = new DeviceParams(activity);
        try {
            params.put("TaskID", getItem(position).getTaskID());
            params.put("TRedID", getItem(position).getTRedID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest post = HttpManager.post("Red/Receive").upJson(params.toString());
        post.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        // Gson turns a JSON object in the untyped data field into a Map, which is
                        // wrapped here as a JSONObject. optString and optInt return "" and 0 when
                        // a key is missing.
                        JSONObject data = new JSONObject((java.util.Map) new Gson().fromJson(s, BaseResult.class).getData());
                        String redmoney = data.optString("redmoney");
                        int status = data.optInt("status");
                        // A missing or zero status opens the task view by TaskID. Any other status
                        // opens the packet log, passing the TRedID, the header, the uid and the
                        // amount returned.
                        if (0 == status) {
                            Router.newIntent(activity).putInt("id", getItem(position).getTaskID()).to(TaskViewActivity.class).launch();
                        } else {
                            Router.newIntent(activity).putInt("id", getItem(position).getTRedID()).putString("header", getItem(position).getHeader()).putString("uid", getItem(position).getUID() + "").putString("redmoney", redmoney).to(PackageLogActivity.class).launch();
                        }
                    }
                });
    }

    /**
     * 显示评论窗口
     */
    private void showCommentDialog(final int position) {
        // The view, the radio listener and the dialog are created only on the first call. Later
        // calls reuse them, so earlier input in the text field stays in place.
        if (commentDialog == null) {
            commentView = View.inflate(activity, R.layout.dialog_task_comment, null);
            RadioGroup mRadioGroup = commentView.findViewById(R.id.commentType);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.positiveComment:
                            commentGrade = "1";
                            break;
                        case R.id.moderateComment:
                            commentGrade = "2";
                            break;
                        case R.id.negativeComment:
                            commentGrade = "3";
                            break;
                    }
                }
            });
            commentDialog = new AlertDialog.Builder(activity).setView(commentView)
                    .create();
        }
        final EditText contentEdit = commentView.findViewById(R.id.commentContent);

        Button positiveButton = commentView.findViewById(R.id.positiveButton);
        // The click listener is replaced on every call, so that it captures the current position.
        // It dismisses the dialog before it sends the comment.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();

                saveComment(position, contentEdit.getText().toString());
            }
        });
        commentDialog.show();
    }

    /**
     * 显示确认窗口
     *
     * @param type 1 删除，其他 放弃
     */
    private void showConfirmDialog(final int type, final int position) {
        // The dialog is built once and cannot be cancelled by back or an outside touch. The
        // negative button only dismisses it.
        if (confirmDialog == null) {
            confirmView = View.inflate(activity, R.layout.dialog_common_confirm, null);
            TextView negativeButton = confirmView.findViewById(R.id.negativeButton);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog = new AlertDialog.Builder(activity).setView(confirmView)
                    .setCancelable(false)
                    .create();
        }

        TextView dialogContent = confirmView.findViewById(R.id.dialogContent);
        if (1 == type) {
            dialogContent.setText("确认要删除记录？");
        } else {
            dialogContent.setText("确认放弃任务？");
        }

        TextView positiveButton = confirmView.findViewById(R.id.positiveButton);
        // The listener is rebuilt on every show so that it captures this call's type and position.
        // It passes the item's TUID and TaskID to cancelTask as strings.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                cancelTask(position, type, getItem(position).getTUID() + "", getItem(position).getTaskID() + "");
            }
        });
        confirmDialog.show();
    }

    @Override
    protected Observable<List<TaskMineBean.TasksBean>> requestData(final int page) {
        GetRequest getRequest = HttpManager.get("UserTask/Index");
        // The page number and mineType go in as query strings, and HttpManager also adds the uid
        // when one is stored.
        getRequest.params("page", page + "").params("type", mineType + "");
        return getRequest.execute(TaskMineBean.class).flatMap(new Function<TaskMineBean, ObservableSource<List<TaskMineBean.TasksBean>>>() {
            @Override
            public ObservableSource<List<TaskMineBean.TasksBean>> apply(TaskMineBean taskMineBean) throws Exception {
                // getTasks gives one list, and fromArray with that single argument emits it as one
                // item. Each page therefore yields exactly one list.
                return Observable.fromArray(taskMineBean.getTasks());
            }
        });
    }
}
