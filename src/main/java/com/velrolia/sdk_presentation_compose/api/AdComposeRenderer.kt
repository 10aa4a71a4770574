/*
 * Adds a composable drawing entry point to AdRenderer, which Ad casts the ad's renderer to.
 */
package com.velrolia.sdk_presentation_compose.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velrolia.sdk_core.api.core.AdRenderer

interface AdComposeRenderer : AdRenderer {
    @Composable
    fun RenderAd(modifier: Modifier)
}
