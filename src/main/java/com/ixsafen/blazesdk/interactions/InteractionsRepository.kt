/*
 * Records a user's answer to an interaction in two places: a row in the local database, then a
 * POST to the server. Both submit paths save first and send second, so the local row is written
 * even when the request later fails. Callers get back the result of the send.
 */
package com.ixsafen.blazesdk.interactions

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import com.ixsafen.blazesdk.interactions.models.requests.InteractionAnswerRequest
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.networking.response_handlers.ResponseHandler
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse

/** Answers to interactions: stored locally so they show at once, and sent to the server. */
internal object InteractionsRepository {

    /** Stores [status]; returns its row id, or -1 when it could not be stored. */
    fun saveInteraction(status: InteractionStatus): Long {
        // Returns -1 when there is no database or when its DAO is not an InteractionDao.
        val dao = BlazeDatabase.instance()?.interactionStatusDao as? InteractionDao ?: return -1
        return InsertInteractionStatusCallable(dao, status).call()
    }

    suspend fun sendInteraction(interactionId: String?, answerId: String?, contentId: String = ""): InternalResponse =
        ResponseHandler(true) {
            // A null id or answer, or a missing blazeApi, makes the call yield null.
            // ResponseHandler turns that into NullResponseErrorRemote without making a request.
            // allowEmptyBody is true because the endpoint returns Response<Unit> with no body.
            if (interactionId == null || answerId == null) null
            else RetrofitProvider.blazeApi?.sendInteractionAnswer(interactionId, InteractionAnswerRequest(contentId, answerId))
        }.parseResponse()

    /** The answer to an interaction on a moment: stored, then sent. */
    suspend fun submitAnswer(momentId: String, interactionId: String, answerId: String): InternalResponse {
        saveInteraction(InteractionStatus(interactionId, answerId))
        return sendInteraction(interactionId, answerId, momentId)
    }

    /** The answer to an interaction on a story page: stored, then sent. */
    suspend fun sendInteractionAnswer(storyId: String, optionId: String, interactionId: String): InternalResponse {
        saveInteraction(InteractionStatus(interactionId, optionId))
        return sendInteraction(interactionId, optionId, storyId)
    }
}
