// Stand-in for okhttputils 2.6 (com.zhy:okhttputils, not served; the SDK's code calls it as
// c.e.a.a): the members the SDK calls, over the served OkHttp. Calls run on OkHttp's threads and
// the callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    static abstract class Builder<B extends Builder<B>> {
        String url;
        final Map<String, String> headers = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        public B url(String url) { this.url = url; return (B) this; }

        @SuppressWarnings("unchecked")
        public B addHeader(String key, String value) { headers.put(key, value); return (B) this; }

        abstract RequestBody body();

        public RequestCall build() {
            Request.Builder b = new Request.Builder().url(url).post(body());
            for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
            return new RequestCall(b.build());
        }
    }

    public static class PostStringBuilder extends Builder<PostStringBuilder> {
        String content = "";
        MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringBuilder content(String content) { this.content = content; return this; }

        public PostStringBuilder mediaType(MediaType mediaType) { this.mediaType = mediaType; return this; }

        RequestBody body() { return RequestBody.create(mediaType, content); }
    }

    public static class PostFormBuilder extends Builder<PostFormBuilder> {
        final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;

        public PostFormBuilder addParams(String key, String value) {
            form.addFormDataPart(key, value); empty = false; return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            form.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            empty = false;
            return this;
        }

        RequestBody body() {
            if (empty) form.addFormDataPart("", "");
            return form.build();
        }
    }

    public static class RequestCall {
        final Request request;

        RequestCall(Request request) { this.request = request; }

        public <T> void execute(Callback<T> callback) {
            getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }

                public void onResponse(Call call, Response response) {
                    try {
                        T parsed = callback.parseNetworkResponse(response, 0);
                        main.post(() -> callback.onResponse(parsed, 0));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(call, e, 0));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
