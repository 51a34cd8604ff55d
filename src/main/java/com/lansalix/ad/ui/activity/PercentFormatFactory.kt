/*
 * Builds a default-locale number format that keeps at most one decimal and truncates, so 12.39
 * becomes 12.3.
 */
package com.lansalix.ad.ui.activity

import java.math.RoundingMode
import java.text.NumberFormat

internal object PercentFormatFactory : () -> NumberFormat {
    override fun invoke(): NumberFormat {
        return NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            roundingMode = RoundingMode.DOWN
        }
    }
}
