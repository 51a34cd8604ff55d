/*
 * Adapts an OkHttp string callback to DataCallback. Each response is passed to checkDebugFlag with
 * the url and request data, with the token masked. A status code read by JsonUtils then chooses
 * the path. Code 200 parses the whole body with Gson into responseType and passes it to
 * getDataSuccess; any other code passes the body's message and the code to getDataFail. A
 * transport error reports failure with code 0 and shows a toast.
 */
package com.lansalix.ad.replacelib.support;

import com.google.gson.Gson;

import okhttp3.Call;

public class NetworkDataCallback extends com.zhy.http.okhttp.callback.StringCallback {

    public final DataCallback callback;
    public final String url;
    public final String requestData;
    public final String token;
    public final Class responseType;

    public NetworkDataCallback(DataCallback callback, String url, String requestData, String token, Class responseType) {
        this.callback = callback;
        this.url = url;
        this.requestData = requestData;
        this.token = token;
        this.responseType = responseType;
    }

    @Override
    public void onError(Call call, Exception error, int id) {
        // With no callback, nothing is logged or shown.
        if (callback == null) {
            return;
        }
        SpeechUtils.checkDebugFlag("url >> " + url + " \n requestDatas >> " + requestData + "  \n token >> ***" + " \n error >> " + error.getMessage());
        callback.getDataFail("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5", 0);
        SpeechUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");

    }

    @Override
    public void onResponse(String response, int id) {
        String response1 = (String) response;
        if (callback != null) {
            SpeechUtils.checkDebugFlag("url >> " + url + " \n requestDatas >> " + requestData + "  \n token >> ***" + " \n response >> " + response1);
            int code = JsonUtils.getCode(response1);
            if (code == 200) {
                try {
                    // 解析失败时以 null 回调
                    Object data = null;
                    // A parse failure, or a null JsonUtils.gson, is still reported as success with
                    // null data, so getDataSuccess must accept null.
                    try {
                        Gson gson = JsonUtils.gson;
                        if (gson != null) {
                            data = gson.fromJson(response1, responseType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.getDataSuccess(data);
                } catch(IllegalStateException e){
                    String errorMessage = SpeechUtils.decrypt(response1) + "    " + url;
                }
            } else {
                String message = JsonUtils.getMessage(response1);
                callback.getDataFail(message, code);
            }
        }
    }
}
