/*
 * Sends a story interaction answer through InteractionsRepository, then reports an answer event
 * from the response handler. The view model's current playable is read when the response arrives,
 * so the event describes whatever page is current then.
 */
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
        // The constructor's sourceId is passed as the option ID.
        InteractionsRepository.sendInteractionAnswer(
            storyId = storyId,
            optionId = sourceId,
            interactionId = interactionId,
        ).onContentList<Any?> {
            // Only story content reports INTERACTION_ANSWER, with props built from that model; ads
            // and any other type send nothing.
            when (val model = viewModel.currentPlayable?.type) {
                is PlaybackContent.StoryContent -> viewModel.sendInteractionEvent(
                    eventAction = EventActionName.INTERACTION_ANSWER,
                    interactionProps = viewModel.createStoryPlayerInteractionProps(model)
                )

                is PlaybackContent.AdContent -> Unit
                else -> null
            }
        }
    }
}
