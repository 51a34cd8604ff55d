/*
 * Shows the user's published tasks as a paged list under three tabs and lets them open, edit,
 * pause, resume or cancel each one. The selected tab sets taskStatus, which is sent as the "type"
 * query in requestData and handed to the adapter before each refresh. Row buttons either open
 * other screens with request code 1001, which triggers a delayed reload in onActivityResult, or
 * post a status code through setTaskStatus, which reloads when the reply is 1. A banner path
 * fetches a QR image and text, shows them in a dialog, and can save the image to the gallery and
 * then open another app. A floating publish button can be dragged, and a tap on it still reaches
 * onViewClicked.
 */
package com.velredex.xrb.activity;

import static cn.droidlover.xdroidmvp.router.Router.newIntent;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.ACache;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskManageAdapter;
import com.velredex.xrb.base.BaseApplication;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.base.DeviceParams;
import com.velredex.xrb.bean.BaseResult;
import com.velredex.xrb.bean.TaskManageBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.ImageLoader2;
import com.velredex.xrb.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.json.JSONException;

/**
 * The inherited base class supplies the list, paging, refresh() and getItem(). This class supplies
 * the adapter, the page request and the routing of clicks.
 */
public class TaskManageActivity extends BaseListActivity<TaskManageBean.TasksBean> {
    /**
     * Set true on ACTION_DOWN and on moves below the drag threshold. Set false once a move
     * actually shifts the publish button.
     */
    private boolean isTouchClick;
    @BindView(R.id.mytoolbar)
    Toolbar mytoolbar;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.publish)
    ImageView publish;
    @BindView(R.id.tabTaskING)
    RadioButton tabTaskING;
    @BindView(R.id.tabTaskNO)
    RadioButton tabTaskNO;
    @BindView(R.id.tabTaskYES)
    RadioButton tabTaskYES;
    @BindView(R.id.tabTaskGroup)
    RadioGroup tabTaskGroup;
    @BindView(R.id.tv_stick)
    TextView tvStick;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.rl_wx_gz)
    RelativeLayout rl_wx_gz;
    /**
     * Shared by showCancelPublishDialog and its listeners. Each call replaces both fields with a
     * new dialog and a newly inflated view.
     */
    private DialogBuilder dialog;
    private View dialogView;
    /**
     * Tab code: 1 for the tabTaskING tab, 3 for tabTaskNO and 2 for tabTaskYES. The start value of
     * 1 matches the tab checked in initData. A value of 3 also blocks onItemClick and makes
     * republish flows send isAgain 1.
     */
    private int taskStatus = 1;


    /**
     * Posts to User/GFPublic and reads QrCode and Desc from the data object for the dialog. The
     * reply's data must be a JSON object, because the cast on the next lines fails for any other
     * shape.
     */
    private void requestWxGuide() {
        HttpManager.post("User/GFPublic")
                .execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        // fastjson leaves the untyped data field as its generic JSONObject, which
                        // is why it can be cast and read by key.
                        BaseResult result = JSON.parseObject(s, BaseResult.class);
                        JSONObject jobData = (JSONObject) result.getData();

                        String QrCode = jobData.getString("QrCode");// 二维码
                        String Desc = jobData.getString("Desc");// 描述
                        showWxCodeDialog(QrCode, Desc);
                    }
                });
    }

    /**
     * Confirms cancelling the task at position. The type argument is 1 for credit-plan items and 0
     * for all others, and confirming maps it to status 3 or 4. For example, a credit item sends
     * setTaskStatus(position, 3). The dialog is 80% of the screen wide, and -2 is the Android
     * WRAP_CONTENT value for its height.
     */
    private void showCancelPublishDialog(final int position, final int type) {
        dialog = new DialogBuilder(context);
        dialog.setWH((int) (cn.droidlover.xdroidmvp.utils.ScreenUtils.getWidth(context) * 0.8), -2);
        dialogView = View.inflate(context, R.layout.dialog_task_manage, null);
        dialogView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
            }
        });
        dialog.setContentView(dialogView);

        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView auditTips = (TextView) dialogView.findViewById(R.id.auditTips);
        EditText auditReason = (EditText) dialogView.findViewById(R.id.auditReason);
        TextView positiveButton = (TextView) dialogView.findViewById(R.id.positiveButton);

        dialogTitle.setText("取消发布");
        // Tells the user how many units of the task are still left before they confirm.
        auditTips.setText("剩余数量：" + getItem(position).getLeftNum() + "个");
        // The layout's reason input is hidden, since cancelling sends no text to the server.
        auditReason.setVisibility(View.GONE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request starts. The request's own progress
                // subscriber then takes over the feedback.
                dialog.close();
                setTaskStatus(position, type == 1 ? 3 : 4);
            }
        });
        dialog.show();
    }

    /**
     * Uses a local DialogBuilder instead of the shared dialog field, so it cannot replace an open
     * cancel dialog. The same url is loaded into the image view and later downloaded by the scan
     * button.
     */
    private void showWxCodeDialog(final String url, String desc) {
        final DialogBuilder wxDialog = new DialogBuilder(context);
        wxDialog.setWH((int) (cn.droidlover.xdroidmvp.utils.ScreenUtils.getWidth(context) * 0.8), -2);
        wxDialog.setContentView(R.layout.dialog_wx_gz);
        ImageView codeView = (ImageView) wxDialog.getView(R.id.wx_code);
        ImageLoader2.glide(context, url, codeView);
        wxDialog.setText(R.id.hint, desc);
        wxDialog.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxDialog.close();
            }
        });
        wxDialog.getView(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxDialog.close();

                String path = AppConstants.SAVE_PATH;
                // A millisecond timestamp as the file name keeps repeated saves from overwriting
                // each other.
                String name = System.currentTimeMillis() + ".jpg";
                EasyHttp.downLoad(url)
                        .savePath(path)
                        .saveName(name)
                        .execute(new DownloadProgressCallBack<String>() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(String path) {
                                showToast("保存成功!");
                                try {
                                    // insertImage copies the file into the MediaStore. The scan
                                    // broadcast asks the media scanner to index the saved file, so
                                    // it shows up in the gallery. If insertImage throws
                                    // FileNotFoundException, only the trace is printed and the
                                    // other app is still launched.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), path, "code", "");
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Builds an explicit intent for a component in another package. It
                                // carries a shortcut extra and is started from the application
                                // context, which is why FLAG_ACTIVITY_NEW_TASK is set. CLEAR_TOP
                                // brings that activity to the front of its task.
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setComponent(cmp);
                                BaseApplication.getInstance().startActivity(intent);
                            }

                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void update(long bytesRead, long contentLength, boolean done) {

                            }
                        });

            }
        });
        wxDialog.show();
    }

    /**
     * Sends the task's ID and a status code as JSON to Task/SetStatus. Callers send 1 or 2 from
     * the pause toggle and 3 or 4 from the cancel dialog. If DeviceParams.put throws, the trace is
     * printed and the request still goes out with whatever fields were set.
     */
    private void setTaskStatus(final int position, int status) {
        DeviceParams params = new DeviceParams(context);
        try {
            params.put("TaskID", getItem(position).getTaskID());
            params.put("Status", status);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        PostRequest postRequest = HttpManager.post("Task/SetStatus").upJson(params.toString());
        postRequest.execute(String.class)
                .subscribe(new MyProgressSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String t) {
                        BaseResult result = new Gson().fromJson(t, BaseResult.class);
                        String msg = result.getMsg();
                        // Gson turns an untyped JSON number into a Double, so the data is unboxed
                        // as a double and cut to an int code. 0 shows the server message, 1
                        // records the cancel and reloads, and 2 means work in progress blocks the
                        // change. A null or non-numeric data field counts as 0.
                        double dataTemp = result.getData() instanceof Double ? (double) result.getData() : 0;
                        int resultType = new Double(dataTemp).intValue();
                        switch (resultType) {
                            case 0:
                                showToast(msg);
                                break;

                            case 1:
                                // Runs for any reply of 1, which includes pause and resume as well
                                // as cancel. The item is read before refresh() replaces the list,
                                // and the cached ID overwrites any previous value under the same
                                // key.
                                ACache.get(TaskManageActivity.this.context).put("isCancel", getItem(position).getTaskID());
                                refresh();
                                break;
                            case 2:
                                showToast("有进行中的任务不能取消");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Parses createTime as "yyyy-MM-dd HH:mm:ss" in the default time zone. Returns true only when
     * less than a whole day has passed and the leftover hours are below hourType. For example, 3 h
     * 20 min ago with hourType 4 gives days 0 and hours 3, so true. 26 h ago gives days 1, so
     * false. An unparseable string returns false.
     */
    private boolean isWithinHours(String createTime, int hourType) {
        boolean flag = false;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sd.parse(createTime);
            long diff = new Date().getTime() - date.getTime();// 毫秒差值
            long days = diff / (1000 * 60 * 60 * 24);
            // The hours count only what is left after whole days are removed. For example, 26 h
            // gives days 1 and hours 2.
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            long second = diff / 1000;
            if (days == 0 && hours < hourType) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_manage;
    }

    @Override
    protected void initImmersionBar() {
        // fitsSystemWindows keeps the content out from under the status bar. Dark icons are used
        // on the theme-colored bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.theme_color).init();
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // Each tab change maps the checked id to a tab code. That code is pushed to the adapter
        // before refresh(), so the reloaded rows are drawn for the new tab.
        tabTaskGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tabTaskING:
                        taskStatus = 1;
                        break;
                    case R.id.tabTaskNO:
                        taskStatus = 3;
                        break;
                    case R.id.tabTaskYES:
                        taskStatus = 2;
                        break;
                    default:
                        break;
                }
                ((TaskManageAdapter) getAdapter()).setStatus(taskStatus);
                refresh();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<TaskManageBean.TasksBean> mDatas) {
        // A header view is inflated with a click listener that opens WebViewActivity with a title
        // and a page address.
        TaskManageAdapter adapter = new TaskManageAdapter(mDatas);
        //HeaderView
        View headerView = LayoutInflater.from(context).inflate(R.layout.list_header_task_manage, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newIntent(context)
                        .putString("title", "刷新规则")
                        .putString("url", "http://www.site.example/app/xtuiguang.html")
                        .to(WebViewActivity.class)
                        .launch();
            }
        });
        return adapter;
    }

    @Override
    protected Observable<List<TaskManageBean.TasksBean>> requestData(final int page) {
        // Requests one page of Task/My for the current tab, using the base class's loadedCount as
        // lastid. flatMap unwraps the task list. After any page other than 1, loadedCount takes
        // the server's LastID, so the next request continues from there. For example, a page-2
        // reply with LastID 57 makes the page-3 request send lastid=57.
        return HttpManager.get("Task/My")
                .params("page", page + "")
                .params("lastid", loadedCount + "")
                .params("type", taskStatus + "")
                .execute(TaskManageBean.class)
                .flatMap(new Function<TaskManageBean, ObservableSource<List<TaskManageBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskManageBean.TasksBean>> apply(TaskManageBean tasksBeanBaseResult) throws Exception {
                        if (page != 1) loadedCount = tasksBeanBaseResult.getLastID();
                        return Observable.just(tasksBeanBaseResult.getTasks());

                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base toolbar is hidden and replaced by this layout's toolbar as the action bar. Its
        // up arrow finishes the activity.
        setHideToolBar();
        mytoolbar.setTitle("");
        mytoolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_more));

        setSupportActionBar(mytoolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setText("发布管理");
        // Checks the first tab, which matches the default taskStatus of 1.
        tabTaskING.setChecked(true);

        // When IsTemplate is 1, the follow banner is hidden and requestWxGuide cannot be reached.
        int isTemplate = SharedPref.getInstance(context).getInt("IsTemplate", 0);
        if (isTemplate == 1) {
            rl_wx_gz.setVisibility(View.GONE);
        }
        // Turns 18 dp into pixels and passes a quarter of it as clickLimit. On a density-2 screen
        // that is 36 px, and 36 / 4 = 9.
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        publish.setOnTouchListener(new DragTouchListener(publish, margin / 4));
    }

    //拖拽
    private class DragTouchListener implements View.OnTouchListener {
        private View dragView;
        private int clickLimit;
        private float startX;
        private float startY = 0;
        private float downRawX;
        private float downRawY;
        private float downX;
        private float downY;
        private float deltaX;
        private float deltaY;
        private final int screenWidth;
        private final int maxHeight;// 弹窗正常悬浮显示的最大高度
        private float lastX;
        private float lastY;
        int offsetX;
        int offsetY;
        int[] touchOffset = new int[]{0, 0}; // 处理手指点击位置和view的左上角偏移量


        DragTouchListener(View stackView, int clickLimit) {
            this.dragView = stackView;
            this.clickLimit = clickLimit;
            this.screenWidth = com.azhon.appupdate.utils.ScreenUtil.getWith(context);
            // maxHeight is the lowest the button's bottom edge may go: screen height minus the
            // status bar minus 20 dp.
            this.maxHeight = com.azhon.appupdate.utils.ScreenUtil.getHeight(context) - ScreenUtils.getStatusBarHeight() - DensityUtil.dip2px(context, 20);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouchClick = true;
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // Saves both the view-local and the screen positions of the press. lastX and
                    // lastY start at the press point, so a gesture that never moves counts as a
                    // tap. touchOffset holds where the finger sits relative to the view.
                    downX = currentX;
                    downY = currentY;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    lastX = downRawX;
                    lastY = downRawY;
                    touchOffset[0] = (int) event.getX();
                    touchOffset[1] = (int) (downRawY - dragView.getTop());

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The listener consumes the whole gesture, so the view's own click handling
                    // never runs. A lift within 5 px of the start on both axes is passed on
                    // through performClick so that onViewClicked still fires for the publish
                    // button.
                    if (Math.abs(downRawX - lastX) < 5 && Math.abs(downRawY - lastY) < 5) {// 点击事件
                        dragView.performClick();
                    }
                    // Calling layout() alone would be undone by the next layout pass. Copying the
                    // current left and top into new wrap-content params as margins keeps the
                    // dropped position. Any layout rules the button had before are dropped along
                    // with the old params.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = view.getLeft();
                    lp.topMargin = view.getTop();
                    lp.setMargins(view.getLeft(), view.getTop(), 0, 0);
                    dragView.setLayoutParams(lp);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveCurrentX = event.getX();
                    float moveCurrentY = event.getY();
                    // getX is measured inside the view, and the view moves by each delta. So the
                    // delta is the movement since the last applied move. For example, a press at
                    // local (20,30) and a move to (26,30) gives deltaX 6, and the view shifts 6 px
                    // right.
                    deltaX = moveCurrentX - downX;
                    deltaY = moveCurrentY - downY;
                    final int width = dragView.getWidth();
                    final int height = dragView.getHeight();
                    // The press position minus the finger's offset inside the view gives roughly
                    // where the view's top-left corner was on screen at the press.
                    offsetX = (int) (downRawX - touchOffset[0]);
                    offsetY = (int) (downRawY - touchOffset[1]);
                    // Moves of 3 px or less on both axes are ignored, so small jitter neither
                    // moves the button nor updates lastX and lastY, which keeps tap detection
                    // intact.
                    if (Math.abs(deltaX) > 3 || Math.abs(deltaY) > 3) {// 拖动距离大于3时才移动视图
                        int l = (int) (dragView.getLeft() + deltaX);
                        int r = l + width;
                        int t = (int) (dragView.getTop() + deltaY);
                        int b = t + height;
                        // Each axis is clamped by moving both edges together. For example, width
                        // 150, l 1000 and screenWidth 1080 give r 1150, which is clamped to r 1080
                        // and l 930.
                        if (l < 0) {
                            l = 0;
                            r = l + width;
                        } else if (r > screenWidth) {
                            r = screenWidth;
                            l = r - width;
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + height;
                        } else if (b > maxHeight) {
                            b = maxHeight;
                            t = b - height;
                        }
                        dragView.layout(l, t, r, b);
                        // The last position is recorded only when the view really moved, and this
                        // feeds the tap check on lift.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        isTouchClick = false;
                        return true;
                    }
                    isTouchClick = true;
                    break;
                default:
                    // Other actions are not consumed, so they pass on to the view's normal
                    // handling.
                    return false;
            }
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 800);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        TextView tv = (TextView) view;
        int status = getItem(position).getStatus();
        switch (view.getId()) {
            case R.id.taskWeb:
                String url = getItem(position).getLink();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);

                break;
            case R.id.taskAudit:
                // For task type 1, the route depends on the tab. On tab 3 the publish editor opens
                // as a republish, with status 0 and isAgain 1. On tab 2, an item with check status
                // 7 and no units in progress opens the editor with status 7. Every other case
                // opens the audit log.
                if (getItem(position).getTaskType() == 1) {
                    switch (taskStatus) {
                        case 3:
                            newIntent(context).requestCode(1001)
                                    .putInt("id", getItem(position).getTaskID())
                                    .putInt("status", 0)
                                    .putInt("isAgain", 1)
                                    .to(TaskPublishActivity.class)
                                    .launch();
                            break;
                        case 2:
                            if (getItem(position).getCheckStatus() == 7) {
                                if (getItem(position).getIngNum() == 0) {
                                    newIntent(context).requestCode(1001)
                                            .putInt("id", getItem(position).getTaskID())
                                            .putInt("status", getItem(position).getCheckStatus())
                                            .to(TaskPublishActivity.class)
                                            .launch();
                                } else {
                                    newIntent(context).requestCode(1001)
                                            .putInt("id", getItem(position).getTaskID())
                                            .to(TaskAuditLogActivity.class)
                                            .launch();
                                }
                            } else {
                                newIntent(context).requestCode(1001)
                                        .putInt("id", getItem(position).getTaskID())
                                        .to(TaskAuditLogActivity.class)
                                        .launch();
                            }
                            break;
                        default:
                            newIntent(context).requestCode(1001)
                                    .putInt("id", getItem(position).getTaskID())
                                    .to(TaskAuditLogActivity.class)
                                    .launch();
                            break;
                    }
                } else {
                    // Other task types always open the share publisher, with isAgain 1 only on tab
                    // 3.
                    newIntent(context).requestCode(1001)
                            .putInt("isAgain", taskStatus == 3 ? 1 : 0)
                            .putInt("type", getItem(position).getTaskType())
                            .putString("taskid", getItem(position).getTaskID() + "")
                            .to(TaskSharePublishActivity.class)
                            .launch();
                }

                break;
            case R.id.consumeInfo:
                // The consumption detail does not open for items whose status is 2.
                if (status != 2) {
                    newIntent(context)
                            .putInt("id", getItem(position).getTaskID())
                            .putInt("type", getItem(position).getTaskType())
                            .to(ReadDetailActivity.class)
                            .launch();
                }
                break;
            case R.id.taskCancel:
                // Cancelling is allowed only when no units are in progress. Credit-plan items pass
                // type 1, which becomes status 3. All other items pass type 0, which becomes
                // status 4, whatever their check status.
                if (getItem(position).getIngNum() == 0) {
                    if (getItem(position).isIsCredit()) {// 信用计划
                        showCancelPublishDialog(position, 1);
                    } else {
                        if (getItem(position).getCheckStatus() == 1) {
                            getItem(position).getChkTime();
                            showCancelPublishDialog(position, 0);
                        } else {
                            showCancelPublishDialog(position, 0);
                        }
                    }
                } else {
                    ToastUtils.showToast("有进行中的任务不能取消");
                }
                break;
            case R.id.taskPause:
                int checkStatus = getItem(position).getCheckStatus();
                // Check status 0 or 2 opens the matching editor instead of changing status. The
                // return skips the outer break. Check status 1 toggles the item: status 1 sends 2,
                // and status 2 sends 1. Any other combination does nothing.
                switch (checkStatus) {
                    case 0:
                    case 2:
                        if (getItem(position).getTaskType() == 1) {
                            newIntent(context).requestCode(1001)
                                    .putInt("id", getItem(position).getTaskID())
                                    .putInt("status", checkStatus)
                                    .to(TaskPublishActivity.class)
                                    .launch();
                            return;
                        } else {
                            newIntent(context).requestCode(1001)
                                    .putString("taskid", getItem(position).getTaskID() + "")
                                    .putInt("type", getItem(position).getTaskType())
                                    .to(TaskSharePublishActivity.class)
                                    .launch();
                            return;
                        }

                    case 1:
                        switch (status) {
                            case 1:
                                setTaskStatus(position, 2);
                                break;
                            case 2:
                                setTaskStatus(position, 1);
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskManageBean.TasksBean bean = (TaskManageBean.TasksBean) getData2().get(position);
        int checkStatus = bean.getCheckStatus();
        // On tab 3 a tap on a row does nothing.
        if (taskStatus == 3) {
            return;
        }
        // Check statuses outside 0, 2, 3, 5 and 6 open a detail view. Type 1 opens
        // TaskManageViewActivity with the check status and check time, and other types open
        // ReadDetailActivity with IsGet 1. Status 0 opens TaskViewActivity, and 2, 3, 5 and 6 do
        // nothing.
        if (checkStatus != 0 && checkStatus != 2 && checkStatus != 3 && checkStatus != 5 && checkStatus != 6) {
            if (getItem(position).getTaskType() == 1) {
                newIntent(context)
                        .putInt("id", getItem(position).getTaskID())
                        .putInt("CheckStatus", getItem(position).getCheckStatus())
                        .putString("ChkTime", getItem(position).getChkTime())
                        .to(TaskManageViewActivity.class)
                        .launch();
            } else {
                newIntent(context)
                        .putInt("type", getItem(position).getTaskType())
                        .putInt("id", getItem(position).getTaskID())
                        .putInt("IsGet", 1)
                        .to(ReadDetailActivity.class)
                        .launch();
            }
        } else {
            if (checkStatus == 0)
                newIntent(context)
                        .putInt("id", getItem(position).getTaskID())
                        .to(TaskViewActivity.class)
                        .launch();
        }
    }

    @OnClick({R.id.publish, R.id.tv_stick, R.id.rl_wx_gz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx_gz:
                requestWxGuide();
                break;
            case R.id.publish:
                if (SharedPref.getInstance(context).getInt("VerifyStatus", 0) == 2) {
                    newIntent(context).requestCode(1001).to(TaskPublishActivity.class).launch();
                } else {
                    showVerifyDialog();
                }
                break;
            case R.id.tv_stick:
                newIntent(context)
                        .to(StickManageActivity.class)
                        .launch();
                break;
        }
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.task_rule_manage;
    }
}
