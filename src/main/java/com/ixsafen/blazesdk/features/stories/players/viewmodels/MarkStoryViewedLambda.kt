package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent

/**
 * STORIES-specific lambda for StoryPlayerViewModel that handles marking stories as viewed.
 * This class encapsulates the logic for updating the story's last seen page and marking it as viewed.
 */
internal class MarkStoryViewedLambda(
    private val playerState: BlazePlayableItem,
    private val viewModel: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        when (val model = playerState.type) {
            is PlaybackContent.InteractionContent -> {
                // lastSeenPage is set to the page's position in the story, or -1 if the page is
                // not found. The repository instead receives the view model's storyPageIndex.
                model.story.lastSeenPage = model.story.pages.indexOf(model.playable)
                // Only interaction content is marked viewed, and the view is always recorded as
                // not coming from auto-scroll.
                viewModel.storiesRepository.markStoryViewed(
                    story = model.story,
                    pageId = model.playable.playableId,
                    fromAutoScroll = false,
                    lastSeenPage = viewModel.storyPageIndex(),
                    storySource = viewModel.sourceId(),
                )
            }

            is PlaybackContent.AdContent -> Unit
            else -> null
        }
    }
}
