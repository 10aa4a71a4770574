/*
 * Shows a loaded inline advertisement in Compose and reports how much of it is visible on screen.
 * Once the ad is loaded and inline, the registered Compose renderer is drawn inside a privacy
 * container, which sits in a box whose layout callback sends viewability tracking events.
 */
package com.velrolia.sdk_presentation_compose.api

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import com.velrolia.sdk_core.api.core.Advertisement
import com.velrolia.sdk_core.api.entities.request.AdPlacementType
import com.velrolia.sdk_core.api.services.event_listener.TrackingEventType
import com.velrolia.sdk_presentation_compose.RenderPrivacyContainer

@Composable
fun Ad(
    advertisement: Advertisement,
    modifier: Modifier = Modifier
) {
    // Collecting the loaded flag as state recomposes this composable when loading finishes, so the
    // ad appears without the caller refreshing anything.
    val isLoadedState = advertisement.isLoaded.collectAsState()

    isLoadedState.value.let { isLoaded ->
        val adResponse = advertisement.adResponse
        val isInline = adResponse?.placementType == AdPlacementType.INLINE.value

        // Each flag records that a threshold was already reported; rememberSaveable keeps the
        // flags across recomposition and saved-state restore, so each event is sent at most once.
        val hasReachedOnePercentState = rememberSaveable { mutableStateOf(false) }
        val hasReachedFiftyPercentState = rememberSaveable { mutableStateOf(false) }
        val hasReachedHundredPercentState = rememberSaveable { mutableStateOf(false) }

        // A null ad response also counts as not inline, so such ads are logged and then never
        // rendered by the branch below.
        if (!isInline) {
            Log.e("Ad", "Trying to display an interstitial ad as an inline")
        }

        if (isLoaded && isInline) {
            val updateModifier = modifier.onGloballyPositioned { coords ->
                val totalArea = coords.size.height.toFloat() * coords.size.width
                val bounds = coords.boundsInRoot()
                val intersectionArea = (bounds.right - bounds.left) * (bounds.bottom - bounds.top)
                // The visible share is the root-clipped bounds area divided by the full layout
                // area; for example, a 200x100 ad with 200x50 inside the root gives 10000 / 20000
                // * 100 = 50, firing MRC1 and MRC50 but not MRC100.
                val percentVisible = (intersectionArea / totalArea) * 100

                // The thresholds are checked independently, so one layout pass can fire several
                // events, and none fire while the renderer is null.
                if (percentVisible >= 1f && !hasReachedOnePercentState.value && advertisement.adRenderer != null) {
                    advertisement.checkAndNotifyEvents(TrackingEventType.VIEWABLE_MRC1)
                    hasReachedOnePercentState.value = true
                }

                if (percentVisible >= 50f && !hasReachedFiftyPercentState.value && advertisement.adRenderer != null) {
                    advertisement.checkAndNotifyEvents(TrackingEventType.VIEWABLE_MRC50)
                    hasReachedFiftyPercentState.value = true
                }

                if (percentVisible >= 100f && !hasReachedHundredPercentState.value && advertisement.adRenderer != null) {
                    advertisement.checkAndNotifyEvents(TrackingEventType.VIEWABLE_MRC100)
                    hasReachedHundredPercentState.value = true
                }
            }

            Box(updateModifier, contentAlignment = Alignment.TopStart) {
                val isDSAButtonShown = advertisement.adMetadata?.isDSAButtonShown ?: false

                // The cast throws if the registered renderer is not an AdComposeRenderer. The
                // caller's modifier is applied only to the wrapping box; the renderer fills that box.
                RenderPrivacyContainer(isDSAButtonShown, { advertisement.performDSATap() }) {
                    (advertisement.adRenderer as AdComposeRenderer).RenderAd(Modifier.fillMaxSize())
                }
            }
        }
    }
}
