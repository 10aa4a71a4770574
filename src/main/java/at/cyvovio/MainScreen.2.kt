/*
 * Builds the app's main navigation host and the screen wrappers every destination is composed in.
 * NavHost first clears the tab bar manager's pending bundle in certain cases, then hosts a
 * navigation graph with 150 ms fades, an iOS-only support dialog and a splash screen shown during
 * the initial load. mainGraph registers the tab destinations through MainTabBarScreen and the
 * detail destinations through SubMainTabBarScreen. Both wrappers run the shared screen setup and
 * then BaseScreen, which provides the composition locals (tab bar manager, FAB, toolbars, sheets,
 * window size) that the content reads. screenRoutes adds the poster, card preview, crop and
 * wallpaper sheet destinations to the same graph.
 */
package at.cyvovio

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.appComposable
import at.cyvovio.ui.utils.rememberRecompositionTrigger
import coil3.request.ImageRequest
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

/**
 * The NavHost call inside resolves to the navigation library overload, not to this function,
 * because its named arguments (navController, startDestination, builder) do not match this
 * function's parameters.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
private fun NavHost(controller: NavHostController, uiState: MainViewModel.UiState, tabBarManager: TabBarManager) {

    // Keyed on Unit, so the log is written once each time this host enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        Timber.i("NavHost initialized")
    }

    // === Auto-entfernen Bundle-basierte Leisten ===
    val hosts by tabBarManager.hosts.collectAsState()
    val leftHost = hosts[TabBarManager.Position.LEFT_HEADER]
    // The comparison with true makes a missing LEFT_HEADER host count as hidden, the same as a
    // host whose isVisible is false.
    val leftVisible = leftHost?.isVisible == true
    // Only the first matching branch runs. A tab change therefore clears the bundle no matter what
    // the other two conditions say. These writes happen during composition, so they run again on
    // each recomposition while their condition still holds.
    when {
        // Tab gewechselt → alle Bundle-basierten Teile löschen
        tabBarManager.tabChangedFired -> {
            // Writes null only when a bundle is set, so nothing is written on a tab change that
            // has no bundle.
            if (tabBarManager.lastBundle != null) {
                tabBarManager.lastBundle = null
            }
        }
        // Bundle gesetzt, aber Header versteckt (z. B. Screen ohne header="visible") → löschen
        tabBarManager.lastBundle != null && !leftVisible -> {
            // Example: a screen that hides the left header while a bundle is still pending gets
            // the bundle dropped on its first composition.
            tabBarManager.lastBundle = null
        }
        // Einmal pro Bundle-Zustand konsumiert → löschen
        tabBarManager.lastBundle != null && tabBarManager.lastBundleConsumed -> {
            // Applies once the bundle has been marked as consumed, so each bundle state is
            // delivered at most once before being cleared.
            tabBarManager.lastBundle = null
        }
    }

    SharedTransitionLayout {
        // All four transitions are the same 150 ms fade, so pushing and popping look alike. The
        // route string names this outer graph, while the start destination is the type-safe
        // MainGraph nested graph built by mainGraph.
        NavHost(
            navController = controller,
            startDestination = MainGraph,
            builder = {
                mainGraph(controller, uiState, tabBarManager)
            },
            route = "MainGraph",
            enterTransition = { fadeIn(animationSpec = tween(150)) },
            exitTransition = { fadeOut(animationSpec = tween(150)) },
            popEnterTransition = { fadeIn(animationSpec = tween(150)) },
            popExitTransition = { fadeOut(animationSpec = tween(150)) },
            modifier = Modifier
        )

        // Only the iOS branch exists, so on other platforms no support dialog is composed here
        // even when supportDialogState is set.
        when {
            TargetPlatform.isIOS -> {
                // SUPPORT DIALOGS
                uiState.supportDialogState?.let { state ->
                    AlertDialog(
                        onDismissRequest = { uiState.supportDialogState = null },
                        title = { Text(state.title) },
                        text = { Text(state.message) },
                        confirmButton = {
                            at.cyvovio.ui.designSystem.Button(
                                fullWidth = true,
                                spacing = 8.dp,
                                onClick = {
                                    if (state.actionLink?.isNotBlank() == true) {
                                        // The link is opened only when it is present and not
                                        // blank. In every case the dialog state is cleared right
                                        // after, so the dialog closes whether or not a link was
                                        // opened.
                                        openUrl(state.actionLink, false)
                                    }
                                    uiState.supportDialogState = null
                                },
                                content = { Text(state.actionText ?: "OK") }
                            )
                        },
                        onPopupClosed = {
                            uiState.supportDialogState = null
                        }
                    )
                }
            }
        }
    }

    // Composed next to the navigation host rather than instead of it, so the graph is already set
    // up while isInitialLoad is true.
    if (uiState.isInitialLoad) {
        SplashScreen(
            logoResId = null,
            appName = "Sportsbox",
            statusText = stringResource(Res.string.loading)
        )
    }

}

/**
 * The local composable helpers below capture navController and tabBarManager from these
 * parameters, so every destination in this graph shares the same controller and manager.
 */
private fun NavGraphBuilder.mainGraph(
    navController: NavHostController,
    uiState: MainViewModel.UiState,
    tabBarManager: TabBarManager
) {
    // Wraps a top-level tab. The route is handed to screen so its leak guard can apply, and tabBar
    // is passed as null, which replaces BaseScreen's default binding from bindWithGlobal.
    @Composable
    fun MainTabBarScreen(
        route: ScreenRoutes,
        reload: () -> Unit = {},
        content: @Composable () -> Unit,
    ) {
        // Runs on every composition of the helper, so the log can repeat on recomposition.
        Timber.i("mainGraphMainTabBarScreen ${route.screenName()}")
        screen(route = route) {
            BaseScreen(
                tabBarManager = tabBarManager,
                controller = navController,
                tabBar = null,
                content = content,
            )
        }
    }

    // Wraps a detail screen. No route is passed, so the leak guard in screen never runs for these.
    // Passing null for borderlessBottomBar leaves the bottom bar badges untouched.
    @Composable
    fun SubMainTabBarScreen(
        content: @Composable () -> Unit,
    ) {
        Timber.i("mainGraphSubMainTabBarScreen ")
        screen(
            backgroundColor = Color.Transparent,
            borderlessBottomBar = null
        ) {
            // Called on every composition, before the previous process entries are read below.
            tabBarManager.disablePreviousProcessPageBarEntry()

            // page bar entry of the screen before the previous one
            val homePageBarState = tabBarManager.getPreviousProcessInfo().getOrNull(
                tabBarManager.getPreviousProcessInfo().size - 2
            )?.processPageBarEntry
            // The entry is looked up at index size − 2. Example: with 3 previous process entries
            // it reads index 1. With 1 or 0 entries the index is −1 or −2, getOrNull returns null,
            // and enableProcessBackHandler is set to null.
            tabBarManager.enableProcessBackHandler = homePageBarState
            // tabBar is not passed, so BaseScreen's default binding from bindWithGlobal is used. A
            // fresh TopHeaderState is created on each composition.
            BaseScreen(
                tabBarManager = tabBarManager,
                controller = navController,
                content = { content() },
                topHeaderState = TopHeaderState(),
            )
        }
    }

    // Home is the first destination shown when the MainGraph nested graph is entered.
    navigation<MainGraph>(startDestination = ScreenRoutes.Home) {
        appComposable<ScreenRoutes.Home> { entry ->
            val route = entry.toRoute<ScreenRoutes.Home>()
            // A trigger is remembered per back-stack entry and passed both to the reload lambda
            // and to the tab content. The Results, Clips and MediaLibrary tabs below follow the
            // same pattern.
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(
                route,
                reload = { trigger.trigger() },
                content = { homeTabContent(navController, trigger) }
            )
        }

        appComposable<ScreenRoutes.Results> { entry ->
            val route = entry.toRoute<ScreenRoutes.Results>()
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(
                route,
                reload = { trigger.trigger() },
                content = { resultsTabContent(navController, trigger) }
            )
        }

        appComposable<ScreenRoutes.Clips> { entry ->
            val route = entry.toRoute<ScreenRoutes.Clips>()
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(
                route,
                reload = { trigger.trigger() },
                content = { clipsTabContent(navController, trigger) }
            )
        }

        appComposable<ScreenRoutes.MediaLibrary> { entry ->
            val route = entry.toRoute<ScreenRoutes.MediaLibrary>()
            val trigger = rememberRecompositionTrigger()
            MainTabBarScreen(
                route,
                reload = { trigger.trigger() },
                content = { libraryTabContent(navController, trigger) }
            )
        }

        // Profile creates no trigger and keeps MainTabBarScreen's default empty reload.
        appComposable<ScreenRoutes.Profile> { entry ->
            MainTabBarScreen(
                entry.toRoute<ScreenRoutes.Profile>(),
                content = { profileTabContent(navController) }
            )
        }

        // The back-stack entry is ignored here, and no route arguments are decoded at this level.
        // The same holds for every SubMainTabBarScreen destination below.
        appComposable<ScreenRoutes.NewsDetail> { _ ->
            SubMainTabBarScreen(
                content = { newsDetailSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.Search> { _ ->
            SubMainTabBarScreen(
                content = { searchSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.VideoSearch> { _ ->
            LaunchedEffect(Unit) {
                // Hides the right header once when this entry enters composition. Nothing in this
                // file makes it visible again on leaving.
                tabBarManager.setVisibility(
                    position = TabBarManager.Position.RIGHT_HEADER,
                    visible = false,
                    content = null
                )
            }

            SubMainTabBarScreen(
                content = { videoSearchSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.MatchDetail> { _ ->
            SubMainTabBarScreen(
                content = { matchDetailSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.AllComments> { _ ->
            SubMainTabBarScreen(
                content = { allCommentsSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.ProfileSettings> { _ ->
            SubMainTabBarScreen(
                content = { profileSettingsSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.ProfileFavorites> { _ ->
            SubMainTabBarScreen(
                content = { profileFavoritesSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.TagDetail> { _ ->
            SubMainTabBarScreen(
                content = { tagDetailSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.PushSettings> { _ ->
            SubMainTabBarScreen(
                content = { pushSettingsSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.TagPushSettings> { _ ->
            SubMainTabBarScreen(
                content = { tagPushSettingsSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.ProfileNewsletter> { _ ->
            SubMainTabBarScreen(
                content = { profileNewsletterSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.TeamCompetitionList> { _ ->
            SubMainTabBarScreen(
                content = { teamCompetitionListSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.WinzoneList> { _ ->
            SubMainTabBarScreen(
                content = { winzoneListSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.WinzoneDetail> { _ ->
            SubMainTabBarScreen(
                content = { winzoneDetailSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.VideoDetail> { _ ->
            SubMainTabBarScreen(
                content = { videoDetailSubContent(navController) }
            )
        }

        appComposable<ScreenRoutes.ShowDetail> { _ ->
            SubMainTabBarScreen(
                content = { showDetailSubContent(navController) }
            )
        }

        // The poster, card preview, crop and wallpaper sheet destinations are added to the same
        // nested graph, after the explicit ones above.
        screenRoutes(navController)
    }
}

/**
 * Shared setup for each destination wrapper: shows the bottom bar, optionally adjusts badges and
 * the leak guard, and then composes builder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun screen(
    route: ScreenRoutes? = null,
    bottomTabBar: TabBarManager? = null,
    borderlessBottomBar: Boolean? = null,
    allowInputsAllign: Boolean? = null,
    backgroundColor: Color? = null,
    setupManager: (TabBarManager.() -> Unit)? = null,
    enableSwipeToDismiss: Boolean = false,
    builder: @Composable () -> Unit,
) {
    // The manager is read from the composition local in effect where screen is called, which can
    // differ from the bottomTabBar argument.
    val manager = LocalTabBarMain.current

    // 1) Aktionen, die vor der BottomBar ausgelöst werden sollen
    LaunchedEffect(Unit) {
        println("hereeee")
        // Both steps run in one coroutine, so setupManager always sees the bottom bar already made
        // visible. It runs once per entry into composition.
        manager.setVisibility(TabBarManager.Position.BOTTOM_BAR, true)
        // 2) Aktionen, die erst nach dem BottomBar-Update kommen (z.B. externe Deep-Links öffnen)
        setupManager?.invoke(manager)
    }


    // Needs both a non-null flag and a non-null bottomTabBar. Neither helper in mainGraph passes a
    // non-null flag, so this is skipped for them.
    if (borderlessBottomBar != null) {
        bottomTabBar?.setBadgesOnBottomBar(borderlessBottomBar)
    }

    val swipeState = rememberSwipeToDismissBoxState()


    // Composes an empty Box under LeakCanaryGuard only when a route is given and its leakGuard
    // returns true. The action label is "open " followed by the screen name.
    if (route?.leakGuard() == true) {
        LeakCanaryGuard(action = "open " + route.screenName()) { Box(Modifier) }
    }


    // Called last, so the effects above are registered before the screen content is composed.
    builder()

}

/**
 * Default arguments are evaluated in order, so tabBar binds to the tabBarManager argument and
 * toolbarTitleText reads the topHeaderState argument. In headerWrapper and the toolbar locals, the
 * blurHeaderState custom content always wins over topHeaderState content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseScreen(
    tabBarManager: TabBarManager = LocalTabBarMain.current,
    controller: NavHostController? = null,
    disableClearAll: Boolean = false,
    transparentStatusBar: Boolean = false,
    statusBarImeLogic: StatusBarManager.StatusImeUsage? = StatusBarManager.StatusImeUsage.USED,
    navigationBarLogic: StatusBarManager.NavigationBarCommitUsage? = StatusBarManager.NavigationBarCommitUsage.USED,
    tabBar: TabBarManager.Handle? = tabBarManager.bindWithGlobal(),
    alwaysBottomBar: Boolean = true,
    tabBarState: TabBarState? = DummyUI.getFallbackTabBarState(rememberLocale()),
    blurHeaderState: BlurScrollSpec = BlurScrollSpec(),
    infoScreen: UIMessageState? = null,
    topHeaderState: TopHeaderState? = null,
    headerWrapper: (@Composable HeaderContainer<Any?>.(@Composable () -> Unit, HeaderContainer<Boolean>) -> Unit)? = { content, container ->
        this.LayoutToolbar(
            displayHeader = container,
            alwaysVisible = false,
            leftBarItem = blurHeaderState.customLeftHeaderContent
                ?: topHeaderState?.leftContent,
            rightBarItem = blurHeaderState.customRightHeaderContent
                ?: topHeaderState?.rightContent
        )
    },
    displayHeader: HeaderContainer<Boolean> = HeaderContainer(true),
    toolbarTitleText: String? = topHeaderState?.toolbarTitleText,
    toolbarTitleItem: @Composable () -> Unit = { },
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.pinnedScrollBehavior(),
    actionItem: AppBarItem = AppBarItem.none,
    ignoreActionItem: Boolean = false,
    modalBottomSheetState: SheetState? = null,
    settingsSheetState: androidx.compose.material.SheetState? = null,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Without a controller, a NavHostController is created and remembered locally. It is not tied
    // to the app's graph.
    val navController = controller ?: remember { NavHostController(context) }
    // Recomputed only when the tabBarState argument changes. Outside iOS it is always false, and
    // on iOS a null tabBarState also gives false.
    val isInEditing = remember(
        tabBarState
    ) {
        if (TargetPlatform.isIOS)
            tabBarState?.isInEditing ?: false
        else false
    }

    val localLifecycleOwner = LocalLifecycleOwner.current
    val localView = LocalView.current

    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a new
    // one.
    DisposableEffect(localLifecycleOwner) {
        when (TargetPlatform.get()) {
            TargetPlatform.Native.ANDROID -> {
                // On resume and on pause the observer either sends a window-content-changed
                // accessibility event or sets the view's live region, depending on the same check:
                // assertive on resume, none on pause.
                val observer = object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        if (View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE <= 16) {
                            localView.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                            )
                        } else {
                            localView.accessibilityLiveRegion =
                                View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
                        }
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        super.onPause(owner)
                        if (View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE <= 16) {
                            localView.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                            )
                        } else {
                            localView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
                        }
                    }
                }
                // Every observer added here is removed in onDispose, so none outlives this
                // composition or its lifecycle owner.
                localLifecycleOwner.lifecycle.addObserver(observer)

                onDispose {
                    localLifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            else -> onDispose { }
        }
    }

    // Composed before the CompositionLocalProvider below, so anything it reads from those locals
    // comes from the enclosing composition, not from this screen's values.
    nestedBottomBar(navController, tabBarState, tabBar, isInEditing) {
    }

    // Toolbar visibility needs hideFlag to be exactly true; null counts as hidden. The navigation
    // slot shows its nav at full alpha only when the controller cannot pop, and the actions slot
    // shows its nav only when it can, so the two are always opposite. Actions fall back from
    // custom right content, to topHeaderState right content, to an empty list if ignoreActionItem
    // is set, otherwise to a list holding only actionItem.
    CompositionLocalProvider(
        LocalTabBarMain provides tabBarManager,
        LocalFab provides tabBar?.fabBarEntry,
        LocalSearchCallback provides tabBar?.processPageBarEntry?.processSearchCallback,
        LocalWindowType provides navController.determineWindowClass(),
        LocalToolbar provides DynamicState(
            config = ToolbarVisibility(
                visible = displayHeader.hideFlag == true,
                scrollBehavior = scrollBehavior
            ),
            background = blurHeaderState.backgroundColor,
            text = toolbarTitleItem,
            textTitle = toolbarTitleText ?: "",
            alpha = blurHeaderState.blurIconAlpha
        ),
        LocalToolbarNavigation provides DynamicState(
            config = ToolbarActionsVisibility(
                items = blurHeaderState.customLeftHeaderContent
                    ?: topHeaderState?.leftContent,
                showNav = !navController.canPopBackstack()
            ),
            background = Color.Transparent,
            textTitle = "",
            alpha = if (!navController.canPopBackstack()) 1f else 0.9f
        ),
        LocalToolbarActions provides DynamicState(
            config = ToolbarActionsVisibility(
                items = blurHeaderState.customRightHeaderContent
                    ?: topHeaderState?.rightContent
                    ?: if (ignoreActionItem) emptyList() else listOf(actionItem),
                showNav = navController.canPopBackstack()
            ),
            background = Color.Transparent,
            textTitle = "",
            alpha = 0.9f
        ),
        LocalBottomSheet provides modalBottomSheetState,
        LocalSettingsSheet provides settingsSheetState,
        LocalBlurState provides HazeVisibility(true),
    ) {
        // Nested because the window size is derived from LocalWindowInfo's container width, which
        // is read here in composition.
        CompositionLocalProvider(
            LocalWindowSize provides determineWindowType(
                LocalWindowInfo.current.containerSize.getWidthDp()
            )
        ) {
            // The start and end calls bracket the content in this order, so content is always
            // composed between them.
            startMainContainer()
            content()
            endMainContainer()
        }
    }

}

/**
 * The generic screen<T> used here is a different overload from the private screen composable
 * above, which takes no type parameter. Each block receives the decoded route as it.
 */
private fun NavGraphBuilder.screenRoutes(navController: NavHostController) {
    screen<ScreenRoutes.Poster> {
        val topBarTitle = it.id?.let { "" }
        val item = when {
            // Any id other than "cards_poll" or "cards_poster", including null, falls to the true
            // branch. Example: id "x" gives EditCardIcon.
            it.id == "cards_poll" -> TopBarItemHandler.TopBarItem.EditPollVo("", "", "")
            it.id == "cards_poster" -> TopBarItemHandler.TopBarItem.EditPoster("", "", "")
            true -> TopBarItemHandler.TopBarItem.EditCardIcon("", "", "")
            else -> null
        }
        EditPosterOrPollScreen(topBarTitle, item, loadIfNeeded = it.posterId?.let { posterId ->
            { generateFakePoster(posterId, item?.iconCard ?: "pool") }
        } ?: (it.address == null).let { isLocal ->
            {
                delay(1.seconds)
                if (TargetPlatform.isCommon)
                    delay(1.seconds)
                generateFakePoster(
                    it.address
                        ?: "local://123", it.let { item })
            }
        })
        // Called after the screen content in each destination of this function.
        hasBottomBar(navController)
    }
    // The preview loader builds a fake poster from posterUri with the None top bar item.
    screen<ScreenRoutes.CardPreview> {
        val topBarTitle = stringResource(Res.string.empty_string)
        CardPreviewParameter(
            title = topBarTitle,
            loadIfNeeded = {
                generateFakePoster(it.posterUri, TopBarItemHandler.TopBarItem.None)
            },
        )
        hasBottomBar(navController)
    }
    screen<ScreenRoutes.Crop> {
        // Example: a referenceUri ending in "img_add_border" counts as a poster. That gives
        // useWallpaper false and mockWallpaper "cards_poster".
        val isPoster = it.referenceUri.endsWith("cards_poster") || it.referenceUri.endsWith("img_add_border")
        // For posters, the value comes from TargetPlatform.ifJvm, or, when that yields null, from
        // backgroundImage. On Android a missing background falls back to an async request for
        // referenceUri with 0 × 0 size. For other images the loader exists only when crop is set.
        CropImage(
            load =
                if (isPoster)
                    flow@TargetPlatform.ifJvm { false } ?: backgroundImage.value.let { background ->
                        background
                            ?: if (TargetPlatform.isAndroid) BackgroundHandlerActions.getBackgroundResourceAsync(
                                loadURL = { width, height ->
                                    loadPosterBackgroundImage(width, height)
                                },
                                BackgroundHandlerActions.LoadingImageInfo(
                                    0,
                                    0,
                                    uri = it.referenceUri
                                )
                            ) else null
                    }
                else it.crop?.let { crop ->
                    generateFakePoster(
                        if (crop.cropImageId?.startsWith("1") == true) "http://1" else it.imageId,
                        TopBarItemHandler.TopBarItem.None,
                        useWallpaper = true
                    ).cards!!.let {
                        {
                            val cardWallPaper = it.mapNotNull { card ->
                                card.communityPicture?.takeIf { value -> value.startsWith("http") }
                            }.mapNotNull { card -> ImageRequest.Builder(this@screen).data(card).build() }
                                .let { loadingImages ->
                                    cropImageWithCounter.getOrPut(
                                        "${loadingImages.firstOrNull()?.data}"
                                    ) { provideImageLoader().loadImage(loadingImages.firstOrNull())?.asImageBitmap() }
                                }!!
                        }
                    }
                },
            reference = it.referenceUri,
            useWallpaper = !isPoster,
            mockWallpaper = if (isPoster) "cards_poster" else "img_add_border",
            applyCell = {
                if (isPoster) {
                    // Posters need no extra step, so the cell is accepted as is.
                    true
                } else {
                    // The left part of croppedImage is stored as the new avatar URL with addLocal
                    // set, and the cell is then accepted.
                    Utils.setNewAvatarUrl(
                        avatarUrl = it.croppedImage!!.left,
                        addLocal = true
                    )
                    true
                }
            },
            cropText = null,
        )
        hasBottomBar(navController)
    }

    // imageLoader and openInApp are fixed to null and passed as such to CardDetailUI.
    screen<ScreenRoutes.BottomSheetCardWallpaper> {
        val imageLoader: (ImageRequest.Builder.() -> Unit)? = null
        val openInApp: ((String) -> Unit)? = null
        // The "bottomSheet-" prefix keeps these cache keys apart from the crop screen's keys,
        // which are the plain image data.
        val fakeImage = ImageRequest.Builder(this@screen).data(it.url).build()
            .let { loadingImages ->
                cropImageWithCounter.getOrPut(
                    "bottomSheet-${loadingImages.data}"
                ) { provideImageLoader().loadImage(loadingImages)?.asImageBitmap() }
            }
        BottomSheetCardWallpaper { modifier, reloadBirthDay, dismiss, profilePicture ->
            the_taffy_wrapper(
                the_taffy_wrapper = modifier.fillMaxSize().the_taffy_wrapperPadding().spacingModifier()
            ) {
                // Saved because this changes inside the nested CardDetailUI lambda, where the
                // wrapper scope is needed again.
                val taffyWrapperScopeInstane = this
                CardDetailUI(
                    profilePicture,
                    it.cardNo,
                    it.url,
                    it.profileName,
                    it.profileId,
                    it.showWarning,
                    it.sceneRating,
                    openInApp,
                    imageLoader,
                    dismiss = dismiss,
                    openAvatarPicker = {}
                ) { viewer ->
                    with(taffyWrapperScopeInstane) {
                        val contentColor = Color.White
                        // The button is aligned to the end of the viewer. The it passed to dismiss
                        // is this destination's route object, since neither lambda in between
                        // declares it.
                        IconButton(
                            onClick = { dismiss(it) },
                            colors = IconButtonDefaults.iconButtonColors(
                                contentColor = contentColor,
                                containerColor = Color.Transparent,
                            ),
                            modifier = viewer.align(Alignment.End).padding(
                                spacingItems.dp
                            )
                        ) {
                            // Draws a circular TextPrimaryDark background padded by 5 dp around
                            // the 20 dp close icon.
                            the_taffy_wrapper(
                                the_taffy_wrapper = Modifier.background(
                                    color = TextPrimaryDark,
                                    shape = CircleShape
                                ).wrapContentHeight().wrapContentWidth().then(
                                    Modifier.padding(5.dp)
                                )
                            ) {
                                Icon(
                                    imageVector = AppIcons.X,
                                    contentDescription = "Close Button",
                                    modifier = Modifier.the_taffy_wrapper(size = 20.dp),
                                    tint = contentColor
                                )
                            }
                        }
                    }
                }
            }
        }
        // Called after the sheet content, as in the other destinations of this function.
        hasBottomBar(navController)
    }
}
