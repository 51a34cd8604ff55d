/*
 * Sets the screen title and, during initData, requests its data through getDataFromServer, whose
 * override only calls the base version.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;

public class WaitTaskActivity extends BaseActivity {



    @Override
    protected void getDataFromServer() {
        super.getDataFromServer();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("待处理");

        getDataFromServer();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_task;
    }
}
