/*
 * Supplies a new empty ArrayList each time it is invoked.
 */
package com.lansalix.ad.ui.activity

internal object ArrayListFactory : () -> ArrayList<Any> {

    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
