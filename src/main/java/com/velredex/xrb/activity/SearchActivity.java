/*
 * Lets the user search tasks by keyword and keeps a short search history on the device. The search
 * bar's keyboard action and button both go through saveKeywordAndSearch, which moves the keyword
 * to the front of the stored history and then calls getDataFromServer to fill the result list.
 * loadSearchHistory rebuilds the tag cloud from that history, and tapping a tag searches again
 * without changing the history. While the query is empty, the history panel is shown, and
 * loadDiscoverTasks separately fills a second list from the discover endpoint. The keyword field
 * is shared state: each search path sets it before getDataFromServer reads it.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TaskListAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.bean.DiscoverBean;
import com.velredex.xrb.bean.TaskBean;
import com.velredex.xrb.net.HttpManager;
import com.velredex.xrb.net.MyProgressSubscriber;
import com.velredex.xrb.utils.ToolUtils;
import com.velredex.xrb.view.StateView;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.exception.ApiException;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.goBack)
    ImageView goBack;
    @BindView(R.id.searchType)
    TextView searchType;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.searchBtn)
    TextView searchBtn;
    @BindView(R.id.recyclerview)
    PRecyclerView mRecyclerView;
    @BindView(R.id.rl_task)
    PRecyclerView rlTask;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.del)
    ImageView del;
    @BindView(R.id.empty_view)
    ImageView empty_view;

    private int pageIndex = 1;
    /**
     * Current query, read by getDataFromServer; set from the edit text or from a tapped history
     * tag before each search.
     */
    private String keyword = "";

    /**
     * 搜索结果
     */
    private List<TaskBean.TasksBean> resultTasks;
    /**
     * The adapter holds the resultTasks list itself, so every update clears or refills that list
     * in place and then notifies the adapter.
     */
    private TaskListAdapter resultAdapter;


    /**
     * Focus/TIndex 任务列表
     */
    private int discoverPage = 1;
    /**
     * Replaced with a new list on every loadDiscoverTasks call, and the click handler looks up
     * taps in it.
     */
    private List<TaskBean.TasksBean> historyTasks;
    private TaskListAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.appBackground).init();
    }

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // Treats the keyboard's search action as a submit and returns true so the IME does not
        // handle it again; any other action returns false and falls through.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
//隐藏键盘
                    ToolUtils.hideSoftKeyboard(activity);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            keyword = searchText.getText().toString();
                            saveKeywordAndSearch();
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty query switches back to the history panel, and the stored tags are
                // reloaded so recent searches appear. Non-empty text changes do not search until
                // the user submits.
                if (editable.toString().length() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    rlTask.setVisibility(View.GONE);
                    historyLl.setVisibility(View.VISIBLE);
                    loadSearchHistory();
                }
            }
        });
    }


    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
        // Queries Task/Find with type 4 and the current keyword. Success and failure both clear
        // resultTasks before anything else, so results from an earlier search never stay on
        // screen.
        HttpManager.get("Task/Find")
                .params("type", "4")
                .params("val", keyword)
                .<List<TaskBean.TasksBean>>execute(new TypeToken<List<TaskBean.TasksBean>>() {
                }.getType())
                .subscribe(new MyProgressSubscriber<List<TaskBean.TasksBean>>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        // Only the list contents change on error; the panels keep their current
                        // visibility.
                        resultTasks.clear();
                        resultAdapter.notifyDataSetChanged();
                        SearchActivity.this.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<TaskBean.TasksBean> tasksBean) {
                        // Hides the history panel and the discover list so only the result list or
                        // the empty image is showing.
                        historyLl.setVisibility(View.GONE);
                        empty_view.setVisibility(View.GONE);
                        rlTask.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        resultTasks.clear();
                        if (tasksBean != null && tasksBean.size() > 0) {
                            resultTasks.addAll(tasksBean);
                        }
                        resultAdapter.notifyDataSetChanged();
                        // An empty or null response swaps the list for the empty image and shows a
                        // toast.
                        if (tasksBean == null || tasksBean.size() == 0) {
                            SearchActivity.this.showToast("暂无数据");
                            mRecyclerView.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        // The list and adapter must exist before any search, because the success and error
        // callbacks both touch them.
        resultTasks = new ArrayList<>();
        resultAdapter = new TaskListAdapter(resultTasks);
        resultAdapter.setOnItemClickListener(this);
        StateView stateView = new StateView(this);
        resultAdapter.setEmptyView(stateView);
        mRecyclerView.verticalLayoutManager(activity);
        mRecyclerView.setAdapter(resultAdapter);

        loadSearchHistory();

        // This local shadows the keyword field. saveKeywordAndSearch reads the query from
        // searchText, so the text has to be set first; setSelection puts the cursor after the
        // prefilled word.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchText.setText(keyword);
            searchText.setSelection(keyword.length());
            saveKeywordAndSearch();
        }

        ToolUtils.setEditTextInhibitInputSpeChat(searchText);

        loadDiscoverTasks();
    }

    /**
     * Requests the discover page numbered discoverPage and, on success, builds a fresh adapter
     * with a header view for rlTask.
     */
    private void loadDiscoverTasks() {
        historyTasks = new ArrayList<>();
        HttpManager.get("Focus/TIndex").params("page", discoverPage + "")
                .execute(DiscoverBean.class)
                .subscribe(new MyProgressSubscriber<DiscoverBean>(activity) {
                    @Override
                    public void onSuccess(DiscoverBean result) {
                        // Zero tasks still builds the adapter; only a toast is added.
                        if (result.getTasks().size() == 0) {
                            SearchActivity.this.showToast("暂无数据");
                        }
                        historyTasks.addAll(result.getTasks());
                        View headerView = LayoutInflater.from(SearchActivity.this.activity).inflate(R.layout.search_task_header, null);
                        historyAdapter = new TaskListAdapter(R.layout.item_discover, historyTasks);
                        historyAdapter.addHeaderView(headerView);
                        // Keeps the header visible together with the adapter's empty view when
                        // there are no tasks.
                        historyAdapter.setHeaderAndEmpty(true);
                        rlTask.verticalLayoutManager(SearchActivity.this.activity);
                        rlTask.setAdapter(historyAdapter);

                        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Router.newIntent(SearchActivity.this.activity)
                                        .putInt("id", historyTasks.get(position).getTaskID())
                                        .to(TaskViewActivity.class)
                                        .launch();
                            }
                        });

                    }
                });
    }

    /**
     * The history is stored under the "search" key as a JSON array of strings. A missing or blank
     * value gives an empty tag adapter, so the tag layout shows no tags.
     */
    private void loadSearchHistory() {
        String searchHistory = SharedPref.getInstance(activity).getString("search", "");
        if (!TextUtils.isEmpty(searchHistory)) {
            final List<String> tags = JSON.parseArray(searchHistory, String.class);
            flowlayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    SuperTextView textView = (SuperTextView) LayoutInflater.from(SearchActivity.this.activity)
                            .inflate(R.layout.item_search_history, null);
                    textView.setText(s);
                    return textView;
                }
            });

            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Tapping a tag runs the search straight away. The edit text and the stored
                    // order are left unchanged.
                    keyword = tags.get(position);
                    getDataFromServer();
                    return true;
                }
            });
        } else {
            ArrayList<Object> mVals = new ArrayList<>();
            flowlayout.setAdapter(new TagAdapter<Object>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return null;
                }
            });
        }
    }

    /**
     * Stores the query and then searches. An empty query does neither.
     */
    private void saveKeywordAndSearch() {
        ToolUtils.hideSoftKeyboard(activity);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                keyword = searchText.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    String searchHistory = SharedPref.getInstance(activity).getString("search", "");
                    List<String> searchList;
                    if (TextUtils.isEmpty(searchHistory)) {
                        searchList = new ArrayList<>();
                    } else {
                        searchList = JSON.parseArray(searchHistory, String.class);
                    }
                    // Moves the keyword to the front and removes only its first earlier copy.
                    // Example: with 10 stored entries and a new keyword, inserting at index 0
                    // makes 11, and the oldest last entry is dropped to get back to 10. If the
                    // keyword is already at index 3, it is removed and re-added at the front, so
                    // the size stays 10.
                    if (searchList.size() > 0) {
                        for (int i = 0; i < searchList.size(); i++) {
                            if (keyword.equals(searchList.get(i))) {
                                searchList.remove(i);
                                break;
                            }
                        }
                        searchList.add(0, keyword);
                        if (searchList.size() > 10) {
                            searchList.remove(searchList.size() - 1);
                        }
                    } else {
                        searchList.add(keyword);
                    }
                    // The list is written before the request is made, so the history is updated
                    // even when the search later fails.
                    SharedPref.getInstance(activity).putString("search", JSON.toJSONString(searchList));
                    getDataFromServer();
                }
            }
        });
    }

    /**
     * Opens the task detail screen for the tapped search result, passing its task ID as "id".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Router.newIntent(activity)
                .putInt("id", resultTasks.get(position).getTaskID())
                .to(TaskViewActivity.class)
                .launch();
    }

    @OnClick({R.id.goBack, R.id.searchBtn, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.searchBtn:
                keyword = searchText.getText().toString();
                // An empty query is ignored, so the button never stores or searches a blank
                // keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    saveKeywordAndSearch();
                }
                break;
            case R.id.del:
                // Clearing writes an empty string rather than removing the key; loadSearchHistory
                // treats that as empty and shows no tags.
                SharedPref.getInstance(activity).putString("search", "");
                loadSearchHistory();
                break;
        }
    }
}
