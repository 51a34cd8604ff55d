/*
 * Fetches the OAID from a Huawei identifier service when none is stored and AppConfig.brandType is
 * 1. The work runs on a new thread, where it binds the service, gets a binder from the connection
 * object and calls it with a raw Binder transaction. The string in the reply, or an empty string
 * on any failure, is passed to SpeechVoice.refreshOaid.
 */
package com.lansalix.ad.replacelib.support

import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.lansalix.ad.entrance.SpeechVoice
import kotlin.concurrent.thread

class OaidFetchTask(private val context: Context) : Runnable {

    override fun run() {
        val oaid = SpeechVoice.mOaid
        // A stored non-empty OAID, or any other brand type, makes run do nothing.
        if (oaid.isNullOrEmpty() && AppConfig.brandType == 1) {
            thread {
                // 华为判断需要
                val sb = ServiceConnections().BlockingServiceConnection()
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")

                var v: String? = null

                // When bindService returns false, nothing is unbound, only an error is logged, and
                // an empty OAID is still reported below.
                if (context.bindService(intent, sb, Context.BIND_AUTO_CREATE)) {
                    try {
                        val binder = sb.awaitBinder()

                        // 华为判断需要
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                            binder.transact(1, data, reply, 0)
                            // readException rethrows any error the service wrote into the reply,
                            // before the string is read.
                            reply.readException()

                            v = reply.readString()

                        } finally {
                            // Both parcels are recycled in finally, so they go back to the pool
                            // even when the transaction throws.
                            reply.recycle()
                            data.recycle()
                        }
                    } catch (exception: Exception) {
                        // Any failure while getting the binder or calling it leaves the result
                        // null.
                        v = null
                    } finally {
                        // The service is unbound whether the call succeeded or failed.
                        context.unbindService(sb)
                    }
                } else {
                    SpeechUtils.logError("oaidddddddd")
                }
                // A null result is reported as an empty string.
                SpeechVoice.refreshOaid(v ?: "")
            }
        }
    }
}
