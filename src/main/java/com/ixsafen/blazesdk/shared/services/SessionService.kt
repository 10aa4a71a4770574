/*
 * Keeps a random UUID as the session id and replaces it in onPlayerOpened; @Volatile lets other
 * threads read each new value.
 */
package com.ixsafen.blazesdk.shared.services

import java.util.UUID

/** The playback session: it starts anew each time a player is opened from the host. */
internal object SessionService {
    @Volatile
    var playbackSessionId: String = UUID.randomUUID().toString()
        private set

    fun onPlayerOpened() {
        playbackSessionId = UUID.randomUUID().toString()
    }
}
