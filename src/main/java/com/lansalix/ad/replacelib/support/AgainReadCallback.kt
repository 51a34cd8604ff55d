/*
 * Handles the reply to a read-again request: a failure is ignored and the dialog stays open, while
 * a SingleAdDetailBean result closes the dialog, finishes each listed container activity and opens
 * SpeechVoiceActivity with that ad.
 */
package com.lansalix.ad.replacelib.support

import com.lansalix.ad.bean.response.SingleAdDetailBean
import com.lansalix.ad.ui.activity.SpeechVoiceActivity

/**
 * 获取再次朗读
 */
class AgainReadCallback(private val dialog: AgainReadDialog) : DataCallback {
    override fun getDataFail(errMsg: String?, errCode: Int) {

    }

    override fun getDataSuccess(data: Any?) {
        (data as? SingleAdDetailBean)?.let {
            dialog.dismiss()
            for (a in ActivityStack.containerActivityList) {
                if (a != null && !a.isFinishing) a.finish()
            }
            SpeechVoiceActivity.start(dialog.context, it, 3)
        }
    }
}
