/*
 * Shows the activity_start layout with the toolbar hidden and does no other setup or data loading.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setHideToolBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }
}
