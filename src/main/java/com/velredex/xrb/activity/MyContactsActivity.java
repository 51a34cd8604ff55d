/*
 * Shows a paged friend list split into two levels by tabs, with a keyword search. Tab selection
 * and the search button only change the `level` and `keyword` fields and then call refresh, while
 * requestData reads both fields each time it builds a request. Item clicks do nothing on this
 * screen.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.allen.library.shape.ShapeLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.adapter.MyContactsAdapter;
import com.velredex.xrb.base.BaseListActivity;
import com.velredex.xrb.bean.FrendBean;
import com.velredex.xrb.net.HttpManager;
import com.google.android.material.tabs.TabLayout;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class MyContactsActivity extends BaseListActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.searchTask)
    ShapeLinearLayout searchTask;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerview)
    PRecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private List<String> names;
    /**
     * Persists across tab switches, so a keyword stays in effect until a later search replaces it.
     */
    private String keyword;
    /**
     * Starts at 1 to match the first tab, which becomes selected automatically when it is added.
     */
    private int level = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contacts;
    }

    private void initTabs() {
        tablayout.addTab(tablayout.newTab().setText("一级好友"));
        tablayout.addTab(tablayout.newTab().setText("二级好友"));
        // The listener is attached after both tabs exist, so the automatic selection of the first
        // tab does not trigger a refresh.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab 0 maps to level 1 and tab 1 to level 2; any other position leaves `level`
                // unchanged.
                switch (position) {
                    case 0:
                        level = 1;
                        break;
                    case 1:
                        level = 2;
                        break;
                }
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
        return new MyContactsAdapter(mDatas);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
    @Override
    protected Observable<List<FrendBean.Record>> requestData(final int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("page", "" + pageIndex);
        params.put("level", "" + level);
        // An empty or null keyword is left out, so the server gets no filter.
        if (!TextUtils.isEmpty(keyword)){
            params.put("keyword", "" + keyword);
        }
        return HttpManager.get("Friend/Users").params(params).execute(FrendBean.class)
                .flatMap(new Function<FrendBean, ObservableSource<List<FrendBean.Record>>>() {
                    @Override
                    public ObservableSource<List<FrendBean.Record>> apply(FrendBean result) throws Exception {
                        return Observable.fromArray(result.getRecord());
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("好友列表");
        initTabs();
    }


    @OnClick(R.id.search)
    public void onViewClicked() {
        // The field is overwritten before the check, so an empty search shows the toast without
        // refreshing, but the next tab switch then loads the list without a filter.
        keyword = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyword)){
            refresh();
        }else{
            showToast("请输入好友名称");
        }
    }
}
