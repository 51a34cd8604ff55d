package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lansalix.ad.R
import com.lansalix.ad.entrance.SpeechVoice
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.MediaType
import java.io.File
import java.util.Stack

// 网络结果回调
interface DataCallback {
    fun getDataSuccess(data: Any?)
    fun getDataFail(msg: String?, errorCode: Int)
}

// 带类型的网络结果回调
interface RequestCallback<T> {
    fun onSuccess(result: T)
    fun onFailed(code: Int, msg: String)
}

interface BaseView {
    fun showError(error: String)
}

open class BasePresenter<V : BaseView>

typealias MvpView = BaseView

class DefaultPresenter(val view: MvpView) : BasePresenter<MvpView>()

// 列表点击
interface ListHelper {
    fun onItemClick(position: Int)
}

interface MessageListener {
    fun handleMessage(message: Message)
}

object DebugToastConfig {
    var debugMode = false
    var showToast = false
}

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

object GsonUtils {
    @JvmStatic
    fun gsonToString(any: Any?): String = Gson().toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = Gson().fromJson(json, cls)
}

// 打开中的页面和弹窗
object ActivityStack {
    @JvmField
    val activities = Stack<Any>()

    @JvmField
    val stack = activities

    val containerActivityList: Iterable<Activity?>
        get() = activities.filterIsInstance<Activity>()

    @JvmStatic
    fun remove(any: Any) {
        activities.remove(any)
    }

    // 关闭全部页面和弹窗
    @JvmStatic
    fun finishAll() {
        for (item in ArrayList(activities)) {
            when (item) {
                is Activity -> item.finish()
                is Dialog -> runCatching { item.dismiss() }
            }
        }
        activities.clear()
    }

    @JvmStatic
    fun finishActivities() = finishAll()

    @JvmStatic
    fun clear() = finishAll()

    @JvmStatic
    fun onReleaseError() = finishAll()

    // 关闭最上层页面
    @JvmStatic
    fun finishActivity() {
        activities.lastOrNull { it is Activity }?.let { (it as Activity).finish(); activities.remove(it) }
    }
}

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

fun getLastClickTime(view: View): Long = SpeechUtils.getLastClickTime(view)

fun setLastClickTime(view: View, time: Long) = SpeechUtils.setLastClickTime(view, time)

fun logError(msg: String) = SpeechUtils.logError(msg)
