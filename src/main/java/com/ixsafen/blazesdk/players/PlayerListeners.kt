/*
 * Six ExoPlayer listeners, one per event the player screen reacts to; each is built for one
 * playable and stored in the matching slot of AppPlayer. Every callback first checks that its slot
 * still holds this exact instance. A listener left attached after a new item was prepared
 * therefore reports nothing.
 */
package com.ixsafen.blazesdk.players

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.enums.PlaybackStateEnum
import com.ixsafen.blazesdk.players.models.enums.PlayerStateEnum

/**
 * ExoPlayer listeners of one playable; each reports to the view model only while its [appPlayer]
 * still plays that playable (a later item replaces them).
 */
internal class ReadyListener(
    private val playable: BlazePlayableItem,
    private val appPlayer: AppPlayer,
    private val onReady: () -> Unit,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // ExoPlayer returns to READY after every buffering pause, so onReady can run more than
        // once for the same item.
        if (playbackState == Player.STATE_READY && appPlayer.readyListener === this) onReady()
    }
}

internal class IsPlayingListener(
    private val playable: BlazePlayableItem,
    private val appPlayer: AppPlayer,
    private val onChanged: (Boolean) -> Unit,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (appPlayer.isPlayingListener === this) onChanged(isPlaying)
    }
}

internal class StateListener(
    private val playable: BlazePlayableItem,
    private val appPlayer: AppPlayer,
    private val onChanged: (PlaybackStateEnum) -> Unit,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (appPlayer.stateListener !== this) return
        onChanged(
            when (playbackState) {
                Player.STATE_BUFFERING -> PlaybackStateEnum.STATE_BUFFERING
                Player.STATE_READY -> PlaybackStateEnum.STATE_READY
                Player.STATE_ENDED -> PlaybackStateEnum.STATE_MEDIA_ITEM_PLAYBACK_ENDED
                else -> PlaybackStateEnum.STATE_IDLE
            },
        )
    }
}

/** Reports the end of the item (playback paused at its end, as the player is set to). */
internal class ReasonListener(
    private val playable: BlazePlayableItem,
    private val appPlayer: AppPlayer,
    private val onChanged: (PlayerStateEnum) -> Unit,
) : Player.Listener {
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // ExoPlayer gives this reason when playWhenReady turns false because the item ended with
        // pause-at-end on. Other reasons, such as a user pause, are ignored.
        if (appPlayer.reasonListener === this && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            onChanged(PlayerStateEnum.COMPLETE)
        }
    }
}

internal class ErrorListener(
    private val playable: BlazePlayableItem,
    private val appPlayer: AppPlayer,
    private val onError: (PlaybackException) -> Unit,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // Errors that reach a replaced listener are dropped.
        if (appPlayer.errorListener === this) onError(error)
    }
}

internal class EndedListener(
    private val playable: BlazePlayableItem,
    private val appPlayer: AppPlayer,
    private val onEnded: () -> Unit,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Fires only on the ENDED playback state, apart from ReasonListener's pause-at-end signal;
        // each reports through its own callback.
        if (playbackState == Player.STATE_ENDED && appPlayer.endedListener === this) onEnded()
    }
}
