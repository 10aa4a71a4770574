/*
 * The two app lifecycle states: sent to the background, and back again.
 */
package com.ixsafen.blazesdk.initialization

/** The app went to the background or came back. */
internal enum class AppLifecycleEvent {
    APP_PAUSE,
    APP_RESUME,
}
