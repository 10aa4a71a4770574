/*
 * Renders a scorer table for a tag-detail tab from a ScorersInfo, or an empty-state placeholder
 * when it has no non-null top-point entries. ScorerTab picks a header from the subtype of the info
 * and a row layout from the subtype of each player. The sport layout shows rank, team logo, name,
 * goals, assists and their sum, while the ice hockey layout shows rank, logo, name and points.
 * Both header and row layouts share the width constants below, and the list's bottom padding
 * depends on whether the tab bar is visible.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.lineup.IceHockeyScorersInfo
import at.cyvovio.business.model.data.lineup.IceHockeyTopPointPlayer
import at.cyvovio.business.model.data.lineup.ScorersInfo
import at.cyvovio.business.model.data.lineup.SportScorersInfo
import at.cyvovio.business.model.data.lineup.SportTopPointPlayer
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.manager.tabbar.core.rememberTabBarManager
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import coil.request.ImageRequest

/**
 * Column widths shared by the headers and the player rows; a header cell and the row cell under it
 * must use the same constant, or the columns stop lining up.
 */
private val rankWidth = 32.dp
private val goalsWidth = 32.dp
private val assistsWidth = 32.dp
private val totalWidth = 32.dp
/**
 * Sets the logo size in rows, and the width of the Spacer that holds the logo's slot in both
 * headers.
 */
private val imageSize = 20.dp
private val pointsWidth = 48.dp

@Composable
fun ScorerTab(
    info: ScorersInfo?,
    paddingValues: PaddingValues,
) {
    // Null entries are dropped, and a null info or a null list gives an empty list; for example,
    // [A, null, B] yields two rows.
    val topPoints = info?.topPoints?.filterNotNull() ?: emptyList()
    val isTabBarVisible by rememberTabBarManager().isTabBarVisible.collectAsState()
    // Remembered per isTabBarVisible value. A visible tab bar gives a bottom padding of 0dp, and a
    // hidden one gives the bottom inset from paddingValues.
    val bottomPadding by remember(isTabBarVisible) {
        derivedStateOf {
            if (isTabBarVisible) {
                0.dp
            } else {
                paddingValues.calculateBottomPadding()
            }
        }
    }

    // With no rows, only the placeholder is shown and no header is drawn.
    if (topPoints.isEmpty()) {
        EmptyPlaceholder(
            title = stringResource(id = R.string.scorer_empty_title),
            message = stringResource(id = R.string.scorer_empty_message),
        )
    } else {
        // Start and end padding follow the theme spacing, top is 0dp, and bottom is the
        // tab-bar-dependent value from above.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.backgroundGroupedSecondary),
            contentPadding =
                PaddingValues(
                    start = MaterialTheme.dimensions.spacingM,
                    top = 0.dp,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = bottomPadding,
                ),
        ) {
            // In this branch, info cannot be null, because a non-empty topPoints list can only
            // come from a non-null info; the let binds it for the type check.
            info?.let {
                // The header is an ordinary first item, so it scrolls away with the rows. An info
                // subtype matched by neither branch gets no header, but still gets the divider
                // below it.
                item {
                    when (it) {
                        is SportScorersInfo -> SportScorerTableHeader()
                        is IceHockeyScorersInfo -> IceHockeyScorerTableHeader()
                    }
                    AppHorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colors.divider)
                }
            }
            // The index is used only to decide whether a divider follows the row; a player subtype
            // matched by neither branch renders no row, but can still get a divider.
            itemsIndexed(items = topPoints) { index, item ->
                when (item) {
                    is SportTopPointPlayer -> SportScorerPlayerRow(item)
                    is IceHockeyTopPointPlayer -> IceHockeyScorerPlayerRow(item)
                }
                // Dividers go only between rows: with three players, they follow index 0 and index
                // 1, but not index 2.
                if (index != topPoints.lastIndex) {
                    AppHorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colors.divider)
                }
            }
        }
    }
}

/**
 * Header for the sport layout, with columns in the same order and widths as SportScorerPlayerRow.
 */
@Composable
private fun SportScorerTableHeader() {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(vertical = MaterialTheme.dimensions.spacing3S),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.rank),
            modifier = Modifier.width(rankWidth),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
        // Empty slot the width of a team logo, so the Name label lines up with player names rather
        // than logos.
        Spacer(modifier = Modifier.width(imageSize))
        // Weight 1f gives the name column whatever width is left after the fixed columns and the
        // spacedBy gaps.
        Text(
            text = stringResource(id = R.string.name),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
        Text(
            text = stringResource(id = R.string.goals_abbreviation),
            modifier = Modifier.width(goalsWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
        Text(
            text = stringResource(id = R.string.assist_short),
            modifier = Modifier.width(assistsWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
        Text(
            text = stringResource(id = R.string.total_short),
            modifier = Modifier.width(totalWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
    }
}

/**
 * One sport player row; every nullable field has a fallback, so a partly filled player still gets
 * a complete row.
 */
@Composable
private fun SportScorerPlayerRow(player: SportTopPointPlayer) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(vertical = MaterialTheme.dimensions.spacing3S),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val captionBoldItalic = MaterialTheme.textStyle.captionBoldItalic
        // A null rank shows as "-"; the text is kept to one line within rankWidth, with the
        // caption style's font size passed explicitly.
        AutoSizeText(
            text = player.rank?.toString() ?: "-",
            modifier = Modifier.width(rankWidth),
            color = MaterialTheme.colors.primary,
            fontSize = captionBoldItalic.fontSize,
            maxLines = 1,
            style = captionBoldItalic,
        )
        // The team logo is loaded from teamLogoUrl through a Coil ImageRequest with crossfade, in
        // a 20dp box that wraps the image.
        AppAsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(player.teamLogoUrl)
                    .crossfade(true)
                    .build(),
            modifier = Modifier.size(imageSize).wrapContentSize(),
        )
        // A null name becomes an empty string, so the weighted column still takes its space.
        Text(
            text = player.playerName.orEmpty(),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.subtitle,
        )
        // A null goals value shows as 0.
        Text(
            text = "${player.goals ?: 0}",
            modifier = Modifier.width(goalsWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.subtitle,
        )
        Text(
            text = "${player.assists ?: 0}",
            modifier = Modifier.width(assistsWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.subtitle,
        )
        // The total is computed here rather than read from the player: goals 12 and null assists
        // show 12, and goals 3 with assists 4 show 7.
        Text(
            text = "${(player.goals ?: 0) + (player.assists ?: 0)}",
            modifier = Modifier.width(totalWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.subtitle,
        )
    }
}

/**
 * Header for the ice hockey layout: rank, the logo slot, name, and one wider points column.
 */
@Composable
private fun IceHockeyScorerTableHeader() {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(vertical = MaterialTheme.dimensions.spacing3S),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.rank),
            modifier = Modifier.width(rankWidth),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
        Spacer(modifier = Modifier.width(imageSize))
        Text(
            text = stringResource(id = R.string.name),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
        Text(
            text = stringResource(id = R.string.points),
            modifier = Modifier.width(pointsWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.captionBoldItalic,
        )
    }
}

/**
 * One ice hockey player row, with the same rank, logo and name cells as the sport row.
 */
@Composable
private fun IceHockeyScorerPlayerRow(player: IceHockeyTopPointPlayer) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundGroupedSecondary)
                .padding(vertical = MaterialTheme.dimensions.spacing3S),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val captionBoldItalic = MaterialTheme.textStyle.captionBoldItalic
        AutoSizeText(
            text = player.rank?.toString() ?: "-",
            modifier = Modifier.width(rankWidth),
            color = MaterialTheme.colors.primary,
            fontSize = captionBoldItalic.fontSize,
            maxLines = 1,
            style = captionBoldItalic,
        )
        AppAsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(player.teamLogoUrl)
                    .crossfade(true)
                    .build(),
            modifier = Modifier.size(imageSize).wrapContentSize(),
        )
        Text(
            text = player.playerName.orEmpty(),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.textStyle.subtitle,
        )
        // Points are taken as given, not derived from other fields; null shows as 0.
        Text(
            text = "${player.points ?: 0}",
            modifier = Modifier.width(pointsWidth),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.subtitle,
        )
    }
}

/**
 * The preview passes a null info, so it shows only the empty-state placeholder.
 */
@Preview
@Composable
private fun ScorerTabPreview() {
    Theme {
        ScorerTab(info = null, paddingValues = PaddingValues())
    }
}
