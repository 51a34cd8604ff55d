/*
 * List screen for read-ad records. Its rows are drawn by ReadLogAdapter with the type fixed at 2,
 * the value ReadDetailActivity treats as a forwarding task.
 */
package com.velredex.xrb.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.adapter.ReadLogAdapter;
import com.velredex.xrb.base.BaseListActivity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 阅读广告记录
 */
public class ReadRecordsListActivity extends BaseListActivity {
    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return new ReadLogAdapter(mDatas, 2);
    }

    @Override
    protected Observable<List> requestData(int pageIndex) {

        return null;
    }
}
