// Stand-in for RxEasyHttp 2.1 callback.CallClazzProxy: names the envelope class (first type argument of the
// anonymous subclass) and the type of its data.
package com.zhouyou.http.callback;

import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallClazzProxy<T extends ApiResult<R>, R> {
    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    /** The type of the data. */
    public Type getCallType() {
        return type;
    }

    /** The envelope type, e.g. BaseResult<data type>. */
    public Type getType() {
        return envelope(getClass(), type);
    }

    static Type envelope(Class<?> proxyClass, Type dataType) {
        Type t = ((ParameterizedType) proxyClass.getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> raw = (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
        return TypeToken.getParameterized(raw, dataType).getType();
    }
}
