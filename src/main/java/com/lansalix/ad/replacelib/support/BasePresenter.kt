package com.lansalix.ad.replacelib.support

open class BasePresenter<V : BaseView>
