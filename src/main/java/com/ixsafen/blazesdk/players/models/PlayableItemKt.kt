package com.ixsafen.blazesdk.players.models

/**
 * Function to retrieve the primary model based on the type of playback content.
 * The value can be null if the content does not have a primary model
 */
internal fun BlazePlayableItem.getPrimaryModel(): CaptionsProvider? {
    // Stream content does provide a primary model here, unlike the secondary model below.
    return when (val model = type) {
        is PlaybackContent.MomentContent -> model.moment
        is PlaybackContent.StoryContent -> model.page
        is PlaybackContent.VideoSource -> model.video
        is PlaybackContent.NoContent, is PlaybackContent.Skipped -> null
        is PlaybackContent.AdContent -> null
    }
}

/**
 * Function to retrieve the secondary model based on the type of playback content.
 * The value can be null if the content does not have a secondary model
 */
internal fun BlazePlayableItem.getSecondaryModel(): Likeable? {
    // Stream content yields null here even though it has a primary model, so callers must not
    // assume every streamed item reports player status.
    return when (val model = type) {
        is PlaybackContent.MomentContent -> model.moment
        is PlaybackContent.VideoSource -> model.video
        is PlaybackContent.StoryContent -> null
        is PlaybackContent.NoContent, is PlaybackContent.Skipped -> null
        is PlaybackContent.AdContent -> null
    }
}

/**
 * Function to retrieve the tertiary model based on the type of playback content.
 * The value can be null if the content does not have a tertiary model
 */
internal fun BlazePlayableItem.getTertiaryModel(): StyleableItem? {
    // Stream items supply their styleableItem field rather than the stream itself.
    return when (val model = type) {
        is PlaybackContent.MomentContent -> model.moment
        is PlaybackContent.VideoSource -> model.video
        is PlaybackContent.StoryContent -> model.story
        is PlaybackContent.NoContent, is PlaybackContent.Skipped -> null
        is PlaybackContent.AdContent -> null
    }
}

internal fun BlazePlayableItem.getProgressData(): PlayerItemModel? {
    // Copied into a local so the smart cast on the type check holds for the rest of the function.
    val content = this.content
    // Images have no progress data.
    if (content !is BlazePlayableItem.PlayableContent.VideoContent2) {
        return null
    }

    // Hls deliberately returns null, so only Mp4 items produce a model. A null result means either
    // an image or an HLS source.
    return when (content) {
        is BlazePlayableItem.PlayableContent.VideoContent2.Mp4 ->
            PlayerItemModel(
                url = content.urlString,
                bitRate = content.bitRate,
                fileSize = content.fileSize,
                duration = when (val model = type) {
                    is PlaybackContent.MomentContent -> model.moment.duration
                    is PlaybackContent.StoryContent -> model.page.duration
                    is PlaybackContent.VideoSource -> model.video.duration
                    else -> null
                },
            )

        is BlazePlayableItem.PlayableContent.VideoContent2.Hls -> null
    }

}
