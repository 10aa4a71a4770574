/*
 * Holds one story page's read flag, linked to its story by storyId.
 */
package com.ixsafen.blazesdk.features.stories.models.local

internal data class PageLocal(
    val id: String,
    val is_read: Boolean,
    val storyId: String
)
