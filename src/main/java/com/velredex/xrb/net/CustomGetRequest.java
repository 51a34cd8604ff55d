/*
 * A GET request whose execute methods wrap the caller's target type in proxies for the form
 * BaseResult<T>. The response is parsed as that envelope, and T is handed on. This is the type
 * HttpManager.get returns.
 */
package com.velredex.xrb.net;

import com.velredex.xrb.bean.BaseResult;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.request.GetRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class CustomGetRequest extends GetRequest {

    public CustomGetRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Type type) {
        // The trailing braces make an anonymous subclass, so the BaseResult<T> type argument is
        // kept in its generic superclass signature.
        return super.execute(new CallClazzProxy<BaseResult<T>, T>(type) {
        });
    }

    @Override
    public <T> Observable<T> execute(Class<T> clazz) {
        return super.execute(new CallClazzProxy<BaseResult<T>, T>(clazz) {
        });
    }

    @Override
    public <T> Disposable execute(CallBack<T> callBack) {
        return super.execute(new CallBackProxy<BaseResult<T>, T>(callBack) {
        });
    }
}
