/*
 * Returns a new settings message with the last daily active timestamp replaced by the given value.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

fun withLastDailyActiveTimestamp(timestamp: Double, settings: AppSettings): AppSettings {
    return settings
        .toBuilder()
        .setLastDailyActiveTimestamp(timestamp)
        .build()
}
