package at.cyvovio

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme

// Returns the most recent bottom navigation screen on the back stack, or Home if there is none.
private fun NavController.findLastNavigationBarRoute(): ScreenRoutes {
    // Routes are compared by the qualified class name of each route type, so a route must match
    // these names exactly to count as a tab.
    val bottomNavigationScreens = setOf(
        ScreenRoutes.Home::class.qualifiedName,
        ScreenRoutes.Results::class.qualifiedName,
        ScreenRoutes.Clips::class.qualifiedName,
        ScreenRoutes.MediaLibrary::class.qualifiedName,
        ScreenRoutes.Profile::class.qualifiedName
    )

    // Walks the back stack from newest to oldest, so a bottom bar screen reached again later wins
    // over an earlier entry of the same tab.
    val lastDestination = currentBackStack.value
        .reversed()
        .firstOrNull { bottomNavigationScreens.contains(it.destination.route) }
        ?.destination

    // A null destination, meaning no tab on the stack, falls through to Home.
    return when (lastDestination?.route) {
        ScreenRoutes.Results::class.qualifiedName -> ScreenRoutes.Results
        ScreenRoutes.Clips::class.qualifiedName -> ScreenRoutes.Clips
        ScreenRoutes.MediaLibrary::class.qualifiedName -> ScreenRoutes.MediaLibrary
        ScreenRoutes.Profile::class.qualifiedName -> ScreenRoutes.Profile
        else -> ScreenRoutes.Home
    }
}

@Composable
@Preview(showBackground = true)
private fun ContentPreview() {
    Theme {
    }
}

@Composable
@Preview(showBackground = true)
private fun ContentPreviewMaintenance() {
    Theme {
    }
}
