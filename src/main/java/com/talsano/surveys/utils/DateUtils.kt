/*
 * Holds one static date helper that works on epoch milliseconds, so time zones play no part; for
 * example, 90 minutes in HOURS gives 1.
 */
package com.talsano.surveys.utils

import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Time from the first date to the second in the given unit, truncated; negative when the
     * second is earlier.
     */
    @JvmStatic
    fun DifferenceBetweenDates(from: Date, to: Date, unit: TimeUnit): Long =
        unit.convert(to.time - from.time, TimeUnit.MILLISECONDS)
}
