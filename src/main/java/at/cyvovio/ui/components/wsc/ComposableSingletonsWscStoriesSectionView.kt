/*
 * Holds three stable composable lambdas that render the Top Stories section: two with only the
 * title, and one that also passes loading = true.
 */
package at.cyvovio.ui.components.wsc

import androidx.compose.runtime.Composable

object ComposableSingletonsWscStoriesSectionView {

    @androidx.compose.runtime.Stable
    internal val `lambda-1`: @Composable () -> Unit = {
         -> 
        WscStoriesSectionView(title = "Top Stories")
    }

    /**
     * Differs from lambda-1 only by passing loading = true.
     */
    @androidx.compose.runtime.Stable
    internal val `lambda-2`: @Composable () -> Unit = {
         -> 
        WscStoriesSectionView(title = "Top Stories", loading = true)
    }

    @androidx.compose.runtime.Stable
    internal val `lambda-3`: @Composable () -> Unit = {
         -> 
        WscStoriesSectionView(title = "Top Stories")
    }
}
