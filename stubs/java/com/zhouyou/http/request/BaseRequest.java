// Stand-in for RxEasyHttp 2.1 request.BaseRequest: builds the URL and parameters, runs the call through OkHttp
// and parses the envelope with Gson. Work runs on Schedulers.io, results arrive on the main thread.
package com.zhouyou.http.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected String baseUrl;
    protected final HttpParams params = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    /** An empty value keeps the global base URL. */
    public R baseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) this.baseUrl = baseUrl;
        return (R) this;
    }

    /** The request for the resolved URL (method, query and body). */
    protected abstract Request buildRequest(HttpUrl url);

    protected HttpUrl resolveUrl() {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) u = HttpUrl.get(baseUrl != null ? baseUrl : EasyHttp.getBaseUrl()).resolve(url);
        if (u == null) throw new IllegalArgumentException("bad url: " + url);
        return u;
    }

    protected Response call() throws Exception {
        OkHttpClient.Builder builder = EasyHttp.getOkHttpClient().newBuilder();
        for (Interceptor i : interceptors) builder.addInterceptor(i);
        Response response = builder.build().newCall(buildRequest(resolveUrl())).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new ApiException(response.code(), response.message());
        }
        return response;
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(clazz) {
        });
    }

    public <T> Observable<T> execute(Type type) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(type) {
        });
    }

    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        return toObservable(proxy.getCallType(), proxy.getType());
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(new CallBackProxy<ApiResult<T>, T>(callBack) {
        });
    }

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        final CallBack<T> callBack = proxy.getCallBack();
        callBack.onStart();
        Observable<T> o = toObservable(proxy.getCallType(), proxy.getType());
        return o.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) {
                callBack.onSuccess(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                callBack.onError(ApiException.handleException(e));
            }
        }, new Action() {
            @Override
            public void run() {
                callBack.onCompleted();
            }
        });
    }

    /**
     * String data gets the whole response body. Any other type is parsed as the envelope: its data
     * when isOk(), else an ApiException(getCode(), getMsg()). Null data ends in an error too.
     * envelopeType is the envelope class parameterized with the data type (CallClazzProxy.getType).
     */
    private <T> Observable<T> toObservable(final Type callType, final Type envelopeType) {
        Observable<String> body = Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() throws Exception {
                try (Response response = BaseRequest.this.call()) {
                    return response.body().string();
                }
            }
        });
        Observable<T> result;
        if (callType == String.class) {
            result = (Observable<T>) body;
        } else {
            result = body.map(new Function<String, T>() {
                @Override
                public T apply(String json) throws Exception {
                    // The envelope is checked before its data is parsed, so an error with any Data
                    // still gives its own code and message.
                    Gson gson = new Gson();
                    Type raw = ((ParameterizedType) envelopeType).getRawType();
                    ApiResult<JsonElement> r = gson.fromJson(json, TypeToken.getParameterized(raw, JsonElement.class).getType());
                    if (!r.isOk()) throw new ApiException(r.getCode(), r.getMsg());
                    return gson.fromJson(r.getData(), callType);
                }
            });
        }
        return result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
