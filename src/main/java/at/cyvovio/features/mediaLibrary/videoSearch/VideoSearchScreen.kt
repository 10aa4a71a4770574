/*
 * Connects the video search view model to a scaffold. Its fixed header holds the title, navigation
 * icon and search field, and its lazy list switches between loading, empty, search-result and
 * browsing content according to the UiState's flags. Typed text goes back to the view model as
 * SearchQueryChanged events. Browsing below the root adds the tag's paged videos from the page
 * handler's separate state. SearchResultSection and handleTagNavigation let a result show itself
 * and open a tag's own search.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.cyvovio.HideTabBarEffect
import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.Video
import at.cyvovio.features.mediaLibrary.tab.ui.MediaLibraryVideoView
import at.cyvovio.features.mediaLibrary.tab.ui.VideoViewLayoutType
import at.cyvovio.features.search.teamCompetitionList.TagCell
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.components.searchBar.AppSearchBarCustom
import at.cyvovio.ui.components.topbar.AppTopBar
import at.cyvovio.ui.manager.tabbar.core.TabBarManager
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.util.PageHandler

/**
 * Video search: the root tags (or the child tags and paged videos of the tag it was opened with),
 * and while a query is typed, the matching tags with their first videos.
 */
@Composable
fun VideoSearchScreen(navController: NavController) {
    val model = hiltViewModel<VideoSearchViewModel>()
    // Two flows are collected: the screen state and the videos' paging state, which the view model
    // keeps apart.
    val uiState by model.uiState.collectAsState()
    val pagingState by model.videosPageHandler.uiState.collectAsState()

    trackScreen(ScreenView.VideoSearch)

    // Keyed on Unit, this runs once while the screen stays in composition. It sends the page view
    // event, then runs the tab-bar hiding for this manager.
    LaunchedEffect(Unit) {
        model.onEvent(VideoSearchViewModel.UiEvent.TrackOewaPageView)
        HideTabBarEffect(model.tabBarManager)()
    }
    // Back out of the search (root level) leaves it as the close button does: the tab bar comes back.
    BackHandler(enabled = uiState.currentTag == null) {
        model.tabBarManager.showTabBar()
        navController.popBackStack()
    }

    Content(navController, model.tabBarManager, uiState, pagingState, model::onEvent)
}

@Composable
private fun Content(
    navController: NavController,
    tabBarManager: TabBarManager,
    uiState: VideoSearchViewModel.UiState,
    pagingState: PageHandler.UiState<Video>,
    onEvent: (VideoSearchViewModel.UiEvent) -> Unit,
) {
    // Used by the keyboard's search action to take focus off the search field.
    val focusManager = LocalFocusManager.current
    // imePadding keeps the whole scaffold above the keyboard.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        topBar = {
            Column(modifier = Modifier.background(MaterialTheme.colors.background)) {
                AppTopBar(
                    title = stringResource(R.string.videos),
                    navigationIcon = { VideoSearchTopBar(uiState, tabBarManager, navController)() },
                    showDivider = false,
                )
                AppSearchBarCustom(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = MaterialTheme.dimensions.spacingM,
                            start = MaterialTheme.dimensions.spacingS,
                            end = MaterialTheme.dimensions.spacingS,
                        ),
                    query = uiState.searchQuery,
                    onQueryChanged = { onEvent(VideoSearchViewModel.UiEvent.SearchQueryChanged(it)) },
                    onSearch = { focusManager.clearFocus() },
                    placeholderText = R.string.search,
                )
                AppHorizontalDivider(
                    thickness = 0.25.dp,
                    color = MaterialTheme.colors.secondary.copy(alpha = 0.5f),
                )
            }
        },
        containerColor = MaterialTheme.colors.backgroundSecondary,
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = contentPadding.calculateTopPadding()),
            contentPadding = PaddingValues(MaterialTheme.dimensions.spacingM),
        ) {
            // Branches are tried in order, so loading wins over the empty state, and the empty
            // state wins over results.
            when {
                uiState.shouldShowSearchLoading -> item { AppProgressIndicator() }
                uiState.shouldShowEmptyState -> item {
                    EmptyPlaceholder(
                        icon = R.drawable.ic_search,
                        title = stringResource(R.string.search_empty_title),
                        message = stringResource(R.string.search_empty_text),
                    )
                }
                // Each row passes its index, the whole list and the state to what IndexedVideoItem
                // returns.
                uiState.isSearchMode -> itemsIndexed(uiState.tagsWithVideos) { index, _ ->
                    IndexedVideoItem(uiState.tagsWithVideos, navController, onEvent, uiState)(this, index)
                }
                else -> {
                    // At the root level the root tags are listed; inside a tag, its child tags are
                    // listed.
                    val tags = if (uiState.isRootLevel) uiState.rootTags else uiState.tags
                    itemsIndexed(tags) { index, _ -> IndexedTagItem(tags, tags, navController)(this, index) }
                    // Below a tag's children come its own videos, paged as the list scrolls.
                    if (!uiState.isRootLevel) {
                        // The title is built from the same UiState and sits right above the first
                        // video.
                        item { VideoSearchTitle(uiState)(this) }
                        // Before any page has loaded the items are null, which gives an empty
                        // list, so only the title shows.
                        val videos = pagingState.items.orEmpty()
                        itemsIndexed(videos) { index, _ ->
                            VideoItemContent(videos, videos, onEvent, navController)(this, index)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One search result: the tag, which opens its own video search, and its first videos.
 */
@Composable
internal fun SearchResultSection(
    navController: NavController,
    groupWithVideos: TagWithVideos,
    onEvent: (VideoSearchViewModel.UiEvent) -> Unit,
) {
    // Each result is one block on the grouped background: the tag cell first, then a divider and a
    // compact video view for each video.
    Column(modifier = Modifier.background(MaterialTheme.colors.backgroundGroupedSecondary)) {
        // Tapping the tag pushes a new video search rooted at that tag.
        TagCell(tag = groupWithVideos.tag, onItemClick = { handleTagNavigation(navController, groupWithVideos.tag) })
        groupWithVideos.videos.forEach { video ->
            AppHorizontalDivider(color = MaterialTheme.colors.dividerOnGrayBackground)
            MediaLibraryVideoView(
                modifier = Modifier
                    .searchResultVideoClickModifier(navController, video)
                    .padding(MaterialTheme.dimensions.spacingM),
                video = video,
                type = VideoViewLayoutType.Compact,
            )
        }
    }
}

/** Opens the video search of [it]: its child tags and its videos. */
internal fun handleTagNavigation(navController: NavController, it: Tag) {
    // Each call pushes a new entry, so opening tag after tag stacks searches that back then
    // unwinds one by one.
    navController.navigate(ScreenRoutes.VideoSearch(rootTag = it))
}
