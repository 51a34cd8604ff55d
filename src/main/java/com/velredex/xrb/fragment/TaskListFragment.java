/*
 * Shows a paged, filterable task list with order buttons, three main-type tabs and a popup for
 * picking a task type. Each filter change writes orderType, mainType or typeId and then calls
 * refresh, and requestData reads those fields to build every Task/Index request, so a filter must
 * be set before refresh runs. Task types are fetched once in initData; the popup is built only
 * after they arrive, and showTypePopup rebuilds its list each time it opens. A broadcast receiver
 * registered in initData can change the order from outside and is unregistered in onDestroyView.
 */
package com.velredex.xrb.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.utils.DialogBuilder;
import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.activity.HistoryBrowseLogActivity;
import com.velredex.xrb.activity.RealNameActivity;
import com.velredex.xrb.activity.TaskPublishActivity;
import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.adapter.StickTaskAdapter;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.adapter.TaskTypePoputAdapter;
import com.velredex.xrb.base.BaseListFragment;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.bean.TaskTypeBean;
import com.velredex.xrb.bean.TopBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.DoubleClickGuard;
import com.velredex.xrb.utils.ToolUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseListFragment<TaskBean.TasksBean> {
    private List<TopBean> topList=new ArrayList<>();
    @BindView(R.id.orderByAll)
    TextView orderByAll;
    @BindView(R.id.orderByTime)
    RadioButton orderByTime;
    @BindView(R.id.orderByCredit)
    RadioButton orderByCredit;
    @BindView(R.id.orderByReward)
    RadioButton orderByReward;
    @BindView(R.id.orderSimple)
    RadioButton orderSimple;
    @BindView(R.id.publish_tv)
    ImageView publishTv;
    @BindView(R.id.taskOrderGroup)
    RadioGroup taskOrderGroup;
    @BindView(R.id.tv_top)
    ImageView tvTop;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Order key sent as the "order" parameter: "all" at start, then "time", "static", "price" or
     * "nums" depending on the button or broadcast that set it.
     */
    private String orderType = "all";
    /**
     * Order in force the last time the type popup opened, compared in showTypePopup to decide
     * whether the highlighted type should be cleared.
     */
    private String lastOrderType = "all";
    /**
     * Type filter sent as "typeid"; 0 is the id of the synthetic "全部" entry, and onViewClicked
     * resets it to 0 on every button click.
     */
    private int typeId = 0;
    /**
     * Server types exactly as loaded, without the synthetic "全部" entry.
     */
    private List<TaskTypeBean.TaskTypesBean> allTypes;
    /**
     * List handed to the popup adapter; showTypePopup refills it with "全部" at index 0 followed by
     * allTypes, so its indexes are one higher than in allTypes.
     */
    private List<TaskTypeBean.TaskTypesBean> shownTypes;
    private PopupWindow typePopup;
    private TaskTypePoputAdapter typeAdapter;
    /**
     * Index in shownTypes of the picked type, or -1 when none is picked.
     */
    private int selectedPosition = -1;
    private List<TaskBean.TasksBean> stickTasks;
    private StickTaskAdapter stickAdapter;
    private BroadcastReceiver taskReceiver;

    /**
     * Fetches pinned tasks from Banner/Index with type 2 and puts each one at index position minus
     * 1 of a list reset to two empty beans, so positions 1 and 2 fill the two slots. Example: a
     * single task with position 2 goes to index 1 and index 0 stays an empty bean.
     */
    private void loadTopTasks(){
        HttpManager
                .get("Banner/Index")
                .params("type","2")
                .<List<TaskBean.TasksBean>>execute(new TypeToken<List<TaskBean.TasksBean>>() {
                        }.getType()
                ).subscribe(new MyProgressSubscriber<List<TaskBean.TasksBean>>(context) {

                    @Override
                    public void onSuccess(List<TaskBean.TasksBean> tasksBeans) {
                        // A null response leaves the current pinned tasks untouched.
                        if (tasksBeans!=null){
                            try {
                                //将数据填充到stickTasks中，并且重排列；0要设置成空。否则会引起list arrayOutofBound
                                stickTasks.clear();
                                for (int i=0;i<2;i++){
                                    stickTasks.add(new TaskBean.TasksBean());
                                }
                                // A position outside 1..2 makes set throw; the catch prints it,
                                // and the slots filled so far stay without the adapter being
                                // notified.
                                for (TaskBean.TasksBean task:tasksBeans ){
                                    int np = task.getPosition();
                                    stickTasks.set(np-1,task);
                                }
                                stickAdapter.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Requests the task types with t=1, appends them to both lists and then builds the popup; when
     * the request fails nothing is added and typePopup stays null.
     */
    private void loadTypes(){
        HttpManager
                .get("Task/Types")
                .params("t","1")
                .<List<TaskTypeBean.TaskTypesBean>>execute(new TypeToken<List<TaskTypeBean.TaskTypesBean>>(){}.getType())
                .subscribe(new MyProgressSubscriber<List<TaskTypeBean.TaskTypesBean>>(context) {
                    @Override
                    public void onSuccess(List<TaskTypeBean.TaskTypesBean> taskTypesBeans) {
                        allTypes.addAll(taskTypesBeans);
                        shownTypes.addAll(taskTypesBeans);
                        initTypePopup();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // errors are silently ignored
                    }
                });
    }
    private int mainType ;//0:所有主类型，1，简单，2，高价，
    /**
     * Adds three tabs whose indexes map directly to mainType 0, 1 and 2; selecting any of them
     * reloads the list.
     */
    private void initTabs(){
        tablayout.addTab(tablayout.newTab().setText("全部"));
        tablayout.addTab(tablayout.newTab().setText("简单"));
        tablayout.addTab(tablayout.newTab().setText("高价"));

        // The listener is attached after the tabs exist, so adding them does not trigger a reload.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        mainType=0;
                        break;
                    case 1:
                        mainType=1;
                        break;
                    case 2:
                        mainType=2;
                        break;
                }
                refresh();
            }

            // Unselect and reselect do nothing, so tapping the current tab does not reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Builds the type popup only once, guarded by the null check, as a five-column grid over
     * shownTypes.
     */
    private void initTypePopup(){
        if (typePopup==null){
            View popupView = View.inflate(context,R.layout.popup_task_search_type,null);
            PRecyclerView typeRecycler = (PRecyclerView)popupView.findViewById(R.id.typeRecyclerview);
            typeRecycler.gridLayoutManager(context,5);
            typeRecycler.setIsDivider(true);
            typeAdapter=new TaskTypePoputAdapter(shownTypes);
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition=position;//当前选中的类型的位置
                    // The id comes from shownTypes at the tapped index; once showTypePopup has
                    // run, index 0 is the "全部" entry with id 0, so picking it clears the type
                    // filter.
                    typeId = shownTypes.get(position).getTTypeID();
                    typeAdapter.setSelect(selectedPosition);
                    refresh();
                    typePopup.dismiss();
                }
            });
            typeRecycler.setAdapter(typeAdapter);
            // The last argument makes the popup focusable, so it takes input while shown.
            typePopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A fully transparent background together with outside touchable lets a tap outside
            // the window close it.
            typePopup.setBackgroundDrawable(new ColorDrawable(0));
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
            // On the popup root, a finger lifted below the bottom edge of the type grid closes the
            // popup. Example: grid bottom at 400 and a lift at y 520 dismisses, while a lift at y
            // 300 does not; returning true consumes every touch on the root.
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View view, MotionEvent event) {
                    try {
                        View imageLayout = popupView.findViewById(R.id.typeRecyclerview);
                        int height = imageLayout.getBottom();
                        int y=(int) event.getY();
                        if(event.getAction() == MotionEvent.ACTION_UP){
                            if(y>height){
                                typePopup.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
        }
    }
    /**
     * Rebuilds the popup contents before showing it under the tapped view; the list only reloads
     * later, when an item is picked.
     */
    private void showTypePopup(View v,int mainType){
        shownTypes.clear();
        TaskTypeBean.TaskTypesBean type = new TaskTypeBean.TaskTypesBean();
        type.setTypeName("全部");
        type.setTTypeID(0);
        shownTypes.add(type);
        shownTypes.addAll(allTypes);
        // The highlight is cleared only when the order changed since the previous opening; with
        // "all" at both openings, selectedPosition keeps its value.
        if (!lastOrderType.equals(orderType)){
            selectedPosition=-1;//order有改变，则重置选中位置
        }
        lastOrderType=orderType;

        if (typeAdapter!=null)
            typeAdapter.notifyDataSetChanged();
        ToolUtils.showAsDropDown(typePopup, v);
    }

    /**
     * Dialog asking the user to pass real-name verification, sized to 80% of the screen width with
     * -2, the value of WRAP_CONTENT, as height.
     */
    protected void showRealNameDialog(){
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setWH((int) (ScreenUtils.getWidth(context) * 0.8),-2);
        dialog.setContentView(R.layout.dialog_realename);
        dialog.setOnclickListener(R.id.close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.close();
            }
        });
        dialog.getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before RealNameActivity is launched, so it is gone when the
                // user comes back.
                dialog.close();
                Router.newIntent(context)
                        .to(RealNameActivity.class)
                        .launch();
            }
        });
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both type lists are created before loadTypes, because its success callback appends to
        // them.
        allTypes = new ArrayList<>();
        shownTypes=new ArrayList<>();
        initList();
        initTabs();
        loadTypes();

        // The receiver reacts to the action "task" and reads its choice from the extra named
        // "String".
        IntentFilter filter=new IntentFilter();
        filter.addAction("task");
        taskReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("String");
                    // "simple" checks the simple button and orders by "nums", "reward" checks the
                    // reward button and orders by "price"; any other value, or a missing extra,
                    // keeps the order but still reloads.
                    if ("simple".equals(result)){
                        orderSimple.setChecked(true);
                        orderType = "nums";
                    }else if ("reward".equals(result)){
                        orderByReward.setChecked(true);
                        orderType = "price";
                    }
                    refresh();
            }

        };
        // Registered on the context; onDestroyView unregisters it, so each view lifetime registers
        // exactly one receiver.
        context.registerReceiver(taskReceiver, filter);
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new TaskListAdapter(mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops a rapid second tap so the detail screen is not opened twice.
        if (DoubleClickGuard.isFastDoubleClick(view)) {
            return;
        }
        // Passes the task id and its IsMPV value as "browse", with request code 101 for the
        // result.
        Router.newIntent(context)
                .putInt("id", getItem(position).getTaskID())
                .putInt("browse",getItem(position).getIsMPV())
                .to(TaskViewActivity.class)
                .requestCode(101)
                .launch();
    }

    @OnClick({R.id.orderByAll
            ,R.id.orderByTime
            ,R.id.orderByCredit
            ,R.id.orderByReward
            ,R.id.orderSimple
            ,R.id.publish_tv
            ,R.id.tv_top})
    public void onViewClicked(View view) {
        // Every button clears the type filter before the switch, including publish and history, so
        // the next reload is unfiltered by type.
        typeId=0;
        switch (view.getId()) {
            // Only opens the popup; nothing reloads until a type is picked.
            case R.id.orderByAll:
                //刷新所有的类型
                showTypePopup(view,mainType);
                break;
            case R.id.orderByTime:
                orderType = "time";
                refresh();
                break;
            case R.id.orderByCredit:
                orderType = "static";
                refresh();
                break;
            case R.id.orderByReward:
                orderType = "price";
                refresh();
                break;
            case R.id.orderSimple:
                orderType = "nums";
                refresh();
                break;
            case R.id.publish_tv:
                if (isLogin()) {
                    // VerifyStatus defaults to 0 when absent; only the value 2 opens the publish
                    // screen, anything else shows the verification dialog.
                    int v = SharedPref.getInstance(context).getInt("VerifyStatus",0);
                    //实名验证通过
                    if (v==2){
                        Router.newIntent(context)
                                .requestCode(1001)
                                .to(TaskPublishActivity.class)
                                .launch();
                    }else {
                        showRealNameDialog();
                    }

                } else
                    showToast("请登录后再发布!");
                break;
            case R.id.tv_top:
                Router.newIntent(context)
                        .to(HistoryBrowseLogActivity.class)
                        .launch();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one page request from the current filters and sends loadedCount as "lastid", then
     * unwraps the response into its task list.
     */
    @Override
    protected Observable<List<TaskBean.TasksBean>> requestData(final int page) {
        return HttpManager.get("Task/Index")
                .params("page",page + "")
                .params("order",orderType)
                .params("maintype", mainType+"")
                .params("typeid",typeId+"")
                .params("lastid",loadedCount+"")
                .execute(TaskBean.class)
                .flatMap(new Function<TaskBean, ObservableSource<List<TaskBean.TasksBean>>>() {
                    @Override
                    public ObservableSource<List<TaskBean.TasksBean>> apply(TaskBean taskBean) throws Exception {
                        // Page 1 sends whatever loadedCount holds and does not update it; from
                        // page 2 on, the response's LastID is stored and becomes "lastid" for the
                        // next page. Example: page 2 returns LastID 57, so the page 3 request
                        // sends lastid=57.
                        if (page!=1){
                            loadedCount = taskBean.getLastID();
                        }
                        // fromArray with a single list argument emits that whole list as one item,
                        // which is the page the base list expects.
                        return Observable.fromArray(taskBean.getTasks()
                        );
                    }
                });
    }

    @Override
    protected void refresh() {
        super.refresh();

    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the view is torn down and set to null, so a second
        // call skips unregistering.
        if (taskReceiver != null) {
            context.unregisterReceiver(taskReceiver);
            taskReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }
}
