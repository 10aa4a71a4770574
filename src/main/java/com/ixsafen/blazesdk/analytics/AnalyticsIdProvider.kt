/*
 * Keeps app, device and user identity for analytics; the session id is made once when the object
 * loads and lasts for the process.
 */
package com.ixsafen.blazesdk.analytics

import java.util.UUID

/** Identity sent with every analytics event: the app, the device class, the user and session. */
internal object AnalyticsIdProvider {
    var packageId: String? = null
    var versionName: String? = null
    var deviceType: String? = null

    /** New for every process. */
    val sessionId: String = UUID.randomUUID().toString()

    /** The generated user id of this install. */
    fun getAnalyticsId(): String? = AnalyticsUserId.userIdLazy.value as String?
}
