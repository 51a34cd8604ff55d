package com.lansalix.ad.replacelib.support

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.StyleRes

/**
 * 基础弹窗类
 * 该类为所有弹窗提供基础功能
 * 具体功能：
 * 1. 统一的弹窗基础配置
 * 2. 提供弹窗初始化模板
 * 3. 支持不可取消的弹窗
 *
 * 使用说明：
 * 1. 继承该类实现具体弹窗
 * 2. 实现getLayoutId()方法提供布局资源
 * 3. 实现initViews()方法处理具体视图逻辑
 * 4. 可通过disableCancel()方法禁用弹窗取消
 *
 * @param context 上下文实例
 * @param themeResId 主题资源ID
 */
abstract class BaseDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {

    /**
     * 获取布局资源ID
     * 子类必须实现此方法提供具体的布局资源
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化视图
     * 在onCreate中设置内容视图后调用
     * 子类必须实现此方法处理具体的视图初始化逻辑
     */
    abstract fun initViews()

    /**
     * 禁用弹窗取消功能
     * 设置后：
     * 1. 点击外部不会关闭
     * 2. 返回键不会关闭
     * 3. 只能通过代码主动调用dismiss()关闭
     */
    fun disableCancel() {
        // Blocks the back key. The next line blocks taps outside the window. Only dismiss() closes
        // the dialog afterwards.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 生命周期回调 - 创建时
     * 完成弹窗基础初始化：
     * 1. 设置内容视图
     * 2. 初始化视图
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initViews, so subclasses can look up their views there.
        setContentView(getLayoutId())
        initViews()
    }
}
