/*
 * Posts a network-change event on the default EventBus. Subscribers recognize it by its msg string
 * and read the int type from the bundle.
 */
package com.lansalix.ad.bean.eventbus

import android.os.Bundle
import org.greenrobot.eventbus.EventBus

class EventBusUtils {
    companion object{
        fun netWorkChangeCallBack(type:Int) {
            var mData = Speech_EventBusEntity()
            mData.msg = "network_change_callback"
            var bundle = Bundle()
            bundle.putInt("type", type)
            mData.data = bundle
            EventBus.getDefault().post(mData)
        }
    }
}
