package com.lansalix.ad.replacelib.support

typealias MvpView = BaseView
