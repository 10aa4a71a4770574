/*
 * Lays out the details tab as one column of label and value rows, filled from whichever detail
 * objects the UiState holds: team or tennis match, ski race stages, motorsport event, then the
 * head-to-head list. Each block appears only when its object is non-null, so several blocks can
 * stack. Every row hides itself when its value is blank.
 */
package at.cyvovio.features.matchDetail.detailTab

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.features.matchDetail.MatchDetailViewModel
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Details tab: venue, referee and start of a team or tennis match, event data of a ski race, the
 * circuit and sessions of a motorsport event, and the previous encounters (h2h.json).
 */
@Composable
fun DetailsTabView(
    state: MatchDetailViewModel.UiState,
    onEvent: (MatchDetailViewModel.UiEvent) -> Unit,
) {
    trackScreen(ScreenView.ResultDetailTabDetail)
    Column(
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
    ) {
        // The spinner shows only while loading and before any detail object has arrived. Once one
        // is present it goes, even if others are still loading.
        if (state.isLoadingDetails && state.matchDetails == null && state.skiMatchDetails == null && state.motorSportEventDetails == null) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally), color = MaterialTheme.colors.tint)
        }
        state.matchDetails?.let { details ->
            DetailRow(R.string.season_round, state.seasonInfo)
            // The start time comes from the match itself, not from the details.
            DetailRow(R.string.start_time, DefaultFormats.fullDateWithTimeFormatter.format(state.match.scheduled))
            details.venue?.let { venue ->
                val capacity = venue.capacity?.let { stringResource(R.string.viewers_capacity_x, it.toString()) }
                DetailRow(R.string.stadium, listOfNotNull(venue.name, venue.location, capacity).joinToString(", "))
            }
            // Only the first referee is shown.
            details.referees.firstOrNull()?.let { DetailRow(R.string.referee, it.name) }
        }
        state.skiMatchDetails?.let { details ->
            DetailRow(R.string.event, details.eventDescription)
            DetailRow(R.string.venue, details.locationInfo)
            DetailRow(R.string.season, details.seasonDescription)
            // Each stage that exists gets an upper-cased title and its own rows, so with only
            // stage1 set, one block appears.
            listOfNotNull(details.stage1, details.stage2).forEach { stage ->
                Header(stage.stageName)
                DetailRow(R.string.start_time, DefaultFormats.fullDateWithTimeFormatter.format(stage.stageTime))
                // orEmpty turns a missing value into a blank, which DetailRow then leaves out.
                DetailRow(R.string.course_setter, stage.courseSetter.orEmpty())
            }
        }
        state.motorSportEventDetails?.let { event ->
            DetailRow(R.string.grand_prix, event.name)
            with(event.details) {
                // Only the route parts present are joined, so a missing city yields "circuit,
                // country".
                DetailRow(R.string.route, listOfNotNull(circuit, city, country).joinToString(", "))
                // The whole route block depends on this flag, and rows inside it still vanish one
                // by one when their value is null.
                if (routeDetailsAvailable) {
                    Header(stringResource(R.string.route_details))
                    DetailRow(R.string.length, lengthDescription.orEmpty())
                    DetailRow(R.string.race_distance, raceDistance.orEmpty())
                    DetailRow(R.string.left_turns, curvesLeft?.toString().orEmpty())
                    DetailRow(R.string.right_turns, curvesRight?.toString().orEmpty())
                    DetailRow(R.string.debut, debut?.toString().orEmpty())
                    DetailRow(R.string.url, urlOfficial.orEmpty())
                }
            }
            // The schedule heading is left out when there are no stages; otherwise each stage
            // shows its name and short start time.
            if (event.stages.isNotEmpty()) {
                Header(stringResource(R.string.schedule))
                event.stages.forEach { stage ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(text = stage.stageName, modifier = Modifier.weight(1f), color = MaterialTheme.colors.primary, style = MaterialTheme.textStyle.subtitle)
                        Text(text = DefaultFormats.shortDateWithTimeFormatter.format(stage.stageStartTime), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.subtitle)
                    }
                }
            }
        }
        // takeIf drops an empty list, so no heading ever stands alone.
        state.h2hResponse?.matches?.takeIf { it.isNotEmpty() }?.let { matches ->
            Header(stringResource(R.string.previous_encounters))
            matches.forEach { match ->
                val home = match.competitors.firstOrNull { it.qualifier == Qualifier.HOME }?.name.orEmpty()
                val away = match.competitors.firstOrNull { it.qualifier == Qualifier.AWAY }?.name.orEmpty()
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)) {
                    Text(text = DefaultFormats.dateShort.format(match.scheduled), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.caption)
                    Text(text = "$home - $away", modifier = Modifier.weight(1f), color = MaterialTheme.colors.primary, style = MaterialTheme.textStyle.caption)
                    // A missing score prints as a dash on its side, for example "2:-" before the
                    // away score is known.
                    Text(text = "${match.homeScore ?: "-"}:${match.awayScore ?: "-"}", color = MaterialTheme.colors.primary, style = MaterialTheme.textStyle.captionBold)
                }
            }
        }
    }
}

@Composable
private fun Header(text: String) {
    // Headers are upper-cased here, so callers pass ordinary text.
    Text(
        text = text.uppercase(),
        modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingM),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.textStyle.subtitleBlackItalic,
    )
}

/** A label and its value; a row without a value is left out. */
@Composable
private fun DetailRow(@StringRes label: Int, value: String) {
    // The check is for blank, not just empty, so values of only whitespace are also left out.
    if (value.isBlank()) return
    // Label and value share the width equally through equal weights, and the value is
    // right-aligned.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)) {
        Text(text = stringResource(label), modifier = Modifier.weight(1f), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.subtitle)
        Text(text = value, modifier = Modifier.weight(1f), color = MaterialTheme.colors.primary, textAlign = TextAlign.End, style = MaterialTheme.textStyle.subtitleSemiBold)
    }
}
