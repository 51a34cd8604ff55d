/*
 * Reports an asynchronous outcome: a typed value on success, nothing on failure.
 */
package com.velredex.xrb.utils;

public interface ResultCallback<T>{
    void onSuccess(T result);
    void onFailure();
}
