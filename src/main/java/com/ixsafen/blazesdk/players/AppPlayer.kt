/*
 * Holds one ExoPlayer with slots for the listeners and jobs of its current item. The listeners in
 * PlayerListeners check these slots by identity, so putting a new listener in a slot silences the
 * old one even while it is still attached.
 */
package com.ixsafen.blazesdk.players

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job

/**
 * The ExoPlayer of a player screen, with the listeners and polling jobs installed for the item it
 * plays; they are replaced whenever another item is prepared.
 */
internal class AppPlayer(val exoPlayer: ExoPlayer) {
    var readyListener: Player.Listener? = null
    var isPlayingListener: Player.Listener? = null
    var stateListener: Player.Listener? = null
    var reasonListener: Player.Listener? = null
    var errorListener: Player.Listener? = null
    var endedListener: Player.Listener? = null
    var stateJob: Job? = null
    var positionJob: Job? = null

    val isPlaying: Boolean get() = exoPlayer.isPlaying

    fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)
}
