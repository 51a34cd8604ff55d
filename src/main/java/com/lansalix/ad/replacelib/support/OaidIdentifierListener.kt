/*
 * Receives the MSA identifier SDK's callback and, when the supplier gives a non-empty OAID, logs
 * it and stores it through SpeechVoice.refreshOaid; the supported flag is ignored and a null
 * supplier stores nothing.
 */
package com.lansalix.ad.replacelib.support

import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.lansalix.ad.entrance.SpeechVoice

object OaidIdentifierListener : IIdentifierListener {
    override fun OnSupport(supported: Boolean, supplier: IdSupplier?) {
        if (!supplier?.oaid.isNullOrEmpty()) {
            SpeechUtils.logError("获取到oaid${supplier?.oaid}")
            SpeechVoice.refreshOaid(supplier?.oaid ?: "")
        }
    }
}
