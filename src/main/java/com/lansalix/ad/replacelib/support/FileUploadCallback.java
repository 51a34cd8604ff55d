/*
 * Connects an HTTP StringCallback to a DataCallback. A transport error becomes getDataFail with a
 * fixed timeout message and code 0. For a response, JsonUtils.getCode decides the outcome. Code
 * 200 calls getDataSuccess with the boxed code, not the body. Any other code calls getDataFail
 * with JsonUtils.getMessage and that code. A null listener drops every outcome.
 */
package com.lansalix.ad.replacelib.support;

import okhttp3.Call;

public class FileUploadCallback extends com.zhy.http.okhttp.callback.StringCallback {
    public final DataCallback listener;
    public final String tag;

    public FileUploadCallback(DataCallback dataCallback, String str) {
        this.listener = dataCallback;
        this.tag = str;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        DataCallback dataCallback = this.listener;
        if (dataCallback == null) {
            return;
        }
        dataCallback.getDataFail("网络连接超时，请重试", 0);
    }

    @Override
    public void onResponse(String obj, int i) {
        String str = (String) obj;
        if (this.listener != null) {
            int code = JsonUtils.getCode(str);
            if (code == 200) {
                // An IllegalStateException thrown by the listener's success handler is caught
                // here, so it never propagates into the HTTP library's callback.
                try {
                    this.listener.getDataSuccess(Integer.valueOf(code));
                } catch (IllegalStateException e) {
                    String text = SpeechUtils.decrypt(str) + "    " + this.tag;
                }
            } else {
                this.listener.getDataFail(JsonUtils.getMessage(str), code);
            }
        }
    }
}
