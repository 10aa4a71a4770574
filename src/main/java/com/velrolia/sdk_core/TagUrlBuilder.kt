/*
 * Builds HTTPS URLs for the tracking host. A tagging URL carries the network id and one bracketed
 * parameter per tag. A tracking URL carries landing page, spot and optional order fields. Both
 * append the global parameters last. They then remove every "=null" from the finished string, so
 * any value rendered as the text null leaves only its key.
 */
package com.velrolia.sdk_core

import android.net.Uri
import com.velrolia.sdk_core.api.entities.request.TagRequest
import com.velrolia.sdk_core.api.entities.request.TrackingGlobalParameters
import com.velrolia.sdk_core.api.entities.request.TrackingRequest

internal object TagUrlBuilder {

    fun buildTagUrl(networkId: String, request: TagRequest, global: TrackingGlobalParameters): String {
        val tagParameters = request.tags.mapIndexed { _, value -> TagQueryParameter(tag = value) }

        var builder = Uri.Builder()
            .scheme("https")
            .authority("track.adserver.example")
            .appendPath("tagging")
            .appendQueryParameter("network", networkId)

        // Uri.Builder percent-encodes each key, so a tag key tag[a.b] appears as tag%5Ba.b%5D in
        // the query.
        if (tagParameters.isNotEmpty()) tagParameters.forEach { builder = builder.appendQueryParameter(it.key, it.value) }

        // The replace runs on the encoded string, after the global parameters have been added.
        return builder.appendGlobalParams(global).build().toString().replace("=null", "")
    }

    fun buildTrackingUrl(request: TrackingRequest, global: TrackingGlobalParameters): String {
        val landingPage = request.landingPageId.toString()
        val trackingSpot = request.trackingSpotId.toString()
        // The safe calls keep an absent quantity, price or total as null rather than the text
        // "null".
        val quantity = request.quantity?.toString()
        val price = request.price?.toString()
        val total = request.total?.toString()

        return Uri.Builder()
            .scheme("https")
            .authority("track.adserver.example")
            .appendPath("track")
            .appendQueryParameter("tid", landingPage)
            .appendQueryParameter("sid", trackingSpot)
            .appendQueryParameter("type", "image")
            .appendStringParam("orderid", request.orderId)
            .appendStringParam("itemno", request.itemNumber)
            .appendStringParam("descr", request.description)
            .appendStringParam("quantity", quantity)
            .appendStringParam("price", price)
            .appendStringParam("total", total)
            .appendGlobalParams(global)
            .build().toString().replace("=null", "")
    }
}
