/*
 * Builds the scrollable overview tab of a tag detail screen as one lazy column with up to three
 * blocks in fixed order: the first three news items with a summary header above them, the overview
 * tournaments, and the overview table entries. Each block, and the thick divider after it, is
 * added only when its data is non-empty, so a tag with no news also loses that header. The
 * expansion map, coroutine scope and pager state are created or received here once and handed down
 * to the child composables. ResultsHeader, CompactTableView and ActionNavigateIcon are smaller
 * building blocks marked internal so other files in the module can use them.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import at.cyvovio.R
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.results.CompetitionResults
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.clickableNoRippleEffect
import at.cyvovio.features.matchDetail.tableTab.MotorSportResultRow
import at.cyvovio.features.matchDetail.tableTab.TeamSportTableEntryRow
import at.cyvovio.features.matchDetail.tableTab.TennisResultRow
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.features.tagDetail.components.SpacedLazyColumn
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.news.NewsSectionDisplayTypes
import at.cyvovio.ui.components.news.newsSection
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle
import at.cyvovio.util.PageHandler

@Composable
fun OverviewTab(
    uiState: TagDetailViewModel.UiState,
    pagingState: PageHandler.UiState<News>,
    navController: NavController,
    pagerState: PagerState,
    paddingValues: PaddingValues
) {
    val spaceM = MaterialTheme.dimensions.spacingM
    // Tracks which tournaments are expanded, keyed by an Int id. remember keeps the map across
    // recompositions, and because it is a snapshot state map, a change to any entry recomposes the
    // readers of that entry.
    val expandedTournamentMap = remember { mutableStateMapOf<Int, Boolean>() }
    // The scope is tied to this composable and is cancelled when OverviewTab leaves composition.
    // It is passed down together with pagerState to the child content composables.
    val coroutineScope = rememberCoroutineScope()

    SpacedLazyColumn(
        paddingValues = paddingValues
    ) {
        // A null item list and an empty list both skip the news block. take(3) caps it, so five
        // items show three and two items show both.
        pagingState.items?.let {
            if (it.isNotEmpty()) {
                // The overview header is passed as the news section header, so it is shown only
                // when at least one news item exists.
                newsSection(
                    type = NewsSectionDisplayTypes.Compact,
                    data = it.take(3),
                    loadingFixtures = false,
                    header = {
                        OverviewTabContent(uiState, coroutineScope, pagerState)
                    },
                    horizontalPadding = spaceM,
                    onClick = {
                        navController.navigate(ScreenRoutes.NewsDetail(it.id))
                    }
                )
            }
        }

        // Same test as the two checks above, written as one expression, so the divider follows the
        // news block only when that block was added.
        if (pagingState.items.isNullOrEmpty().not()) {
            item {
                AppHorizontalDivider(thickness = MaterialTheme.dimensions.spacingM)
            }
        }

        // The tournament block and its divider are separate lazy items, so each is measured and
        // recycled on its own.
        if (uiState.overviewTournaments.isNotEmpty()) {
            item {
                TournamentItemContent(
                    uiState,
                    coroutineScope,
                    pagerState,
                    expandedTournamentMap,
                    navController
                )
            }
        }

        if (uiState.overviewTournaments.isNotEmpty()) {
            item {
                AppHorizontalDivider(thickness = MaterialTheme.dimensions.spacingM)
            }
        }

        // The value is a nullable pair whose second element is the list to show. A null pair, a
        // null list or an empty list hides both the block and its divider.
        val tableEntriesForOverview = uiState.tableEntriesForOverview
        val current = tableEntriesForOverview?.second
        if (current.isNullOrEmpty().not()) {
            item {
                // Both the whole pair and its already-checked second element are passed on.
                OverviewTabItemContent(uiState, tableEntriesForOverview, current, coroutineScope, pagerState)
            }
        }

        if (current.isNullOrEmpty().not()) {
            item {
                AppHorizontalDivider(thickness = MaterialTheme.dimensions.spacingM)
            }
        }
    }
}

@Composable
internal fun ActionNavigateIcon() {
    // The null content description marks the icon as decorative for accessibility services. The
    // tint recolors the drawable in the theme's primary color.
    Image(
        painterResource(R.drawable.ic_navigate),
        null,
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
    )
}

@Composable
internal fun ResultsHeader(
    title: String,
    subtitle: String,
    secondarySubtitle: String,
    expanded: Boolean,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Animates the chevron from 0 to 90 degrees over 200 ms each time expanded changes, so a
    // right-pointing chevron turns to point down when expanded.
    val angle by animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        animationSpec = tween(200)
    )

    // Clip comes before background so the fill takes the rounded corners. The border reuses the
    // same corner radius so its outline matches the clipped shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS))
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .border(
                width = .5.dp,
                color = MaterialTheme.colors.opaqueSeparator,
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusS)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.resultSectionTitleBackgroundColor)
                .padding(MaterialTheme.dimensions.spacingS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only this chevron responds to taps, with no ripple. The header does not flip its own
            // state: onExpand must make the caller pass a new expanded value, otherwise nothing
            // changes.
            Icon(
                modifier = Modifier
                    .width(12.dp)
                    .rotate(angle)
                    .clickableNoRippleEffect(onClick = onExpand),
                painter = painterResource(id = R.drawable.ic_chevron_right),
                tint = Color.White,
                contentDescription = null
            )

            // weight(1f) gives the title all the width left after the chevron, so a long title
            // ends with an ellipsis instead of pushing the row wider.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = MaterialTheme.dimensions.spacingS),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing2XS),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.subtitleBoldItalic
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.dimensions.spacing3S,
                    vertical = MaterialTheme.dimensions.spacing2XS
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The subtitle keeps its natural width on one line, and the secondary subtitle fills
            // whatever width is left.
            Text(
                text = subtitle,
                modifier = Modifier,
                color = MaterialTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Start,
                style = MaterialTheme.textStyle.captionSemiBoldItalic
            )
            // StartEllipsis with end alignment cuts long text from the front, so the end of the
            // text stays visible at the right edge.
            Text(
                text = secondarySubtitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = MaterialTheme.dimensions.spacingS),
                color = MaterialTheme.colors.secondary,
                overflow = TextOverflow.StartEllipsis,
                maxLines = 1,
                textAlign = TextAlign.End,
                style = MaterialTheme.textStyle.captionSemiBoldItalic
            )
        }
    }
}

@Composable
internal fun CompactTableView(
    entries: List<CompetitionResults.Entry>,
    sport: Sport,
    selectedEntityId: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
    ) {
        // A divider goes before every entry except the first, so n entries get n - 1 dividers and
        // an empty list draws only the background.
        entries.forEachIndexed { index, entry ->
            if (index > 0) {
                AppHorizontalDivider(
                    modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingS)
                )
            }

            // Plain equality decides the highlight. With a null selectedEntityId, no entry with a
            // non-null id is highlighted.
            val isSelected = entry.entityId == selectedEntityId

            // The branch is chosen by the entry's subtype. Only team sport rows receive the sport,
            // and motor sport rows get null as their second argument.
            when (entry) {
                is CompetitionResults.TeamSportEntry -> {
                    TeamSportTableEntryRow(entry, sport, isSelected)
                }
                is CompetitionResults.MotorSportEntry -> {
                    MotorSportResultRow(entry, null, isSelected)
                }
                is CompetitionResults.TennisEntry -> {
                    TennisResultRow(entry, isSelected)
                }
            }
        }
    }
}

@Composable
private fun OverviewTabPreview() {
    Theme {

    }
}
