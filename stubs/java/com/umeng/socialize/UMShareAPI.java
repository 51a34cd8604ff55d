// Stand-in for UMeng Share 7.x UMShareAPI. Sign-in through WeChat/QQ can't run here: no platform app counts as
// installed, and getPlatformInfo answers as an authorised user would, with one fixed stand-in identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>();
        String id = platform.name().toLowerCase() + "-standin";
        data.put("uid", id + "-uid");
        data.put("unionid", id + "-uid");
        data.put("openid", id + "-openid");
        data.put("name", "授权用户");
        data.put("gender", "男");
        data.put("iconurl", "");
        listener.onComplete(platform, 2, data); // 2: ACTION_GET_PROFILE

    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void release() {
    }
}
