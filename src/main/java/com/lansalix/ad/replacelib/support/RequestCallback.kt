package com.lansalix.ad.replacelib.support

// 带类型的网络结果回调
interface RequestCallback<T> {
    fun onSuccess(result: T)
    fun onFailed(code: Int, msg: String)
}
