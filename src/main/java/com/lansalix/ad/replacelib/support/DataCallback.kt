package com.lansalix.ad.replacelib.support

// 网络结果回调
interface DataCallback {
    fun getDataSuccess(data: Any?)
    fun getDataFail(msg: String?, errorCode: Int)
}
