/*
 * Shows a ski race lineup: a stage picker, a header row and one row per runner for the chosen
 * stage, or a spinner while loading, or a "no results" message. SkiLineupTabView keeps the
 * selected stage id and the stage it resolves to, and both are reset whenever the stages list
 * changes. A LaunchedEffect fills them in after composition and falls back to the last stage when
 * nothing is chosen yet. StageSelectionMenu sends picks back through a callback that writes the
 * id, which reruns the effect and swaps the rows below. TableHeader and RunnerRow share the column
 * widths at the bottom of the file, so header labels line up with the cells under them.
 */
package at.cyvovio.features.matchDetail.lineupTab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.ski.SkiStageResult
import at.cyvovio.business.model.data.ski.SkiStageRunner
import at.cyvovio.extensions.toCountryFlagUrl
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.menu.AppDropdownAction
import at.cyvovio.ui.menu.AppDropdownMenu
import at.cyvovio.ui.utils.UiText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

@Composable
fun SkiLineupTabView(
    modifier: Modifier = Modifier,
    stages: List<SkiStageResult>,
    isLoading: Boolean,
) {
    trackScreen(ScreenView.ResultDetailTabSkiLineup)

    // 0L means "no stage chosen yet". The remember key is the stages list, so when a new list
    // arrives the choice goes back to 0L and the effect picks the default again.
    var selectedStageId by remember(stages) { mutableLongStateOf(0L) }

    // Kept in State so that writes from the effect trigger recomposition. It is null on the first
    // composition, so until the effect has run, and when not loading, the else branch with the
    // no-results text is what gets drawn.
    val currentStage = remember(stages) { mutableStateOf<SkiStageResult?>(null) }

    // Restarts whenever the list or the chosen id changes. It runs after composition, which is why
    // currentStage lags one frame behind a selection.
    LaunchedEffect(stages, selectedStageId) {
        if (stages.isNotEmpty()) {
            if (selectedStageId != 0L) {
                // Looks up the chosen id in the current list, e.g. ids [11, 12, 13] with 12
                // selected resolves to stage 12. An id missing from the list gives null, so the
                // else branch shows the no-results text.
                currentStage.value = stages.firstOrNull { it.id == selectedStageId }
            } else {
                // No stage selected yet: default to the last one
                stages.last().let {
                    // Changing a key of the running effect restarts it. The second run takes the
                    // branch above and resolves the same stage again, e.g. ids [11, 12, 13] end up
                    // with 13 selected.
                    selectedStageId = it.id
                    currentStage.value = it
                }
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Branch order matters: loading wins even when a stage is already resolved, so the table
        // is hidden during refreshes.
        when {
            isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = MaterialTheme.dimensions.spacingS)
                        .align(Alignment.CenterHorizontally),
                )
            }
            // True only for a resolved stage with a non-empty results list. A stage with zero
            // runners falls through to the no-results text, and so does the picker, which leaves
            // no way to switch stages from there.
            currentStage.value != null && currentStage.value?.results?.isEmpty() != true -> {
                // Reads the state once into a non-null local, so the whole table is drawn from one
                // consistent stage.
                currentStage.value?.let { stage ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The callback only writes the id. The effect then resolves the stage, so
                        // the list below updates on the next frame.
                        StageSelectionMenu(
                            modifier = Modifier.padding(MaterialTheme.dimensions.spacing3S),
                            stages = stages,
                            selectedStageId = selectedStageId,
                            onSelected = { selectedStageId = it },
                        )

                        TableHeader()

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = MaterialTheme.colors.backgroundGroupedSecondary)
                                .padding(
                                    horizontal = MaterialTheme.dimensions.spacingM,
                                    vertical = MaterialTheme.dimensions.spacingS,
                                ),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A divider goes only between rows, never after the last one, e.g. 3
                            // runners get 2 dividers.
                            stage.results.forEachIndexed { index, runner ->
                                RunnerRow(runner = runner)

                                if (index != stage.results.lastIndex) {
                                    AppHorizontalDivider(
                                        modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingS),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                Text(
                    text = stringResource(R.string.ski_lineup_no_results),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.dimensions.spacingS)
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    color = MaterialTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.textStyle.text,
                )
            }
        }
    }
}

@Composable
private fun StageSelectionMenu(
    modifier: Modifier = Modifier,
    stages: List<SkiStageResult>,
    selectedStageId: Long,
    onSelected: (Long) -> Unit,
) {
    // Not keyed, so the open or closed state survives changes to the stages list.
    var expanded by remember { mutableStateOf(false) }

    // Falls back to the last stage when the id has no match. The result is null only for an empty
    // list, in which case nothing is drawn.
    val selectedStage = stages.find { it.id == selectedStageId } ?: stages.lastOrNull()

    selectedStage?.let { currentStage ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    .clickable {
                        // Only opens the menu. Closing goes through onDismiss below.
                        expanded = true
                    }
                    .padding(
                        horizontal = MaterialTheme.dimensions.spacing3S,
                        vertical = MaterialTheme.dimensions.spacingS,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            ) {
                // Upper-cased only here. The dropdown entries show the names as they are.
                Text(
                    text = currentStage.name.uppercase(),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.textStyle.captionBlackItalic.copy(
                        lineHeight = 19.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                    ),
                )
                // The dropdown sits in the same Box as the arrow icon rather than directly in the
                // Row.
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        modifier = Modifier
                            .size(12.dp),
                        painter = painterResource(R.drawable.triangle_down),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                    )

                    AppDropdownMenu(
                        expanded = expanded,
                        actions = stages.map { stage ->
                            AppDropdownAction(
                                name = UiText.DynamicString(stage.name),
                                leadingIcon = stage.id.takeIf { it == currentStage.id }?.let { R.drawable.ic_check },
                                onClick = { onSelected(stage.id) },
                            )
                        },
                        alwaysShowLeadingIconPadding = false,
                        onDismiss = {
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun TableHeader() {
    // Uses the same horizontal padding and spacing as the runner rows' container, so the
    // fixed-width cells line up with the row cells.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = MaterialTheme.dimensions.spacingS,
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Widths come from the shared constants. Changing one here without RunnerRow would
        // misalign the columns.
        Text(
            modifier = Modifier.width(positionWidth),
            text = stringResource(R.string.ski_lineup_header_position),
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.white,
        )
        Text(
            modifier = Modifier.width(numberWidth),
            text = stringResource(R.string.ski_lineup_header_number),
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.white,
        )
        // The name column takes whatever width the three fixed columns leave.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.ski_lineup_header_name),
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colors.white,
        )
        Text(
            modifier = Modifier.width(nationWidth),
            text = stringResource(R.string.ski_lineup_header_nation),
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.white,
        )
    }
}

@Composable
private fun RunnerRow(runner: SkiStageRunner) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The position cell holds a 16dp status icon, a small gap and the order text, all centred
        // inside the shared position width.
        Row(
            modifier = Modifier.width(positionWidth),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(runner.status.iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
            )

            Spacer(
                modifier = Modifier.width(MaterialTheme.dimensions.spacingXXS),
            )

            Text(
                text = runner.order,
                style = MaterialTheme.textStyle.caption.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
            )
        }

        // The number is shown as given and centred in its narrow fixed column.
        Text(
            modifier = Modifier.width(numberWidth),
            text = runner.number,
            style = MaterialTheme.textStyle.caption,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
        )
        // Limited to one line with an ellipsis, so long names are cut instead of pushing the
        // nation column out of line.
        Text(
            modifier = Modifier.weight(1f),
            text = runner.name,
            style = MaterialTheme.textStyle.caption,
            // Austrian athletes are highlighted
            color = if (runner.country.equals("AUT", true)) MaterialTheme.colors.tint else MaterialTheme.colors.primary,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Row(
            modifier = Modifier.width(nationWidth),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same shape is used for clipping and for the border, so the outline follows the
            // rounded corners of the flag.
            val rounded = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS)
            Box(
                modifier = Modifier
                    .size(
                        width = 16.dp,
                        height = 12.dp,
                    )
                    .clip(rounded)
                    .border(
                        width = 0.25.dp,
                        color = MaterialTheme.colors.primary,
                        shape = rounded,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The code is upper-cased before the flag URL is built, and matchParentSize makes
                // the image fill the 16 by 12 dp box.
                AppAsyncImage(
                    modifier = Modifier.matchParentSize(),
                    model = runner.country.uppercase().toCountryFlagUrl(),
                )
            }
            Spacer(
                modifier = Modifier.width(MaterialTheme.dimensions.spacingXXS),
            )
            // Upper-cased the same way as for the flag lookup, so the label and the flag come from
            // the same code.
            Text(
                text = runner.country.uppercase(),
                style = MaterialTheme.textStyle.caption.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shared by TableHeader and RunnerRow. These fixed widths plus one weighted name column form the
 * table grid.
 */
private val positionWidth = 56.dp
private val numberWidth = 24.dp
private val nationWidth = 56.dp

@Preview
@Composable
private fun SkiLineupTabViewPreview() {
    // With `isLoading` false and no id chosen, the preview shows the last stage once the
    // effect has run.
    Theme {
        SkiLineupTabView(
            modifier = Modifier,
            stages = SkiStageResult.fixtures(),
            isLoading = false,
        )
    }
}
