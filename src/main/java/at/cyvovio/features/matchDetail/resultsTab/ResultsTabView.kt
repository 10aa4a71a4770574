/*
 * Builds the results tab for a motorsport event as Compose UI. ResultsTabView picks one of three
 * states: a centered progress indicator while loading or refreshing, a centered message when there
 * is nothing to show, or the results list. RaceResultsContent emits one SessionResultSection per
 * session. Each section draws a title bar, then a column header chosen by stage type in
 * ResultsTableHeader, then one MotorSportResultRow per competitor. The header's fixed column
 * widths come from getDimensions, which maps them onto theme spacing tokens, and the previews
 * cover each state.
 */
package at.cyvovio.features.matchDetail.resultsTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.RaceSession
import at.cyvovio.business.model.data.results.MotorsportCompetitor
import at.cyvovio.business.model.data.results.MotorsportEventResults
import at.cyvovio.business.model.data.results.StageType
import at.cyvovio.features.matchDetail.tableTab.MotorSportResultRow
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.ui.theme.dimensions

@Composable
fun ResultsTabView(
    results: MotorsportEventResults?,
    isLoading: Boolean,
    isRefreshing: Boolean = false
) {
    // The tracking call comes before any branching, so it runs in the loading, empty and content
    // states alike.
    trackScreen(ScreenView.ResultDetailTabResult)

    // Refreshing counts the same as loading. Results that are already present are replaced by the
    // spinner until both flags are false.
    if (isLoading || isRefreshing) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.dimensions.spacingM),
            contentAlignment = Alignment.Center
        ) {
            AppProgressIndicator(color = MaterialTheme.colors.primary)
        }
    } else if (results == null || results.sessionWithResults.isEmpty()) {
        // This branch is reached when nothing is loading and either results is null or
        // sessionWithResults is empty. Both cases show the same localized message.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.spacingM),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.no_results_available_for_event),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.textStyle.body
            )
        }
    } else {
        // The previous branch handles null, so results is smart-cast to non-null here.
        RaceResultsContent(results)
    }
}

@Composable
private fun RaceResultsContent(results: MotorsportEventResults) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.dimensions.spacingM)
    ) {
        // Sessions appear in the order of sessionWithResults. Each section receives the session's
        // fields separately rather than the session object.
        results.sessionWithResults.forEach { session ->
            SessionResultSection(
                title = session.stageName,
                competitors = session.competitors,
                stageType = session.stageType,
                status = session.status
            )
        }
    }
}

@Composable
private fun SessionResultSection(
    title: String,
    competitors: List<MotorsportCompetitor>,
    stageType: StageType,
    status: MatchStatus
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.dimensions.spacingS)
    ) {
        // Title bar showing the stage name, with an optional live marker placed 4dp after it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundSecondary)
                .padding(
                    horizontal = MaterialTheme.dimensions.spacingM,
                    vertical = MaterialTheme.dimensions.spacingS
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.subtitleBlackItalic
            )
            // Only the LIVE status adds the marker, which is a bullet character followed by the
            // localized live string in the tint color.
            if (status == MatchStatus.LIVE) {
                Text(
                    text = "\u2022 ${stringResource(R.string.live)}",
                    color = MaterialTheme.colors.tint,
                    style = MaterialTheme.textStyle.subtitleBlackItalic
                )
            }
        }

        // The stageType parameter of this section is non-null, so the header's null branch is
        // never taken from this call.
        ResultsTableHeader(stageType)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(horizontal = MaterialTheme.dimensions.spacingM)
        ) {
            // Spacing works by position. Index 0 gets a top spacer, and every later row gets a
            // padded divider instead. The last index also gets a bottom spacer, so a single
            // competitor gets both spacers. An empty list draws nothing inside the column.
            competitors.forEachIndexed { index, competitor ->
                if (index > 0) {
                    AppHorizontalDivider(
                        modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingS)
                    )
                } else {
                    Spacer(Modifier.height(MaterialTheme.dimensions.spacingS))
                }
                // Each competitor is turned into a row entry using the stage type, so the row
                // content can vary by stage. The session status is passed along as well.
                MotorSportResultRow(
                    entry = competitor.toMotorSportResultEntry(stageType),
                    status = status
                )
                if (index == competitors.lastIndex) {
                    Spacer(Modifier.height(MaterialTheme.dimensions.spacingS))
                }
            }
        }
    }
}

@Composable
private fun ResultsTableHeader(type: StageType?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = MaterialTheme.dimensions.spacingS
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The rank label has weight 1f, so it takes all width left over by the fixed-width labels
        // after it. This pushes those labels to the end of the row.
        Text(
            text = stringResource(R.string.rank),
            color = Color.White,
            style = MaterialTheme.textStyle.captionBoldItalic,
            modifier = Modifier.weight(1f)
        )

        // The extra columns depend on the stage type. Null shows only points. Free training,
        // qualifying and sprint shootout show round and time. Race and sprint show time and
        // points.
        when(type) {
            null -> {
                Text(
                    text = stringResource(R.string.points_abbreviation),
                    color = Color.White,
                    style = MaterialTheme.textStyle.captionBoldItalic,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    modifier = Modifier.width(getDimensions().resultLabelsWidth)
                )
            }
            StageType.FREE_TRAINING,
            StageType.QUALIFYING,
            StageType.SPRINT_SHOOTOUT,
            -> {
                Text(
                    text = stringResource(R.string.round),
                    color = Color.White,
                    style = MaterialTheme.textStyle.captionBoldItalic,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.width(getDimensions().roundLabelWidth)
                )
                Text(
                    text = stringResource(R.string.time),
                    color = Color.White,
                    style = MaterialTheme.textStyle.captionBoldItalic,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.width(getDimensions().timeLabelsWidth)
                )
            }
            StageType.RACE,
            StageType.SPRINT,
            -> {
                Text(
                    text = stringResource(R.string.time),
                    color = Color.White,
                    style = MaterialTheme.textStyle.captionBoldItalic,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.width(getDimensions().timeLabelsWidth)
                )
                Text(
                    text = stringResource(R.string.points_abbreviation),
                    color = Color.White,
                    style = MaterialTheme.textStyle.captionBoldItalic,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    modifier = Modifier.width(getDimensions().resultLabelsWidth)
                )
            }
            // UNDEFINED adds nothing, so the header holds only the rank label.
            StageType.UNDEFINED -> { /* no-op */ }
        }
    }
}

@Composable
private fun getDimensions() = MaterialTheme.dimensions.run {
    object {
        val roundLabelWidth = spacing3XL
        val timeLabelsWidth = spacing4XL
        val resultLabelsWidth = spacing2XL
    }
}

/**
 * Shows the content state with fixture results and both flags false.
 */
@Preview(name = "With Results")
@Composable
private fun ResultsTabPreview() {
    Theme {
        ResultsTabView(
            results = MotorsportEventResults.fixture(),
            isLoading = false,
            isRefreshing = false,
        )
    }
}

/**
 * Shows the spinner with null results, since loading is checked before results.
 */
@Preview(name = "Loading")
@Composable
private fun LoadingPreview() {
    Theme {
        ResultsTabView(
            results = null,
            isLoading = true,
            isRefreshing = false,
        )
    }
}

/**
 * Uses default-constructed results. The empty message appears if that object yields no
 * sessionWithResults.
 */
@Preview(name = "Empty Results")
@Composable
private fun EmptyResultsPreview() {
    Theme {
        ResultsTabView(
            results = MotorsportEventResults(),
            isLoading = false,
            isRefreshing = false,
        )
    }
}

/**
 * Shows a race fixture with LIVE status while isRefreshing is true. The spinner appears instead of
 * the session, because the refresh check comes before the results check.
 */
@Preview(name = "Loading Existing Results")
@Composable
private fun LoadingResultsPreview() {
    Theme {
        ResultsTabView(
            results = MotorsportEventResults(
                sessions = listOf(
                    RaceSession.fixture("Rennen", "2", isRace = true).copy(status = MatchStatus.LIVE),
                )
            ),
            isLoading = false,
            isRefreshing = true,
        )
    }
}
