package com.lansalix.ad.replacelib.support

import android.app.Activity
import android.app.Dialog
import java.util.Stack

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
