/*
 * Opens the page named in the "url" extra, or else the HTML in the "data" extra, under the "title"
 * extra. The back key and the toolbar home button step back through web history first. Setting the
 * "IsBack" extra to 1 turns that history step off for the back key only.
 */
package com.velredex.xrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseWebActivity;

public class WebViewActivity extends BaseWebActivity {


    private int backMode;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String data = getIntent().getStringExtra("data");
        String title = getIntent().getStringExtra("title");

        backMode = getIntent().getIntExtra("IsBack", 0);

        setTitle(title);

        // url wins when both extras are given; when both are empty, nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else if (!TextUtils.isEmpty(data)) {
            loadData(data);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (backMode != 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//如果返回键按下 并且 webView能后退 执行返回上个页面
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
                // Returns false after going back, skipping the base handling. With no history
                // left, onBackPressed runs and the item still goes on to super.
                return false;
            } else {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
