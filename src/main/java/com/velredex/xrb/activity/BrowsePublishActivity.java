/*
 * Screen that shows the browse-publish layout and does no setup of its own in initData.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;

public class BrowsePublishActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_publish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
