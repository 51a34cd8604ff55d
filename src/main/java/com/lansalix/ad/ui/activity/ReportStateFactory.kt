/*
 * Supplies a new ReadHelper each time it is invoked.
 */
package com.lansalix.ad.ui.activity

import com.lansalix.ad.replacelib.support.ReadHelper

internal object ReportStateFactory : () -> ReadHelper {

    override fun invoke(): ReadHelper {
        return ReadHelper()
    }
}
