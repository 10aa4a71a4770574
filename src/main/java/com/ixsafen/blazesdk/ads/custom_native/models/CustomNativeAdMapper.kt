/*
 * Converts a loaded custom native ad into a playable item with a web call-to-action.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import java.util.UUID

/** Turns a loaded ad into an item the players show like any other. */
internal object CustomNativeAdMapper {
    fun map(ad: BlazeCustomNativeAdModel, trackAnalytics: Boolean): BlazePlayableItem? {
        // Video wins over image; an image ad lasts durationSeconds times 1000 ms, 5000 by default,
        // and with neither URL the ad maps to null.
        val content = ad.videoUrl?.let { BlazePlayableItem.PlayableContent.VideoContent2.Mp4(it, ad.imageUrl, null, null) }
            ?: ad.imageUrl?.let { BlazePlayableItem.PlayableContent.Image(it, ad.durationSeconds * 1000) }
            ?: return null
        // Each call makes a new random id, and a call-to-action exists only with a ctaUrl, its
        // text empty when ctaText is null.
        return BlazePlayableItem(
            id = "ad-${UUID.randomUUID()}",
            type = PlaybackContent.AdContent(ad),
            content = content,
            cta = ad.ctaUrl?.let { CtaModel(BlazeLinkActionHandleType.WEB, ad.ctaText.orEmpty(), it, "", "", null) },
            isSkippable = true,
        )
    }
}
