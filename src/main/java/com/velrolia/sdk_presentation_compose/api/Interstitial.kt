/*
 * Slides an interstitial ad up from the bottom while the state's presented flag is true, and back
 * down when it turns false, drawing the ad through its renderer inside a privacy container.
 */
package com.velrolia.sdk_presentation_compose.api

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.velrolia.sdk_core.api.entities.AdInterstitialState
import com.velrolia.sdk_presentation_compose.RenderPrivacyContainer

@Composable
fun Interstitial(state : AdInterstitialState, modifier : Modifier = Modifier) {
    // Collecting as state recomposes this function whenever the presented flag changes, which
    // drives the animation below.
    val isVisible by state.isPresented.collectAsState()
    // Both transitions run linearly for 250 ms, and the offset lambda returns the full height, so
    // the content moves exactly one height below its resting place.
    AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = 250,
                    delayMillis = 0,
                    easing = LinearEasing,
                )
            ) { height -> height },
            exit = slideOutVertically(
                animationSpec = tween(
                    durationMillis = 250,
                    delayMillis = 0,
                    easing = LinearEasing,
                )
            ) { height -> height },
    ) {
        // Disabled handler: back presses are not intercepted here
        BackHandler(enabled = false) {
        }
        // Missing metadata hides the privacy button, and the renderer must be an AdComposeRenderer
        // or the cast throws.
        RenderPrivacyContainer(
            showPrivacy = state.advertisement.adMetadata?.isDSAButtonShown ?: false,
            onPrivacyTap = { state.advertisement.performDSATap() },
            content = { (state.advertisement.adRenderer as AdComposeRenderer).RenderAd(modifier) }
        )
    }
}
