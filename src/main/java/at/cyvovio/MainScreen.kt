/*
 * Hosts the app's top-level navigation. MainScreen gets its UI state from a Hilt view model,
 * reports every route change back to that model, and hands the state to Content. Content shows
 * either a maintenance screen or a NavHost. That NavHost holds only the main tab graph once
 * onboarding is completed, and only the onboarding graph otherwise. Main-graph destinations are
 * wrapped in MainTabBarScreen for the five tab roots or in SubMainTabBarScreen for deeper screens,
 * and all of them share one TabBarManager that controls the bar's visibility.
 */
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
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import androidx.compose.ui.tooling.preview.Preview
import at.cyvovio.features.favorites.FavoritesSelectionScreen
import at.cyvovio.features.onboarding.favorites.OnboardingFavoritesScreen
import at.cyvovio.features.video.VideoPlayerScreen
import at.cyvovio.features.onboarding.login.OnboardingLoginScreen
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterScreen
import at.cyvovio.features.onboarding.start.OnboardingStartScreen
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.navigation.appComposable
import at.cyvovio.ui.navigation.navigateInclusive
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.utils.rememberRecompositionTrigger

@Composable
fun MainScreen(navController: NavHostController) {
    // The model is obtained outside the NavHost, so every destination below receives the same
    // tabBarManager instance through Content.
    val model: MainViewModel = hiltViewModel()

    val uiState by model.uiState.collectAsState()
    // This state changes on every navigation that replaces the top back stack entry, and it is
    // null until the graph has been set.
    val currentScreen by navController.currentBackStackEntryAsState()

    // Keyed on the entry, so the effect relaunches after each navigation and the model always
    // holds the route string of the screen on top; a null entry or route sends nothing.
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
    // While maintenance is true the NavHost is not composed at all, so no destination is shown.
    if (state.maintenance) {
        MaintenanceScreen(false)
    } else {
        val completedOnboarding = state.completedOnboarding
        // The start destination and the graph content are chosen from the same flag, so the start
        // destination is always present in the built graph; for example, false gives AuthGraph,
        // which opens at OnboardingStart.
        val startDestination = if (completedOnboarding) {
            MainGraph
        } else {
            AuthGraph
        }

        NavHost(
            navController = controller,
            startDestination = startDestination,
        ) {
            // Only one nested graph is registered at a time, so navigating to a route of the other
            // graph fails while this flag keeps its current value.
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
    // The keyboard counts as visible whenever the IME inset has any bottom padding above zero.
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    val isKeyboardVisible = with(density) {
        ime.asPaddingValues().calculateBottomPadding() > 0.dp
    }

    val isTabBarVisible by manager.isTabBarVisible.collectAsState()

    // Enter and exit slide by the bar's full height ({ it }) over 300 ms, so the bar moves
    // completely off the bottom edge instead of fading.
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
                // The call returns a composable lambda, which is invoked here with the
                // AnimatedVisibilityScope receiver.
                MainTabBarContent(
                    navController = navController,
                    currentRoute = currentRoute,
                    onTabDoubleClick = onTabDoubleClick,
                )(this)
            }
        },
    ) { paddingValues ->
        val bottomPadding by remember(isKeyboardVisible, isTabBarVisible) {
            // Content is padded by the bar's height only when the bar is shown and the keyboard is
            // hidden. For example, with the bar visible and the keyboard closed it gets the
            // scaffold's bottom padding, and with the keyboard open it gets 0.dp even though the
            // bar is still marked visible.
            derivedStateOf {
                if (!isKeyboardVisible && isTabBarVisible) {
                    paddingValues.calculateBottomPadding()
                } else {
                    0.dp
                }
            }
        }

        // Only the bottom padding is applied; the scaffold's top padding is not passed to the
        // content.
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
    // The tab to highlight is recomputed after each back stack change, because a sub-screen can be
    // reached from any tab.
    val currentSubScreen by controller.currentBackStackEntryAsState()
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

private fun NavGraphBuilder.mainGraph(
    navController: NavHostController,
    uiState: MainViewModel.UiState,
    tabBarManager: TabBarManager
) {
    // Tab roots and sub-screens share this one nested graph, which opens at Home.
    navigation<MainGraph>(startDestination = ScreenRoutes.Home) {
        appComposable<ScreenRoutes.Home> {
            // The trigger is remembered per tab entry and fired on a repeated tap of that tab; the
            // destination receives the same trigger so it can react.
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(tabBarManager, navController, ScreenRoutes.Home, { trigger.trigger() }) {
                HomeDestination(navController, trigger)()
            }
        }

        appComposable<ScreenRoutes.Results> {
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(tabBarManager, navController, ScreenRoutes.Results, { trigger.trigger() }) {
                ResultsDestination(navController, trigger)()
            }
        }

        appComposable<ScreenRoutes.Clips> {
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(tabBarManager, navController, ScreenRoutes.Clips, { trigger.trigger() }) {
                ClipsDestination(navController, trigger)()
            }
        }

        appComposable<ScreenRoutes.MediaLibrary> {
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(tabBarManager, navController, ScreenRoutes.MediaLibrary, { trigger.trigger() }) {
                MediaLibraryDestination(navController, trigger)()
            }
        }

        // Profile receives no trigger, so a repeated tap on its tab uses the default no-op lambda.
        appComposable<ScreenRoutes.Profile> {
            MainTabBarScreen(tabBarManager, navController, ScreenRoutes.Profile) {
                ProfileRouteContent(navController)()
            }
        }

        appComposable<ScreenRoutes.NewsDetail> {
            // Sub-screens keep the tab bar and highlight the tab they were opened from, as
            // resolved by findLastNavigationBarRoute.
            SubMainTabBarScreen(navController, tabBarManager) { NewsDetailRouteContent(navController)() }
        }

        appComposable<ScreenRoutes.Search> {
            SubMainTabBarScreen(navController, tabBarManager) { SearchRouteContent(navController)() }
        }

        appComposable<ScreenRoutes.VideoSearch> {
            SubMainTabBarScreen(navController, tabBarManager) { VideoSearchRouteContent(navController)() }
        }

        appComposable<ScreenRoutes.MatchDetail> {
            SubMainTabBarScreen(navController, tabBarManager) { MatchDetailRouteContent(navController)() }
        }

        appComposable<ScreenRoutes.AllComments> {
            SubMainTabBarScreen(navController, tabBarManager) { AllCommentsDestination(navController)() }
        }

        appComposable<ScreenRoutes.ProfileSettings> {
            SubMainTabBarScreen(navController, tabBarManager) { ProfileSettingsDestination(navController)() }
        }

        appComposable<ScreenRoutes.ProfileFavorites> {
            SubMainTabBarScreen(navController, tabBarManager) { ProfileFavoritesDestination(navController)() }
        }

        // This is the same screen as the onboarding step, here called with isOnboardingFlow =
        // false.
        appComposable<ScreenRoutes.FavoritesSelection> {
            SubMainTabBarScreen(navController, tabBarManager) {
                FavoritesSelectionScreen(navController, isOnboardingFlow = false)
            }
        }

        appComposable<ScreenRoutes.TagDetail> {
            SubMainTabBarScreen(navController, tabBarManager) { TagDetailDestination(navController)() }
        }

        appComposable<ScreenRoutes.PushSettings> {
            SubMainTabBarScreen(navController, tabBarManager) { PushSettingsDestination(navController)() }
        }

        appComposable<ScreenRoutes.TagPushSettings> {
            SubMainTabBarScreen(navController, tabBarManager) { TagPushSettingsDestination(navController)() }
        }

        appComposable<ScreenRoutes.ProfileNewsletter> {
            SubMainTabBarScreen(navController, tabBarManager) { ProfileNewsletterDestination(navController)() }
        }

        appComposable<ScreenRoutes.TeamCompetitionList> {
            SubMainTabBarScreen(navController, tabBarManager) { TeamCompetitionListDestination(navController)() }
        }

        appComposable<ScreenRoutes.WinzoneList> {
            SubMainTabBarScreen(navController, tabBarManager) { WinzoneListDestination(navController)() }
        }

        appComposable<ScreenRoutes.WinzoneDetail> {
            SubMainTabBarScreen(navController, tabBarManager) { WinzoneDetailDestination(navController)() }
        }

        appComposable<ScreenRoutes.VideoDetail> {
            SubMainTabBarScreen(navController, tabBarManager) { VideoDetailDestination(navController)() }
        }

        appComposable<ScreenRoutes.ShowDetail> {
            SubMainTabBarScreen(navController, tabBarManager) { ShowDetailDestination(navController)() }
        }

        // The video player is wrapped like the other sub-screens, so whether it shows the bar
        // depends only on the TabBarManager state.
        appComposable<ScreenRoutes.VideoPlayer> {
            SubMainTabBarScreen(navController, tabBarManager) { VideoPlayerScreen(navController) }
        }
    }
}

/**
 * The onboarding, shown instead of the main graph until it is completed.
 */
private fun NavGraphBuilder.authGraph(navController: NavHostController) {
    // Each AuthRoutes destination has a counterpart only for FavoritesSelection, which is
    // registered again here with isOnboardingFlow = true.
    navigation<AuthGraph>(startDestination = AuthRoutes.OnboardingStart) {
        appComposable<AuthRoutes.OnboardingStart> { OnboardingStartScreen(navController) }
        appComposable<AuthRoutes.OnboardingFavorites> { OnboardingFavoritesScreen(navController) }
        appComposable<AuthRoutes.FavoritesSelection> {
            FavoritesSelectionScreen(navController, isOnboardingFlow = true)
        }
        appComposable<AuthRoutes.OnboardingLogin> { OnboardingLoginScreen(navController) }
        appComposable<AuthRoutes.OnboardingNewsletter> { OnboardingNewsletterScreen(navController) }
    }
}

// Returns the most recent bottom navigation screen on the back stack, or Home if there is none.
private fun NavController.findLastNavigationBarRoute(): ScreenRoutes {
    // Routes are compared as qualified class names, the form the route string takes for these
    // type-safe routes.
    val bottomNavigationScreens = setOf(
        ScreenRoutes.Home::class.qualifiedName,
        ScreenRoutes.Results::class.qualifiedName,
        ScreenRoutes.Clips::class.qualifiedName,
        ScreenRoutes.MediaLibrary::class.qualifiedName,
        ScreenRoutes.Profile::class.qualifiedName
    )

    // The reversed walk returns the tab root nearest the top. For example, a stack of Home,
    // Results, MatchDetail gives Results, and Home, Search gives Home. Only entries whose route
    // string equals a name in the set exactly can match.
    val lastDestination = currentBackStack.value
        .reversed()
        .firstOrNull { bottomNavigationScreens.contains(it.destination.route) }
        ?.destination

    // Home is covered by the else branch, which also handles a null route when no tab root is
    // found.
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
