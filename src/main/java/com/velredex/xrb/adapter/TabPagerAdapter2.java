package com.velredex.xrb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages with titles. TabLayout.setupWithViewPager takes the tab texts from
 * getPageTitle.
 */
public class TabPagerAdapter2 extends FragmentListPagerAdapter {
    private final List<String> titles;

    public TabPagerAdapter2(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
