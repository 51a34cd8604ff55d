/*
 * Supplies a new TimerTaskManager each time it is invoked.
 */
package com.lansalix.ad.ui.activity

import com.lansalix.ad.utils.TimerTaskManager

internal object TimerTaskManagerFactory : () -> TimerTaskManager {

  override fun invoke(): TimerTaskManager {
    return TimerTaskManager()
  }
}
