/*
 * Shows the user's tasks as three swipeable pages held in a ViewPager, one TaskMineFragment for
 * each type code 1, 2 and 3. Three radio buttons act as tabs and are kept in step with the pager
 * in both directions. initData builds the toolbar and the fragments, and afterDataInit connects
 * the listeners.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velredex.xrb.R;
import com.velredex.xrb.adapter.FragmentListPagerAdapter;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.fragment.TaskMineFragment;
import com.velredex.xrb.view.WindowUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class TaskMineActivity2 extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tabTaskGroup)
    RadioGroup tabTaskGroup;
    @BindView(R.id.tabTaskING)
    RadioButton tabTaskING;
    @BindView(R.id.tabTaskYES)
    RadioButton tabTaskYES;
    @BindView(R.id.tabTaskNO)
    RadioButton tabTaskNO;
    @BindView(R.id.taskMinePager)
    ViewPager taskMinePager;

    /**
     * Pager pages in order: index 0, 1 and 2 hold the fragments for types 1, 2 and 3.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void afterDataInit() {
        super.afterDataInit();
        // A radio check moves the pager, and a page change checks the matching radio. Checking an
        // already checked radio does not fire this listener again, so the two listeners do not
        // loop.
        tabTaskGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.tabTaskING:
                        taskMinePager.setCurrentItem(0);
                        break;
                    case R.id.tabTaskYES:
                        taskMinePager.setCurrentItem(1);
                        break;
                    case R.id.tabTaskNO:
                        taskMinePager.setCurrentItem(2);
                        break;
                }
            }
        });
        taskMinePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Indexes follow the order in which fragments were added in initData. An index
                // with no matching case leaves the radios unchanged.
                switch (arg0) {
                    case 0:
                        tabTaskING.setChecked(true);
                        break;
                    case 1:
                        tabTaskYES.setChecked(true);
                        break;
                    case 2:
                        tabTaskNO.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setHideToolBar();
        WindowUtils.setStatusBarColor(this, "#7d96ff");

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // 添加默认的返回图标
        getSupportActionBar().setHomeButtonEnabled(true);
        // 设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //设置点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleName.setText("我的任务");

        // The argument is the type code for each page, in the same order the radio tabs use.
        fragments.add(TaskMineFragment.newInstance(1));
        fragments.add(TaskMineFragment.newInstance(2));
        fragments.add(TaskMineFragment.newInstance(3));
        taskMinePager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 keeps all three fragments alive, since no page is ever more than two away
        // from the current one.
        taskMinePager.setOffscreenPageLimit(3);
        taskMinePager.setCurrentItem(0);
    }
}
