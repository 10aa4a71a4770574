/*
 * Renders a ski World Cup standings table that the user filters by category and discipline, with a
 * progress indicator while loading and a text when no rows result. The top-level composable keeps
 * the two selections and two row lists as remembered state. A LaunchedEffect rebuilds the lists
 * from the standings whenever the standings or a selection changes, filling at most one list and
 * clearing the other. The filter buttons report picks through callbacks that write the selection
 * state, which restarts the effect. The table draws a shared header and then either grouped rows
 * (nation or brand totals) or individual runner rows, ranking each by its list position.
 */
package at.cyvovio.features.matchDetail.skiWorldcupStandingTab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import at.cyvovio.R
import at.cyvovio.business.model.data.ski.SkiWorldcupGroupedRunner
import at.cyvovio.business.model.data.ski.SkiWorldcupRunner
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.business.model.data.ski.getBrandRows
import at.cyvovio.business.model.data.ski.getNationRows
import at.cyvovio.business.model.data.ski.getRunners
import at.cyvovio.business.model.data.ski.getStatistics
import at.cyvovio.extensions.toCountryFlagUrl
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.progress.AppProgressIndicator
import at.cyvovio.ui.menu.AppDropdownAction
import at.cyvovio.ui.menu.AppDropdownMenu
import at.cyvovio.ui.utils.UiText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import coil.request.ImageRequest


/**
 * Column widths passed to the header and to every row, so the rank, wins and points columns line
 * up vertically. The name column takes the remaining width through weight(1f) in each row.
 */
private val rankWidth = 48.dp
private val winsWidth = 56.dp
private val pointsWidth = 64.dp

/**
 * Shows the standings for the given gender. isLoading takes priority over any data and hides the
 * filters as well. Once loading ends, a null standings leads to the not-available text.
 */
@Composable
fun SkiWorldcupStandingTabView(
    standings: SkiWorldcupStandings?,
    isLoading: Boolean,
    gender: String
) {
    // After the effect runs, both lists are empty or exactly one of them holds rows. The render
    // checks groupedRunners first, so the effect must clear whichever list does not apply.
    var runners by remember { mutableStateOf<List<SkiWorldcupRunner>>(emptyList()) }
    var groupedRunners by remember { mutableStateOf<List<SkiWorldcupGroupedRunner>>(emptyList()) }
    // Keyed on gender, so a new gender value discards the earlier pick and starts again from
    // SkiWorldCupCategories.fromGender(gender). The discipline state has no key and keeps its
    // value across a gender change.
    var selectedCategory by remember(gender) { mutableStateOf(SkiWorldCupCategories.fromGender(gender)) }
    // Starts at SkiWorldCupDisciplines.GESAMT on first composition and resets only when this
    // composable leaves the composition and enters it again.
    var selectedDiscipline by remember { mutableStateOf(SkiWorldCupDisciplines.GESAMT) }

    // Label for the name column. when takes the first true branch, so if a category answered true
    // to both predicates the nation label would be used.
    val headerTitle = when {
        selectedCategory.isNationalCategory() -> stringResource(R.string.nation)
        selectedCategory.isBrandCategory() -> stringResource(R.string.brand)
        else -> stringResource(R.string.name)
    }

    // A change to standings, selectedCategory or selectedDiscipline cancels the running block and
    // starts a new one. On the very first frame both lists are still empty, so the not-available
    // text is drawn until this effect has run once.
    LaunchedEffect(standings, selectedCategory, selectedDiscipline) {
        if(standings!= null) {
            if(selectedCategory.isNationalCategory()) {
                // Nation grouping passes the category and discipline strings of both selections to
                // getNationRows. Clearing runners stops rows from an earlier individual view from
                // being kept.
                groupedRunners = standings.getNationRows(selectedCategory.category, selectedDiscipline.category)
                runners = emptyList()
            } else if (selectedCategory.isBrandCategory()) {
                // Brand grouping works the same way through getBrandRows. The rows draw without
                // flags and show brand points.
                groupedRunners = standings.getBrandRows(selectedCategory.category, selectedDiscipline.category)
                runners = emptyList()
            } else {
                // Individual path. Clearing groupedRunners is needed because the render checks
                // that list first, and leftover grouped rows would hide these runners.
                runners = standings.getRunners(selectedCategory.category, selectedDiscipline.category)
                groupedRunners = emptyList()
            }
        } else {
            // Null standings empties both lists, so the else branch of the render shows the
            // not-available text.
            runners = emptyList()
            groupedRunners = emptyList()
        }
    }

    // While loading, neither the filters nor the table are drawn. The selections survive because
    // their state is declared above this branch.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.dimensions.spacingS),
            contentAlignment = Alignment.Center
        ) {
            AppProgressIndicator()
        }
    } else {
        // Alignment.End puts the filter row, which does not fill the width, at the right edge. The
        // header, the row columns and the text fill the width, so this alignment does not move
        // them.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The callbacks assign selectedCategory and selectedDiscipline. This changes the
            // LaunchedEffect keys and rebuilds the rows for the new filters.
            CategoryAndDisciplineSelection(
                modifier = Modifier
                    .padding(MaterialTheme.dimensions.spacing3S),
                categories = selectedCategory,
                disciplines = selectedDiscipline,
                onCategorySelected = { selectedCategory = it },
                onDisciplineSelected = { selectedDiscipline = it }
            )

            // Grouped rows take precedence over individual rows. With the effect's clearing rule,
            // at most one of the two lists is non-empty here.
            if (groupedRunners.isNotEmpty()) {
                TableHeader(
                    headerTitle = headerTitle,
                    rankWidth = rankWidth,
                    winsWidth = winsWidth,
                    pointsWidth = pointsWidth,
                    categories = selectedCategory
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(horizontal = MaterialTheme.dimensions.spacingM)
                        .padding(vertical = MaterialTheme.dimensions.spacingS),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rank is index + 1, the position in the list that getNationRows or
                    // getBrandRows returned, so the ordering comes entirely from those getters.
                    // Equal totals still get distinct ranks, and the third entry always shows 3.
                    groupedRunners
                        .forEachIndexed { index, runner ->
                            GroupedRunnerRow(
                                runner = runner,
                                rank = index + 1,
                                rankWidth = rankWidth,
                                winsWidth = winsWidth,
                                pointsWidth = pointsWidth,
                                categories = selectedCategory
                            )

                            // Dividers go only between rows. With 3 rows, indices 0 and 1 each add
                            // one and index 2 adds none, which gives 2 dividers and no trailing
                            // line.
                            if (index < groupedRunners.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(vertical = MaterialTheme.dimensions.spacingS),
                                    color = MaterialTheme.colors.divider
                                )
                            }
                        }
                }
            } else if (runners.isNotEmpty()) {

                TableHeader(
                    headerTitle = headerTitle,
                    rankWidth = rankWidth,
                    winsWidth = winsWidth,
                    pointsWidth = pointsWidth,
                    categories = selectedCategory
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(horizontal = MaterialTheme.dimensions.spacingM)
                        .padding(vertical = MaterialTheme.dimensions.spacingS),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each RunnerRow receives the standings and both current selections, so it can
                    // look up its own wins and points through getStatistics. Rank is again the
                    // list position from getRunners.
                    runners
                        .forEachIndexed { index, runner ->
                            RunnerRow(
                                runner = runner,
                                rank = index + 1,
                                rankWidth = rankWidth,
                                winsWidth = winsWidth,
                                pointsWidth = pointsWidth,
                                standings = standings,
                                categories = selectedCategory,
                                disciplines = selectedDiscipline
                            )

                            // Same between-rows rule as the grouped table: n runners give n − 1
                            // dividers.
                            if (index < runners.size - 1) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(vertical = MaterialTheme.dimensions.spacingS),
                                    color = MaterialTheme.colors.divider
                                )
                            }
                        }
                }
            } else {
                // Reached when standings is null, and also when the getter for the chosen filters
                // returns an empty list. The filters stay visible above it, so the user can pick
                // another combination.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.dimensions.spacingS)
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    text = stringResource(R.string.results_are_not_available_yet),
                    style = MaterialTheme.textStyle.body,
                    color = MaterialTheme.colors.secondary,
                    textAlign = TextAlign.Center
                )
            }

            // Bottom spacing after whichever branch was drawn, so the table or the text does not
            // end at the column's edge.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.dimensions.spacingM)
            )
        }
    }
}

/**
 * Lays out the discipline picker and then the category picker in one row. It holds no selection
 * state of its own and only forwards both callbacks.
 */
@Composable
private fun CategoryAndDisciplineSelection(
    modifier: Modifier = Modifier,
    categories: SkiWorldCupCategories,
    disciplines: SkiWorldCupDisciplines,
    onCategorySelected: (SkiWorldCupCategories) -> Unit,
    onDisciplineSelected: (SkiWorldCupDisciplines) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.Top
    ) {
        DisciplineFilterButton(
            disciplines = disciplines,
            onDisciplineSelected = onDisciplineSelected
        )
        CategoryFilterButton(
            categories = categories,
            onCategorySelected = onCategorySelected
        )
    }
}

/**
 * A chip that shows the current discipline and opens a menu of all SkiWorldCupDisciplines entries.
 * expanded is local to each button instance, so the discipline menu and the category menu open
 * independently.
 */
@Composable
private fun DisciplineFilterButton(
    modifier: Modifier = Modifier,
    disciplines: SkiWorldCupDisciplines,
    onDisciplineSelected: (SkiWorldCupDisciplines) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .clickable { expanded = true }
                .padding(horizontal = MaterialTheme.dimensions.spacing3S)
                .padding(vertical = MaterialTheme.dimensions.spacingS),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(disciplines.stringRes).uppercase(),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.captionBlackItalic.copy(
                    fontSize = 19.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                )
            )

            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(R.drawable.triangle_down),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )

                // The actions are rebuilt on every recomposition from entries in declaration
                // order. The entry equal to the current discipline gets the check icon, and
                // onClick forwards the picked item to the parent. onDismiss resets the local
                // expanded flag.
                AppDropdownMenu(
                    expanded = expanded,
                    actions = SkiWorldCupDisciplines.entries.map { item ->
                        AppDropdownAction(
                            name = UiText.StringResource(item.stringRes),
                            leadingIcon = if (item == disciplines) R.drawable.ic_check else null,
                            onClick = {
                                onDisciplineSelected(item)
                            }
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

/**
 * Same structure as the discipline button, but over SkiWorldCupCategories. The chosen value flows
 * back to selectedCategory, which also decides whether nation rows, brand rows or runner rows are
 * built.
 */
@Composable
private fun CategoryFilterButton(
    modifier: Modifier = Modifier,
    categories: SkiWorldCupCategories,
    onCategorySelected: (SkiWorldCupCategories) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS))
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .clickable { expanded = true }
                .padding(horizontal = MaterialTheme.dimensions.spacing3S)
                .padding(vertical = MaterialTheme.dimensions.spacingS),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(categories.stringRes).uppercase(),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.captionBlackItalic.copy(
                    fontSize = 19.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                )
            )

            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(R.drawable.triangle_down),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )

                AppDropdownMenu(
                    expanded = expanded,
                    actions = SkiWorldCupCategories.entries.map { item ->
                        AppDropdownAction(
                            name = UiText.StringResource(item.stringRes),
                            leadingIcon = if (item == categories) R.drawable.ic_check else null,
                            onClick = {
                                onCategorySelected(item)
                            }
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

/**
 * Header row that mirrors the rows' column widths, spacing and horizontal padding, so the titles
 * sit above their values.
 */
@Composable
private fun TableHeader(
    modifier: Modifier = Modifier,
    headerTitle: String,
    rankWidth: Dp,
    winsWidth: Dp,
    pointsWidth: Dp,
    categories: SkiWorldCupCategories
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
            .padding(vertical = MaterialTheme.dimensions.spacingS)
            .padding(horizontal = MaterialTheme.dimensions.spacingM),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.width(rankWidth),
            text = stringResource(R.string.rank),
            color = Color.White,
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center
        )

        // Leaves a 16.dp gap where rows draw the 16×12 flag, so the title lines up with the names
        // below. Brand rows draw no flag, so the gap is dropped for brand categories.
        if (!categories.isBrandCategory()) {
            Spacer(modifier = Modifier.width(16.dp))
        }

        Text(
            modifier = Modifier.weight(1f),
            text = headerTitle,
            color = Color.White,
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier.width(winsWidth),
            text = stringResource(R.string.wins),
            color = Color.White,
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.width(pointsWidth),
            text = stringResource(R.string.points),
            color = Color.White,
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One row of nation or brand totals. Its points come from the grouped runner, not from a per-row
 * statistics lookup.
 */
@Composable
private fun GroupedRunnerRow(
    modifier: Modifier = Modifier,
    runner: SkiWorldcupGroupedRunner,
    rank: Int,
    rankWidth: Dp,
    winsWidth: Dp,
    pointsWidth: Dp,
    categories: SkiWorldCupCategories
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.width(rankWidth),
            text = rank.toString(),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center
        )

        // The flag appears only for a national category with a non-null country. Brand rows, and
        // national rows with a null country, go straight to the name.
        if (categories.isNationalCategory()) {
            if(runner.country != null) {
                // The null check above lets runner.country be used as non-null when building the
                // flag URL.
                AppAsyncImage(
                    model = ImageRequest.Builder(
                        LocalContext.current
                    ).data(
                        data = runner.country.toCountryFlagUrl()
                    ).crossfade(true).build(),
                    modifier = Modifier
                        .size(16.dp, 12.dp)
                        .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS))
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS)
                        ),
                    scale = ContentScale.Crop
                )
            }
        }

        Text(
            modifier = Modifier.weight(1f),
            text = runner.name,
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            modifier = Modifier.width(winsWidth),
            text = runner.totalWins.toString(),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.caption,
            textAlign = TextAlign.Center
        )
        // Brand categories show totalBrandPoints. Every other category shows totalPoints.
        Text(
            modifier = Modifier.width(pointsWidth),
            text = if (categories.isBrandCategory()) {
                runner.totalBrandPoints.toString()
            } else {
                runner.totalPoints.toString()
            },
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.caption,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One row for an individual runner. Wins and points are looked up per row from the standings for
 * the current category and discipline.
 */
@Composable
private fun RunnerRow(
    modifier: Modifier = Modifier,
    runner: SkiWorldcupRunner,
    rank: Int,
    rankWidth: Dp,
    winsWidth: Dp,
    pointsWidth: Dp,
    standings: SkiWorldcupStandings?,
    categories: SkiWorldCupCategories,
    disciplines: SkiWorldCupDisciplines
) {
    // Recomputed on each recomposition of the row. A null standings gives a null statistic, which
    // the wins and points texts show as "0".
    val statistic = if (standings != null) {
        runner.getStatistics(standings, categories.category, disciplines.category)
    } else {
        null
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.width(rankWidth),
            text = rank.toString(),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic,
            textAlign = TextAlign.Center
        )

        // Unlike grouped rows, the flag is always requested here, with runner.country passed
        // straight to toCountryFlagUrl.
        AppAsyncImage(
            model = ImageRequest.Builder(
                LocalContext.current
            ).data(
                data = runner.country.toCountryFlagUrl()
            ).crossfade(true).build(),
            modifier = Modifier
                .size(16.dp, 12.dp)
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS))
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXXS)
                ),
            scale = ContentScale.Crop
        )

        Text(
            modifier = Modifier.weight(1f),
            text = runner.name,
            color = if (runner.country == "AUT") MaterialTheme.colorScheme.primary else MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            modifier = Modifier.width(winsWidth),
            text = statistic?.wins?.toString() ?: "0",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.caption,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.width(pointsWidth),
            text = if (categories.isBrandCategory()) {
                statistic?.brandPoints?.toString()
            } else {
                statistic?.points?.toString()
            } ?: "0",
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.caption,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This preview's standings come from the fixture and exercise the data-backed path in the default
 * category for "men".
 */
@Preview(showBackground = true, locale = "de_AT")
@Composable
private fun SkiWorldcupStandingTabViewPreview() {
    // Theme supplies the MaterialTheme values that the previewed composables read for colors,
    // dimensions and text styles.
    Theme {
        SkiWorldcupStandingTabView(
            standings = SkiWorldcupStandings.fixture(),
            isLoading = false,
            gender = "men"
        )
    }
}

@Preview(showBackground = true, locale = "de_AT")
@Composable
private fun SkiWorldcupStandingTabViewLoadingPreview() {
    // With isLoading true, only the progress indicator is drawn, so the null standings has no
    // visible effect in this preview.
    Theme {
        SkiWorldcupStandingTabView(
            standings = null,
            isLoading = true,
            gender = "men"
        )
    }
}

@Preview(showBackground = true, locale = "de_AT")
@Composable
private fun SkiWorldcupStandingTabViewEmptyPreview() {
    // Not loading and no standings: the effect clears both lists, so the preview shows the filter
    // chips above the not-available text.
    Theme {
        SkiWorldcupStandingTabView(
            standings = null,
            isLoading = false,
            gender = "men"
        )
    }
}
