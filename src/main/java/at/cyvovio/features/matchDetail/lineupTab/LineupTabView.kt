/*
 * Renders the lineup tab of a match detail screen in Compose. LineupTabView shows a spinner while
 * loading; otherwise, when lineup info exists, it embeds a caller-supplied WebView if a lineup URL
 * is present, then lists the selected team's starting players and substitutes. Each row goes
 * through LineupPlayerView, which passes goal and other match events on to EventView and
 * EventItem. The caller owns the selected team: the view reads selectedLineupTeam and reports tab
 * clicks through onTeamSelected. Two previews render the loaded and loading states with fixture
 * data.
 */
package at.cyvovio.features.matchDetail.lineupTab

import android.widget.FrameLayout
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import at.cyvovio.R
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.lineup.EventType
import at.cyvovio.business.model.data.lineup.LineupInfo
import at.cyvovio.business.model.data.lineup.LineupPlayer
import at.cyvovio.features.matchDetail.MatchDetailViewModel
import at.cyvovio.features.matchDetail.MatchDetailWebView
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.tabs.AppTabRow
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.components.webview.SafeViewManager
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.ThemePreviews
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import timber.log.Timber

/**
 * The order fixes the tab indices, with Home at 0 and Away at 1, because selectedIndex below is
 * computed with indexOf on this same list.
 */
private val teamTabs = listOf(TeamTabRow.Home, TeamTabRow.Away)

@Composable
fun LineupTabView(
    uiState: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit,
    webView: MatchDetailWebView,
    selectedLineupTeam: TeamTabRow,
    onTeamSelected: (TeamTabRow) -> Unit,
    isLoading: Boolean,
) {
    // This runs before the loading check, so the screen view is tracked while the spinner is
    // showing as well.
    trackScreen(ScreenView.ResultDetailTabLineup)

    if (isLoading) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.spacingM),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        // The early return leaves only the spinner in the tree, so nothing else is composed while
        // loading, including the WebView.
        return
    }

    // Without lineup info nothing is shown, even when a web view URL exists. This check also lets
    // the lines below read lineupInfo without further null handling.
    if (uiState.lineupInfo == null) return

    // The URL value is not read here. Its presence only decides whether the caller's webView gets
    // embedded.
    uiState.lineupWebViewUrl?.let {
        // remember keeps this flag across recompositions. It starts true and only the factory
        // below sets it to false, which then drops the AndroidView from composition.
        var webViewOperationSucceeded by remember { mutableStateOf(true) }

        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = MaterialTheme.dimensions.spacingM,
                        vertical = MaterialTheme.dimensions.spacingS,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            if (webViewOperationSucceeded) {
                AndroidView(
                    factory = { context ->
                        FrameLayout(context).apply {
                            // The factory runs when the AndroidView enters composition.
                            // safeAddView returns false on failure, so the error is logged and the
                            // flag flip triggers a recomposition that hides the view.
                            if (!SafeViewManager.safeAddView(this, webView, "LineupTabView")) {
                                Timber.e("Failed to add Lineup WebView to FrameLayout - hiding WebView component")
                                webViewOperationSucceeded = false
                            }
                        }
                    },
                    update = { },
                    modifier = Modifier.animateContentSize(),
                )
            }
        }
    }

    uiState.lineupInfo.lineups?.let { teamLineups ->
        // Team tabs are only shown when every team has players in its lineup
        if (teamLineups.all { !it.lineupPlayers.isNullOrEmpty() }) {
            // The caller's onTeamSelected is handed straight to the tab row, so switching tabs
            // only changes selectedLineupTeam after the caller recomposes this view.
            AppTabRow(
                tabItems = teamTabs,
                selectedIndex = teamTabs.indexOf(selectedLineupTeam),
                onTabSelected = onTeamSelected,
                modifier =
                    Modifier.padding(
                        start = MaterialTheme.dimensions.spacingSL,
                        end = MaterialTheme.dimensions.spacingSL,
                        bottom = MaterialTheme.dimensions.spacingM,
                    ),
            )
        }

        // The team string is matched against the tab's name ignoring case, so "home" or "HOME"
        // both select the Home tab. If several entries match, the first one wins. If none matches,
        // nothing below renders.
        val lineup = teamLineups.firstOrNull { it.team.equals(selectedLineupTeam.name, ignoreCase = true) }
        if (lineup != null) {
            // takeIf treats null and empty the same way, so the header and the list only appear
            // when there is at least one player.
            lineup.lineupPlayers?.takeIf { it.isNotEmpty() }?.let { players ->
                Text(
                    text = stringResource(R.string.lineup),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
                            .padding(
                                horizontal = MaterialTheme.dimensions.spacingM,
                                vertical = MaterialTheme.dimensions.spacingS,
                            ),
                    color = Color.White,
                    style = MaterialTheme.textStyle.subtitleBoldItalic,
                )

                Column(Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)) {
                    players.forEachIndexed { index, player ->
                        LineupPlayerView(player)

                        // Dividers go between rows and never after the last row, so three players
                        // get two dividers.
                        if (index != players.lastIndex) {
                            AppHorizontalDivider(
                                modifier = Modifier.padding(start = MaterialTheme.dimensions.spacingSL),
                            )
                        }
                    }
                }
            }

            // The bench section does not depend on the players section. It can show even when
            // lineupPlayers is empty, in which case the team tabs above are hidden.
            lineup.substitutes?.takeIf { it.isNotEmpty() }?.let { substitutes ->
                Text(
                    text = stringResource(R.string.substitute_bench),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
                            .padding(
                                horizontal = MaterialTheme.dimensions.spacingM,
                                vertical = MaterialTheme.dimensions.spacingS,
                            ),
                    color = Color.White,
                    style = MaterialTheme.textStyle.subtitleBoldItalic,
                )

                Column(Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)) {
                    substitutes.forEachIndexed { index, substitute ->
                        LineupPlayerView(substitute)

                        if (index != substitutes.lastIndex) {
                            AppHorizontalDivider(
                                modifier = Modifier.padding(start = MaterialTheme.dimensions.spacingSL),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds one player row: jersey number, name and position on the left, and an event column on the
 * right only when the player has events. The whole row is at least 48dp tall.
 */
@Composable
private fun LineupPlayerView(lineupPlayer: LineupPlayer) {
    Row(
        modifier =
            Modifier
                .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the left part all the width EventView leaves over, which keeps the
        // events pushed to the right edge.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
            // A missing jersey number becomes empty text. The 20dp minimum width still keeps names
            // aligned from row to row.
            Text(
                text = lineupPlayer.jerseyNumber?.toString() ?: "",
                modifier =
                    Modifier
                        .padding(start = MaterialTheme.dimensions.spacingSL)
                        .widthIn(min = 20.dp),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.subtitleBoldItalic,
            )

            // The name fills what remains of the left part through weight. The caption font size
            // is passed as maxTextSize, with a single line.
            AutoSizeText(
                text = lineupPlayer.name ?: "",
                color = MaterialTheme.colors.primary,
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(start = MaterialTheme.dimensions.spacingS),
                maxTextSize = MaterialTheme.textStyle.caption.fontSize,
                maxLines = 1,
                style = MaterialTheme.textStyle.caption,
            )

            Text(
                text = lineupPlayer.position?.abbreviation ?: lineupPlayer.type?.abbreviation ?: "",
                modifier = Modifier.padding(start = MaterialTheme.dimensions.spacing3S),
                color = MaterialTheme.colors.secondary,
                maxLines = 1,
                style = MaterialTheme.textStyle.captionSemiBoldItalic,
            )
        }

        // Both getters are called here and again inside EventView. The column is only composed
        // when at least one of them is non-empty.
        if (lineupPlayer.getGoalScoreEventsDescription().isNotEmpty() || lineupPlayer.getOtherEvents().isNotEmpty()) {
            EventView(lineupPlayer)
        }
    }
}

@Composable
private fun EventView(player: LineupPlayer) {
    Column(
        horizontalAlignment = Alignment.End,
        modifier =
            Modifier
                .padding(end = MaterialTheme.dimensions.spacingM),
    ) {
        // Goals appear as one line: a single SCORE_CHANGE icon next to the combined description
        // string, not one item per goal.
        if (player.getGoalScoreEventsDescription().isNotEmpty()) {
            EventItem(
                imageId = EventType.SCORE_CHANGE.imageRes,
                text = player.getGoalScoreEventsDescription(),
                colorFilter = EventType.SCORE_CHANGE.getImageColor(),
            )
        }

        if (player.getOtherEvents().isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                verticalAlignment = Alignment.Top,
            ) {
                // The other events sit side by side in one row, each with its own icon and its
                // minuteInfo text.
                player.getOtherEvents().forEach { event ->
                    // Own goals get their own icon and no tint
                    val (imageId, colorFilter) =
                        if (event.type == EventType.SCORE_CHANGE && event.method == "own_goal") {
                            R.drawable.own_goal to null
                        } else {
                            event.type?.imageRes to event.type?.getImageColor()
                        }
                    EventItem(
                        imageId = imageId,
                        text = event.minuteInfo,
                        colorFilter = colorFilter,
                    )
                }
            }
        }
    }
}

/**
 * Draws an optional 8dp square icon, tinted when a color is given, followed by right-aligned text.
 * A null imageId leaves only the text.
 */
@Composable
private fun EventItem(
    imageId: Int?,
    text: String,
    colorFilter: Color?,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing3XS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        imageId?.let {
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier =
                    Modifier
                        .height(8.dp)
                        .aspectRatio(1f),
                contentScale = ContentScale.Fit,
                colorFilter = colorFilter?.let { ColorFilter.tint(it) },
            )
        }

        // The text uses fixed typography values rather than a theme text style.
        Text(
            text = text,
            color = MaterialTheme.colors.primary,
            fontSize = 11.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.06.sp,
            textAlign = TextAlign.End,
            lineHeight = 0.01.sp,
        )
    }
}

/**
 * Previews the loaded state with fixture lineup data, the Home tab selected and a WebView built
 * from the preview context.
 */
@ThemePreviews
@Composable
private fun LineupTabViewPreview() {
    val context = LocalContext.current

    Theme {
        LineupTabView(
            uiState = MatchDetailViewModel.UiState(lineupInfo = LineupInfo.fixture()),
            onEvent = {},
            webView = MatchDetailWebView(context),
            selectedLineupTeam = TeamTabRow.Home,
            onTeamSelected = {},
            isLoading = false,
        )
    }
}

/**
 * With isLoading true the view returns right after the spinner, so the fixture data is never
 * rendered in this preview.
 */
@ThemePreviews
@Composable
private fun LineupTabViewLoadingPreview() {
    val context = LocalContext.current

    Theme {
        LineupTabView(
            uiState = MatchDetailViewModel.UiState(lineupInfo = LineupInfo.fixture()),
            onEvent = {},
            webView = MatchDetailWebView(context),
            selectedLineupTeam = TeamTabRow.Home,
            onTeamSelected = {},
            isLoading = true,
        )
    }
}
