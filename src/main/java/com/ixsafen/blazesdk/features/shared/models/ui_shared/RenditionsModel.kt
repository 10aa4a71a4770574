package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * Represents a renditions model containing information about a media file.
 *
 * @property url The URL of the media file.
 * @property bitRate The bitrate of the media file, if available.
 * @property fileSize The size of the media file, if available.
 */
data class RenditionsModel(
    val url: String,
    val bitRate: Float?,
    val fileSize: Float?
)
