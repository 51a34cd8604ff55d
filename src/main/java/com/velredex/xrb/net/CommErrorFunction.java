/*
 * A flatMap step for RxJava that turns a parsed BaseResult into either an error or a single value.
 * A result whose code is not 1 becomes an ApiException carrying its statusCode and msg. Any other
 * result is emitted once and then the stream completes.
 */
package com.velredex.xrb.net;

import com.velredex.xrb.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class CommErrorFunction<T extends BaseResult> implements Function<T, Observable<T>> {

    public CommErrorFunction() {

    }

    @Override
    public Observable<T> apply(final T t) throws Exception {
        // Only code 1 passes. For example, code 0 with statusCode -2 becomes an error whose
        // getErrorCode returns -2.
        if (t.getCode() != 1) {
            return Observable.error(new ApiException(t.getStatusCode(), t.getMsg()));
        }
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onNext(t);
                emitter.onComplete();
            }
        });
    }

}
