/*
 * Renders the match detail screen: a collapsible header over a tab pager, with pull-to-refresh,
 * all driven by the view model's UI state. MatchDetailScreen collects that state, forwards theme
 * and page-view events, and performs one-shot navigation requests. Content builds the pager and
 * refresh state and hands them to ScrollableHeaderWithContent. The header is drawn by
 * ScrollableHeaderContent, which picks a motorsport or a team-versus-team layout. Every header
 * function takes a 0..1 transition value in which 1 is the fully expanded header; paddings, font
 * sizes, offsets and alphas are interpolated from it.
 */
package at.cyvovio.features.matchDetail

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.GoalScorer
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Method
import at.cyvovio.business.model.data.results.MotorSportResultData
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.RegularScoreResultData
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.conditional
import at.cyvovio.extensions.debounceClickableNoRippleEffect
import at.cyvovio.extensions.tryForcePerformHapticFeedback
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import kotlin.math.max
import kotlin.text.isBlank

/**
 * Match detail screen.
 */
@Composable
fun MatchDetailScreen(
    navController: NavController
) {
    val viewModel: MatchDetailViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val isDarkTheme = isSystemInDarkTheme()
    trackScreen(ScreenView.ResultDetail)

    // Keyed on the theme flag, so the view model gets new web URLs each time the system switches
    // between light and dark mode.
    LaunchedEffect(isDarkTheme) {
        viewModel.setWebUrls(isDarkTheme)
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the page view is reported once when this screen enters composition,
        // not on each recomposition.
        viewModel.onEvent(MatchDetailViewModel.UiEvent.TrackPageView)
    }
    // Reacts only when the navigation request in the state changes; a null request does nothing.
    LaunchedEffect(uiState.navigateToMatchDetail) {
        uiState.navigateToMatchDetail?.let { matchData ->
            val sport = matchData.first.sport ?: Sport.UNDEFINED
            navController.navigate(
                ScreenRoutes.MatchDetail(
                    matchData.first,
                    matchData.second,
                    sport
                )
            )
            // Clears the request after navigating so the same pair does not trigger a second
            // navigation when the effect is relaunched.
            viewModel.onEvent(MatchDetailViewModel.UiEvent.ResetNavigationState)
        }
    }
    Content(navController, uiState, viewModel::onEvent)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(
    navController: NavController,
    uiState: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit
) {
    // The pager state is recreated whenever the tab count or the initial page changes
    val pagerState = key(uiState.tabs.size, uiState.initialPage) {
        // The initial page is clamped into the valid index range, for example initialPage 5 with 3
        // tabs gives page 2, and with no tabs the range collapses to 0..0, giving page 0.
        rememberPagerState(
            initialPage = uiState.initialPage.coerceIn(0, max(0, uiState.tabs.size - 1))
        ) { uiState.tabs.size }
    }
    val currentTab by remember(uiState.tabs) {
        derivedStateOf {
            // Falls back to the live ticker tab when the current page has no matching tab, for
            // example while the tab list is empty, so the top bar always has a title.
            uiState.tabs.getOrNull(pagerState.currentPage) ?: MatchDetailTabItem.LiveTicker
        }
    }
    // The refreshing flag comes from the state, so the indicator stays visible until the view
    // model clears it.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.refreshing,
        onRefresh = { onEvent(MatchDetailViewModel.UiEvent.RefreshData) }
    )
    Scaffold(
        topBar = {
            AppTopBarWithBackButton(currentTab.title.asString())
        },
        containerColor = MaterialTheme.colors.backgroundSecondary,
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .pullRefresh(pullRefreshState, uiState.isRefreshAvailable)
            ) {
                ScrollableHeaderWithContent(
                    paddingValues,
                    navController,
                    uiState,
                    onEvent,
                    uiState.tabs,
                    pagerState
                )
                // Placed after the content so it is drawn on top of it.
                PullRefreshIndicator(
                    uiState.refreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
        }
    )
}

@Composable
internal fun ScrollableHeaderContent(
    controller: NavController,
    height: Float,
    match: Match,
    data: MotorSportResultData?,
    homeGoalScorers: List<GoalScorer>,
    awayGoalScorers: List<GoalScorer>
) {
    // Any other match type draws nothing, and a regular match without score data draws nothing
    // either.
    when {
        match is MotorsportMatch -> MotorsportHeaderContent(height, data)
        match is RegularMatch -> match.scoreResultData?.let {
            DefaultHeaderContent(
                controller,
                height,
                match,
                it,
                homeGoalScorers,
                awayGoalScorers
            )
        }
    }
}

// Header with both team cells, the score or kick-off details in between and the goal scorers below.
@Composable
private fun DefaultHeaderContent(
    navController: NavController,
    transitionState: Float,
    match: RegularMatch,
    scoreResultData: RegularScoreResultData,
    homeGoalScorer: List<GoalScorer>,
    awayGoalScorer: List<GoalScorer>
) {
    // The view is captured here so the click handler, which runs outside composition, can give
    // haptic feedback.
    val view = LocalView.current
    // contentAlpha is the collapse amount: 0 when the header is fully expanded, 1 when fully
    // collapsed.
    val contentAlpha = 1 - transitionState
    val verticalPadding = lerp(MaterialTheme.dimensions.spacingM, MaterialTheme.dimensions.spacingS, contentAlpha)
    val horizontalPadding = MaterialTheme.dimensions.spacingM
    val verticalGap = lerp(MaterialTheme.dimensions.spacingL, 0.dp, contentAlpha)
    // Worked example: transitionState 0.25 gives contentAlpha 0.75, so the score font is 24 + (16
    // - 24) * 0.75 = 18 sp and the line height is 32 + (24 - 32) * 0.75 = 26 sp.
    val textSize = lerp(24.sp, 16.sp, contentAlpha)
    val textLineHeight = lerp(32.sp, 24.sp, contentAlpha)

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding, horizontal = horizontalPadding), verticalArrangement = Arrangement.spacedBy(verticalGap)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Missing or non-numeric results count as 0, so "2" against null marks home as
            // winning, while equal scores select neither team.
            val isHomeWinning = (scoreResultData.homeTeamResult?.toIntOrNull() ?: 0) > (scoreResultData.awayTeamResult?.toIntOrNull() ?: 0)
            // Home cell gets progress = contentAlpha and alpha = transitionState, so its logo
            // shrinks and moves as the header collapses, and its name fades out.
            TeamCell(this, true, scoreResultData.homeTeamName, scoreResultData.homeTeamLogoUrl.orEmpty(), contentAlpha, transitionState, isHomeWinning) {
                onTeamClick(match, view, navController, scoreResultData, Qualifier.HOME)
            }

            Column(modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM).conditional(scoreResultData.homeTeamResult != null && scoreResultData.awayTeamResult != null) { padding(vertical = MaterialTheme.dimensions.spacingM) }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                // The score is shown only when both results exist; otherwise the centre shows
                // kick-off date and time for a match that has not started, and stays empty for
                // other statuses.
                if (scoreResultData.homeTeamResult != null && scoreResultData.awayTeamResult != null) {
                    Text(text = "${scoreResultData.homeTeamResult}:${scoreResultData.awayTeamResult}", color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.textStyle.h1ItalicBlack.copy(fontSize = textSize, lineHeight = textLineHeight))
                    scoreResultData.periodScoreResult?.let {
                        Text(text = it, color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, style = MaterialTheme.textStyle.labelSemiBold)
                    }
                } else {
                    if (match.status == MatchStatus.NOT_STARTED) {
                        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            // Both lines format the same scheduled value, once with the date
                            // formatter and once with the time formatter inside the x_hour string.
                            Text(text = DefaultFormats.dateFormatter.format(match.scheduled), color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.textStyle.calloutBoldItalic)
                            Text(text = stringResource(R.string.x_hour, DefaultFormats.timeFormatter.format(match.scheduled)), color = MaterialTheme.colors.primary, textAlign = TextAlign.Center, maxLines = 1, style = MaterialTheme.textStyle.subtitleBoldItalic)
                        }
                    }
                }
            }

            // Mirrors the home check with the comparison reversed, so at most one of the two cells
            // is highlighted.
            val isAwayWinning = (scoreResultData.homeTeamResult?.toIntOrNull() ?: 0) < (scoreResultData.awayTeamResult?.toIntOrNull() ?: 0)
            TeamCell(this, false, scoreResultData.awayTeamName, scoreResultData.awayTeamLogoUrl.orEmpty(), contentAlpha, transitionState, isAwayWinning) {
                onTeamClick(match, view, navController, scoreResultData, Qualifier.AWAY)
            }
        }

        // Goal scorers fade in with the transition and are left out while almost invisible
        if (transitionState > 0.05f) {
            // Fixed 60 dp gap between the two scorer columns, each of which takes half the
            // remaining width.
            Row(
                modifier = Modifier.fillMaxWidth().alpha(transitionState),
                horizontalArrangement = Arrangement.spacedBy(60.dp),
                verticalAlignment = Alignment.Top
            ) {
                ScorersCell(true, homeGoalScorer)
                ScorersCell(false, awayGoalScorer)
            }
        }
    }
}

/**
 * Opens the tag detail of the tapped team, or gives reject feedback when the match holds nothing
 * that could identify a target.
 */
private fun onTeamClick(
    match: RegularMatch,
    view: View,
    controller: NavController,
    data: RegularScoreResultData,
    qualifier: Qualifier
) {
    // Takes the first competitor whose qualifier matches; if none matches, the tag id and name
    // become null and empty.
    val competitor = match.competitors.find { it.qualifier == qualifier }
    val tagId = competitor?.tagId
    // A blank categorisation is treated the same as a missing one for the decision below.
    val categorisation = match.categorisation.takeIf { !it.isNullOrBlank() }

    // Nothing to open: give reject feedback instead of navigating
    if (tagId == null && categorisation == null) {
        // REJECT exists only from Android 11 (API 30, VERSION_CODES.R); older versions get
        // LONG_PRESS instead.
        view.tryForcePerformHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.REJECT
            else HapticFeedbackConstants.LONG_PRESS
        )
        return
    }

    // Reached when there is a tag id, a non-blank categorisation, or both; the route receives the
    // unfiltered categorisation and the sport from the score data.
    controller.navigate(
        ScreenRoutes.TagDetail(
            competitor?.tagId,
            competitor?.name.orEmpty(),
            match.categorisation,
            data.sport
        ),
    )
}

// --- HeaderContent Implementations ---

@Composable
private fun MotorsportHeaderContent(fraction: Float, data: MotorSportResultData?) {
    // inv is the collapse amount, 0 when expanded and 1 when collapsed, used as the interpolation
    // fraction below.
    val inv = 1f - fraction
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = lerp(MaterialTheme.dimensions.spacingM, MaterialTheme.dimensions.spacingS, inv)
            ),
        verticalArrangement = Arrangement.spacedBy(lerp(MaterialTheme.dimensions.spacingS, 0.dp, inv)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The loading indicator is shown only in the more expanded half; when collapsed past the
        // midpoint without data, the else branch shows an empty name line instead.
        if (data == null && fraction > 0.5f) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            Text(
                text = stringResource(R.string.loading),
                modifier = Modifier.alpha(fraction),
                color = MaterialTheme.colors.secondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.textStyle.subtitle.copy(
                    fontSize = lerp(14.sp, 0.sp, inv),
                    lineHeight = lerp(18.sp, 0.sp, inv)
                )
            )
        } else {
            // The name stays visible at every fraction, shrinking from 17 sp to 15 sp, and is cut
            // with an ellipsis on one line.
            Text(
                text = data?.name.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.textStyle.bodyBlackItalic.copy(
                    fontSize = lerp(17.sp, 15.sp, inv),
                    lineHeight = lerp(24.sp, 20.sp, inv)
                )
            )
            // The status line is left out while almost invisible, and otherwise fades and shrinks
            // to 0 sp together with the header.
            if (fraction > 0.05f) {
                Text(
                    text = data?.status.orEmpty(),
                    modifier = Modifier.fillMaxWidth().alpha(fraction),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.textSemiBold.copy(
                        fontSize = lerp(15.sp, 0.sp, inv),
                        lineHeight = lerp(20.sp, 0.sp, inv)
                    )
                )
            }
        }
    }
}

/**
 * Draws one team column: the logo, which stays clickable, and below it the name, which fades out
 * as the header collapses.
 */
@Composable
private fun TeamCell(
    scope: RowScope,
    isHome: Boolean,
    teamName: String,
    teamLogoUrl: String,
    progress: Float,
    alpha: Float,
    isSelected: Boolean,
    onTeamClick: () -> Unit,
) {
    // The RowScope is passed in explicitly so the column can take weight(1f) and share the row
    // equally with the other team cell.
    with(scope) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo slides 48 dp towards the centre as progress goes to 1: right for the home
            // team, left for the away team.
            val offsetX = if (isHome) {
                lerp(0.dp, 48.dp, progress)
            } else {
                lerp(0.dp, -48.dp, progress)
            }

            // A blank URL gets a placeholder background so the logo slot still shows a box.
            val placeholderBackgroundModifier = if (teamLogoUrl.isBlank()) {
                Modifier.background(MaterialTheme.colors.placeholder)
            } else Modifier

            AppAsyncImage(
                teamLogoUrl,
                modifier = Modifier.offset(x = offsetX)
                    .size(lerp(48.dp, 24.dp, progress), lerp(36.dp, 18.dp, progress))
                    .then(placeholderBackgroundModifier)
                    .debounceClickableNoRippleEffect(debounceInterval = 500L, onClick = onTeamClick),
                scale = ContentScale.Fit
            )
            // Below an alpha of 0.05 the spacer and name are removed entirely rather than drawn
            // invisibly, freeing their height.
            if (alpha > 0.05f) {
                // The gap scales with alpha, so it closes as the name fades.
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingM * alpha))
                Text(
                    text = teamName,
                    modifier = Modifier.offset(x = offsetX).alpha(alpha = alpha),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style =
                        (if (isSelected) MaterialTheme.textStyle.subtitleBlack
                        else MaterialTheme.textStyle.subtitleBoldItalic).copy(
                                fontSize = lerp(14.sp, 0.sp, progress),
                                lineHeight = lerp(16.sp, 0.sp, progress)
                            ),
                )
            }
        }
    }
}

// One row per scorer; with alignRight the row order is mirrored (minute first, goal icon last).
@Composable
private fun RowScope.ScorersCell(alignRight: Boolean, goalScorers: List<GoalScorer>) {
    // Takes half of the scorers row through weight(1f); an empty list draws an empty column that
    // still keeps its width.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing2XS),
        horizontalAlignment = Alignment.Start,
    ) {
        // One row per scorer in list order; the list itself decides ordering.
        goalScorers.forEach { scorer ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.dimensions.spacingXS,
                    if (alignRight) Alignment.End else Alignment.Start,
                ),
            ) {
                // Left column order is icon, description, optional extra text, minute.
                if (!alignRight) {
                    Icon(
                        painter = painterResource(R.drawable.ic_goal),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = MaterialTheme.dimensions.spacing3XS)
                            .size(16.dp),
                        tint = if (scorer.method == Method.OWN_GOAL) {
                            // Own goals get the tint colour so they stand apart from regular
                            // goals.
                            MaterialTheme.colors.tint
                        } else {
                            MaterialTheme.colors.primary
                        },
                    )
                }

                // In the mirrored column the minute comes first.
                if (alignRight) Text(
                    text = scorer.minuteInfo,
                    color = MaterialTheme.colors.primary,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic,
                )

                // The description takes the remaining width and is ellipsised, so the minute and
                // extra text are never pushed out of the row.
                Text(
                    text = scorer.description,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic,
                )

                // Shown only when present, after the description in both orders.
                scorer.additionalDescription?.let { description ->
                    Text(
                        text = description,
                        color = MaterialTheme.colors.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.textStyle.captionSemiBoldItalic,
                    )
                }

                // The left column sets a 14 sp line height on the minute, which the mirrored
                // minute above does not.
                if (!alignRight) Text(
                    text = scorer.minuteInfo,
                    color = MaterialTheme.colors.primary,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.captionSemiBoldItalic.copy(lineHeight = 14.sp),
                )

                // Mirrored column order ends with the goal icon, padded on its start side instead
                // of its end side.
                if (alignRight) {
                    Icon(
                        painter = painterResource(R.drawable.ic_goal),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = MaterialTheme.dimensions.spacing3XS)
                            .size(16.dp),
                        tint = if (scorer.method == Method.OWN_GOAL) {
                            MaterialTheme.colors.tint
                        } else {
                            MaterialTheme.colors.primary
                        },
                    )
                }
            }
        }
    }
}

/**
 * Renders Content with a state from UiStateProvider, a fresh NavController and a no-op event
 * handler, so no view model is needed.
 */
@Composable
private fun MatchDetailScreenPreview(
    @PreviewParameter(UiStateProvider::class) uiState: MatchDetailViewModel.UiState,
) {
    Theme {
        Content(
            navController = rememberNavController(),
            uiState = uiState,
            onEvent = {}
        )
    }
}
