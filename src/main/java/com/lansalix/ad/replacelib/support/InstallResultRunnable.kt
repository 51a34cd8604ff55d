package com.lansalix.ad.replacelib.support

typealias InstallResultRunnable = JsCallRunnable
