/*
 * Turns a presentation request into a presented flag. isPresented is true only while
 * presentIfLoaded was called more recently than hide, the advertisement reports loaded, and its
 * response placement type equals the interstitial value. A coroutine in the given scope recomputes
 * this whenever either input flow emits, so the flag follows the ad's load state; cancelling the
 * scope stops the updates.
 */
package com.velrolia.sdk_core.api.entities

import android.util.Log
import com.velrolia.sdk_core.api.core.Advertisement
import com.velrolia.sdk_core.api.entities.request.AdPlacementType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Presents an interstitial advertisement once presentation was requested and the advertisement is loaded.
 */
class AdInterstitialState(
    val advertisement: Advertisement,
    private val scope: CoroutineScope
) {
    private val _shouldPresent: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isPresented: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isPresented = _isPresented.asStateFlow()

    init {
        scope.launch {
            combine(
                _shouldPresent,
                advertisement.isLoaded
            ) { shouldPresent, isLoaded ->
                shouldPresent && isLoaded
            }.collect {
                // A null adResponse makes this false, so an ad without a response is never
                // presented.
                val isInterstitial = advertisement.adResponse?.placementType == AdPlacementType.INTERSTITIAL.value
                if (!isInterstitial) {
                    Log.e("AdInterstitialState", "Trying to display an inline ad as an interstitial")
                }
                // For example, shouldPresent true and isLoaded true on an inline ad give it=true
                // but isInterstitial=false, so isPresented stays false.
                _isPresented.value = it && isInterstitial
            }
        }
    }

    fun hide() {
        _shouldPresent.value = false
    }

    fun presentIfLoaded() {
        _shouldPresent.value = true
    }
}
