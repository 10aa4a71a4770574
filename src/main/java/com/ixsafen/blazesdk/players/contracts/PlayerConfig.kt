/*
 * Maps a video format to the player type used to build its ExoPlayer. PlayerConfig exposes its
 * fields under the names the player code reads, and autoReplay is an alias of renderPlayHistory.
 */
package com.ixsafen.blazesdk.players.contracts

import com.ixsafen.blazesdk.players.factories.PlayerType

/** Format of the videos a player plays: files are cached, streams are not. */
internal enum class VideoFormat(val playerType: PlayerType) {
    MP4(PlayerType.VOD),
    HLS(PlayerType.LIVE),
}

/** How a player's ExoPlayer is built: [renderPlayHistory] replays an item that ended. */
internal data class PlayerConfig(
    val renderPlayHistory: Boolean,
    val videoType: VideoFormat,
) {
    val playerType: PlayerType get() = videoType.playerType
    val autoReplay: Boolean get() = renderPlayHistory
}
