/*
 * Screen-level states, wider than the player's own: connection and refresh phases, several kinds
 * of completion, and errors split by cause, including playback permission and expired assets.
 */
package com.ixsafen.blazesdk.players.models.enums

/** What a player screen shows about its playback, driving its loading, error and end states. */
internal enum class PlayerState {
    STATE_IDLE,
    STATE_CONNECTING,
    STATE_BUFFERING,
    STATE_READY,
    STATE_REFRESH,
    STATE_ENDED,
    STATE_COMPLETE,
    STATE_PAGE_COMPLETE,
    STATE_PLAYBACK_COMPLETED,
    STATE_CONTENT_CONSUMED,
    STATE_ERROR,
    STATE_ERROR_PLAYBACK,
    STATE_ERROR_PLAYBACK_PERMISSION,
    STATE_ERROR_ASSETS_EXPIRED,
    STATE_ERROR_NO_INTERNET_CONNECTION,
}
