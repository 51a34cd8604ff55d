package com.lansalix.ad.replacelib.support

import com.google.gson.Gson

object GsonUtils {
    @JvmStatic
    fun gsonToString(any: Any?): String = Gson().toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = Gson().fromJson(json, cls)
}
