/*
 * Formats a seconds count as h:mm:ss, m:ss or 0:ss, dropping any fraction.
 */
package com.ixsafen.blazesdk.extentions

internal fun Double.toDuration(): String {
    val durationWholeSeconds = this.toInt()
    val h = durationWholeSeconds / 3600
    val m = durationWholeSeconds % 3600 / 60
    val s = durationWholeSeconds % 60

    return when {
        // For example, 3725.9 gives 1:02:05 and 75.0 gives 1:15.
        h > 0 -> String.format("%d:%02d:%02d", h, m, s)
        m > 0 -> String.format("%d:%02d", m, s)
        else -> String.format("0:%02d", s)
    }
}
