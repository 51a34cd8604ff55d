/*
 * Shows a two-tab screen where each tab pages to its own fragment, under a white status bar, with
 * a back button that closes it. initData hides the toolbar and builds the tabs. The caller can
 * choose the starting page with the "index" extra.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velredex.xrb.R;
import com.velredex.xrb.adapter.TabPagerAdapter2;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.fragment.Vip1Fragment;
import com.velredex.xrb.fragment.Vip2Fragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tab_main)
    TabLayout tabMain;
    @BindView(R.id.id_vp)
    ViewPager idVp;

    /**
     * The order matters: positions 0 and 1 must match the two fragments added in initTabs, since
     * the adapter receives both lists.
     */
    private List<String> titles = Arrays.asList("发单会员", "接单会员");



    private void initTabs() {
        tabMain.addTab(tabMain.newTab().setText(titles.get(0)));
        tabMain.addTab(tabMain.newTab().setText(titles.get(1)));

        List<Fragment> list = new ArrayList<>();
        list.add(new Vip1Fragment());
        list.add(new Vip2Fragment());

        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(), titles, list);
        idVp.setAdapter(adapter);
        // Runs after setAdapter; setupWithViewPager clears the two tabs added above and recreates
        // them from the adapter's page titles.
        tabMain.setupWithViewPager(idVp);

        // Defaults to page 0 when the extra is absent; ViewPager clamps a value outside 0..1 to
        // the nearest page.
        int index = getIntent().getIntExtra("index", 0);
        idVp.setCurrentItem(index);
    }




    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        initTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * Reached through the debounced listener set by the binding class; it only finishes the
     * activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


}
