/*
 * Receives the result of the help-read detail fetch and, on success, casts it to
 * SingleAdDetailBean and hands it, with the dialog, to HelpReadDialog.handleAdDetail.
 */
package com.lansalix.ad.replacelib.support

import com.lansalix.ad.bean.response.SingleAdDetailBean

class AdDetailCallback(private val dialog: HelpReadDialog) :
    DataCallback {
    override fun getDataSuccess(data: Any?) {
        HelpReadDialog.handleAdDetail(dialog, data as SingleAdDetailBean)
    }

    override fun getDataFail(msg: String?, errorCode: Int) {
        // No implementation defined
    }
}
