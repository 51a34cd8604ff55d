/*
 * A JSONObject of device parameters. DeviceNo is the OAID stored in SharedPref under "OAID", or
 * ToolUtils.getIMEI when that is empty. timestamp is the current epoch millis and nonce is a
 * random 0–15, both stored as strings.
 */
package com.velredex.xrb.base;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.utils.ToolUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParams extends JSONObject {
    public DeviceParams(Context context) {
        try {
            Random random = new Random();

            final String oaid = SharedPref.getInstance(context).getString("OAID", "");
            put("DeviceNo", TextUtils.isEmpty(oaid) ? ToolUtils.getIMEI(context) : oaid);
            put("timestamp", System.currentTimeMillis() + "");
            put("nonce", random.nextInt(16) + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
