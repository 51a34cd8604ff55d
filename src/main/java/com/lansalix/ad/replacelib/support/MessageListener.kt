package com.lansalix.ad.replacelib.support

import android.os.Message

interface MessageListener {
    fun handleMessage(message: Message)
}
