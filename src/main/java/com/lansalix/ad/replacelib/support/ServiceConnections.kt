/*
 * Turns the asynchronous ServiceConnection callback into a blocking call. onServiceConnected puts
 * the binder into a queue, and awaitBinder waits up to five seconds to take it out. Each
 * connection object may be awaited only once.
 */
package com.lansalix.ad.replacelib.support

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 服务连接管理类
 * 主要用于管理和处理Android系统中服务的绑定过程
 * 提供了简单的阻塞式获取服务连接的功能
 */
class ServiceConnections {

    /**
     * 阻塞式服务连接类
     * 特点：
     * 1. 同步等待服务连接结果
     * 2. 只能消费一次的机制
     * 3. 支持超时等待
     */
    inner class BlockingServiceConnection : ServiceConnection {
        // 存储获取到的Binder对象
        var binders = LinkedBlockingQueue<IBinder>()

        // 标记是否已被消费
        var consumed = false

        /**
         * 获取服务连接返回的Binder对象
         * 注意：只能调用一次，重复调用会抛出异常
         *
         * @return 返回服务的Binder对象，超时未获取到时抛出异常
         * @throws IllegalStateException 重复消费Binder时抛出
         * @throws InterruptedException 等待过程中被中断时抛出
         */
        @Throws(InterruptedException::class)
        fun awaitBinder(): IBinder {
            if (consumed) {
                throw IllegalStateException()
            }
            // Marked consumed before waiting, so even a call that times out uses up the single
            // allowed await.
            consumed = true
            // poll returns null after 5 seconds with no binder, and the non-null cast then throws.
            return binders.poll(5, TimeUnit.SECONDS) as IBinder
        }

        /**
         * 服务连接成功回调
         * 将接收到的Binder对象放入阻塞队列中
         */
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            try {
                // The queue is unbounded, so put does not wait in practice.
                binders.put(iBinder!!)
            } catch (e: InterruptedException) {
                // ignore
            }
        }

        /**
         * 服务断开连接回调
         * 当前实现忽略此事件
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {
            // ignore
        }
    }
}
