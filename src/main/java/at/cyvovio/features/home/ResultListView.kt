/*
 * Shows a horizontally scrolling row of compact result cards, one per tournament match, and
 * scrolls the row to a requested index. ResultListView owns the lazy list state, sizes each card
 * from its match data and passes each match to ResultCard. ResultCard picks a score, set or rank
 * result view from the match's concrete subtype and draws the match title under it. Taps are sent
 * to the caller with the tapped match, but only while the match status is not in
 * MatchStatus.statusDetailDisabled.
 */
package at.cyvovio.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.TournamentMatch
import at.cyvovio.business.model.data.results.IceHockeyMatch
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.components.resultView.rankResultView.RankResultViewShared
import at.cyvovio.ui.components.resultView.scoreResultView.ResultDisplayMode
import at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultView
import at.cyvovio.ui.components.resultView.setResultView.SetResultView
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * The target index is always clamped to the last item, so with 5 matches and initialIndex 8 the
 * row scrolls to index 4.
 */
@Composable
fun ResultListView(modifier: Modifier = Modifier,
                   tournamentMatches: List<TournamentMatch>,
                   initialIndex: Int,
                   scrollTrigger: Boolean,
                   onClick: (TournamentMatch) -> Unit) {
    val listState = rememberLazyListState()

    // The flag lives in remember, so only the first run of the effect below scrolls. Later changes
    // to initialIndex restart the effect, but the flag is already false, so they do not scroll.
    var isFirstAppearance by remember { mutableStateOf(true) }
    LaunchedEffect(initialIndex) {
        if (isFirstAppearance) {
            isFirstAppearance = false
            listState.animateScrollToItem(index = initialIndex.coerceAtMost(tournamentMatches.size - 1))
        }
    }

    // Keyed on the boolean, so flipping scrollTrigger either way re-runs this and scrolls to the
    // current initialIndex. It also runs on first composition, so two scrolls to the same index
    // can be launched at first appearance.
    LaunchedEffect(scrollTrigger) {
        listState.animateScrollToItem(index = initialIndex.coerceAtMost(tournamentMatches.size - 1))
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            horizontal = MaterialTheme.dimensions.spacingM
        ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are addressed by position only, so the lambda reads the match from the list at the
        // given index.
        items(
            count = tournamentMatches.size
        ) { index ->
            val tournamentMatch = tournamentMatches[index]
            // Width depends on the match's own sport, while ResultCard chooses the set view from
            // tournamentMatch.sport. A tennis RegularMatch whose first competitor lists two
            // players gets 220.dp, and one with a single player or null players gets 160.dp.
            // first() needs at least one competitor.
            val width = when (val matchData = tournamentMatch.match) {
                is RegularMatch -> if (matchData.sport == Sport.TENNIS) {
                    if (matchData.competitors.first().players.orEmpty().size > 1) 220.dp else 160.dp
                } else {
                    160.dp
                }

                else -> 160.dp
            }
            // Each card's onClick wraps the caller's callback so it receives this item's match,
            // not an index.
            ResultCard(
                tournamentMatch = tournamentMatch,
                onClick = { onClick(tournamentMatch) },
                modifier = Modifier.width(width = width)
            )
        }
    }
}

/**
 * Lays out one card as a column: the result view chosen for the match subtype, then the title.
 */
@Composable
private fun ResultCard(tournamentMatch: TournamentMatch, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Motorsport cards use the tighter XS gap between the result block and the title, and every
    // other subtype uses S.
    val verticalSpace = when (tournamentMatch.match) {
        is MotorsportMatch -> MaterialTheme.dimensions.spacingXS
        else -> MaterialTheme.dimensions.spacingS
    }

    // Modifier order matters here. The shadow is drawn unclipped so it can spread outside the
    // card. The clip comes before the clickable so the ripple stays inside the rounded corners.
    // The clickable comes before the padding so the padded area also takes taps.
    Column(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(4.dp),
                clip = false,
                ambientColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                spotColor = MaterialTheme.colors.primary.copy(alpha = 0.1f)
            )
            .clip(RoundedCornerShape(4.dp))
            .debounceClickable(enabled = tournamentMatch.match.status !in MatchStatus.statusDetailDisabled, onClick = onClick)
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(
                horizontal = MaterialTheme.dimensions.spacing3S,
                vertical = MaterialTheme.dimensions.spacingS
            ),
        verticalArrangement = Arrangement.spacedBy(verticalSpace),
        horizontalAlignment = Alignment.Start,
    ) {
        // Most branches use the tournament's categorisation and fall back to the match's own. The
        // ice hockey branch passes tournamentMatch.categorisation without a fallback. An Undefined
        // match draws nothing here, which leaves only the title.
        when (val data = tournamentMatch.match) {
            is RegularMatch -> if (tournamentMatch.sport == Sport.TENNIS) {
                // Tennis regular matches show sets in compact mode. Other regular matches use the
                // score view, with the sport passed as the accessibility description.
                SetResultView(
                    Modifier,
                    mode = ResultDisplayMode.COMPACT,
                    false,
                    match = data,
                    categorization = tournamentMatch.categorisation ?: data.categorisation
                )
            } else {
                ScoreResultView(
                    Modifier,
                    mode = ResultDisplayMode.COMPACT,
                    match = data,
                    categorization = tournamentMatch.categorisation ?: data.categorisation,
                    false,
                    accessibilityDescription = tournamentMatch.sport
                )
            }

            is SkiMatch -> {
                // Alpine skiing rows come from timeResultData and other ski sports from
                // fullPointData. Both fall back to an empty list when the current stage has no
                // starters. The title is the stage name, or the tournament subtitle when that name
                // is null.
                if (data.sport == Sport.SKI_ALPIN) {
                    RankResultViewShared(
                        Modifier,
                        mode = ResultDisplayMode.COMPACT,
                        matchId = data.id,
                        sport = tournamentMatch.sport,
                        categorization = tournamentMatch.categorisation ?: data.categorisation,
                        state = data.status,
                        stageId = data.currentStage.name,
                        date = data.scheduled,
                        false,
                        title = data.currentStage.name ?: tournamentMatch.subtitle,
                        rowDatas = data.currentStage.starters?.timeResultData() ?: emptyList()
                    )
                } else {
                    RankResultViewShared(
                        Modifier,
                        mode = ResultDisplayMode.COMPACT,
                        matchId = data.id,
                        sport = tournamentMatch.sport,
                        categorization = tournamentMatch.categorisation ?: data.categorisation,
                        state = data.status,
                        stageId = data.currentStage.name,
                        date = data.scheduled,
                        false,
                        title = data.currentStage.name ?: tournamentMatch.subtitle,
                        rowDatas = data.currentStage.starters?.fullPointData() ?: emptyList()
                    )
                }
            }

            is SkiMedalMatch -> {
                // A medal match has no stage, so stageId is null. The title joins the sport value
                // and the discipline with a space. Only the first three entries of results become
                // rows.
                RankResultViewShared(
                    Modifier,
                    mode = ResultDisplayMode.COMPACT,
                    matchId = data.id,
                    sport = tournamentMatch.sport,
                    categorization = tournamentMatch.categorisation ?: data.categorisation,
                    state = data.status,
                    stageId = null,
                    date = data.scheduled,
                    false,
                    title = "${data.sport.value} ${data.discipline}",
                    rowDatas = data.results.take(3).map { it.rankResultData() }
                )
            }

            is MotorsportMatch -> RankResultViewShared(
                Modifier,
                mode = ResultDisplayMode.COMPACT,
                matchId = data.id,
                sport = tournamentMatch.sport,
                categorization = tournamentMatch.categorisation ?: data.categorisation,
                state = data.status,
                stageId = data.stageName,
                date = data.scheduled,
                false,
                title = tournamentMatch.subtitle,
                rowDatas = data.rankResultData()
            )

            is IceHockeyMatch -> ScoreResultView(
                Modifier,
                mode = ResultDisplayMode.COMPACT,
                match = data,
                categorization = tournamentMatch.categorisation,
                false,
                accessibilityDescription = tournamentMatch.sport
            )

            is Undefined -> {}
        }

        // The title is kept to one ellipsized line so that long titles do not make cards in the
        // row differ in height.
        Text(
            text = tournamentMatch.title,
            style = MaterialTheme.textStyle.labelBoldItalic,
            color = MaterialTheme.colors.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
