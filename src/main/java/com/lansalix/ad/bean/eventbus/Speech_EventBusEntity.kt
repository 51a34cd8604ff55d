/*
 * Event message carried over EventBus: a msg tag plus a Bundle of parameters.
 */
package com.lansalix.ad.bean.eventbus

import android.os.Bundle

//事件总线消息
data class Speech_EventBusEntity(
        // 事件总线消息体
        var msg:String = "",
        // 事件参数，网络变化时含 type
        var data:Bundle = Bundle()
) {
    /**
     * Quotes msg, unlike the generated data-class form.
     */
    override fun toString(): String {
        return "Speech_EventBusEntity(msg='$msg', data=$data)"
    }
}
