/*
 * Resolves the URL behind a tap on an ad. A leading "nodisplay-" prefix is stripped first.
 * Redirects are then followed on the IO dispatcher through AdRedirectHandler. With skipResolve the
 * final URL is returned without further checks; otherwise it must pass TargetURLHandler.isValidURL
 * before handleURL opens it. Any exception becomes a RedirectProcessing error carrying the
 * original target URL.
 */
package com.velrolia.sdk_core

import android.util.Log
import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.services.event_listener.AdEventType
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TapEventCoroutine(
    private val targetUrl: String,
    private val redirectContext: RedirectContext,
    private val skipResolve: Boolean,
    private val tapEvent: AdTapEvent
) {
    suspend fun resolve(): AdResult<AdEventType.Tap> {
        try {
            val url = if (targetUrl.startsWith("nodisplay-", false)) {
                targetUrl.replaceFirst("nodisplay-", "")
            } else {
                targetUrl
            }

            val resolvedURL = withContext(Dispatchers.IO) {
                redirectContext.adRedirectHandler.getFinalDestination(url)
            }

            // Redirects are still followed here; only validation and handleURL are skipped.
            if (skipResolve) {
                return AdResult.Success(AdEventType.Tap(tapEvent, resolvedURL))
            }

            if (!redirectContext.targetURLHandler.isValidURL(resolvedURL)) {
                return AdResult.Error(AdError.InvalidTargetURL(resolvedURL))
            }

            redirectContext.targetURLHandler.handleURL(resolvedURL)
            return AdResult.Success(AdEventType.Tap(tapEvent, resolvedURL))
        } catch (exception: Exception) {
            Log.d("AdTapEventHandler", "getTargetURL exception: $exception")
            // Reports the URL as received, including any "nodisplay-" prefix, not the stripped or
            // resolved one.
            return AdResult.Error(AdError.RedirectProcessing(targetUrl))
        }
    }
}
