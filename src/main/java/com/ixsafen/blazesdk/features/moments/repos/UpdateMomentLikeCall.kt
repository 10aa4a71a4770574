package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.networking.RetrofitProvider
import retrofit2.Response

/**
 * Sends the like state of a moment; returns null when no API client is available.
 */
internal class UpdateMomentLikeCall(
    private val momentId: String,
    private val liked: Boolean,
) : suspend () -> Response<*>? {

    override suspend fun invoke(): Response<*>? {
        // A missing API client yields null without attempting the request.
        val blazeApi = RetrofitProvider.blazeApi ?: return null
        return blazeApi.updateMomentLike(
            momentId = momentId,
            liked = liked,
        )
    }
}
