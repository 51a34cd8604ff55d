/*
 * A POST request that, like the GET variant, parses every execute call as BaseResult<T> and hands
 * T onward. It also adds an upJson that serializes any object with Gson. HttpManager.post returns
 * this type.
 */
package com.velredex.xrb.net;

import com.velredex.xrb.bean.BaseResult;
import com.google.gson.Gson;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class CustomPostRequest extends PostRequest {

    public CustomPostRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Type type) {
        return super.execute(new CallClazzProxy<BaseResult<T>, T>(type) {
        });
    }

    /**
     * This is an overload, not an override. A String argument selects the inherited
     * upJson(String), so this method runs only when the argument's static type is not String.
     */
    public PostRequest upJson(Object objBean) {
        Gson gson = new Gson();
        String json = gson.toJson(objBean);
        return super.upJson(json);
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
