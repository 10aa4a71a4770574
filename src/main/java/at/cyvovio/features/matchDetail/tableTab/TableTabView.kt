/*
 * Renders a competition standings tab: a loading spinner, an optional competition title, optional
 * segment tabs for total, home and away lists, and one table section per result category.
 * TableTabView picks which category lists to show and hands each one to ResultCategorySection.
 * That section draws a sport-specific TableHeader, then one row per entry chosen by the entry's
 * type (team sport, motorsport or tennis), then a colour legend. Header labels and row cells are
 * sized from the same getDimensions values, so columns line up only while both sides use the same
 * width and gap formulas for a sport. The selected segment is not stored here: the caller owns
 * selectedSegment and must pass back the index it receives from onSegmentSelected.
 */
package at.cyvovio.features.matchDetail.tableTab

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import at.cyvovio.R
import at.cyvovio.business.analytics.events.ScreenView
import at.cyvovio.business.analytics.trackScreen
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.StageType
import at.cyvovio.extensions.toCountryFlagUrl
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.tabs.AppTabRow
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import timber.log.Timber

/**
 * Groups the fixed widths and gaps of the table columns. Header labels and row cells are sized
 * from these same values so that their columns line up vertically.
 */
private data class TableTabDimensions(
    val rankWidth: Dp,
    val rankOutcomeCircleSpacing: Dp,
    val outcomeCircleWidth: Dp,
    val outcomeCircleTeamLogoSpacing: Dp,
    val teamLogoWidth: Dp,
    val teamLogoTrailingPadding: Dp,
    val statisticTrailingPadding: Dp,
    val statisticLabelsWidth: Dp,
    val statisticLabelsSpacing: Dp,
    val roundLabelWidth: Dp,
    val timeLabelsWidth: Dp,
    val resultLabelsWidth: Dp,
) {
    /**
     * Width of the header's rank label, which spans the rank, outcome-circle and logo cells of a
     * team-sport row plus the two gaps between them. That is 15 + 6 + 16 = 37 dp plus spacingXS
     * and spacingS from the theme, so the next header label starts where team names start.
     */
    val rankLabelWidth: Dp =
        rankWidth +
            rankOutcomeCircleSpacing +
            outcomeCircleWidth +
            outcomeCircleTeamLogoSpacing +
            teamLogoWidth
}

/**
 * Composable only because it reads the theme's dimension values. It builds a new
 * TableTabDimensions on each call, and the header and each row composable call it separately.
 */
@Composable
private fun getDimensions() =
    MaterialTheme.dimensions.run {
        // The rank, circle and logo cells use fixed dp sizes. The rest follow the theme spacing
        // scale, so changing a theme spacing moves header and row columns together.
        TableTabDimensions(
            rankWidth = 15.dp,
            rankOutcomeCircleSpacing = spacingXS,
            outcomeCircleWidth = 6.dp,
            outcomeCircleTeamLogoSpacing = spacingS,
            teamLogoWidth = 16.dp,
            teamLogoTrailingPadding = spacingXS,
            statisticTrailingPadding = spacingS,
            statisticLabelsWidth = spacingL,
            statisticLabelsSpacing = spacingSL,
            roundLabelWidth = spacing3XL,
            timeLabelsWidth = spacing4XL,
            resultLabelsWidth = spacing2XL,
        )
    }

/**
 * Entry point of the tab. isLoading takes priority over results, and with isLoading false and
 * results null nothing is drawn. selectedSegment is clamped, not rejected. The view keeps no
 * selection of its own, so a tab change only appears once the caller feeds the index from
 * onSegmentSelected back in.
 */
@Composable
fun TableTabView(
    results: CompetitionResults?,
    showCompetitionName: Boolean = true,
    isLoading: Boolean,
    selectedSegment: Int = 0,
    onSegmentSelected: (Int) -> Unit = {},
) {
    // Called before the loading check, so the screen view is reported whether the spinner or the
    // table is shown.
    trackScreen(ScreenView.ResultDetailTabTable)
    if (isLoading) {
        // While loading, the spinner replaces everything, including the title and the tabs.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = MaterialTheme.dimensions.spacingM,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else if (results != null) {
        // Collects the segments in the fixed order total, home, away and skips empty lists. A
        // segment's index therefore depends on which lists are present: with an empty home list,
        // index 1 is the away segment.
        val availableResults =
            buildList {
                if (results.resultCategories.isNotEmpty()) {
                    add(
                        SegmentedResultItem(
                            results = results.resultCategories,
                            titleRes = R.string.match_detail_segment_total,
                        ),
                    )
                }
                if (results.homeResultCategories.isNotEmpty()) {
                    add(
                        SegmentedResultItem(
                            results = results.homeResultCategories,
                            titleRes = R.string.match_detail_segment_home,
                        ),
                    )
                }
                if (results.awayResultCategories.isNotEmpty()) {
                    add(
                        SegmentedResultItem(
                            results = results.awayResultCategories,
                            titleRes = R.string.match_detail_segment_away,
                        ),
                    )
                }
            }

        // Only the parameter gates this block. Inside it, a local of the same name decides whether
        // the title is actually drawn.
        if (showCompetitionName) {
            // Null when there are no categories. The inequality below is then true, so the title
            // is shown.
            val firstCategoryNameLowercase =
                results.resultCategories
                    .firstOrNull()
                    ?.categoryName
                    ?.lowercase()
            val resultCompetitionNameLowercase = results.competitionName.lowercase()

            // Hides the title when it would repeat the first category's name, compared
            // case-insensitively, unless there is exactly one category. For example, competition
            // "Liga" with categories "liga" and "liga 2" hides it, while a lone category "liga"
            // keeps it. In the single-category case the section is told not to print its own name,
            // so the title is the only heading.
            val showCompetitionName =
                resultCompetitionNameLowercase != firstCategoryNameLowercase ||
                    results.resultCategories.size == 1
            if (showCompetitionName) {
                Text(
                    modifier =
                        Modifier.padding(
                            start = MaterialTheme.dimensions.spacingM,
                            end = MaterialTheme.dimensions.spacingM,
                            bottom = MaterialTheme.dimensions.spacingS,
                        ),
                    text = results.competitionName.uppercase(),
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.bodyBlackItalic,
                )
            }
        }

        // Segment tabs appear only when at least two lists are non-empty. Otherwise the total
        // categories are drawn directly with no tab row.
        if (availableResults.size >= 2) {
            // Clamps out-of-range input: with three segments, 5 becomes 2 and -1 becomes 0. The
            // list has at least two items here, so the clamped index always exists and getOrNull
            // finds it.
            val selectedIndex = selectedSegment.coerceIn(0, availableResults.lastIndex)
            val selectedCategories = availableResults.getOrNull(selectedIndex)?.results.orEmpty()

            Column {
                AppTabRow(
                    tabItems = availableResults,
                    selectedIndex = selectedIndex,
                    onTabSelected = { item ->
                        val newIndex = availableResults.indexOf(item)
                        if (newIndex >= 0) {
                            // Reports the tapped item's position in availableResults. An item that
                            // is not found gives -1 and is ignored.
                            onSegmentSelected(newIndex)
                        }
                    },
                    modifier =
                        Modifier
                            .padding(
                                start = MaterialTheme.dimensions.spacingM,
                                end = MaterialTheme.dimensions.spacingM,
                                bottom = MaterialTheme.dimensions.spacingM,
                            ).padding(top = MaterialTheme.dimensions.spacingS),
                )

                // Every category of the chosen segment gets its own section and header, but
                // without its category name.
                selectedCategories.forEach { category ->
                    ResultCategorySection(
                        category = category,
                        showCategoryName = false,
                        results = results,
                    )
                }
            }
        } else {
            // Without tabs, only the total categories are drawn. Their names are printed only when
            // there is more than one, because a single category is headed by the competition title
            // when showCompetitionName is true.
            results.resultCategories.forEach { category ->
                ResultCategorySection(
                    category = category,
                    showCategoryName = results.resultCategories.size > 1,
                    results = results,
                )
            }
        }
    }
}

/**
 * Draws one category as four parts: an optional name, the sport's header, a background panel with
 * one row per entry, and a legend built from the category's outcome indicators. results is passed
 * for its sport, which selects both the header columns and the team-row statistics.
 */
@Composable
private fun ResultCategorySection(
    category: CompetitionResults.ResultCategory,
    showCategoryName: Boolean,
    results: CompetitionResults,
) {
    val dimensions = MaterialTheme.dimensions

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = dimensions.spacingM),
    ) {
        if (showCategoryName) {
            Text(
                modifier =
                    Modifier.padding(
                        start = dimensions.spacingM,
                        end = dimensions.spacingM,
                        bottom = dimensions.spacingS,
                    ),
                text = category.categoryName,
                color = MaterialTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.textStyle.captionBlackItalic,
            )
        }

        // Each category draws its own header, so several categories show several headers stacked
        // down the tab.
        TableHeader(results = results)

        // The horizontal padding matches the header's, so row cells start under the header labels.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundGroupedSecondary)
                    .padding(horizontal = dimensions.spacingM),
        ) {
            val entries = category.entries
            // Spacing rule: a spacer above the first entry, a padded divider between neighbours,
            // and a spacer after the last. A single entry gets both spacers, and an empty list
            // draws no rows or spacers, leaving an empty panel.
            entries.forEachIndexed { index, entry ->
                if (index > 0) {
                    AppHorizontalDivider(
                        modifier = Modifier.padding(vertical = dimensions.spacingS),
                    )
                } else {
                    Spacer(Modifier.height(dimensions.spacingS))
                }

                // The entry's runtime type picks the row. The team-sport row also gets the sport
                // to choose its statistic columns. The motorsport and tennis rows use their
                // default arguments here, so there is no live colouring and no highlighting.
                when (entry) {
                    is CompetitionResults.TeamSportEntry -> {
                        TeamSportTableEntryRow(
                            entry = entry,
                            sport = results.sport,
                        )
                    }

                    is CompetitionResults.MotorSportEntry -> {
                        MotorSportResultRow(
                            entry = entry,
                        )
                    }

                    is CompetitionResults.TennisEntry -> {
                        TennisResultRow(
                            entry = entry,
                        )
                    }
                }

                if (index == entries.lastIndex) {
                    Spacer(Modifier.height(dimensions.spacingS))
                }
            }
        }

        // The legend appears only when the category defines outcome indicators. FlowRow wraps
        // items onto new lines when they do not fit the width.
        if (category.outcomeIndicators.isNotEmpty()) {
            FlowRow(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensions.spacingS)
                        .padding(horizontal = dimensions.spacingM),
                horizontalArrangement = Arrangement.spacedBy(dimensions.spacingM),
                verticalArrangement = Arrangement.spacedBy(dimensions.spacingS),
            ) {
                // Colour strings go through Android's Color.parseColor. A string it rejects is
                // logged and drawn black instead of failing the composition. Team rows parse the
                // same kind of value but catch any exception and fall back to the theme background
                // colour without logging.
                category.outcomeIndicators.forEach { indicator ->
                    val color =
                        try {
                            Color(AndroidColor.parseColor(indicator.color))
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e, "Invalid color format: ${indicator.color}")
                            Color.Black
                        }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingXS),
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .size(8.dp)
                                    .clip(CircleShape)
                                    .background(color),
                        )
                        Text(
                            text = indicator.name,
                            style = MaterialTheme.textStyle.label,
                            color = MaterialTheme.colors.primary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the section title bar with the column labels for results.sport. Each label's width and gap
 * copy the cell formulas of the matching row composable, so change both together or the columns
 * drift apart.
 */
@Composable
private fun TableHeader(results: CompetitionResults) {
    val dimensions = MaterialTheme.dimensions
    val tableDimensions = getDimensions()

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
                .padding(
                    horizontal = dimensions.spacingM,
                    vertical = dimensions.spacingS,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // rankLabelWidth spans the row's rank, circle and logo cells, so the following label
        // begins over the team names.
        Text(
            modifier = Modifier.width(tableDimensions.rankLabelWidth),
            text = stringResource(R.string.rank),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = Color.White,
        )
        // The team label is shown only for team sports; tennis and motorsport rows put flags and
        // names in this area. Its start padding equals the team logo's end padding in
        // TeamSportTableEntryRow.
        if (results.sport != Sport.TENNIS && results.sport != Sport.MOTORSPORT) {
            Text(
                modifier =
                    Modifier.padding(
                        start = tableDimensions.teamLogoTrailingPadding,
                        end = tableDimensions.statisticTrailingPadding,
                    ),
                text = stringResource(R.string.team),
                style = MaterialTheme.textStyle.captionBoldItalic,
                color = Color.White,
            )
        }
        // Pushes the statistic labels to the trailing edge, mirroring the weighted name cell in
        // the rows.
        Spacer(Modifier.weight(1f))
        when (results.sport) {
            // Basketball and American football use half the usual gap, and their second and third
            // labels are half a gap wider. With width W and gap S the three columns take W + 2(W +
            // S/2) + 2(S/2) = 3W + 2S. That is the same span as the equal three-column layout
            // below, and the row uses the same widths with a halved gap.
            Sport.BASKETBALL, Sport.AMERICAN_FOOTBALL -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(tableDimensions.statisticLabelsSpacing / 2f),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.width(tableDimensions.statisticLabelsWidth),
                        text = stringResource(R.string.played_games_abbreviation),
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.Start,
                    )
                    Text(
                        modifier =
                            Modifier.width(tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing / 2f),
                        text = "+/-",
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        modifier =
                            Modifier.width(tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing / 2f),
                        text = stringResource(R.string.win_rate_abbreviation),
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.End,
                    )
                }
            }

            // Football adds a goals column, and both goals and +/- are widened by three quarters
            // of a gap. That gives W, W + 0.75S, W + 0.75S and W with three full gaps, 4W + 4.5S
            // in total. Ice hockey, handball and volleyball get three columns of width W.
            Sport.EISHOCKEY, Sport.HANDBALL, Sport.VOLLEYBALL, Sport.FUSSBALL -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(tableDimensions.statisticLabelsSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.width(tableDimensions.statisticLabelsWidth),
                        text = stringResource(R.string.played_games_abbreviation),
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.Start,
                    )
                    if (results.sport == Sport.FUSSBALL) {
                        Text(
                            modifier =
                                Modifier.width(tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing * 0.75f),
                            text = stringResource(R.string.goals_abbreviation),
                            style = MaterialTheme.textStyle.captionBoldItalic,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Uses the same width formula as the differenceDescription cell of the team
                    // row for the same sport.
                    Text(
                        modifier =
                            Modifier.width(
                                when (results.sport) {
                                    Sport.FUSSBALL -> {
                                        tableDimensions.statisticLabelsWidth +
                                            tableDimensions.statisticLabelsSpacing * 0.75f
                                    }

                                    else -> {
                                        tableDimensions.statisticLabelsWidth
                                    }
                                },
                            ),
                        text = "+/-",
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        modifier = Modifier.width(tableDimensions.statisticLabelsWidth),
                        text = stringResource(R.string.points_abbreviation),
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.End,
                    )
                }
            }

            // Tennis labels the played-competition count and the points, separated by spacingS,
            // the gap TennisResultRow uses between its cells.
            Sport.TENNIS -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensions.spacingS),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.width(tableDimensions.statisticLabelsWidth),
                        text = stringResource(R.string.competitions_played_abbreviation),
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        modifier = Modifier.width(tableDimensions.resultLabelsWidth),
                        text = stringResource(R.string.points_abbreviation),
                        style = MaterialTheme.textStyle.captionBoldItalic,
                        color = Color.White,
                        textAlign = TextAlign.End,
                    )
                }
            }

            // Motorsport shows only a points label, sized resultLabelsWidth like the points cell
            // of race, sprint and stageless rows. Rows of other stage types fill this area with
            // laps and lap time.
            Sport.MOTORSPORT -> {
                Text(
                    modifier = Modifier.width(tableDimensions.resultLabelsWidth),
                    text = stringResource(R.string.points_abbreviation),
                    style = MaterialTheme.textStyle.captionBoldItalic,
                    color = Color.White,
                    textAlign = TextAlign.End,
                )
            }

            else -> {
                // Do nothing
            }
        }
    }
}

/**
 * Row for one team standing: rank, outcome colour dot, team logo, name, then sport-specific
 * statistics. isHighlighted switches the name and statistics to bold. ResultCategorySection leaves
 * it at false.
 */
@Composable
fun TeamSportTableEntryRow(
    entry: CompetitionResults.TeamSportEntry,
    sport: Sport,
    isHighlighted: Boolean = false,
) {
    val tableDimensions = getDimensions()
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            modifier = Modifier.width(tableDimensions.rankWidth),
            text = entry.rank.toString(),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
        Spacer(Modifier.width(tableDimensions.rankOutcomeCircleSpacing))
        // The dot takes the entry's outcome colour. A missing indicator or any parse exception
        // falls back to the theme background colour, so the slot keeps its width and names stay
        // aligned across rows.
        Box(
            modifier =
                Modifier
                    .size(tableDimensions.outcomeCircleWidth)
                    .clip(CircleShape)
                    .background(
                        entry.outcomeIndicator?.let { outcomeIndicator ->
                            try {
                                Color(AndroidColor.parseColor(outcomeIndicator.color))
                            } catch (_: Exception) {
                                MaterialTheme.colors.background
                            }
                        } ?: MaterialTheme.colors.background,
                    ),
        )
        Spacer(Modifier.width(tableDimensions.outcomeCircleTeamLogoSpacing))
        // Padding comes first in the chain, so the shadow covers only the 16 dp logo and not the
        // gap after it. The gap matches the header team label's start padding.
        AppAsyncImage(
            model = entry.teamStanding.team.logoUrl,
            modifier =
                Modifier
                    .padding(end = tableDimensions.teamLogoTrailingPadding)
                    .shadow(
                        elevation = 4.dp,
                        ambientColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                        spotColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                    ).size(tableDimensions.teamLogoWidth),
            scale = ContentScale.Fit,
        )
        // The weighted name takes the remaining width and ellipsizes, which pushes the statistics
        // to the trailing edge.
        Text(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = tableDimensions.statisticTrailingPadding),
            text = entry.name,
            style =
                if (isHighlighted) {
                    MaterialTheme.textStyle.captionBold
                } else {
                    MaterialTheme.textStyle.caption
                },
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Builds the statistic cells for the sport, with widths and alignments copied from the
        // TableHeader labels. Sports not listed produce an empty list, so their rows end after the
        // name.
        val statisticsTexts = buildList {
            when (sport) {
                Sport.BASKETBALL,
                Sport.AMERICAN_FOOTBALL,
                -> {
                    add(
                        StatisticsText(
                            text = entry.teamStanding.played.toString(),
                            width = tableDimensions.statisticLabelsWidth,
                            alignment = Alignment.CenterStart,
                        ),
                    )
                    add(
                        StatisticsText(
                            text = entry.teamStanding.differenceDescription,
                            width = tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing / 2f,
                            alignment = Alignment.Center,
                        ),
                    )
                    // The header labels this column as win rate for both sports. American football
                    // shows manuallyCalculatedWinRatio, while basketball shows pointsDescription.
                    add(
                        StatisticsText(
                            text =
                                when (sport) {
                                    Sport.AMERICAN_FOOTBALL -> entry.teamStanding.manuallyCalculatedWinRatio
                                    else -> entry.teamStanding.pointsDescription
                                },
                            width = tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing / 2f,
                            alignment = Alignment.CenterEnd,
                        ),
                    )
                }

                Sport.EISHOCKEY,
                Sport.HANDBALL,
                Sport.VOLLEYBALL,
                -> {
                    add(
                        StatisticsText(
                            text = entry.teamStanding.played.toString(),
                            width = tableDimensions.statisticLabelsWidth,
                            alignment = Alignment.CenterStart,
                        ),
                    )
                    add(
                        StatisticsText(
                            text = entry.teamStanding.differenceDescription,
                            width = tableDimensions.statisticLabelsWidth,
                            alignment = Alignment.Center,
                        ),
                    )
                    add(
                        StatisticsText(
                            text = entry.teamStanding.pointsDescription,
                            width = tableDimensions.statisticLabelsWidth,
                            alignment = Alignment.CenterEnd,
                        ),
                    )
                }

                Sport.FUSSBALL -> {
                    add(
                        StatisticsText(
                            text = entry.teamStanding.played.toString(),
                            width = tableDimensions.statisticLabelsWidth,
                            alignment = Alignment.CenterStart,
                        ),
                    )
                    // The goals and difference cells are three quarters of a gap wider than the
                    // played and points cells, as in the header.
                    add(
                        StatisticsText(
                            text = entry.teamStanding.goalsDescription,
                            width = tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing * 0.75f,
                            alignment = Alignment.Center,
                        ),
                    )
                    add(
                        StatisticsText(
                            text = entry.teamStanding.differenceDescription,
                            width = tableDimensions.statisticLabelsWidth + tableDimensions.statisticLabelsSpacing * 0.75f,
                            alignment = Alignment.Center,
                        ),
                    )
                    add(
                        StatisticsText(
                            text = entry.teamStanding.pointsDescription,
                            width = tableDimensions.statisticLabelsWidth,
                            alignment = Alignment.CenterEnd,
                        ),
                    )
                }

                else -> {}
            }
        }
        // The gap is halved for basketball and American football to match the header. Every other
        // sport uses the full gap, including sports with no cells.
        StatisticsTextRow(
            spacing =
                when (sport) {
                    Sport.BASKETBALL, Sport.AMERICAN_FOOTBALL -> {
                        tableDimensions.statisticLabelsSpacing / 2
                    }

                    else -> {
                        tableDimensions.statisticLabelsSpacing
                    }
                },
            isHighlighted = isHighlighted,
            texts = statisticsTexts,
        )
    }
}

/**
 * Row for one motorsport entry: rank, country flag, name and team lines, then result columns
 * chosen by entry.stageType. status only changes the colour of stage-based results, with LIVE
 * using the tint colour. A null rank or null result renders as empty text.
 */
@Composable
fun MotorSportResultRow(
    entry: CompetitionResults.MotorSportEntry,
    status: MatchStatus? = null,
    isHighlighted: Boolean = false,
) {
    val tableDimensions = getDimensions()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            modifier = Modifier.width(tableDimensions.rankWidth),
            text = entry.rank?.toString().orEmpty(),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        val flagCornerRadius = 2.dp

        // The flag sits in a 16 by 12 dp slot. The modifiers after wrapContentSize apply to the
        // image centred inside that slot: an unclipped shadow, a rounded clip, a hairline border
        // and a placeholder background. The end gap is twice the team-logo gap.
        AppAsyncImage(
            modifier =
                Modifier
                    .padding(end = tableDimensions.teamLogoTrailingPadding * 2)
                    .size(width = tableDimensions.teamLogoWidth, height = 12.dp)
                    .wrapContentSize()
                    .shadow(
                        elevation = 4.dp,
                        clip = false,
                        ambientColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                        spotColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                    ).clip(RoundedCornerShape(flagCornerRadius))
                    .border(
                        width = 0.25.dp,
                        color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
                        shape = RoundedCornerShape(flagCornerRadius),
                    ).background(
                        MaterialTheme.colors.placeholder,
                        RoundedCornerShape(flagCornerRadius),
                    ),
            model = entry.countryCode.toCountryFlagUrl(),
            scale = ContentScale.Fit,
        )
        // Name and team name stack in the weighted column, and each line is left out when its
        // string is empty. The column still takes the remaining width, so the result columns stay
        // at the trailing edge.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = tableDimensions.statisticTrailingPadding),
        ) {
            if (entry.name.isNotEmpty()) {
                Text(
                    text = entry.name,
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold
                            }

                            false -> {
                                MaterialTheme.textStyle.caption
                            }
                        },
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (entry.teamName.isNotEmpty()) {
                Text(
                    text = entry.teamName,
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold.copy(fontSize = 12.sp)
                            }

                            false -> {
                                MaterialTheme.textStyle.caption.copy(fontSize = 12.sp)
                            }
                        },
                    color = MaterialTheme.colors.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Only the stage-based columns use this colour. The stageless points cell stays primary
        // even while live.
        val stageColor =
            if (status == MatchStatus.LIVE) {
                MaterialTheme.colors.tint
            } else {
                MaterialTheme.colors.primary
            }
        // Column set per stage: practice, qualifying and sprint shootout show laps and fastest lap
        // time; race and sprint show time and points; UNDEFINED shows nothing; a null stage shows
        // points only.
        when (entry.stageType) {
            StageType.FREE_TRAINING,
            StageType.QUALIFYING,
            StageType.SPRINT_SHOOTOUT,
            -> {
                Text(
                    modifier = Modifier.width(tableDimensions.roundLabelWidth),
                    text = entry.result?.lapsDescription.orEmpty(),
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold
                            }

                            false -> {
                                MaterialTheme.textStyle.caption
                            }
                        },
                    color = stageColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                Text(
                    modifier = Modifier.width(tableDimensions.timeLabelsWidth),
                    text = entry.result?.fastestLapTime.orEmpty(),
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold
                            }

                            false -> {
                                MaterialTheme.textStyle.caption
                            }
                        },
                    color = stageColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }

            StageType.RACE,
            StageType.SPRINT,
            -> {
                // Time takes precedence over gap. With result.time null and gap set, the gap is
                // shown. With result itself null, both are null and the cell is empty.
                Text(
                    modifier = Modifier.width(tableDimensions.timeLabelsWidth),
                    text = entry.result?.time ?: entry.result?.gap.orEmpty(),
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold
                            }

                            false -> {
                                MaterialTheme.textStyle.caption
                            }
                        },
                    color = stageColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                Text(
                    modifier = Modifier.width(tableDimensions.resultLabelsWidth),
                    text = entry.result?.pointsDescription.orEmpty(),
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold
                            }

                            false -> {
                                MaterialTheme.textStyle.caption
                            }
                        },
                    color = stageColor,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }

            StageType.UNDEFINED -> {}

            null -> {
                Text(
                    modifier = Modifier.width(tableDimensions.resultLabelsWidth),
                    text = entry.result?.pointsDescription.orEmpty(),
                    style =
                        when (isHighlighted) {
                            true -> {
                                MaterialTheme.textStyle.captionBold
                            }

                            false -> {
                                MaterialTheme.textStyle.caption
                            }
                        },
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Row for one tennis player, with a spacingS gap between every cell, as in the tennis header.
 * textStyle is chosen once and used by every cell except the rank.
 */
@Composable
fun TennisResultRow(
    entry: CompetitionResults.TennisEntry,
    isHighlighted: Boolean = false,
) {
    val dimensions = MaterialTheme.dimensions
    val tableDimensions = getDimensions()
    val textStyle =
        when (isHighlighted) {
            true -> {
                MaterialTheme.textStyle.captionBold
            }

            false -> {
                MaterialTheme.textStyle.caption
            }
        }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingS),
    ) {
        Text(
            modifier = Modifier.width(tableDimensions.rankWidth),
            text = entry.rank.toString(),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
        val flagCornerRadius = 2.dp
        // Same flag treatment as the motorsport row, but with a single logo gap. A null
        // countryCode passes a null model to AppAsyncImage.
        AppAsyncImage(
            modifier =
                Modifier
                    .padding(end = tableDimensions.teamLogoTrailingPadding)
                    .size(width = tableDimensions.teamLogoWidth, height = 12.dp)
                    .wrapContentSize()
                    .shadow(
                        elevation = 4.dp,
                        clip = false,
                        ambientColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                        spotColor = MaterialTheme.colors.primary.copy(alpha = 0.1f),
                    ).clip(RoundedCornerShape(flagCornerRadius))
                    .border(
                        width = 0.25.dp,
                        color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
                        shape = RoundedCornerShape(flagCornerRadius),
                    ).background(
                        MaterialTheme.colors.placeholder,
                        RoundedCornerShape(flagCornerRadius),
                    ),
            model = entry.countryCode?.toCountryFlagUrl(),
            scale = ContentScale.Fit,
        )
        // A null countryCode is replaced by a string resource in the code column. Long codes
        // ellipsize within the spacingXL width.
        Text(
            modifier = Modifier.width(dimensions.spacingXL),
            text =
                entry.countryCode
                    ?: stringResource(R.string.authorised_neutral_athletes_abbreviation),
            style = textStyle,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The weighted box keeps its width even when the name is empty, so the numbers stay at the
        // trailing edge.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            if (entry.name.isNotEmpty()) {
                Text(
                    text = entry.name,
                    style = textStyle,
                    color = MaterialTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Text(
            modifier = Modifier.width(tableDimensions.statisticLabelsWidth),
            text = entry.competitionsPlayed.toString(),
            style = textStyle,
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The points cell is emitted only when points is non-null. Without it, the played count is
        // the last cell and ends the row.
        entry.points?.let { points ->
            Text(
                modifier = Modifier.width(dimensions.spacingXL),
                text = points.toString(),
                style = textStyle,
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.End,
                maxLines = 1,
            )
        }
    }
}

/**
 * Lays out pre-sized statistic cells with one shared gap. Each value goes to AutoSizeText with its
 * cell's fixed width and alignment, a single line, and the caption style's font size as
 * maxTextSize.
 */
@Composable
private fun StatisticsTextRow(
    spacing: Dp,
    texts: List<StatisticsText>,
    isHighlighted: Boolean = false,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The style is chosen per cell but depends only on isHighlighted, so all cells in a row
        // share it.
        texts.forEach { text ->
            val textStyle =
                when (isHighlighted) {
                    true -> {
                        MaterialTheme.textStyle.captionBold
                    }

                    false -> {
                        MaterialTheme.textStyle.caption
                    }
                }
            AutoSizeText(
                modifier = Modifier.width(text.width),
                text = text.text,
                color = MaterialTheme.colors.primary,
                maxTextSize = textStyle.fontSize,
                style = textStyle,
                alignment = text.alignment,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun TableTabViewPreview() {
    Theme {
    }
}

@Composable
private fun Formula1TableTabViewPreview() {
    Theme {
    }
}
