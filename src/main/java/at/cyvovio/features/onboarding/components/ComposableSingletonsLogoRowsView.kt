/*
 * Holds two composable lambdas as static fields. Each lambda renders LogoRowsView with fixture tag
 * lists.
 */
package at.cyvovio.features.onboarding.components

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.Tag

internal object ComposableSingletonsLogoRowsView {
    @JvmField
    internal val lambda1: @Composable () -> Unit = {
        LogoRowsView(Tag.fixtures(18))
    }

    /**
     * Passes two fixture lists, of eighteen and six tags, to LogoRowsView.
     */
    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        LogoRowsView(
            Tag.fixtures(18),
            Tag.fixtures(6)
        )
    }
}
