package com.velredex.xrb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.velredex.xrb.activity.TaskViewActivity;
import com.velredex.xrb.base.BaseActivity;
import com.velredex.xrb.base.BaseAppActivity;
import com.velredex.xrb.fragment.DiscoverFragment;
import com.velredex.xrb.fragment.DiscoverTaskFragment;
import com.velredex.xrb.fragment.HomeFragment;
import com.velredex.xrb.fragment.InviteFragment;
import com.velredex.xrb.fragment.MyFragment;
import com.velredex.xrb.fragment.TaskListFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页：底部标签 0 首页、1 任务大厅、2 邀请、3 我的、4 发现。标签页只添加一次，切换时 show/hide；发现页下半部是关注店铺的任务。
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_task, R.id.tab_invite, R.id.tab_my, R.id.tab_discover};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabs;
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) changeFragment(i);
            }
        });
        changeFragment(0);
        handleAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleAction(intent);
    }

    /**
     * 回到前台时读剪贴板的任务口令（"…￥TID<id>￥…"，TaskManageViewActivity 复制）：不是自己复制的（copyUID）就打开该任务，
     * 并清空剪贴板，避免每次回到前台都打开。
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        Matcher m = Pattern.compile("￥TID(\\d+)￥").matcher(clip.getItemAt(0).getText());
        if (!m.find()) return;
        if (m.group(1).equals(SharedPref.getInstance(this).getString("copyUID", ""))) return;
        cm.setPrimaryClip(ClipData.newPlainText("Label", ""));
        Router.newIntent(this).putInt("id", Integer.parseInt(m.group(1))).to(TaskViewActivity.class).launch();
    }

    private void handleAction(Intent intent) {
        if ("task".equals(intent.getAction())) {
            changeFragment(1);
        } else if ("share".equals(intent.getAction())) {
            changeFragment(2);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TaskListFragment();
            case 2:
                return new InviteFragment();
            case 4:
                return new DiscoverFragment();
            default:
                return new MyFragment();
        }
    }

    public void changeFragment(int index) {
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) ft.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            ft.add(R.id.main_container, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // the Discover tab shows its grid above the followed shops' tasks
        if (index == 4 && getSupportFragmentManager().findFragmentById(R.id.discover_tasks) == null) {
            ft.add(R.id.discover_tasks, new DiscoverTaskFragment());
        }
        findViewById(R.id.discover_tasks).setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        ft.commitNowAllowingStateLoss();
        current = index;
        tabs.check(TAB_IDS[index]);
        ((BaseAppActivity) fragments[index]).initImmersionBar();
    }
}
