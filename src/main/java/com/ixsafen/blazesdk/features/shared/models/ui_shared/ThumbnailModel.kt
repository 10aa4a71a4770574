package com.ixsafen.blazesdk.features.shared.models.ui_shared


/**
 * Represents a thumbnail model containing a rendition model and a thumbnail type.
 *
 * @property rendition The rendition model associated with the thumbnail.
 * @property type The type of the thumbnail.
 */
data class ThumbnailModel(
    val rendition: RenditionsModel,
    val type: BlazeThumbnailType?
)
