/*
 * Wraps a list of renditions, each a media URL with optional bitrate and size.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

data class ContentModel(
    val renditions: List<RenditionsModel>,
)
