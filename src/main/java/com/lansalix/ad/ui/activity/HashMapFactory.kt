/*
 * Supplies a new empty HashMap each time it is invoked.
 */
package com.lansalix.ad.ui.activity

internal object HashMapFactory : () -> HashMap<Any, Any> {
  override fun invoke(): HashMap<Any, Any> {
    return HashMap()
  }
}
