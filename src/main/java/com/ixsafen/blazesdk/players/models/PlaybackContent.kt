/*
 * Every playable item carries one of these cases, and callers branch with when over them, as
 * shareLink does for stories and moments. The data classes compare by their models, while
 * NoContent is one shared instance.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.DeferredAdInfo
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.stories.models.ui.PageModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel

/** What a playable item shows: a moment, a story page, a video, an ad, or nothing. */
internal sealed class PlaybackContent {
    data class MomentContent(val moment: MomentModel) : PlaybackContent()

    /** A page of a story. */
    data class StoryContent(val model: StoryModel, val page: PageModel) : PlaybackContent() {
        /**
         * The same object as model, under the name shareLink reads.
         */
        val story: StoryModel get() = model
    }

    data class VideoSource(val video: VideoModel) : PlaybackContent()

    /** A native ad placed between items. */
    data class AdContent(val ad: BlazeCustomNativeAdModel) : PlaybackContent()

    /** An ad slot whose ad is requested only when the player comes near it. */
    data class Skipped(val info: DeferredAdInfo) : PlaybackContent()

    /**
     * Stands for an item with nothing to play; compare against it by identity.
     */
    object NoContent : PlaybackContent()
}
