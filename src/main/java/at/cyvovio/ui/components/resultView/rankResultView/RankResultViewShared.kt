/*
 * Draws one ranked event: a header with an optional sport icon, a live badge and the title, then
 * the start time before the event begins, one row per ranked entry, and a status message
 * afterwards. The rows and the status come from RankResultViewModel's uiState, not from the
 * parameters, so a live poll can replace them. The parameters only seed the view model when it is
 * first created. Polling is switched on by a LIVE state and off whenever the composable leaves
 * composition or the state changes.
 */
package at.cyvovio.ui.components.resultView.rankResultView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import at.cyvovio.R
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.RankResultData
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.resultView.scoreResultView.ResultDisplayMode
import at.cyvovio.ui.components.resultView.scoreResultView.resultSubtitleHeavy
import at.cyvovio.ui.components.resultView.scoreResultView.resultSubtitleSemibold
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import java.time.OffsetDateTime

/**
 * Ranked rows (motorsport, ski) of one event; a live event is polled through [RankResultViewModel].
 */
@Composable
fun RankResultViewShared(
    modifier: Modifier = Modifier,
    mode: ResultDisplayMode = ResultDisplayMode.FULL,
    matchId: String,
    sport: Sport,
    categorization: String?,
    state: MatchStatus,
    stageId: String?,
    date: OffsetDateTime,
    showDate: Boolean,
    title: String,
    rowDatas: List<RankResultData>,
) {
    // The key combines match and stage, so each stage of the same match gets its own view model in
    // the owner's store; a null stageId still yields a key ending in "-null". The creation
    // callback runs only when no view model exists under that key, so rowDatas passed on later
    // recompositions are not used.
    val viewModel: RankResultViewModel = hiltViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        key = "$matchId-$stageId",
        creationCallback = { factory: RankResultViewModel.Factory ->
            factory.create(RankResultViewModel.RankResultVMSetup(matchId, categorization, sport, state, rowDatas))
        }
    )
    val uiState by viewModel.uiState.collectAsState()
    // Re-runs when state changes: the previous effect's dispose turns polling off first, then
    // polling is turned on again only if the new state is LIVE.
    DisposableEffect(state) {
        if (state == MatchStatus.LIVE) viewModel.onEvent(RankResultViewModel.UiEvent.EnableLiveRefresh)
        onDispose { viewModel.onEvent(RankResultViewModel.UiEvent.DisableLiveRefresh) }
    }
    // Read from the polled state, so the live badge and tint can end while the caller still passes
    // LIVE.
    val isLive = uiState.status == MatchStatus.LIVE

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)) {
        Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS), verticalAlignment = Alignment.CenterVertically) {
            if (mode == ResultDisplayMode.COMPACT) {
                Image(
                    painter = painterResource(id = sport.imageResource),
                    contentDescription = sport.value,
                    modifier = Modifier.height(12.dp),
                    colorFilter = ColorFilter.tint(if (isLive) MaterialTheme.colors.tint else MaterialTheme.colors.secondary)
                )
            }
            if (isLive) {
                Text(text = stringResource(R.string.live).uppercase(), color = MaterialTheme.colors.tint, style = MaterialTheme.textStyle.labelBold)
            }
            Text(text = title, color = MaterialTheme.colors.secondary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.textStyle.labelBoldItalic)
        }
        // Before the event starts, the scheduled time stands in for results, with the weekday and
        // date added when showDate is set.
        if (uiState.status == MatchStatus.NOT_STARTED) {
            val time = stringResource(R.string.x_hour, DefaultFormats.timeFormatter.format(date))
            Text(
                text = if (showDate) "${DefaultFormats.dayOfWeekAndDateFormatter.format(date)} $time" else time,
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.captionBoldItalic
            )
        }
        uiState.rowDatas.forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A null position leaves an empty cell, and 3 becomes "3."; the 20 dp minimum
                // width keeps flags and names aligned across rows.
                Text(text = row.position?.let { "$it." }.orEmpty(), modifier = Modifier.widthIn(min = 20.dp), style = resultSubtitleHeavy(mode))
                AppAsyncImage(model = row.countryFlagUrl, modifier = Modifier.size(16.dp, 12.dp))
                // The elvis belongs to the compact branch: FULL always shows name, and compact
                // shows abbreviatedName, falling back to shortName when it is null.
                Text(
                    text = if (mode == ResultDisplayMode.FULL) row.name else row.abbreviatedName ?: row.shortName,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = resultSubtitleSemibold(mode)
                )
                row.result?.let { Text(text = it, style = resultSubtitleSemibold(mode)) }
            }
        }
        // NOT_STARTED is excluded even if the list holds it, since the start time above already
        // covers that state.
        if (uiState.status != MatchStatus.NOT_STARTED && MatchStatus.statusDisplayingMessages.contains(uiState.status)) {
            Text(text = uiState.status.description().asString(), color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.captionBoldItalic)
        }
    }
}
