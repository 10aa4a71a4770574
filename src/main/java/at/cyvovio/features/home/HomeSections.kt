/*
 * Small composables, one per slot of the home feed, each turning the home UiState and a navigation
 * controller or event callback into its piece of UI. Several only call what a builder such as
 * SearchIconLambda or HomeScreenItem returns for the state, passing along the scope they run in.
 * The rest draw section titles, spacers, and the favourites, stories and clips sections.
 */
package at.cyvovio.features.home

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.features.home.favourites.FavouriteCardsSection
import at.cyvovio.ui.components.container.HomeSectionTitle
import at.cyvovio.ui.components.wsc.WscMomentsSectionView
import at.cyvovio.ui.components.wsc.WscMomentsSectionViewModel
import at.cyvovio.ui.components.wsc.WscStoriesSectionView
import at.cyvovio.ui.components.wsc.WscStoriesSectionViewModel
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.dimensions

// The sections of the home feed that HomeScreen lays out.

@Composable
internal fun HomeTopBarStart(uiState: HomeViewModel.UiState, navController: NavController) =
    SearchIconLambda(uiState, navController)()

/**
 * Runs what FavoritesToggleLambda builds for this state, with the caller's RowScope still in
 * scope.
 */
@Composable
internal fun RowScope.HomeTopBarEnd(uiState: HomeViewModel.UiState, onEvent: (HomeViewModel.UiEvent) -> Unit) =
    with(FavoritesToggleLambda(uiState, onEvent)) { invoke() }

/**
 * The prompt shows the state's random tags. Its action only sends InitiateOAuthLogin, leaving the
 * login itself to the view model.
 */
@Composable
internal fun HomeLoginPrompt(uiState: HomeViewModel.UiState, onEvent: (HomeViewModel.UiEvent) -> Unit) =
    LoginForFavoritesView(uiState.randomTags) { onEvent(HomeViewModel.UiEvent.InitiateOAuthLogin) }

/**
 * Passes the item scope on explicitly, so what HomeScreenItem returns draws as part of this lazy
 * item.
 */
@Composable
internal fun LazyItemScope.HomeLoggedInHeader(uiState: HomeViewModel.UiState, navController: NavController) =
    HomeScreenItem(uiState, navController)(this)

@Composable
internal fun LazyItemScope.HomeTournamentMatches(uiState: HomeViewModel.UiState, navController: NavController) =
    HomeScreenTournamentItem(uiState, navController)(this)

/**
 * A news tap opens the news detail by id and a tag tap opens the tag detail, with medium spacing
 * above and below.
 */
@Composable
internal fun HomeFavoriteTags(uiState: HomeViewModel.UiState, navController: NavController) =
    FavouriteCardsSection(
        favoriteTags = uiState.favoriteTags,
        favoriteTagsNews = uiState.favoriteTagsNews,
        onNewsClick = { navController.navigate(ScreenRoutes.NewsDetail(newsId = it.id)) },
        onNavigateToTagDetails = { navController.navigate(ScreenRoutes.TagDetail(tag = it)) },
        modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingM),
    )

/**
 * The title comes from resources and the label from the view model itself.
 */
@Composable
internal fun HomeStoriesSection(storiesViewModel: WscStoriesSectionViewModel) =
    WscStoriesSectionView(stringResource(R.string.stories), storiesViewModel.label, viewModel = storiesViewModel)

@Composable
internal fun HomeMomentsSection(momentsViewModel: WscMomentsSectionViewModel) =
    WscMomentsSectionView(stringResource(R.string.top_clips), momentsViewModel.label, viewModel = momentsViewModel)

@Composable
internal fun HeroNewsHeader() = HomeHeader(R.string.your_news)

@Composable
internal fun TopNewsHeader() = HomeHeader(R.string.top_news)

@Composable
internal fun HomeForYouHeader() = HomeHeader(R.string.more_for_you)

/**
 * Unlike its neighbours, this and MostReadSectionHeader are only a small gap with no title text.
 */
@Composable
internal fun MoreForYouHeader() = Spacer(Modifier.height(MaterialTheme.dimensions.spacingS))

@Composable
internal fun HomeMostReadHeader() = HomeHeader(R.string.most_read)

@Composable
internal fun MostReadSectionHeader() = Spacer(Modifier.height(MaterialTheme.dimensions.spacingS))

@Composable
internal fun MoreNewsHeader() = HomeHeader(R.string.more_news)

/**
 * The shared title layout uses medium padding on the start, top and end, and small padding below.
 */
@Composable
private fun HomeHeader(@StringRes title: Int) = HomeSectionTitle(
    Modifier.padding(
        start = MaterialTheme.dimensions.spacingM,
        top = MaterialTheme.dimensions.spacingM,
        end = MaterialTheme.dimensions.spacingM,
        bottom = MaterialTheme.dimensions.spacingS,
    ),
    stringResource(title),
)
