package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.request.AdPlacementType
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle

/**
 * Wraps the injected client and rejects any ad whose placement type differs from the one the
 * caller asked for.
 */
internal class AdLoader(
    private val httpClient: UrlHttpClient,
) {
    /**
     * Requests an ad for the given [adRequest] parameters.
     * @param adRequest The request object encapsulating all parameters needed for the ad request.
     * @param rendererNames list of renderer names of the client.
     * @param placementType the placement type the returned ad has to match.
     * @return an [AdResult] containing the [AdResponseBundle] representing either successful ad content or an error.
     */
    suspend fun fetchAd(
        adRequest: AdRequest,
        rendererNames: List<String>,
        placementType: AdPlacementType
    ): AdResult<AdResponseBundle> {
        // Errors from the client pass through untouched, since getOrNull yields null and the check
        // is skipped.
        return httpClient.fetchAd(
            adRequest,
            rendererNames
        ).also { adResult ->
            adResult.getOrNull()?.let { adResponseBundle ->
                if(adResponseBundle.adResponse.placementType != placementType.value) {
                    // The non-local return exits fetchAd from inside the also-lambda, so a
                    // mismatching bundle is replaced by an error instead of being passed on.
                    return AdResult.Error(
                        AdError.MismatchPlacementType(
                            adResponseBundle.adResponse.rendererType,
                            adResponseBundle.adResponse.contentUnitId,
                            adRequest.learningTag
                        )
                    )
                }
            }
        }
    }
}
