/*
 * Fills the tab with the moments player, driven by the state handler its view model owns, and
 * records the screen view. It reloads the moments whenever the reload trigger's key changes after
 * the first composition.
 */
package at.cyvovio.features.clips

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.ui.utils.RecompositionTrigger
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerCompose

/**
 * The Clips tab: the moments player over the whole tab; tapping the tab again reloads the moments.
 */
@Composable
fun ClipsScreen(
    navController: NavHostController,
    screenReloadTrigger: RecompositionTrigger,
) {
    val model = hiltViewModel<ClipsViewModel>()

    trackScreen(ScreenView.Clips)

    LaunchedEffect(screenReloadTrigger.key) {
        // LaunchedEffect also runs on first composition, and isInitialKey stops that first run
        // from reloading what the player has just loaded.
        if (!screenReloadTrigger.isInitialKey()) model.momentsContainer.reloadData()
    }

    BlazeMomentsPlayerContainerCompose(
        modifier = Modifier.fillMaxSize(),
        stateHandler = model.momentsContainer,
    )
}
