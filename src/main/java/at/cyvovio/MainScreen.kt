package at.cyvovio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import at.cyvovio.ui.components.devbanner.DevModeBanner
import at.cyvovio.ui.components.maintenance.MaintenanceScreen
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes

@Composable
fun MainScreen(navController: NavHostController) {
    val model: MainViewModel = hiltViewModel()

    val uiState by model.uiState.collectAsState()
    val currentScreen by navController.currentBackStackEntryAsState()

    // Re-runs on every back stack change so the view model always knows the route on top; entries
    // without a route are skipped.
    LaunchedEffect(currentScreen) {
        currentScreen?.destination?.route?.let {
            model.onEvent(
                MainViewModel.Event.UpdateCurrentActiveScreen(it),
            )
        }
    }

    Content(navController, uiState, model.tabBarManager)
}

@Composable
internal fun Content(
    controller: NavHostController,
    state: MainViewModel.UiState,
    manager: TabBarManager,
) {
    // Maintenance replaces the whole navigation host, so no graph is built while it is on.
    if (state.maintenance) {
        MaintenanceScreen(false)
    } else {
        val completedOnboarding = state.completedOnboarding
        val startDestination = if (completedOnboarding) {
            MainGraph
        } else {
            AuthGraph
        }

        NavHost(
            navController = controller,
            startDestination = startDestination,
        ) {
            // The graph built here must match startDestination above; NavHost needs the start
            // route to exist in the graph it builds.
            if (completedOnboarding) {
                mainGraph(controller, state, manager)
            } else {
                authGraph(controller)
            }
        }
    }

    // Show dev mode banner only in develop builds
    if ("production".contains("develop")) {
        DevModeBanner()
    }
}

@Composable
private fun MainTabBarScreen(
    manager: TabBarManager,
    navController: NavHostController,
    currentRoute: ScreenRoutes,
    onTabDoubleClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    val isKeyboardVisible = with(density) {
        // The IME bottom inset is non-zero only while the on-screen keyboard is showing, so a
        // positive value is read as "keyboard visible".
        ime.asPaddingValues().calculateBottomPadding() > 0.dp
    }

    val isTabBarVisible by manager.isTabBarVisible().collectAsState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            AnimatedVisibility(
                visible = isTabBarVisible,
                enter = slideInVertically(
                    animationSpec = tween(
                        durationMillis = 300,
                    ),
                    initialOffsetY = { it },
                ),
                exit = slideOutVertically(
                    animationSpec = tween(
                        durationMillis = 300,
                    ),
                    targetOffsetY = { it },
                ),
            ) {
                mainTabBarContent(
                    navController = navController,
                    currentRoute = currentRoute,
                    onTabClick = onTabDoubleClick,
                )
            }
        },
    ) { paddingValues ->
        val bottomPadding by remember(isKeyboardVisible, isTabBarVisible) {
            derivedStateOf {
                // While the keyboard is up the Scaffold's bottom bar padding is dropped to 0.dp,
                // and likewise when the tab bar is hidden, so content is not pushed up by space
                // nothing occupies.
                if (!isKeyboardVisible && isTabBarVisible) {
                    paddingValues.calculateBottomPadding()
                } else {
                    0.dp
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding),
        ) {
            content()
        }
    }
}

@Composable
private fun SubMainTabBarScreen(
    controller: NavHostController,
    manager: TabBarManager,
    content: @Composable () -> Unit,
) {
    val currentSubScreen by controller.currentBackStackEntryAsState()
    // Recomputed on each back stack change so the highlighted tab follows the deepest tab-bar
    // route still on the stack.
    val currentRoute = remember(currentSubScreen) {
        controller.findLastNavigationBarRoute()
    }

    MainTabBarScreen(
        manager = manager,
        navController = controller,
        currentRoute = currentRoute,
        onTabDoubleClick = {
            controller.navigateInclusive(currentRoute)
        },
        content = content,
    )
}
