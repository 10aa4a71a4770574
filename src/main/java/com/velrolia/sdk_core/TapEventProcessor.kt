/*
 * Turns an ad tap into a Tap event and reports it. The tap kind picks the URL and path, and the
 * resulting AdResult goes to the notifier on success or its logger on failure. Redirect resolution
 * runs on the IO dispatcher, and direct URLs are checked and handled on the caller's context.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import com.velrolia.sdk_core.api.services.event_listener.AdEventType
import com.velrolia.sdk_core.api.services.event_listener.AdTapEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TapEventProcessor(
    private val notifier: AdEventNotifier,
    private val tapEvent: AdTapEvent,
    private val url: String
) {
    suspend fun process(){
        val redirectContext = notifier.adTapEventHandler

        // Tap uses the constructor url; TapURL and SilentTap use the url carried by the event.
        val tapHandlingResult: AdResult<AdEventType.Tap> = when (tapEvent) {
            is AdTapEvent.Tap -> {
                // A "nodisplay-" prefix sends the URL through TapEventCoroutine instead of the URL
                // handler; the boolean is false here and true only for SilentTap.
                if (url.startsWith("nodisplay-")) {
                    withContext(Dispatchers.IO) {
                        TapEventCoroutine(
                            url, redirectContext, false, tapEvent
                        ).resolve()
                    }
                } else {
                    // A URL failing isValidURL yields InvalidTargetURL without handleURL being
                    // called, so the error is logged rather than notified.
                    if (redirectContext.targetURLHandler.isValidURL(url)) {
                        redirectContext.targetURLHandler.handleURL(url)
                            AdResult.Success(AdEventType.Tap(tapEvent, url))
                    } else {
                        AdResult.Error(AdError.InvalidTargetURL(url))
                    }
                }
            }

            is AdTapEvent.TapURL -> {
                // Shadows the constructor url, so this branch ignores it.
                val url = tapEvent.url
                if (url.startsWith("nodisplay-")) {
                    withContext(Dispatchers.IO) {
                        TapEventCoroutine(
                            url, redirectContext, false, tapEvent
                        ).resolve()
                    }
                } else {
                    if (redirectContext.targetURLHandler.isValidURL(url)) {
                        redirectContext.targetURLHandler.handleURL(url)
                        AdResult.Success(AdEventType.Tap(tapEvent, url))
                    } else {
                        AdResult.Error(AdError.InvalidTargetURL(url))
                    }
                }
            }

            is AdTapEvent.SilentTap -> {
                // Silent taps always go through TapEventCoroutine, whatever the prefix.
                val url = tapEvent.url
                withContext(Dispatchers.IO) {
                    TapEventCoroutine(url, redirectContext, true, tapEvent).resolve()
                }
            }
        }

        // Errors log a Tap built from the event alone, without the URL that success carries.
        tapHandlingResult.get(
            successHandler = { success: AdEventType.Tap ->
                notifier.notifyEvent(success)
            },
            errorHandler = { error ->
                notifier.adLogger.logEventError(AdEventType.Tap(tapEvent), error)
            }
        )
    }
}
