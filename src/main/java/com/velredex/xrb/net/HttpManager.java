/*
 * Builds GET and POST requests for the app's API. The single-argument forms read the stored auth
 * token. Both forms read the stored uid. When a uid exists, the request gets an interceptor that
 * sets the Authorization header to the token and the verno header to the app's version name, and
 * the uid is attached. When the uid is empty, a bare request without those headers is returned.
 * The requests are the custom types, so their results are parsed as BaseResult envelopes.
 */
package com.velredex.xrb.net;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.velredex.xrb.base.BaseApplication;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    public static GetRequest get(String url) {
        String authtoken = SharedPref.getInstance(BaseApplication.getInstance()).getAuthtoken();
        return get(url, authtoken);
    }

    public static PostRequest post(String url) {
        String authtoken = SharedPref.getInstance(BaseApplication.getInstance()).getAuthtoken();
        return post(url, authtoken);
    }

    public static GetRequest get(String url, final String authtoken) {
        String uid = SharedPref.getInstance(BaseApplication.getInstance()).getUid();
        Interceptor mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .header("Authorization", authtoken)
                        .header("verno", Kits.Package.getVersionName(BaseApplication.
                                getInstance()))
                        .build();
                return chain.proceed(request);
            }
        };
        if (!TextUtils.isEmpty(uid)) {
            // For GET, the uid is sent as a query parameter alongside those the caller adds.
            return new CustomGetRequest(url).addInterceptor(mInterceptor).params("uid", uid);
        }
        return new CustomGetRequest(url);
    }

    public static PostRequest post(String url, final String authtoken) {
        String uid = SharedPref.getInstance(BaseApplication.getInstance()).getUid();

        Interceptor mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .header("Authorization", authtoken)
                        .header("verno", Kits.Package.getVersionName(BaseApplication.
                                getInstance()))
                        .build();
                return chain.proceed(request);
            }
        };
        if (!TextUtils.isEmpty(uid)) {
            // For POST, the uid is appended to the path instead, so "UserTask/Cancel" becomes
            // "UserTask/Cancel?uid=7".
            return new CustomPostRequest(url + "?uid=" + uid).addInterceptor((mInterceptor));
        }
        return new CustomPostRequest(url);

    }
}
