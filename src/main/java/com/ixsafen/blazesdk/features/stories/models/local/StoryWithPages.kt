/*
 * Pairs a stored story with its page rows so both load together.
 */
package com.ixsafen.blazesdk.features.stories.models.local

internal data class StoryWithPages(
    val story: StoryLocal,
    val pages: List<PageLocal>
)
