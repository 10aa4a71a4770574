/*
 * Returns a copy of the settings with the email set, or cleared when null.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

fun withEmail(email: String?, settings: AppSettings): AppSettings {
    return settings
        .toBuilder()
        .apply {
            if (email != null) setEmail(email)
            else clearEmail()
        }
        .build()
}
