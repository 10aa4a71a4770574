/*
 * Renders a match's live ticker tab in two forms. LiveTickerTab emits its content straight into
 * the caller's layout, and the LazyListScope extension emits the same content as separate lazy
 * items. Both can first embed one shared WebView, attaching it to a new FrameLayout through
 * SafeViewManager and hiding that slot if attaching fails. They then branch on match type:
 * tennis/beach volleyball shows a set selector and the selected set's games, while other sports
 * show filter chips and the filtered ticker entries. User choices return only as UiEvents through
 * onEvent. Per-entry WebViews are read from the given map and reported back through
 * onWebViewCreated, keyed by the entry id as a string.
 */
package at.cyvovio.features.matchDetail.livetickerTab

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.TennisGame
import at.cyvovio.business.model.data.TennisSet
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.features.matchDetail.MatchDetailViewModel
import at.cyvovio.features.matchDetail.MatchDetailWebView
import at.cyvovio.ui.components.LivetickerFilterView
import at.cyvovio.ui.components.segmentedControl.SegmentText
import at.cyvovio.ui.components.segmentedControl.SegmentedControl
import at.cyvovio.ui.components.webview.SafeViewManager
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import timber.log.Timber

/**
 * LiveTicker tab composable that reuses externally provided WebView instances.
 */
@Composable
fun LiveTickerTab(
    liveTickerMainWebView: MatchDetailWebView,
    liveTickerListWebViews: Map<String, WebView>,
    onWebViewCreated: (String, WebView) -> Unit,
    uiState: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit,
) {
    // Called before any branch, so the screen view is reported whichever layout follows, including
    // the empty placeholder.
    trackScreen(ScreenView.ResultDetailTabLiveticker)
    
    // Integrate game field webview
    if (uiState.gameFieldWebViewUrl != null) {
        // Track WebView visibility state for graceful error handling
        var isWebViewVisible by remember { mutableStateOf(true) }
        
        // The container keeps its padding even when the WebView inside is hidden, so a failed
        // attach still leaves spacing above the ticker content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = MaterialTheme.dimensions.spacingS,
                    top = MaterialTheme.dimensions.spacingM,
                    end = MaterialTheme.dimensions.spacingS,
                    bottom = MaterialTheme.dimensions.spacingS
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Only render WebView if it's visible/valid
            if (isWebViewVisible) {
                // The factory runs only when this AndroidView is first created, so the attach
                // attempt happens once per entry into composition. With no update block, later
                // recompositions leave the FrameLayout and its child untouched.
                AndroidView(
                    factory = { context ->
                        // Create a container FrameLayout to hold the WebView
                        FrameLayout(context).apply {
                            // Use SafeViewManager for safe attachment
                            val success = SafeViewManager.safeAddView(
                                parent = this,
                                child = liveTickerMainWebView,
                                context = "LiveTickerTab"
                            )
                            
                            // Writing the remembered state from inside the factory triggers a
                            // recomposition that drops the AndroidView. The flag stays false until
                            // this branch leaves composition, for example when gameFieldWebViewUrl
                            // turns null and then non-null again.
                            if (!success) {
                                // Log the failure
                                Timber.e("Failed to add LiveTickerTab WebView to FrameLayout - hiding WebView component")
                                // Set to false to hide this component
                                isWebViewVisible = false
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // If isWebViewVisible is false, nothing will be rendered (graceful degradation)
        }
    }
    
    // Check if this is a tennis match - use Tennis-specific UI
    if (uiState.match.matchType == MatchType.TENNIS_BEACHVOLLEY) {
        // Tennis-specific UI implementation
        val selectedTennisSet: TennisSet? = uiState.selectedTennisSet
        // A null selected set yields no games, so only the selector (if any sets exist) is shown.
        val tennisGames: List<TennisGame> = selectedTennisSet?.games ?: emptyList()
        
        // The placeholder needs both no sets and no loading. While loading with no sets, the else
        // branch shows no selector and only the games of the selected set, which is nothing when
        // it is null.
        if (uiState.availableTennisSets.isEmpty() && !uiState.isLoadingLiveTicker) {
            // Show empty liveticker message when no tennis sets and not loading
            LiveTickerEmptyPlaceholder()
        } else {
            // The selector is skipped for an empty set list, which keeps the index lookup in
            // onSegmentSelected within range.
            if (uiState.availableTennisSets.isNotEmpty()) {
                // indexOf compares by equality and returns -1 for a set missing from the list, the
                // same as a null selection, so no segment is highlighted. Example: sets [a, b, c]
                // with b selected gives 1, and that segment's label is formatted with 2.
                val selectedSetIndex = uiState.selectedTennisSet?.let {
                    uiState.availableTennisSets.indexOf(it)
                } ?: -1
                // Segments are the positions 0..n-1, not the sets themselves. The callback maps a
                // tapped position back to a set using the uiState captured in this composition.
                SegmentedControl(
                    items = uiState.availableTennisSets.indices.toList(),
                    selectedItemIndex = selectedSetIndex,
                    onSegmentSelected = { index: Int ->
                        onEvent(MatchDetailViewModel.UiEvent.TennisSetSelected(uiState.availableTennisSets[index]))
                    },
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.dimensions.spacingS,
                            top = MaterialTheme.dimensions.spacingM,
                            end = MaterialTheme.dimensions.spacingS,
                            bottom = MaterialTheme.dimensions.spacingS
                        ),
                ) { index ->
                    SegmentText(
                        text = stringResource(R.string.set_x, index + 1), 
                        isSelected = index == selectedSetIndex
                    )
                }
            }

            // Tennis games list
            tennisGames.forEachIndexed { index, game ->
                val gameNumber = tennisGames.size - index
                // Only the final game hides its divider, so there is no line under the last row.
                val isLast = index == tennisGames.lastIndex
                // The number counts down from the list size. With 5 games, index 0 is shown as 5
                // and index 4 as 1.
                TennisLiveTickerView(
                    game = game,
                    gameNumber = gameNumber,
                    hideDivider = isLast
                )
            }
        }
    } else {
        // Standard liveticker UI for non-tennis sports
        if (uiState.allLivetickers.isEmpty() && !uiState.isLoadingLiveTicker) {
            // Show empty liveticker message when no livetickers and not loading
            LiveTickerEmptyPlaceholder()
        } else {
            // Display filter chips if sport has filter types and there are livetickers
            if (uiState.sport.livetickerFilterTypes.isNotEmpty() && uiState.allLivetickers.isNotEmpty()) {
                // The chips sit directly under the game field box when it is present, because that
                // box already adds spacingS below itself. Without it they get spacing3S on top.
                val topPadding = if (uiState.gameFieldWebViewUrl == null) {
                    MaterialTheme.dimensions.spacing3S
                } else {
                    0.dp
                }

                // The filter row is shown only when the sport defines filter types and at least
                // one ticker exists. A sport with no filter types gets no chip row at all.
                LazyRow(
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.dimensions.spacing3S,
                            top = topPadding,
                            end = MaterialTheme.dimensions.spacing3S,
                            bottom = MaterialTheme.dimensions.spacing3S
                        ),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
                ) {
                    // Selection is decided by equality with the UiState's selected filter type. If
                    // nothing equal is found, no chip is marked selected.
                    items(uiState.sport.livetickerFilterTypes) { filter ->
                        val isSelected = filter == uiState.selectedLivetickerFilterType
                        LivetickerFilterView(
                            filter = filter,
                            selected = isSelected,
                            modifier = Modifier
                                .debounceClickable {
                                    // The tap only reports the filter. Both
                                    // selectedLivetickerFilterType and filteredLivetickers are
                                    // expected to come back through a new uiState.
                                    onEvent(MatchDetailViewModel.UiEvent.LivetickerFilterSelected(filter))
                                }
                        )
                    }
                }
            }

            // Display filtered livetickers individually
            uiState.filteredLivetickers.forEach { data ->
                LiveTickerView(
                    data = data,
                    hideDivider = (data == uiState.filteredLivetickers.lastOrNull()),
                    webView = liveTickerListWebViews[data.id.toString()],  // Use external instance
                    onWebView = { webView -> webView?.let { onWebViewCreated(data.id.toString(), it) } }
                )
            }
        }
    }
}

/**
 * Extension function to add LiveTicker tab content to LazyListScope
 */
fun LazyListScope.liveTickerTab(
    liveTickerMainWebView: MatchDetailWebView,
    liveTickerListWebViews: Map<String, WebView>,
    onWebViewCreated: (String, WebView) -> Unit,
    uiState: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit,
) {
    // Only the lazy variant emits this call-to-action, and it is always the first item, ahead of
    // the game field.
    item { LiveTickerCta.Content() }
    
    // Integrate game field webview
    if (uiState.gameFieldWebViewUrl != null) {
        // The fixed key lets the list keep this item's identity across data changes. Lazy items
        // scrolled out of view are disposed, though, so returning re-runs remember (the flag
        // restarts at true) and re-runs the factory, attaching the same WebView instance again.
        item(key = "game_field_webview") {
            // Track WebView visibility state for graceful error handling
            var isWebViewVisible by remember { mutableStateOf(true) }
            
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = MaterialTheme.dimensions.spacingS,
                        top = MaterialTheme.dimensions.spacingM,
                        end = MaterialTheme.dimensions.spacingS,
                        bottom = MaterialTheme.dimensions.spacingS
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Only render WebView if it's visible/valid
                if (isWebViewVisible) {
                    // The same single-attach factory as in LiveTickerTab, wrapped here in its own
                    // lazy item.
                    AndroidView(
                        factory = { context ->
                            // Create a container FrameLayout to hold the WebView
                            FrameLayout(context).apply {
                                // Use SafeViewManager for safe attachment
                                val success = SafeViewManager.safeAddView(
                                    parent = this,
                                    child = liveTickerMainWebView,
                                    context = "LiveTickerTab"
                                )
                                
                                // A failure hides only this item's content. Because the flag lives
                                // in item-scoped state, a later re-entry into view tries the
                                // attach again.
                                if (!success) {
                                    // Log the failure
                                    Timber.e("Failed to add LiveTickerTab WebView to FrameLayout - hiding WebView component")
                                    // Set to false to hide this component
                                    isWebViewVisible = false
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // If isWebViewVisible is false, nothing will be rendered (graceful degradation)
            }
        }
    }
    
    // Check if this is a tennis match - use Tennis-specific UI
    if (uiState.match.matchType == MatchType.TENNIS_BEACHVOLLEY) {
        // Tennis-specific UI implementation
        val selectedTennisSet = uiState.selectedTennisSet
        // An empty list here means itemsIndexed below contributes no items.
        val tennisGames = selectedTennisSet?.games ?: emptyList()
        
        // The same placeholder condition as in LiveTickerTab, emitted as a single unkeyed item.
        if (uiState.availableTennisSets.isEmpty() && !uiState.isLoadingLiveTicker) {
            // Show empty liveticker message when no tennis sets and not loading
            item {
                LiveTickerEmptyPlaceholder()
            }
        } else {
            // Set selection segmented control
            if (uiState.availableTennisSets.isNotEmpty()) {
                // The index is computed inside the item lambda from the uiState captured when the
                // extension was called. A new state requires the caller to rebuild the list
                // content.
                item(key = "tennis_sets_control") {
                    // As in LiveTickerTab, a null or unknown selection gives -1 and no highlighted
                    // segment.
                    val selectedSetIndex = uiState.selectedTennisSet?.let {
                        uiState.availableTennisSets.indexOf(it)
                    } ?: -1
                    // Tapping a segment sends TennisSetSelected with the set at that position in
                    // the same captured list.
                    SegmentedControl(
                        items = uiState.availableTennisSets.indices.toList(),
                        selectedItemIndex = selectedSetIndex,
                        onSegmentSelected = { index ->
                            onEvent(MatchDetailViewModel.UiEvent.TennisSetSelected(uiState.availableTennisSets[index]))
                        },
                        modifier = Modifier
                            .padding(
                                start = MaterialTheme.dimensions.spacingS,
                                top = MaterialTheme.dimensions.spacingM,
                                end = MaterialTheme.dimensions.spacingS,
                                bottom = MaterialTheme.dimensions.spacingS
                            ),
                    ) { index ->
                        SegmentText(
                            text = stringResource(R.string.set_x, index + 1), 
                            isSelected = index == selectedSetIndex
                        )
                    }
                }
            }

            // Tennis games list
            itemsIndexed(
                items = tennisGames,
                key = { index, game -> "tennis_game_${game.id}_${game.time?.toEpochSecond() ?: 0}_$index" }
            ) { index, game ->
                val gameNumber = index
                // The key above joins the game id, its time in epoch seconds (0 when time is null)
                // and the index. The index keeps keys unique even for repeated ids, but inserting
                // a game at the front changes every existing key.
                val isLast = index == tennisGames.lastIndex
                // Passing size minus index keeps the numbering identical to LiveTickerTab. With 3
                // games the items read 3, 2, 1.
                TennisLiveTickerView(
                    game = game,
                    gameNumber = tennisGames.size - gameNumber,
                    hideDivider = isLast
                )
            }
        }
    } else {
        // Standard liveticker UI for non-tennis sports
        if (uiState.allLivetickers.isEmpty() && !uiState.isLoadingLiveTicker) {
            // Show empty liveticker message when no livetickers and not loading
            item {
                // This is the only item after the optional CTA and game field when a non-tennis
                // match has no tickers and is not loading.
                LiveTickerEmptyPlaceholder()
            }
        } else {
            // Add filter chips as an item
            if (uiState.sport.livetickerFilterTypes.isNotEmpty() && uiState.allLivetickers.isNotEmpty()) {
                // The fixed key keeps the chip row as one stable item while the entries below
                // change with the filter.
                item(key = "liveticker_filters") {
                    // The same padding rule as in LiveTickerTab: no top spacing when the game
                    // field item sits above.
                    val topPadding = if (uiState.gameFieldWebViewUrl == null) {
                        MaterialTheme.dimensions.spacing3S
                    } else {
                        0.dp
                    }

                    // This nested horizontal row scrolls on its own, inside a vertical lazy list
                    // item.
                    LazyRow(
                        modifier = Modifier
                            .padding(
                                start = MaterialTheme.dimensions.spacing3S,
                                top = topPadding,
                                end = MaterialTheme.dimensions.spacing3S,
                                bottom = MaterialTheme.dimensions.spacing3S
                            ),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
                    ) {
                        // Each chip reports its own filter. Selection state comes only from
                        // uiState, so the highlight changes only once the caller supplies new
                        // state.
                        items(uiState.sport.livetickerFilterTypes) { filter ->
                            val isSelected = filter == uiState.selectedLivetickerFilterType
                            LivetickerFilterView(
                                filter = filter,
                                selected = isSelected,
                                modifier = Modifier
                                    .debounceClickable {
                                        // The event is the only effect of a tap. The entries shown
                                        // below change only when filteredLivetickers in a new
                                        // uiState changes.
                                        onEvent(MatchDetailViewModel.UiEvent.LivetickerFilterSelected(filter))
                                    }
                            )
                        }
                    }
                }
            }

            // Display filtered livetickers as individual items
            itemsIndexed(
                items = uiState.filteredLivetickers,
                key = { index, liveTicker -> "live_ticker_${liveTicker.id}_${liveTicker.liveTicker.time.toEpochSecond()}_$index" }
            ) { index, data ->
                LiveTickerView(
                    data = data,
                    hideDivider = (data == uiState.filteredLivetickers.lastOrNull()),
                    webView = liveTickerListWebViews[data.id.toString()],  // Use external instance
                    onWebView = { webView -> webView?.let { onWebViewCreated(data.id.toString(), it) } }
                )
            }
        }
    }
}

/**
 * Shared empty state for the LiveTicker tab.
 */
@Composable
internal fun LiveTickerEmptyPlaceholder() {
    // The text is centered, uses the secondary color and has large top spacing. It is called from
    // both variants whenever their empty condition holds.
    Text(
        text = stringResource(R.string.livetickers_empty_text),
        modifier = Modifier
            .padding(top = MaterialTheme.dimensions.spacingL)
            .fillMaxWidth(),
        color = MaterialTheme.colors.secondary,
        textAlign = TextAlign.Center
    )
}
