/*
 * Shows a ski race's results tab. While isLoading is true it shows a spinner. Otherwise it shows a
 * stage picker above a ranked runner table for the picked stage, or a "not available" message.
 * SkiResultsTabView keeps the picked stage id as state, and a LaunchedEffect turns that id into
 * the stage object. StageSelectionMenu reports a pick through onSelected, which changes the id and
 * runs the effect again. TableHeader and RunnerRow use the same column widths and spacing, so the
 * header labels sit above the matching row cells.
 */
package at.cyvovio.features.matchDetail.resultsTab

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import at.cyvovio.R
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.model.data.ski.SkiResultTabRunner
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageRunnerStatus
import at.cyvovio.extensions.formatSkiTime
import at.cyvovio.extensions.toCountryFlagUrl
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.menu.AppDropdownAction
import at.cyvovio.ui.menu.AppDropdownMenu
import at.cyvovio.ui.utils.UiText
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.Theme

import java.util.Locale

/**
 * These widths are shared by TableHeader and RunnerRow, so header and row columns stay aligned
 * only while both keep using them.
 */
private val rankWidth = 48.dp
private val nationWidth = 56.dp
private val timeWidth = 64.dp

@Composable
fun SkiResultsTabView(
    stages: List<SkiResultTabStage>,
    isLoading: Boolean
) {
    // This call sits in the composable body, so it runs every time this function is composed.
    trackScreen(ScreenView.ResultDetailTabSkiResults)

    // 0L means "nothing picked yet". Both states are remembered with stages as the key, so a
    // stages value that is not equal to the last one resets them to 0L and null. A stage whose
    // real id is 0 cannot be held as a pick: choosing it makes the effect fall back to the first
    // stage.
    var selectedStageId by remember(stages) { mutableLongStateOf(0L) }
    // This stays null until the effect below has run. So the first frame after a reset takes the
    // else branch, even when stages has runners.
    val selectedStage = remember(stages) { mutableStateOf<SkiResultTabStage?>(null) }

    // The effect runs again whenever stages or the picked id changes. With an empty list it
    // returns at once and leaves selectedStage as it is, which is null after a reset.
    LaunchedEffect(stages, selectedStageId) {
        if (stages.isEmpty()) {
            return@LaunchedEffect
        }

        // For example, take stages with ids 5 and 7 and a picked id of 0. The first run takes
        // stage 5 and writes 5 into selectedStageId. That write changes an effect key, so the
        // effect restarts, finds id 5 and resolves to the same stage. If a non-zero id matches no
        // stage, selectedStage becomes null and the message branch shows.
        val targetId = selectedStageId.takeIf { it != 0L }
        selectedStage.value = if (targetId != null) {
            stages.firstOrNull { it.id == targetId }
        } else {
            stages.firstOrNull().also { selectedStageId = it?.id ?: 0L }
        }
    }

    when {
        // Loading is checked first, so the spinner replaces any stage data that is already
        // present.
        isLoading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.spacingS),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
            }
        }

        // The table needs a resolved stage with at least one runner. A resolved stage with an
        // empty runner list falls through to the else branch.
        selectedStage.value != null && selectedStage.value?.runners?.isEmpty() != true -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.dimensions.spacingM),
                horizontalAlignment = Alignment.End
            ) {

                // The state is read again through let to get a non-null stage for the whole block.
                selectedStage.value?.let { stage ->
                    StageSelectionMenu(
                        modifier = Modifier.padding(all = MaterialTheme.dimensions.spacing3S),
                        stages = stages,
                        selectedId = selectedStageId,
                        onSelected = { stageId ->
                            selectedStageId = stageId
                        }
                    )
                    TableHeader()
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.backgroundGroupedSecondary)
                            .padding(horizontal = MaterialTheme.dimensions.spacingM)
                            .padding(vertical = MaterialTheme.dimensions.spacingS)
                    ) {
                        // A divider is drawn only between rows: the index check skips it after the
                        // last runner, and one runner gets none.
                        stage.runners.forEachIndexed { index, runner ->
                            RunnerRow(
                                runner = runner,
                                stage = stage
                            )
                            if (index != stage.runners.lastIndex) {
                                AppHorizontalDivider(modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingS))
                            }
                        }
                    }
                }
            }
        }

        else -> Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            // The menu stays reachable while the shown stage has no runners. With no stages at
            // all, StageSelectionMenu draws nothing.
            StageSelectionMenu(
                modifier = Modifier.padding(all = MaterialTheme.dimensions.spacing3S),
                stages = stages,
                selectedId = selectedStageId,
                onSelected = { stageId ->
                    selectedStageId = stageId
                }
            )
            // This text covers three cases: an empty stage list, a picked id that matches no
            // stage, and a stage without runners.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.spacingS)
                    .padding(horizontal = MaterialTheme.dimensions.spacingM),
                text = stringResource(R.string.results_are_not_available_yet),
                style = MaterialTheme.textStyle.text,
                color = MaterialTheme.colors.secondary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a chip that names the current stage and opens a dropdown listing every stage. Picking an
 * entry only calls onSelected; the caller owns the picked id and passes it back in as selectedId.
 */
@Composable
private fun StageSelectionMenu(
    modifier: Modifier = Modifier,
    stages: List<SkiResultTabStage>,
    selectedId: Long,
    onSelected: (Long) -> Unit
) {
    // Remembered without a key, so the open/closed flag survives changes to stages. It is set true
    // by a click on the chip and false by onDismiss.
    val menuExpanded = remember { mutableStateOf(false) }
    // If the id matches no stage, the chip names the last stage; with no stages it returns and
    // draws nothing. For example, during the first frame after a reset, selectedId is 0, so the
    // chip briefly shows the last stage's name.
    val selectedStage = stages.firstOrNull { it.id == selectedId }
        ?: stages.lastOrNull()
        ?: return

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .clickable { menuExpanded.value = true }
                .padding(
                    horizontal = MaterialTheme.dimensions.spacing3S,
                    vertical = MaterialTheme.dimensions.spacingS
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS)
        ) {
            // Locale.ROOT makes the uppercasing independent of the device language.
            Text(
                text = selectedStage.name.uppercase(Locale.ROOT),
                style = MaterialTheme.textStyle.captionBlackItalic.copy(
                    lineHeight = 19.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                ),
                color = MaterialTheme.colors.primary
            )

            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(R.drawable.triangle_down),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                )

                // The check mark is chosen by comparing ids. Stages that share an id, like the two
                // with id 3 in the preview, are both checked when either is picked.
                AppDropdownMenu(
                    Modifier,
                    actions = stages.map { stage ->
                        AppDropdownAction(
                            name = UiText.DynamicString(stage.name),
                            leadingIcon = if (stage.id == selectedStage.id) R.drawable.ic_check else null,
                            onClick = { onSelected(stage.id) }
                        )
                    },
                    expanded = menuExpanded.value,
                    false,
                    onDismiss = { menuExpanded.value = false }
                )
            }
        }
    }
}

@Composable
private fun TableHeader() {
    // The horizontal padding spacingM and the gap spacingS match the runner list's container
    // padding and RunnerRow's spacing. Changing either side moves the labels away from their
    // columns.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
            .padding(
                vertical = MaterialTheme.dimensions.spacingS,
                horizontal = MaterialTheme.dimensions.spacingM
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.width(rankWidth),
            text = stringResource(R.string.rank),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = Color.White,
            textAlign = TextAlign.Center
        )

        // weight(1f) gives the name column whatever width the three fixed columns leave.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.name),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = Color.White
        )

        Text(
            modifier = Modifier.width(nationWidth),
            text = stringResource(R.string.ski_lineup_header_nation),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = Color.White,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier.width(timeWidth),
            text = stringResource(R.string.time),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * stage is used only to get the reference time passed to formatSkiTime; when it is null, null is
 * passed.
 */
@Composable
private fun RunnerRow(
    runner: SkiResultTabRunner,
    stage: SkiResultTabStage?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.width(rankWidth),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A medal takes priority over status. A runner with no medal gets an empty space of
            // the same width, unless they are DQ or DNF. So a rank such as "4" lines up with medal
            // rows, while DQ and DNF entries get no space and are centered on their own.
            when {
                runner.medal != null -> {
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(runner.medal),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.dimensions.spacingXXS))
                }

                !listOf(
                    SkiStageRunnerStatus.DQ,
                    SkiStageRunnerStatus.DNF
                ).contains(runner.status) -> {
                    // The width is 16.dp for the medal image plus spacingXXS for the gap after it,
                    // the same total as the medal branch.
                    Spacer(modifier = Modifier.width(16.dp + MaterialTheme.dimensions.spacingXXS))
                }
            }

            Text(
                text = runner.rankOrStatus,
                style = MaterialTheme.textStyle.captionBoldItalic
                    .copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center
            )
        }

        // Runners whose country equals "AUT", ignoring case, get the tint color. All other names
        // get primary, shortened with an ellipsis to one line.
        val name = runner.name
        Text(
            modifier = Modifier
                .weight(1f),
            text = name,
            style = MaterialTheme.textStyle.caption,
            color =
            if (runner.country.equals("AUT", ignoreCase = true))
                MaterialTheme.colors.tint
            else
                MaterialTheme.colors.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The country is uppercased once here, and that one value feeds both the flag URL and the
        // label.
        val country = runner.country.uppercase(Locale.ROOT)

        Row(
            modifier = Modifier.width(nationWidth),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip and the border use the same rounded shape, so the border follows the
            // clipped flag corners.
            Box(
                modifier = Modifier
                    .size(16.dp, 12.dp)
                    .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS))
                    .border(
                        0.25.dp,
                        MaterialTheme.colors.primary,
                        RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS)
                    )
            ) {
                AppAsyncImage(
                    model = country.toCountryFlagUrl(),
                    modifier = Modifier.matchParentSize()
                )
            }
            Spacer(modifier = Modifier.width(MaterialTheme.dimensions.spacingXXS))
            Text(
                text = country,
                style = MaterialTheme.textStyle.caption
                    .copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center
            )
        }

        // DQ and DNF runners show a dash. Every other status gets a formatted time, together with
        // the reference time from the stage.
        val time = if (runner.status in listOf(SkiStageRunnerStatus.DQ, SkiStageRunnerStatus.DNF)) {
            "—"
        } else {
            runner.time.formatSkiTime(stage?.firstRunnerReferenceTime(runner))
        }

        Text(
            modifier = Modifier.width(timeWidth),
            text = time,
            style = MaterialTheme.textStyle.caption,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Every stage here has no runners and two stages share id 3. The effect picks stage 1, the menu
 * shows it, and the message appears below.
 */
@Preview
@Composable
private fun SkiResultsTabViewPreview() {
    Theme {
        SkiResultsTabView(
            stages = listOf(
                SkiResultTabStage(
                    id = 1,
                    name = "Parallel-Super-G",
                    runners = emptyList(),
                ),
                SkiResultTabStage(
                    id = 2,
                    name = "Parallel-Super-G",
                    runners = emptyList(),
                ),
                SkiResultTabStage(
                    id = 3,
                    name = "Slalom",
                    runners = emptyList(),
                ),
                SkiResultTabStage(
                    id = 3,
                    name = "Slalom",
                    runners = emptyList(),
                )
            ),
            isLoading = false
        )
    }
}

/**
 * With an empty list the effect returns early and the menu draws nothing, so only the message
 * shows.
 */
@Preview
@Composable
private fun SkiResultsTabViewEmptyPreview() {
    Theme {
        SkiResultsTabView(
            stages = listOf(),
            isLoading = false
        )
    }
}

/**
 * isLoading wins over every other case, so only the spinner shows.
 */
@Preview
@Composable
private fun SkiResultsTabViewLoadingPreview() {
    Theme {
        SkiResultsTabView(
            stages = listOf(),
            isLoading = true
        )
    }
}
