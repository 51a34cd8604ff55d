package com.lansalix.ad.replacelib.support

typealias CloseExitCallback = NoOpDataListener
