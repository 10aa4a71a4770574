/*
 * Returns a copy of the settings with the user id set, or cleared when null.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

fun withUserId(userId: String?, settings: AppSettings): AppSettings {
    return settings
        .toBuilder()
        .apply {
            if (userId != null) setUserId(userId)
            else clearUserId()
        }
        .build()
}
