/*
 * Builds a SavedStateHandle for a typed navigation route. The route is made the only start
 * destination of a fresh NavHostController, and the arguments of its back stack entry are read
 * back, so each argument is encoded by the same appComposable registration the app uses.
 */
package at.cyvovio.testing

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.ui.navigation.NavRoute
import at.cyvovio.ui.navigation.appComposable

/** The saved state a back stack entry of [route] hands its view model, every argument as MainScreen's graph registers the route. */
inline fun <reified T : NavRoute> routeHandle(route: T): SavedStateHandle {
    val nav = NavHostController(ApplicationProvider.getApplicationContext())
    nav.navigatorProvider.addNavigator(ComposeNavigator())
    // Making route the start destination puts an entry for it on the back stack at once, carrying
    // route's values as its arguments.
    nav.graph = nav.createGraph(startDestination = route) { appComposable<T> {} }
    val args = nav.currentBackStackEntry!!.arguments!!
    // Every bundle key becomes a handle entry, read with the untyped Bundle.get.
    return SavedStateHandle(args.keySet().associateWith { args.get(it) })
}
