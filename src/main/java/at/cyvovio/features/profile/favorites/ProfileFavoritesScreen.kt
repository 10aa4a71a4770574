/*
 * Shows the user's favorite tags as a list that can be reordered, trimmed and saved, with a view
 * mode and an edit mode. ProfileFavoritesScreen gets the view model, collects its UiState and
 * passes it to Content, which sends user actions back through onEvent. Content keeps a local
 * snapshot-state copy of the favorites. Dragging and removing change only that copy, and the Save
 * action sends it back as SaveEditedFavorites. Back presses and the top-bar actions both depend on
 * the updatingFavorites and isEditMode flags, so they stay consistent with each other.
 */
package at.cyvovio.features.profile.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.Tag
import at.cyvovio.extensions.cellDraggableBackground
import at.cyvovio.extensions.clickableNoRippleEffect
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.profile.favorites.components.FavoriteItem
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun ProfileFavoritesScreen(navController: NavController) {
    // hiltViewModel ties the view model to the current navigation destination, so its state
    // survives recomposition and configuration changes while this screen stays on the back stack.
    val viewModel: ProfileFavoritesViewModel = hiltViewModel()
    // Each new UiState emitted by the view model recomposes this screen, including the back
    // handler below, which reads the latest flags.
    val uiState by viewModel.uiState.collectAsState()

    trackScreen(ScreenView.Favorites)

    Content(navController = navController, uiState = uiState, onEvent = viewModel::onEvent)

    // Back presses are handled in order: they are swallowed while an update is running. In edit
    // mode they only leave edit mode. Only in view mode do they leave the screen.
    BackHandler {
        if (uiState.updatingFavorites) {
            // ignore back while the favorites are being updated
            return@BackHandler
        }

        if (uiState.isEditMode) {
            // Leaving edit mode this way changes isEditMode, so the LaunchedEffect in Content
            // replaces the editable copy with the saved favorites and unsaved edits are dropped.
            viewModel.onEvent(ProfileFavoritesViewModel.UiEvent.ToggleEditMode)
        } else {
            navController.navigateUp()
        }
    }
}

@Composable
private fun Content(
    navController: NavController,
    uiState: ProfileFavoritesViewModel.UiState,
    onEvent: (ProfileFavoritesViewModel.UiEvent) -> Unit,
) {
    val view = LocalView.current

    // Keyed on uiState.favorites, so a new favorites list from the view model builds a fresh
    // mutable copy instead of keeping the old one.
    var editableFavoriteItems = remember(uiState.favorites) {
        mutableStateListOf(*uiState.favorites.toTypedArray())
    }
    // reset the editable copy whenever the favorites or the edit mode change
    LaunchedEffect(uiState.favorites, uiState.isEditMode) {
        // The effect runs after composition, so clearing and refilling the list keeps the same
        // list object that the drag callback and the item rows already hold.
        editableFavoriteItems.clear()
        editableFavoriteItems.addAll(uiState.favorites)
    }

    Scaffold(
        topBar = {
            AppTopBarWithBackButton(titleRes = R.string.favorites, 100L) {
                // The top bar has three states: a spinner while saving, a Save action in edit
                // mode, and the edit and add icons in view mode.
                if (uiState.isEditMode) {
                    if (uiState.updatingFavorites) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(end = MaterialTheme.dimensions.spacingL)
                                .size(size = 24.dp),
                            color = MaterialTheme.colors.tint
                        )
                    } else {
                        Text(
                            modifier = Modifier
                                .padding(end = MaterialTheme.dimensions.spacingS)
                                .debounceClickable {
                                    // The live editable list is sent, so the saved order and
                                    // removals are exactly what the user sees at the time of the
                                    // tap.
                                    onEvent(
                                        ProfileFavoritesViewModel.UiEvent.SaveEditedFavorites(
                                            editableFavoriteItems
                                        )
                                    )
                                },
                            text = stringResource(id = R.string.btn_save),
                            style = MaterialTheme.textStyle.bodySemiBold,
                            color = MaterialTheme.colors.tint
                        )
                    }
                } else {
                    // show edit icon only if there is some element in the favorite list
                    if (uiState.favorites.isNotEmpty()) {
                        Icon(
                            modifier = Modifier
                                .size(24.dp)
                                .clickableNoRippleEffect {
                                    onEvent(
                                        ProfileFavoritesViewModel.UiEvent.ToggleEditMode
                                    )
                                },
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = null,
                            tint = MaterialTheme.colors.tint
                        )
                    }
                    Icon(
                        modifier = Modifier
                            .padding(
                                start = MaterialTheme.dimensions.spacingM,
                                end = MaterialTheme.dimensions.spacingS
                            )
                            .size(size = 24.dp)
                            .clickableNoRippleEffect {
                                // Adding favorites happens on a separate selection screen. New
                                // favorites reach this screen only through an updated
                                // uiState.favorites.
                                navController.navigate(ScreenRoutes.FavoritesSelection)
                            },
                        painter = painterResource(id = R.drawable.ic_add_circle),
                        contentDescription = null,
                        tint = MaterialTheme.colors.tint
                    )
                }
            }
        },
        containerColor = MaterialTheme.colors.backgroundSecondary
    ) { paddingValue ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValue.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {

            val listState = rememberLazyListState()
            // The callback runs each time a dragged row passes another row. from and to are
            // positions in the LazyColumn, not positions in the favorites list.
            val reorderableLazyListState =
                rememberReorderableLazyListState(lazyListState = listState) { from, to ->

                    // the list starts with an empty header item, so list indices are shifted by one
                    val fromUpdatedActualIndex = from.index - 1
                    // For example, dragging the first favorite (list index 1) below the second
                    // (list index 2) gives 0 and 1. Any move that involves the header row gives -1
                    // and is rejected by the check below.
                    val toUpdatedActualIndex = to.index - 1

                    // guard against out of bound access
                    if (!(fromUpdatedActualIndex < 0 || toUpdatedActualIndex < 0 || fromUpdatedActualIndex >= editableFavoriteItems.size || toUpdatedActualIndex >= editableFavoriteItems.size)) {
                        editableFavoriteItems = editableFavoriteItems.apply {
                            // Removing first and then inserting at the target index works in both
                            // directions. For example, [A, B, C] moved from 0 to 2 becomes [B, C]
                            // and then [B, C, A].
                            add(to.index - 1, removeAt(from.index - 1))
                        }
                        ViewCompat.performHapticFeedback(view, 27)
                    }
                }

            // Only the top padding from the Scaffold is applied to the Box. The bottom inset is
            // added by the trailing spacer item instead.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = MaterialTheme.dimensions.spacingM),
                state = listState
            ) {

                // empty header item, the drag indices are offset by it
                item {}

                val setupItems = editableFavoriteItems

                // Rows are keyed by tag.id so that ReorderableItem and the LazyColumn can follow a
                // row while it moves. LazyColumn needs these keys to be unique, so no two
                // favorites may share an id.
                itemsIndexed(
                    items = setupItems, key = { _, item -> item.id }) { index, tag ->
                    ReorderableItem(
                        state = reorderableLazyListState, key = tag.id
                    ) { isDragging ->

                        Column {
                            // In edit mode the row shows its edit controls and ignores taps. In
                            // view mode a tap opens the tag detail screen.
                            FavoriteItem(
                                tag = tag,
                                view = view,
                                visible = uiState.isEditMode,
                                onRemove = {
                                    editableFavoriteItems.remove(tag)
                                },
                                modifier = Modifier
                                    .cellDraggableBackground(
                                        index, editableFavoriteItems.lastIndex, isDragging
                                    )
                                    .debounceClickable(enabled = !uiState.isEditMode) {
                                        navController.navigate(ScreenRoutes.TagDetail(tag))
                                    }
                            )

                            // Dividers are drawn only between rows. With three favorites, dividers
                            // follow index 0 and index 1, and none follows the last row.
                            if (index != setupItems.lastIndex) {

                                // remembered derived state of the edit mode
                                val isEditModeStable by remember { derivedStateOf { uiState.isEditMode } }

                                // The divider's start padding animates over 300 ms between 100.dp
                                // and spacing4XL as isEditModeStable changes. The label includes
                                // the index so each row's animation has its own name.
                                val dividerPadding by animateDpAsState(
                                    targetValue = if (isEditModeStable) 100.dp else MaterialTheme.dimensions.spacing4XL,
                                    animationSpec = tween(durationMillis = 300),
                                    label = "divider_padding_$index"
                                )

                                AppHorizontalDivider(
                                    modifier = Modifier
                                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                                        .padding(start = dividerPadding),
                                    color = MaterialTheme.colors.dividerOnGrayBackground,
                                )
                            }
                        }
                    }
                }

                // The trailing spacer adds spacingM plus the Scaffold's bottom padding, so the
                // last row can scroll clear of any bottom inset.
                item {
                    Spacer(
                        modifier = Modifier.height(
                            MaterialTheme.dimensions.spacingM + paddingValue.calculateBottomPadding()
                        )
                    )
                }
            }
        }
    }
}

/**
 * Renders Content once for each state that UiStateProvider supplies. It uses a throwaway
 * NavController and an empty event handler, so actions in the preview do nothing.
 */
@Preview
@Composable
private fun ProfileFavoritesScreenPreview(@PreviewParameter(UiStateProvider::class) uiState: ProfileFavoritesViewModel.UiState) {
    Theme {
        Content(
            navController = rememberNavController(), uiState = uiState
        ) {
        }
    }
}
