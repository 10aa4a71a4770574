/*
 * Only the landing page and tracking spot ids are required; the six order fields default to null.
 */
package com.velrolia.sdk_core.api.entities.request

data class TrackingRequest(
    val landingPageId: Int,
    val trackingSpotId: Int,
    val orderId: String? = null,
    val itemNumber: String? = null,
    val description: String? = null,
    val quantity: Int? = null,
    val price: Float? = null,
    val total: Float? = null
)
