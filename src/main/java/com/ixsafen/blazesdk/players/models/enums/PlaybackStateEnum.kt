/*
 * Playback and failure states of an item's player, with errors split by cause: unknown, image,
 * connectivity or asset expiry.
 */
package com.ixsafen.blazesdk.players.models.enums

/** The state of the ExoPlayer of an item, and why it failed. */
internal enum class PlaybackStateEnum {
    STATE_IDLE,
    STATE_BUFFERING,
    STATE_READY,
    STATE_MEDIA_ITEM_PLAYBACK_ENDED,
    STATE_ERROR_UNKNOWN,
    STATE_ERROR_IMAGE,
    STATE_ERROR_INTERNET_CONNECTION,
    STATE_ERROR_ASSET_EXPIRY,
}
