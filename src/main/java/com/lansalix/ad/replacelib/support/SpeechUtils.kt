package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.lansalix.ad.R
import com.lansalix.ad.entrance.SpeechVoice
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.MediaType
import java.io.File

object SpeechUtils {
    private const val TAG = "SpeechVoice"
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    @JvmStatic
    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun checkDebugFlag(msg: String) {
        if (DebugToastConfig.debugMode) Log.d(TAG, msg)
    }

    @JvmStatic
    fun showToast(msg: String) {
        if (DebugToastConfig.showToast) Toast.makeText(SpeechVoice.application, msg, Toast.LENGTH_SHORT).show()
    }

    private fun prefs() = SpeechVoice.application.getSharedPreferences("speech_voice", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreference(key: String, def: Any): Any {
        val p = prefs()
        return when (def) {
            is Int -> p.getInt(key, def)
            is Long -> p.getLong(key, def)
            is Boolean -> p.getBoolean(key, def)
            else -> p.getString(key, def.toString()) ?: def
        }
    }

    @JvmStatic
    fun putPreference(key: String, value: Any) {
        val e = prefs().edit()
        when (value) {
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Boolean -> e.putBoolean(key, value)
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }

    private fun token() = getPreference("speech_token", "") as String

    // JSON 请求，只回调结果码
    @JvmStatic
    fun postRequest(url: String, json: String, cb: DataCallback?) {
        OkHttpUtils.postString().url(url).content(json).mediaType(JSON).addHeader("Authorization", token())
            .build().execute(PostCallback(cb, url))
    }

    // JSON 请求，响应按 cls 解析
    @JvmStatic
    fun postRequestTyped(url: String, json: String, cb: DataCallback?, cls: Class<*>) {
        val token = token()
        OkHttpUtils.postString().url(url).content(json).mediaType(JSON).addHeader("Authorization", token)
            .build().execute(NetworkDataCallback(cb, url, json, token, cls))
    }

    @JvmStatic
    fun <T> postRequestTyped(url: String, json: String, cb: RequestCallback<T>, cls: Class<T>) {
        postRequestTyped(url, json, object : DataCallback {
            override fun getDataSuccess(data: Any?) {
                if (cls.isInstance(data)) cb.onSuccess(cls.cast(data)!!) else cb.onFailed(0, "")
            }

            override fun getDataFail(msg: String?, errorCode: Int) {
                cb.onFailed(errorCode, msg ?: "")
            }
        }, cls as Class<*>)
    }

    @JvmStatic
    fun postRequest2Bean(url: String, json: String, cb: DataCallback?, cls: Class<*>) = postRequestTyped(url, json, cb, cls)

    // 上传录音文件
    @JvmStatic
    fun postFile(url: String, json: String, file: File, cb: DataCallback) {
        val builder = OkHttpUtils.post().url(url).addHeader("Authorization", token()).addParams("data", json)
        if (file.exists()) builder.addFile("file", file.name, file)
        builder.build().execute(FileUploadCallback(cb, url))
    }

    @JvmStatic
    fun getLastClickTime(view: View): Long = view.getTag(R.id.xz_voice_last_click_time) as? Long ?: 0L

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        view.setTag(R.id.xz_voice_last_click_time, time)
    }

    @get:JvmName("lastClickTimeOf")
    @set:JvmName("lastClickTimeFor")
    var View.lastClickTime: Long
        get() = getLastClickTime(this)
        set(value) = setLastClickTime(this, value)

    @JvmStatic
    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), SpeechVoice.application.resources.displayMetrics)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp).toInt()

    // 不做解密：原样返回（仅用于日志）
    @JvmStatic
    fun decrypt(text: String): String = text

    @JvmStatic
    fun loadImage(activity: Activity, url: String, view: ImageView) {
        Glide.with(activity).load(url).into(view)
    }
}
