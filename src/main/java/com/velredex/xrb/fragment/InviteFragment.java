/*
 * Shows two tabs, an invite-friends page and a promotion-ranking page, in a ViewPager tied to a
 * TabLayout. A one-shot boolean "InviteIndex" in SharedPref makes the screen open on the ranking
 * tab instead of the first one. The flag is checked when the tabs are first built and again each
 * time the fragment becomes visible. Whichever check sees the flag resets it, so it takes effect
 * only once.
 */
package com.velredex.xrb.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TabPagerAdapter2;
import com.velredex.xrb.base.BaseAppActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 邀请、推广
 */
public class InviteFragment extends BaseAppActivity {

    @BindView(R.id.tab_main)
    TabLayout mTabLayout;
    @BindView(R.id.id_vp)
    ViewPager mViewPager;

    // Tab标题
    private List<String> titles = Arrays.asList("邀请好友", "推广排行");

    //Tab设置
    private void initTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShareFragment());
        fragments.add(new RankingFragment());
        TabPagerAdapter2 tabPagerAdapter = new TabPagerAdapter2(getChildFragmentManager(), titles, fragments);
        // setupWithViewPager must come after the adapter is set, because TabLayout rebuilds its
        // tabs from the pager's adapter when it is linked.
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // 需要时直接打开推广排行，只生效一次
        if (SharedPref.getInstance(context).getBoolean("InviteIndex", false)) {
            // The flag is true, so jump to the ranking page (index 1) and clear the flag so the
            // next open falls back to index 0.
            mViewPager.setCurrentItem(1);
            SharedPref.getInstance(context).putBoolean("InviteIndex", false);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initTabs();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // mViewPager is null until binding has run and again after unbind, so the flag is left
            // set for a later showing when there is no pager yet.
            if (SharedPref.getInstance(context).getBoolean("InviteIndex", false) && mViewPager != null) {
                mViewPager.setCurrentItem(1);
                SharedPref.getInstance(context).putBoolean("InviteIndex", false);
            }
        }
    }

}
