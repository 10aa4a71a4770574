/*
 * Returns a copy of the settings with the app start popup flag set to the given value.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

fun withShowAppStartPopup(show: Boolean, settings: AppSettings): AppSettings {
    return settings
        .toBuilder()
        .setShowAppStartPopup(show)
        .build()
}
