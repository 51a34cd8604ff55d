package com.lansalix.ad.replacelib.support

object DebugToastConfig {
    var debugMode = false
    var showToast = false
}
