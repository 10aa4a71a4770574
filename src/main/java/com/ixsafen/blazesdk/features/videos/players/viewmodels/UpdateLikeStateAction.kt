/*
 * Sends the video's current like flag to the repository for this entry, and builds a player error
 * value when the response is an ErrorResponse2.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2

internal class UpdateLikeStateAction(
    private val viewModel: VideosPlayerViewModel,
    private val video: VideoModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // video.isLiked is sent as it is stored on the model; this action does not toggle it.
        val result =
            viewModel.videosRepository.updateLike(
                viewModel.entryId,
                video.id,
                video.isLiked
            )
        if (result is ErrorResponse2) {
            BlazeInternalError(ErrorDomain.PLAYER, ErrorReason.FAILED_TO_UPDATE_LIKE, "Failed updating `like` state of video")
        }
    }
}
