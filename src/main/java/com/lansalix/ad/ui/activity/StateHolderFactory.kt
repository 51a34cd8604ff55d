/*
 * Supplies a new AnimatorHelper each time it is invoked.
 */
package com.lansalix.ad.ui.activity

import com.lansalix.ad.replacelib.support.AnimatorHelper

internal object StateHolderFactory : () -> AnimatorHelper {
    override fun invoke(): AnimatorHelper {
        return AnimatorHelper()
    }
}
