/*
 * Pairs an optional layer kind, video or image, with its renditions.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

data class BaseLayerModel(
    val type: BaseLayerType?,
    val content: ContentModel
)
