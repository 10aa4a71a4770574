package com.ixsafen.blazesdk.players.models

/** A video file of an item, with what is known of its size, for prefetching and playback. */
data class PlayerItemModel(
    val url: String,
    val bitRate: Float?,
    val fileSize: Float?,
    /** Seconds, where known. */
    val duration: Double? = null,
)
