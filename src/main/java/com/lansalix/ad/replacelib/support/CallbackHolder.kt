package com.lansalix.ad.replacelib.support

typealias CallbackHolder = RecognizerWrapper
