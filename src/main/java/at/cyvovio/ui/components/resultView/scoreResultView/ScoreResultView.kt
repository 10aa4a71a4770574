/*
 * Draws a head-to-head result: two team rows with logos and scores beside a side column for the
 * start time, the live clock or the final status, plus a sport and live header in compact mode.
 * The mode-dependent text styles defined here are shared with the ranked result view. Data comes
 * from ScoreResultViewModel's uiState, seeded by the match passed in and replaced by live polling.
 * Polling follows the passed match.status, not the polled one.
 */
package at.cyvovio.ui.components.resultView.scoreResultView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import at.cyvovio.R
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularScoreResultData
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/** FULL: result list row (Results tab, tag pages); COMPACT: card in the Home live lane. */
enum class ResultDisplayMode { FULL, COMPACT }

/**
 * Heaviest weight, used for positions and winners: subtitle size in FULL, caption size in COMPACT,
 * always in the primary colour.
 */
@Composable
fun resultSubtitleHeavy(mode: ResultDisplayMode): TextStyle =
    (if (mode == ResultDisplayMode.FULL) MaterialTheme.textStyle.subtitleBlackItalic else MaterialTheme.textStyle.captionBlackItalic)
        .copy(color = MaterialTheme.colors.primary)

/**
 * Regular-weight companion of resultSubtitleHeavy, with the same size switch and the same primary
 * colour.
 */
@Composable
fun resultSubtitleSemibold(mode: ResultDisplayMode): TextStyle =
    (if (mode == ResultDisplayMode.FULL) MaterialTheme.textStyle.subtitleSemiboldItalic else MaterialTheme.textStyle.captionSemiBoldItalic)
        .copy(color = MaterialTheme.colors.primary)

/**
 * Home and away team with their scores; a live match is polled through [ScoreResultViewModel].
 */
@Composable
fun ScoreResultView(
    modifier: Modifier = Modifier,
    mode: ResultDisplayMode = ResultDisplayMode.FULL,
    match: Match,
    categorization: String?,
    showDate: Boolean,
    accessibilityDescription: Sport?,
) {
    // Sport for the icon: the accessibilityDescription argument comes first, then the match's own
    // sport, then UNDEFINED when both are null.
    val sport = accessibilityDescription ?: match.sport ?: Sport.UNDEFINED
    // One view model per match id in the current store. The factory runs only the first time, so a
    // later change to the match argument does not reach uiState.
    val viewModel: ScoreResultViewModel = hiltViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        key = match.id,
        creationCallback = { factory: ScoreResultViewModel.Factory -> factory.create(match, categorization, sport) }
    )
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on the caller's status: a change re-runs the effect after disposing the old one, and
    // leaving composition always switches polling off.
    DisposableEffect(match.status) {
        if (match.status == MatchStatus.LIVE) viewModel.onEvent(ScoreResultViewModel.UiEvent.EnableLiveRefresh)
        onDispose { viewModel.onEvent(ScoreResultViewModel.UiEvent.DisableLiveRefresh) }
    }
    // Any data other than regular score data, including null, draws nothing at all.
    val data = uiState.match.scoreResultData as? RegularScoreResultData ?: return
    val isLive = data.status == MatchStatus.LIVE

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)) {
        // The sport icon and the live badge appear only in the compact card; FULL rows have no
        // header.
        if (mode == ResultDisplayMode.COMPACT) {
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS)) {
                Image(
                    painter = painterResource(id = uiState.sport.imageResource),
                    contentDescription = uiState.sport.value,
                    modifier = Modifier.height(12.dp),
                    colorFilter = ColorFilter.tint(if (isLive) MaterialTheme.colors.tint else MaterialTheme.colors.secondary)
                )
                if (isLive) {
                    Text(text = stringResource(R.string.live).uppercase(), color = MaterialTheme.colors.tint, style = MaterialTheme.textStyle.labelBold)
                }
            }
        }
        // The team names take all remaining width, and the status column takes only what its text
        // needs.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                TeamRow(mode, data.homeTeamName, data.homeTeamAbbreviation, data.homeTeamLogoUrl, data.homeTeamResult, data, Qualifier.HOME)
                TeamRow(mode, data.awayTeamName, data.awayTeamAbbreviation, data.awayTeamLogoUrl, data.awayTeamResult, data, Qualifier.AWAY)
            }
            Column(modifier = Modifier.wrapContentWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The first matching branch wins. A not-started match shows its schedule, and a
                // live one shows its clock, which is empty when unknown. Otherwise only statuses
                // listed in statusDisplayingMessages show a message; the rest leave the column
                // empty.
                when {
                    data.status == MatchStatus.NOT_STARTED -> {
                        if (showDate) {
                            Text(text = DefaultFormats.dayOfWeekAndDateFormatter.format(data.scheduled), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.captionBoldItalic)
                        }
                        Text(text = stringResource(R.string.x_hour, DefaultFormats.timeFormatter.format(data.scheduled)), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.captionBoldItalic)
                    }
                    isLive -> Text(text = data.liveMatchTime.orEmpty(), color = MaterialTheme.colors.tint, style = MaterialTheme.textStyle.captionBoldItalic)
                    MatchStatus.statusDisplayingMessages.contains(data.status) ->
                        Text(text = data.status.description().asString(), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.captionBoldItalic)
                }
            }
        }
    }
}

/**
 * One side of the match. data supplies the status and the winner, and qualifier says which side
 * this row is; for example AWAY with winnerQualifier AWAY in a finished match gives the heavy
 * style.
 */
@Composable
private fun TeamRow(
    mode: ResultDisplayMode,
    name: String,
    abbreviation: String,
    logoUrl: String?,
    result: String?,
    data: RegularScoreResultData,
    qualifier: Qualifier,
) {
    // The winner of a finished match is drawn in the heavier style, as in the set view.
    val style = if (data.status != MatchStatus.LIVE && data.winnerQualifier == qualifier) resultSubtitleHeavy(mode) else resultSubtitleSemibold(mode)
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AppAsyncImage(model = logoUrl, modifier = Modifier.size(16.dp))
        // Compact mode prefers the abbreviation but falls back to the full name when the
        // abbreviation is blank or only whitespace.
        Text(
            text = if (mode == ResultDisplayMode.FULL) name else abbreviation.ifBlank { name },
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style,
        )
        // With no score yet there is no score text, while the name still takes the full weighted
        // width.
        if (result != null) {
            // A live score keeps the row's weight but switches to the tint colour.
            Text(text = result, style = if (data.status == MatchStatus.LIVE) style.copy(color = MaterialTheme.colors.tint) else style)
        }
    }
}
