package com.velrolia.sdk_presentation_compose.api

import android.content.Context
import com.velrolia.sdk_core.api.core.AdService
import com.velrolia.sdk_core.api.entities.exception.AdResult

private const val GENERIC_NAME = "generic"
private const val NATIVE_IMG_NAME = "nativeimg"
private const val INTERSTITAL_NAME = "interstitial"
private const val INTERSTITAL_CLOSE_NAME = "interstitial_close"

/**
 * Initializes the service and registers the default renderers
 * @param networkId network identifier
 * @param context Android context
 * @param timeoutAfterSeconds timeout in seconds
 * @param cacheSizeInMb defines the maximum size in mb a cache can take
 * @param cachePath defines where the cache lies on the disc
 */
suspend fun AdService.configure(
    networkId: String,
    context: Context,
    timeoutAfterSeconds: UInt? = null,
    cacheSizeInMb: UShort? = null,
    cachePath: String? = null
): AdResult<Unit> {
    val initResult = init(networkId, context, timeoutAfterSeconds, cacheSizeInMb, cachePath)
    // On init failure no renderers are registered and the init result is returned as is.
    if (initResult.isFailure()) {
        return initResult
    }

    // Every DefaultRenderer entry is registered under its rendererName after a successful init.
    DefaultRenderer.entries.forEach {
        registerRenderer(it.getRendererName(), it.rendererFactory)
    }

    return AdResult.Success(Unit)
}
