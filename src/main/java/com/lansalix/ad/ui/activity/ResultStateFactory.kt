/*
 * Supplies a new AdVerifier each time it is invoked.
 */
package com.lansalix.ad.ui.activity

import com.lansalix.ad.replacelib.support.AdVerifier

internal object ResultStateFactory : () -> AdVerifier {
    override fun invoke(): AdVerifier {
        return AdVerifier()
    }
}
