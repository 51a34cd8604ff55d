package com.lansalix.ad.replacelib.support

class DefaultPresenter(val view: MvpView) : BasePresenter<MvpView>()
