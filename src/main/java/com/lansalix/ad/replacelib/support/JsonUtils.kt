package com.lansalix.ad.replacelib.support

import com.google.gson.Gson
import com.google.gson.JsonParser

object JsonUtils {
    @JvmField
    var gson: Gson? = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = Gson().toJson(any)

    // 响应外层 {code, message, data}
    @JvmStatic
    fun getCode(json: String): Int = try {
        JsonParser.parseString(json).asJsonObject.get("code").asInt
    } catch (e: Exception) {
        0
    }

    @JvmStatic
    fun getMessage(json: String): String = try {
        JsonParser.parseString(json).asJsonObject.get("message").asString
    } catch (e: Exception) {
        ""
    }
}
