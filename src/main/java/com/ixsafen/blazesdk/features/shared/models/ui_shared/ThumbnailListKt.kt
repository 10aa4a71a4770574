/*
 * Returns the first thumbnail URL matching the type, else the first VERTICAL_TWO_BY_THREE one,
 * else an empty string.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared


internal fun List<ThumbnailModel>.getUrlForType(type: BlazeThumbnailType?): String {
    return firstOrNull { it.type == type }?.rendition?.url
        ?: firstOrNull { it.type == BlazeThumbnailType.VERTICAL_TWO_BY_THREE }?.rendition?.url
        ?: ""
}
