package com.lansalix.ad.replacelib.support

interface BaseView {
    fun showError(error: String)
}
