/*
 * Defines two fixed recommendation kinds as objects, each carrying the string that Recommendations
 * reports as its own representation.
 */
package com.ixsafen.blazesdk.data_source

/** Kind of recommendations a [BlazeDataSourceType.Recommendations] asks for. */
sealed class BlazeRecommendationsType(val stringRepresentation: String) {
    object ForYou : BlazeRecommendationsType("for-you")

    object Trending : BlazeRecommendationsType("trending")
}
