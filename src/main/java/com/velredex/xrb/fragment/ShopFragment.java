/*
 * Declares a list fragment that uses the fragment_shop layout. It is created through newInstance,
 * which attaches an empty argument Bundle.
 */
package com.velredex.xrb.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseListFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * 店铺
 */
public class ShopFragment extends BaseListFragment {
    public static ShopFragment newInstance() {

        // An empty Bundle is still set, so getArguments() returns a Bundle rather than null.
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List mDatas) {
        return null;
    }

    @Override
    protected Observable<List> requestData(int pageIndex) {
        return null;
    }
}
