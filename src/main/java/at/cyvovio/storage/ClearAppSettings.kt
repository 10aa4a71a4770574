/*
 * Builds new settings with six fields cleared; onboarding and push-subscription values are left as
 * they were.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

internal fun clearAppSettings(settings: AppSettings) = settings.toBuilder().run {
    clearTokenResponse()
    clearPushToken()
    clearDeviceId()
    clearEmail()
    clearLastDailyActiveTimestamp()
    clearUserId()
    build()
}
