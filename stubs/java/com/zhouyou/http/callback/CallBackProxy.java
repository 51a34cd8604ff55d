// Stand-in for RxEasyHttp 2.1 callback.CallBackProxy: a CallBack plus the envelope class to parse with.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    /** The data type: the type argument the callback's class gives CallBack. */
    public Type getCallType() {
        Type t = callBack.getClass().getGenericSuperclass();
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }

    public Type getType() {
        return CallClazzProxy.envelope(getClass(), getCallType());
    }
}
