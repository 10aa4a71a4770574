/*
 * Keeps one composable lambda as a static field, which renders OnboardingTitle with the discover
 * string.
 */
package at.cyvovio.features.onboarding.components

import androidx.compose.runtime.Composable
import at.cyvovio.R

internal object ComposableSingletonsOnboardingTitle {
    @JvmField
    internal val lambda1: @Composable () -> Unit = {
        OnboardingTitle(R.string.discover)
    }
}
