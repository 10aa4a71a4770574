/*
 * Builds the app's bottom navigation from a fixed tab list. Each Tab entry becomes a Material
 * item, selected when its route equals currentRoute. A tap either navigates to the tab's route,
 * saving and restoring a back stack per tab, or reports a repeated tap to the caller. All colours
 * come from the caller.
 */
package at.cyvovio.ui.components.navigationbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import at.cyvovio.R
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.textStyle

/**
 * Declaration order is the order of the tabs in the bar.
 */
private enum class Tab(val route: ScreenRoutes, @DrawableRes val icon: Int, @StringRes val label: Int) {
    HOME(ScreenRoutes.Home, R.drawable.ic_logo, R.string.tab_home),
    RESULTS(ScreenRoutes.Results, R.drawable.ic_results, R.string.results),
    CLIPS(ScreenRoutes.Clips, R.drawable.ic_clips, R.string.clips),
    MEDIA_LIBRARY(ScreenRoutes.MediaLibrary, R.drawable.media_library_tab, R.string.media_library),
    PROFILE(ScreenRoutes.Profile, R.drawable.ic_profile, R.string.profile),
}

/**
 * The bottom tab bar. A tap on another tab opens it with its own back stack restored; a tap on
 * the tab of [currentRoute] calls [onTabDoubleClick].
 */
@Composable
fun NavigationBar(
    navController: NavHostController,
    currentRoute: ScreenRoutes,
    onTabDoubleClick: () -> Unit,
    navigationBarColor: Color,
    backgroundColor: Color,
    selectedIconColor: Color,
    selectedLabelColor: Color,
    unselectedIconColor: Color,
    unselectedLabelColor: Color,
) {
    // Named in full because this function is itself called NavigationBar; the short name would
    // call it recursively.
    androidx.compose.material3.NavigationBar(
        modifier = Modifier.background(navigationBarColor),
        containerColor = backgroundColor,
    ) {
        // The selection indicator is transparent, so only the icon and label colours mark the
        // selected tab.
        Tab.entries.forEach { tab ->
            NavigationBarItem(
                selected = tab.route == currentRoute,
                onClick = {
                    if (tab.route == currentRoute) {
                        onTabDoubleClick()
                    } else {
                        navController.navigate(tab.route) {
                            // Popping to the graph's start destination stops tab switches from
                            // stacking screens on top of each other. saveState keeps the state of
                            // the popped screens for the tab being left.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            // launchSingleTop avoids a second copy of the route on top.
                            // restoreState brings back what was saved when the target tab was last
                            // left.
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = { Icon(painterResource(tab.icon), contentDescription = null) },
                label = { Text(stringResource(tab.label), style = MaterialTheme.textStyle.labelBold) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = selectedIconColor,
                    selectedTextColor = selectedLabelColor,
                    unselectedIconColor = unselectedIconColor,
                    unselectedTextColor = unselectedLabelColor,
                    indicatorColor = Color.Transparent,
                ),
            )
        }
    }
}
