package at.cyvovio.ui.components.wsc

import androidx.compose.runtime.Composable

/**
 * Each lambda is held once in this object, so every use passes the same instance and the caller's
 * recomposition is not triggered by a new lambda.
 */
object ComposableSingletonsWscMomentsSectionView {

    @androidx.compose.runtime.Stable
    internal val `lambda-1`: @Composable () -> Unit = {
         -> 
        WscMomentsSectionView(title = "Top Moments")
    }

    /**
     * Differs from lambda-1 only by loading = true, showing the section in its loading state.
     */
    @androidx.compose.runtime.Stable
    internal val `lambda-2`: @Composable () -> Unit = {
         -> 
        WscMomentsSectionView(title = "Top Moments", loading = true)
    }
}
