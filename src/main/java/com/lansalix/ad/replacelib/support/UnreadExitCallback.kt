package com.lansalix.ad.replacelib.support

typealias UnreadExitCallback = NoOpDataListenerC
