/*
 * Shows a dropdown popup of three tappable text rows under the select_layout view, and a tap on a
 * row toasts that row's text. Each click on select_layout inflates a fresh popup with new rows.
 */
package com.velredex.xrb.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle("测试");

        findViewById(R.id.select_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cn.droidlover.xdroidmvp.log.XLog.d("点击了");
                // A new window and layout are built on every click, so rows from earlier opens
                // never pile up.
                PopupWindow popupWindow = new PopupWindow(activity);
                View popupView = LayoutInflater.from(activity).inflate(R.layout.view_region_popup, null);
                LinearLayout layout = popupView.findViewById(R.id.layout);
                for (int i = 0; i < 3; i++) {
                    // Declared final so the row's own click listener can read its text.
                    final TextView textView = new TextView(activity);
                    textView.setText("文本" + i);
                    textView.setTextSize(14f);
                    textView.setGravity(Gravity.CENTER);
                    // These padding values are raw pixels, not dp.
                    textView.setPadding(0, 10, 0, 10);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showToast("点击：" + textView.getText().toString());
                        }
                    });
                    layout.addView(textView);
                }
                popupWindow.setContentView(popupView);
                popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                // Focusable and outside-touchable together let a tap outside the popup or the back
                // key dismiss it.
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A fully transparent background keeps the popup see-through while still giving it
                // a background drawable.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                // Anchored directly below the tapped select_layout view.
                popupWindow.showAsDropDown(view);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
