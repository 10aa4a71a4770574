/*
 * Holds three independent flags for showing the overlay, Cta and seekbar.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

internal data class VideosOverlayVisibilityState(
    val shouldShowOverlay: Boolean,
    val shouldShowCta: Boolean,
    val shouldShowSeekbar: Boolean,
) {
    companion object {

    }

}
