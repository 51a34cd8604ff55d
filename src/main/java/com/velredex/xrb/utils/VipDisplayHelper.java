package com.velredex.xrb.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.velredex.xrb.R;

public class VipDisplayHelper {
    /**
     * volatile keeps other threads from seeing the instance before its constructor has finished in
     * the double-checked lazy init below.
     */
    private static volatile VipDisplayHelper instance;
    private VipDisplayHelper(){};

    public static VipDisplayHelper getInstance() {
        if(instance==null) {
            synchronized (VipDisplayHelper.class) {
                if(instance==null) {
                    instance = new VipDisplayHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Grades 0 to 6 each map to an icon. Any other value leaves the current image unchanged.
     */
    public void setGradleFlag(int gradle, ImageView imageView) {
        switch (gradle) {
            case 0:
                imageView.setImageResource(R.drawable.icon_group0);
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_group1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_group2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_group3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.icon_group4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.icon_group5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.icon_group6);
                break;
            default:
                break;
        }
    }

    /**
     * Same 0 to 6 range as the icons. Other values leave the text as it was.
     */
    public void setGradleText(int gradle, TextView textView) {
        switch (gradle) {
            case 0:
                textView.setText("限制会员");
                break;
            case 1:
                textView.setText("青铜会员");
                break;
            case 2:
                textView.setText("白银会员");
                break;
            case 3:
                textView.setText("黄金会员");
                break;
            case 4:
                textView.setText("铂金会员");
                break;
            case 5:
                textView.setText("钻石会员");
                break;
            case 6:
                textView.setText("王者会员");
                break;
            default:
                break;
        }
    }

    /**
     * 0 clears the image through resource id 0, and 1 to 3 set an icon. Other values change
     * nothing.
     */
    public void setVipFlag(int vip, ImageView imageView) {
        switch (vip) {
            case 0:
                imageView.setImageResource(0);
                break;
            case 1:
                imageView.setImageResource(R.drawable.vip_icon_month);
                break;
            case 2:
                imageView.setImageResource(R.drawable.vip_icon_season);
                break;
            case 3:
                imageView.setImageResource(R.drawable.vip_icon_year);
                break;
        }
    }

    /**
     * Returns null for any value outside 0 to 3.
     */
    public String getVipStr(int vip) {
        switch (vip) {
            case 0:
                return "普通用户";
            case 1:
                return "月会员";
            case 2:
                return "季会员";
            case 3:
                return "年会员";
        }
        return null;
    }
}
