/*
 * Sends the moment's isLiked value to the repository for the entry id and moment id, then checks
 * the result.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2

internal class UpdateLikeLambda(
    private val viewModel: MomentsPlayerViewModel,
    private val moment: MomentModel
) {
    suspend operator fun invoke() {
        val result: Any? =
            viewModel.repository.updateMomentLike(
                viewModel.entryId,
                moment.id,
                moment.isLiked
            )
        // An ErrorResponse2 result builds a BlazeInternalError with the player domain and the
        // like-update failure reason; any other result needs no further step.
        when (result) {
            is ErrorResponse2 -> BlazeInternalError(
                ErrorDomain.PLAYER,
                ErrorReason.FAILED_TO_UPDATE_LIKE,
                "Failed updating `like` state of moment"
            )
            else -> Unit
        }
    }
}
