/*
 * Submits an answer to a moment's interaction. When the repository replies with a
 * ContentListResponse, it sends an INTERACTION_ANSWER event built from the current moment. Other
 * responses, ad content and a missing current playable send nothing.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.interactions.InteractionsRepository
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse

internal class SubmitInteractionAnswerLambda(
    private val momentId: String,
    private val interactionId: String,
    private val answerId: String,
    private val viewModel: MomentsPlayerViewModel
) {
    suspend operator fun invoke() {
        when (InteractionsRepository.submitAnswer(momentId, interactionId, answerId)) {
            is ContentListResponse -> {
                // The current playable is read only after the answer call returns, so the event
                // describes whatever is playing then, which may differ from the moment the answer
                // was for. A null playable ends the call.
                when (
                    val content =
                        viewModel.currentPlayable?.type ?: return
                ) {
                    is PlaybackContent.MomentContent -> {
                        val momentPlayerInteractionProps =
                            viewModel.createMomentPlayerInteractionProps(content)
                        viewModel.sendInteractionEvent(
                            EventActionName.INTERACTION_ANSWER,
                            momentPlayerInteractionProps
                        )
                    }

                    is PlaybackContent.AdContent -> {
                    }
                    else -> Unit
                }
            }

            else -> {
            }
        }
    }
}
