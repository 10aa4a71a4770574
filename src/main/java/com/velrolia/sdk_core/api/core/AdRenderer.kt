/*
 * Declares the contract a custom renderer fulfils. It receives the ad's event handler, metadata
 * and response bundle, and reports setup success or an AdError.
 */
package com.velrolia.sdk_core.api.core

import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.entities.response.AdMetadata
import com.velrolia.sdk_core.api.entities.response.AdResponseBundle

interface AdRenderer {
    suspend fun configure(
        rendererEventHandler: AdRendererEventHandler,
        adMetadata: AdMetadata,
        adResponseBundle: AdResponseBundle
    ): AdResult<Unit>
}
