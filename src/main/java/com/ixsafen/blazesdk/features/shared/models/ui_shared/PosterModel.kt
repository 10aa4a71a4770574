package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * Represents a poster model containing a rendition model.
 *
 * @property rendition The rendition model associated with the poster.
 */
data class PosterModel(
    val rendition: RenditionsModel
)
