/*
 * Callback that receives a processed ad event together with its AdMetadata.
 */
package com.velrolia.sdk_core.api.services.event_listener

import com.velrolia.sdk_core.api.entities.response.AdMetadata

interface AdEventListener {
    fun eventProcessed(adEventType: AdEventType, adMetadata: AdMetadata)
}
