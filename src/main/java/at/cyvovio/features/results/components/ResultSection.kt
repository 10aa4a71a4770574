/*
 * Renders a tournament's match results as collapsible cards. ResultSection picks one of two
 * layouts: grouped, with one header for the whole tournament and all matches stacked in one
 * rounded card with dividers, or ungrouped, with a header and a separate card for each match. The
 * caller owns the expansion state as a map keyed by match index; ResultsHeader reports chevron
 * taps through onExpand, so the caller must update that map for anything to collapse.
 * ResultsMatchView chooses a result widget for each match subtype: a set view for tennis, a score
 * view for other regular and ice hockey matches, and a rank view for motorsport and ski matches.
 */
package at.cyvovio.features.results.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.results.IceHockeyMatch
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.TournamentInfo
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.extensions.clickableNoRippleEffect
import at.cyvovio.extensions.conditional
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.resultView.rankResultView.RankResultViewShared
import at.cyvovio.ui.components.resultView.scoreResultView.ResultDisplayMode
import at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultView
import at.cyvovio.ui.components.resultView.setResultView.SetResultView
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * A key missing from expanded counts as expanded, so an empty map shows everything open. In
 * grouped mode only key 0 is read. In ungrouped mode each match's own index is read. Tapping a
 * match card passes that match to onNavigateToMatchDetails.
 */
@Composable
fun ResultSection(
    tournament: TournamentInfo,
    expanded: Map<Int, Boolean>,
    onExpand: (Int) -> Unit,
    onNavigateToMatchDetails: (Match) -> Unit,
    onNavigateToTagDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    showDateOfMatch: Boolean = false,
    allowNavigatingToTagDetail: Boolean = true,
    shouldGroupMatches: Boolean = false,
) {
    // The local value shadows the parameter, so grouping turns on if either the caller asks for it
    // or the sport requires it. For example, a caller passing false for a sport whose
    // shouldGroupMatches is true still gets the grouped layout.
    val shouldGroupMatches: Boolean = shouldGroupMatches || tournament.sport.shouldGroupMatches

    Column {
        // Only one header is drawn here, with the default index 0. Its chevron therefore toggles
        // key 0, and its subtitle describes the first match.
        if (shouldGroupMatches) {
            ResultsHeader(
                tournament = tournament,
                expanded = expanded[0] ?: true,
                onExpand = onExpand,
                modifier = modifier,
                onNavigateToTagDetail = onNavigateToTagDetail,
                allowNavigatingToTagDetail = allowNavigatingToTagDetail
            )
        }
        // Only grouped mode can hide the whole block. In ungrouped mode this stays visible, and
        // each match collapses on its own further down.
        AnimatedVisibility(
            visible = if (shouldGroupMatches) expanded[0] ?: true else true,
            enter = fadeIn(initialAlpha = 0f) + expandVertically(),
            exit = fadeOut(targetAlpha = 0f) + shrinkVertically(),
        ) {
            // The caller's modifier is applied here and also to every header. The rounded clip and
            // background are added only when grouped, so all matches share a single card.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.spacingS)
                    .conditional(shouldGroupMatches) {
                        clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
                            .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    }
            ) {
                // The loop index is both the key into expanded and the index passed to each
                // match's header.
                tournament.matches.forEachIndexed { index, match ->
                    if (!shouldGroupMatches) {
                        // Separate header for each match when matches are not grouped
                        if (index > 0) {
                            // Spacing is added only between match blocks, so the first header sits
                            // flush at the top.
                            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingL))
                        }
                        // Passing index makes this header's chevron toggle this match's key, and
                        // its subtitle describe this match rather than the first one.
                        ResultsHeader(
                            tournament = tournament,
                            expanded = expanded[index] ?: true,
                            onExpand = onExpand,
                            modifier = modifier,
                            index = index,
                            onNavigateToTagDetail = onNavigateToTagDetail,
                            allowNavigatingToTagDetail = allowNavigatingToTagDetail
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.dimensions.spacingS)
                        )
                    }

                    // When grouped, this is always visible because the outer AnimatedVisibility
                    // already handles collapsing. When not grouped, a missing key defaults to
                    // visible.
                    AnimatedVisibility(
                        visible = if (shouldGroupMatches) true else expanded[index] ?: true,
                    ) {
                        // In ungrouped mode each match gets its own rounded card. In both modes
                        // the whole card is the tap target for match details.
                        Column(
                            modifier = Modifier
                                .conditional(!shouldGroupMatches) {
                                    clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
                                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                                }
                                .debounceClickable(enabled = true) {
                                    onNavigateToMatchDetails(match)
                                }
                        ) {
                            ResultsMatchView(
                                match = match,
                                showDateOfMatch = showDateOfMatch,
                                tournament = tournament
                            )

                            // Show divider only while grouping matches
                            if (shouldGroupMatches && match.id != tournament.matches.last().id) {
                                // The check compares ids with the last match, so any match that
                                // shares the last match's id also gets no divider below it.
                                AppHorizontalDivider(
                                    color = MaterialTheme.colors.dividerOnGrayBackground
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a title bar with a chevron, sport icon, tournament name and optional forward arrow,
 * followed by a subtitle line. When allowNavigatingToTagDetail is set, the whole header is
 * tappable to open the tag detail.
 */
@Composable
private fun ResultsHeader(
    tournament: TournamentInfo,
    expanded: Boolean,
    onExpand: (Int) -> Unit,
    modifier: Modifier = Modifier,
    index: Int = 0,
    onNavigateToTagDetail: (String) -> Unit = {},
    allowNavigatingToTagDetail: Boolean,
) {
    // The angle animates over 200 ms, from 0° (pointing right) when collapsed to 90° (pointing
    // down) when expanded.
    val chevronRotation: Float by animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        animationSpec = tween(200),
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .border(
                width = 0.5.dp,
                color = MaterialTheme.colors.opaqueSeparator,
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
            )
            .debounceClickable(enabled = allowNavigatingToTagDetail) {
                // If tagId is null the tap does nothing.
                tournament.tagId?.let(onNavigateToTagDetail)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
                .padding(MaterialTheme.dimensions.spacingS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chevron is only shown when at least one match has competitors
            val shouldAnimateChevron = tournament.matches.any { !it.competitors.isNullOrEmpty() }
            // If no match has competitors, the chevron is left out, so this header offers no way
            // to toggle expansion.
            if (shouldAnimateChevron) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .width(12.dp)
                        .rotate(chevronRotation)
                        .clickableNoRippleEffect {
                            // Reports this header's index, which is always 0 for the single
                            // grouped header.
                            onExpand(index)
                        },
                    tint = Color.White
                )
            } else {
                // This spacer matches the chevron's 12 dp width, so titles line up whether or not
                // a chevron is shown.
                Spacer(
                    modifier = Modifier
                        .width(12.dp)
                )
            }
            // weight(1f) fills the remaining width, which pushes the forward arrow to the end.
            // This row repeats the column's tag-detail tap but without a ripple.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = MaterialTheme.dimensions.spacingS)
                    .clickableNoRippleEffect(enabled = allowNavigatingToTagDetail) { tournament.tagId?.let(onNavigateToTagDetail) },
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing2XS),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(tournament.sport.imageResource),
                    contentDescription = null,
                    modifier = Modifier.height(12.dp),
                    tint = Color.White
                )
                // Long tournament names are cut to one line with an ellipsis.
                Text(
                    text = tournament.tournament,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.subtitleBoldItalic
                )
            }
            // The arrow appears only when tapping the header will actually navigate.
            if (allowNavigatingToTagDetail) {
                Icon(
                    painter = painterResource(R.drawable.ic_forward),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.dimensions.spacingXXS)
                        .width(8.dp),
                    tint = Color.White
                )
            }
        }
        // If the match at index is a MotorsportMatch, the subtitle reads "name | stage". Otherwise
        // the tournament's round description for that index is used, falling back to the generic
        // results string. getOrNull makes an index past the end take the non-motorsport branch.
        Text(
            text = when (val match = tournament.matches.getOrNull(index)) {
                is MotorsportMatch -> "${match.name} | ${match.stageName}"
                else -> tournament.roundNamesDescription(index) ?: stringResource(R.string.results)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacing3S, vertical = MaterialTheme.dimensions.spacing2XS),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.textStyle.captionSemiBoldItalic,
        )
    }
}

/**
 * Dispatches on the match subtype and always renders in full display mode. Undefined renders an
 * empty column.
 */
@Composable
fun ResultsMatchView(
    match: Match,
    showDateOfMatch: Boolean,
    tournament: TournamentInfo,
) {
    Column {
        when (match) {
            is RegularMatch -> {
                // The match's own categorisation wins when it is non-blank. A null or blank value,
                // such as "", falls back to the tournament's categorisation.
                val category = match.categorisation.orEmpty().ifBlank { tournament.categorisation }

                // Tennis is the only regular-match sport that uses the set-based view.
                if (tournament.sport == Sport.TENNIS) {
                    SetResultView(
                        mode = ResultDisplayMode.FULL,
                        categorization = category,
                        showDate = showDateOfMatch,
                        match = match,
                        modifier = Modifier.padding(MaterialTheme.dimensions.spacingM)
                    )
                } else {
                    // The accessibility description uses the match's sport when present, otherwise
                    // the tournament's.
                    ScoreResultView(
                        mode = ResultDisplayMode.FULL,
                        categorization = category,
                        showDate = showDateOfMatch,
                        modifier = Modifier.padding(MaterialTheme.dimensions.spacingM),
                        match = match,
                        accessibilityDescription = match.sport ?: tournament.sport,
                    )
                }
            }
            is MotorsportMatch -> {
                // Unlike regular matches, this prefers the tournament's categorisation and uses
                // the match's only when the tournament's is null.
                val category = tournament.categorisation ?: match.categorisation
                RankResultViewShared(
                    mode = ResultDisplayMode.FULL,
                    title = "${match.name} | ${match.stageName}",
                    matchId = match.id,
                    categorization = category,
                    sport = tournament.sport,
                    stageId = match.stageName,
                    rowDatas = match.rankResultData(),
                    state = match.status,
                    date = match.scheduled,
                    showDate = showDateOfMatch,
                )
            }
            is SkiMatch -> {
                // Alpine skiing shows time results and other ski sports show point data. A null
                // starters list yields an empty result list.
                val resultData = when (match.sport) {
                    Sport.SKI_ALPIN -> match.currentStage.starters?.timeResultData()
                    else -> match.currentStage.starters?.fullPointData()
                } ?: emptyList()
                val category = tournament.categorisation ?: match.categorisation
                // The title uses the current stage name, or the match name if the stage name is
                // null. The stage id receives the stage name as is, even when it is null.
                RankResultViewShared(
                    mode = ResultDisplayMode.FULL,
                    title = match.currentStage.name ?: match.name,
                    matchId = match.id,
                    categorization = category,
                    sport = tournament.sport,
                    stageId = match.currentStage.name,
                    rowDatas = resultData,
                    state = match.status,
                    date = match.scheduled,
                    showDate = showDateOfMatch,
                )
            }
            is SkiMedalMatch -> {
                val category = tournament.categorisation ?: match.categorisation
                // The header, built from the sport value and the discipline, serves as both the
                // title and the stage id.
                val header = "${match.sport.value} ${match.discipline}"
                // Only the first three results are shown, or fewer if the list is shorter.
                RankResultViewShared(
                    mode = ResultDisplayMode.FULL,
                    title = header,
                    matchId = match.id,
                    categorization = category,
                    sport = tournament.sport,
                    stageId = header,
                    rowDatas = match.results.take(3).map { sportResultData ->
                        sportResultData.rankResultData()
                    },
                    state = match.status,
                    date = match.scheduled,
                    showDate = showDateOfMatch
                )
            }
            is IceHockeyMatch -> {
                val category = tournament.categorisation.orEmpty().ifBlank { tournament.categorisation }

                // Ice hockey uses the same score view as non-tennis regular matches, with the same
                // accessibility fallback.
                ScoreResultView(
                    mode = ResultDisplayMode.FULL,
                    categorization = category,
                    showDate = showDateOfMatch,
                    modifier = Modifier.padding(MaterialTheme.dimensions.spacingM),
                    match = match,
                    accessibilityDescription = match.sport ?: tournament.sport,
                )
            }
            is Undefined -> {}
        }
    }
}
