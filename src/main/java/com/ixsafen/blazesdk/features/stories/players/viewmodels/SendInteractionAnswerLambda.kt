package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.interactions.InteractionsRepository
import com.ixsafen.blazesdk.players.models.PlaybackContent

/**
 * STORIES-specific lambda for StoryPlayerViewModel that handles sending interaction answers for stories.
 * On success, an answer event is reported for the current story page.
 */
internal class SendInteractionAnswerLambda(
    private val storyId: String,
    private val sourceId: String,
    private val interactionId: String,
    private val viewModel: StoryPlayerViewModel
) {
    suspend operator fun invoke() {
        // The sourceId constructor value is sent as the optionId.
        InteractionsRepository.sendInteractionAnswer(
            storyId = storyId,
            optionId = sourceId,
            interactionId = interactionId,
        ).onContentList {
            // The answer event is sent only for interaction content. Ads and other types send
            // nothing.
            when (val model = viewModel.currentPlayable?.type) {
                is PlaybackContent.InteractionContent -> viewModel.sendInteractionEvent(
                    actionName = EventActionName.INTERACTION_ANSWER,
                    interaction = viewModel.createStoryPlayerInteractionProps(model)
                )

                is PlaybackContent.AdContent -> Unit
                else -> null
            }
        }
    }
}
