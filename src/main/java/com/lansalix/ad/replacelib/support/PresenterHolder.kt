/*
 * Holds an MvpView and creates its DefaultPresenter only on the first read of presenter.value.
 */
package com.lansalix.ad.replacelib.support

/**
 * @Description 持有 baseView，并懒加载对应的 DefaultPresenter
 */
class PresenterHolder(val baseView: MvpView) : BasePresenter<MvpView>() {
    val presenter: Lazy<DefaultPresenter> = lazy { DefaultPresenter(baseView) }
}
