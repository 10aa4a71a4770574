/*
 * Renders a match result card for set-scored matches in Compose, drawing a tennis icon in compact
 * mode. SetResultView gets a view model keyed by the match id and collects its uiState. All
 * drawing reads uiState.match, while the live refresh toggle reads the match parameter. Each
 * competitor row shows its names and flags through PlayerView, followed by per-period scores once
 * the match is live, ended or closed. Matches that have not started show their scheduled time
 * instead, and statuses in statusDisplayingMessages show a text message. A DisposableEffect turns
 * live lane refresh on for live matches and sends a disable event whenever the effect is disposed.
 */
package at.cyvovio.ui.components.resultView.setResultView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import at.cyvovio.R
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.Coverage
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.asCountryFlagUrl
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.resultView.scoreResultView.ResultDisplayMode
import at.cyvovio.ui.components.resultView.scoreResultView.resultSubtitleHeavy
import at.cyvovio.ui.components.resultView.scoreResultView.resultSubtitleSemibold
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Lays out three vertical sections: an optional compact header, the competitor rows with their
 * scores, and a footer that depends on the status. The spacing between sections comes from the
 * theme's spacingS.
 */
@Composable
fun SetResultView(
    modifier: Modifier = Modifier,
    mode: ResultDisplayMode = ResultDisplayMode.FULL,
    showDate: Boolean,
    match: RegularMatch,
    categorization: String?
) {
    // Keying by match.id gives every match its own instance within the current store owner, so
    // several cards in one list don't share state. The creation callback passes match and
    // categorization to the factory only when that key's view model is first created. A later
    // recomposition with the same id reuses the existing instance. With no store owner in the
    // composition this throws at once.
    val viewModel: SetResultViewModel = hiltViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        key = match.id,
        creationCallback = {
                factory: SetResultViewModel.Factory -> factory.create(match, categorization)
        }
    )

    // Each new uiState recomposes the card, so score and status changes arrive through the view
    // model rather than through the match parameter.
    val uiState by viewModel.uiState.collectAsState()

    // The effect is keyed on the parameter's status. When that status changes, onDispose first
    // sends DisableLiveLaneRefresh, then the effect runs again and re-enables refresh only if the
    // new status is LIVE. Leaving composition always sends the disable event, even for a match
    // that never enabled refresh.
    DisposableEffect(match.status) {
        if (match.status == MatchStatus.LIVE) {
            viewModel.onEvent(SetResultViewModel.UiEvent.EnableLiveLaneRefresh)
        }
        onDispose {
            viewModel.onEvent(SetResultViewModel.UiEvent.DisableLiveLaneRefresh)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
    ) {
        // Compact mode only: the header pairs the tennis icon with an uppercase live label. The
        // label appears and the icon takes the tint colour only while uiState reports LIVE;
        // otherwise the icon is tinted secondary.
        if (mode == ResultDisplayMode.COMPACT) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = Sport.TENNIS.imageResource),
                    contentDescription = null,
                    modifier = Modifier
                        .height(12.dp),
                    colorFilter = ColorFilter.tint(
                        color = if (uiState.match.status == MatchStatus.LIVE) MaterialTheme.colors.tint
                        else MaterialTheme.colors.secondary
                    )
                )
                if (uiState.match.status == MatchStatus.LIVE) {
                    Text(
                        text = stringResource(R.string.live).uppercase(),
                        color = MaterialTheme.colors.tint,
                        style = MaterialTheme.textStyle.labelBold.copy(fontSize = 12.sp),
                    )
                }
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
        ) {
            // Weight 1f lets this column take the row's remaining width, so long names are
            // squeezed and ellipsized rather than pushing the layout wider.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A non-null but empty players list centres the row. In every other case,
                // including players == null, the first competitor aligns to the bottom and the
                // others to the top. For example, index 0 with null players gives Bottom, and
                // index 1 gives Top.
                uiState.match.competitors.forEachIndexed { index, competitor ->
                    val competitorStatusAlignment =
                        if (competitor.players?.isEmpty() == true) Alignment.CenterVertically else if (index == 0) Alignment.Bottom else Alignment.Top
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = competitorStatusAlignment
                    ) {
                        // There are three name paths. In FULL mode with players, each player gets
                        // its own line and flag. In COMPACT mode with players, one line joins the
                        // short names with " / " and shows no flag. With no players, the
                        // competitor's own name is used (full or short by mode) together with the
                        // competitor's flag.
                        if (!competitor.players.isNullOrEmpty()) {
                            if (mode == ResultDisplayMode.FULL) {
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(2.dp),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The !! cannot fail here because isNullOrEmpty was checked
                                    // just above.
                                    competitor.players!!.forEach { player ->
                                        PlayerView(
                                            modifier = Modifier,
                                            mode = mode,
                                            match = uiState.match,
                                            name = player.name,
                                            qualifier = competitor.qualifier,
                                            flagUrl = player.countryCode?.asCountryFlagUrl()
                                        )
                                    }
                                }
                            } else {
                                PlayerView(
                                    modifier = Modifier.weight(1f),
                                    mode = mode,
                                    match = uiState.match,
                                    name = competitor.players!!.joinToString(" / ") { it.shortName },
                                    qualifier = competitor.qualifier,
                                    flagUrl = null
                                )
                            }
                        } else {
                            PlayerView(
                                modifier = Modifier.weight(1f),
                                mode = mode,
                                match = uiState.match,
                                name = if (mode == ResultDisplayMode.FULL) competitor.name else competitor.getShortName(),
                                qualifier = competitor.qualifier,
                                flagUrl = competitor.countryCode?.asCountryFlagUrl()
                            )
                        }

                        // Scores appear only for these three statuses; every other status leaves
                        // the row with names only.
                        if (uiState.match.status == MatchStatus.CLOSED || uiState.match.status == MatchStatus.ENDED  || uiState.match.status == MatchStatus.LIVE) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Top
                            ) {

                                // Each period shows the home or away description that matches this
                                // competitor's qualifier. The heavier black italic style is used
                                // only when the period's qualifier equals this competitor's. For
                                // example, a period with qualifier AWAY is black italic on the
                                // away row and semibold on the home row.
                                uiState.match.result.periodScores?.forEach { score ->

                                    Text(
                                        modifier = Modifier.widthIn(min = 8.dp),
                                        text = if (competitor.qualifier == Qualifier.HOME) score.homeScoreDescription else score.awayScoreDescription,
                                        color = if (uiState.match.status == MatchStatus.LIVE) MaterialTheme.colors.tint else MaterialTheme.colors.primary,
                                        textAlign = TextAlign.Center,
                                        style = if (competitor.qualifier == score.qualifier) MaterialTheme.textStyle.subtitleBlackItalic.copy(fontSize = 15.sp) else MaterialTheme.textStyle.subtitleSemiboldItalic.copy(fontSize = 15.sp),
                                    )

                                }

                                // When there are no period scores, whether the list is null or
                                // empty, a single dash keeps the score cell in place, so the row
                                // layout matches rows that do have scores.
                                if (uiState.match.result.periodScores.isNullOrEmpty()) {
                                    Text(
                                        modifier = Modifier.widthIn(min = 8.dp),
                                        text = "-",
                                        color = MaterialTheme.colors.primary,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.textStyle.subtitleSemiboldItalic.copy(
                                            fontSize = 15.sp
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }
        // Matches that have not started show schedule text instead of scores. FULL mode can show
        // the date, the time and a coverage label; the other mode shows the "today" string above
        // the time.
        if (uiState.match.status == MatchStatus.NOT_STARTED) {
            if (mode == ResultDisplayMode.FULL) {
                Column(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (showDate) {
                        // replaceFirst removes only the first "." found in the formatted date; any
                        // later dots stay.
                        Text(
                            text = DefaultFormats.dayOfWeekAndDateFormatter.format( uiState.match.scheduled).replaceFirst(".", ""),
                            color = MaterialTheme.colors.secondary,
                            maxLines = 1,
                            style = MaterialTheme.textStyle.captionBoldItalic.copy(fontSize = 11.sp)
                        )
                    }
                    // The time is passed into the x_hour string resource, so the surrounding
                    // wording comes from resources rather than the formatter.
                    Text(
                        text = stringResource(id = R.string.x_hour, DefaultFormats.timeFormatter.format(uiState.match.scheduled)),
                        color = MaterialTheme.colors.secondary,
                        maxLines = 1,
                        style = MaterialTheme.textStyle.captionBoldItalic
                    )
                    // The coverage label appears only when the date is hidden and coverage is
                    // LIVE. isToday on the scheduled time then picks liveticker for a match today
                    // and preview otherwise.
                    if (!showDate && uiState.match.coverage == Coverage.LIVE) {
                        Text(
                            text = with(DefaultFormats) { uiState.match.scheduled.isToday() }.let {
                                stringResource(
                                    id = if (it) {
                                        R.string.liveticker
                                    } else {
                                        R.string.preview
                                    }
                                ).uppercase()
                            },
                            color = MaterialTheme.colors.blue,
                            maxLines = 1,
                            style = MaterialTheme.textStyle.labelBoldItalic
                        )
                    }
                }
            } else {
                Column(
                    modifier = Modifier.wrapContentWidth(),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The compact branch always shows the today string and does not check the
                    // scheduled date.
                    Text(
                        text = stringResource(R.string.today),
                        color = MaterialTheme.colors.secondary,
                        maxLines = 1,
                        style = MaterialTheme.textStyle.labelBoldItalic
                    )
                    Text(
                        text = stringResource(
                            id = R.string.x_hour,
                            DefaultFormats.timeFormatter.format(uiState.match.scheduled)
                        ),
                        color = MaterialTheme.colors.secondary,
                        maxLines = 1,
                        style = MaterialTheme.textStyle.captionBoldItalic
                    )
                }
            }
        } else if (MatchStatus.statusDisplayingMessages.contains(uiState.match.status)) {
            // Statuses in statusDisplayingMessages show their own description, resolved through
            // asString(). Statuses that fall in neither branch add no footer.
            Text(
                text = uiState.match.status.description().asString(),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.textStyle.captionBoldItalic
            )
        }
    }
}

/**
 * Draws one flag-and-name line. The name uses the heavy style only when the match is not LIVE,
 * winnerQualifier is non-null, and it equals this row's qualifier. For example, if winnerQualifier
 * is HOME and the match has ENDED, the home rows are heavy and the away rows semibold; while the
 * match is LIVE, every name is semibold.
 */
@Composable
private fun PlayerView(
    modifier: Modifier,
    mode: ResultDisplayMode,
    match: RegularMatch,
    name: String,
    qualifier: Qualifier,
    flagUrl: String?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        // The flag box is 16 by 12 dp. The shadow is drawn before clipping and uses clip = false,
        // so it can spread outside the box. The border and the placeholder background come after
        // clip, so they follow the 2 dp rounded shape. These modifiers apply even when flagUrl is
        // null, as in the joined compact names.
        AppAsyncImage(
            model = flagUrl,
            modifier = Modifier
                .size(16.dp, 12.dp)
                .wrapContentSize()
                .shadow(
                    elevation = 4.dp,
                    clip = false,
                    ambientColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                    spotColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                )
                .clip(RoundedCornerShape(2.dp))
                .border(
                    shape = RoundedCornerShape(2.dp),
                    width = 0.25.dp,
                    color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
                )
                .background(
                    color = MaterialTheme.colors.placeholder,
                    shape = RoundedCornerShape(
                        2.dp
                    )
                )
        )
        // A single line with ellipsis keeps long or joined doubles names from wrapping and
        // changing the row height.
        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (match.status != MatchStatus.LIVE && match.result.winnerQualifier != null && qualifier == match.result.winnerQualifier) resultSubtitleHeavy(mode) else resultSubtitleSemibold(
                mode
            ),
        )
    }
}
