/*
 * Renders a team's squad as a scrollable table with a header row, one row per player and an
 * optional trainer row at the end. SquadTab takes the nullable SquadInfo and shows a placeholder
 * when there are no players. Otherwise it passes each player through a LineupPlayer overload that
 * turns it into plain strings for the shared row composable, and the trainer row calls that
 * composable directly. The header and every row use the same fixed column widths and spacing, so
 * the columns line up. The list's bottom padding depends on whether the tab bar is visible.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import at.cyvovio.R
import at.cyvovio.business.model.data.lineup.LineupPlayer
import at.cyvovio.business.model.data.lineup.SquadInfo
import at.cyvovio.extensions.toCountryFlagUrl
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AutoSizeText
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.manager.tabbar.core.rememberTabBarManager
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Entry point for the tab. A null info and an empty player list both end in the placeholder, even
 * when a manager is present.
 */
@Composable
fun SquadTab(info: SquadInfo?, paddingValues: PaddingValues) {
    // A null info or a null player list becomes an empty list here, so the rest of the function
    // only has to check isEmpty.
    val players = info?.players.orEmpty()
    val tabBarManager = rememberTabBarManager()
    // Collecting the flow keeps a State object, so the derivedStateOf below can read it and
    // recompute when visibility changes.
    val isTabBarVisibleState = tabBarManager.isTabBarVisible.collectAsState()
    val isTabBarVisible = isTabBarVisibleState.value

    // No extra bottom padding while the tab bar is visible
    val bottomPadding = remember(isTabBarVisible) {
        derivedStateOf {
            if (isTabBarVisibleState.value) {
                0f.dp
            } else {
                paddingValues.calculateBottomPadding()
            }
        }
    }

    // The state reads above run before this check, so they happen on every composition, including
    // ones that only show the placeholder.
    if (players.isEmpty()) {
        EmptyPlaceholder(
            title = stringResource(R.string.squad_empty_title),
            message = stringResource(R.string.squad_empty_message)
        )

        // The early return skips the LazyColumn entirely, so neither the header nor the trainer
        // row appears when there are no players.
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = bottomPadding.value)
    ) {
        // Header row
        item {
            // The header is an ordinary first item, not a sticky one, so it scrolls off together
            // with the rows.
            SquadTableHeader()
        }

        // Player rows
        itemsIndexed(players) { index, player ->
            SquadPlayerRow(player = player)
            // Dividers go only between player rows. With three players, the dividers follow
            // indices 0 and 1, which gives two. The last player gets none, so no line sits above
            // the trainer row.
            if (index != players.lastIndex) {
                // The divider has the same background as the rows and is inset by spacingM, so the
                // line starts and ends at the row content rather than at the screen edges.
                AppHorizontalDivider(
                    modifier = Modifier
                        .background(MaterialTheme.colors.backgroundGroupedSecondary)
                        .padding(horizontal = MaterialTheme.dimensions.spacingM),
                    thickness = 0.5.dp,
                    color = MaterialTheme.colors.divider
                )
            }
        }

        // Manager/Trainer section
        info?.manager?.let { manager ->
            item {
                // The trainer uses the jersey column for a localized abbreviation. An empty
                // position string is not null, so that cell stays blank instead of showing "-".
                // The extra vertical padding is applied before the row's own background, so it
                // shows as a gap outside the row's fill.
                SquadPlayerRow(
                    name = manager.name,
                    jerseyNumber = stringResource(R.string.trainer_abbreviation),
                    countryCode = manager.countryCode,
                    position = "",
                    dateOfBirth = manager.dateOfBirth,
                    modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingL)
                )
            }
        }
    }
}

/**
 * The header cells use the caption style in the primary color. Each width must stay in step with
 * the matching cell in SquadPlayerRow below.
 */
@Composable
private fun SquadTableHeader() {
    // Column widths here (24, 32, weight 1, 32, 40 dp) and the spacing must match SquadPlayerRow,
    // or the headers drift from their values. This row uses the same spacingM horizontal padding
    // as the player rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = MaterialTheme.dimensions.spacing3S
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
    ) {
        // Back number header
        Text(
            text = "#",
            modifier = Modifier.width(24.dp),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary
        )

        // Flag header
        Text(
            text = stringResource(R.string.nationality_short),
            modifier = Modifier.width(32.dp),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )

        // Name header
        Text(
            text = stringResource(R.string.name),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary
        )

        // Position header
        Text(
            text = stringResource(R.string.position_short),
            modifier = Modifier.width(32.dp),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )

        // Age header
        Text(
            text = stringResource(R.string.age),
            modifier = Modifier.width(40.dp),
            style = MaterialTheme.textStyle.captionBoldItalic,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Converts a LineupPlayer into the string-based row. A null jersey number or a null type both
 * reach the row as null, which the row shows as "-".
 */
@Composable
private fun SquadPlayerRow(player: LineupPlayer) {
    SquadPlayerRow(
        name = player.name,
        jerseyNumber = player.jerseyNumber?.toString(),
        countryCode = player.countryCode,
        position = player.type?.abbreviation,
        dateOfBirth = player.dateOfBirth
    )
}

/**
 * Shared row layout for players and the trainer. A caller's modifier comes before the row's own
 * width, background and padding, so anything it adds wraps the whole filled row.
 */
@Composable
private fun SquadPlayerRow(
    name: String?,
    jerseyNumber: String?,
    countryCode: String?,
    position: String?,
    dateOfBirth: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(
                horizontal = MaterialTheme.dimensions.spacingM,
                vertical = MaterialTheme.dimensions.spacing3S
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)
    ) {
        // The jersey cell reuses the header's caption style so numbers match the "#" heading.
        val jerseyStyle = MaterialTheme.textStyle.captionBoldItalic

        // Passing the style's font size as maxTextSize caps the auto-sized text at the header's
        // size. This keeps any value inside the 24 dp column on a single line.
        AutoSizeText(
            text = jerseyNumber ?: "-",
            modifier = Modifier.width(24.dp),
            style = jerseyStyle,
            color = MaterialTheme.colors.primary,
            maxTextSize = jerseyStyle.fontSize,
            maxLines = 1
        )

        // The fixed-width box stays in place even when countryCode is null. That keeps the name
        // column lined up with the header when a flag is missing.
        Box(
            modifier = Modifier.width(32.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 16×12 dp image sits on a rounded placeholder-colored background, so a flag-sized
            // tile shows while loading or after a failed load. Crossfade blends the flag in once
            // it arrives.
            countryCode?.let { code ->
                AppAsyncImage(
                    modifier = Modifier
                        .size(16.dp, 12.dp)
                        .wrapContentSize()
                        .background(
                            color = MaterialTheme.colors.placeholder,
                            shape = RoundedCornerShape(2.dp)
                        ),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(code.toCountryFlagUrl())
                        .crossfade(true)
                        .build()
                )
            }
        }

        // A null name becomes an empty string. The weight(1f) lets this column take all the width
        // left over by the four fixed columns.
        Text(
            text = name.orEmpty(),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.textStyle.subtitle,
            color = MaterialTheme.colors.primary
        )

        // A null position shows "-", but an empty string passes through unchanged. This is how the
        // trainer row ends up with a blank cell.
        Text(
            text = position ?: "-",
            modifier = Modifier.width(32.dp),
            style = MaterialTheme.textStyle.subtitle,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
        )

        // Age column
        val age = DefaultFormats.calculateAge(dateOfBirth)

        // Whenever calculateAge yields null, the cell shows "-". Unlike its centered header, the
        // age is aligned to the end of its 40 dp column.
        Text(
            text = age?.toString() ?: "-",
            modifier = Modifier.width(40.dp),
            style = MaterialTheme.textStyle.subtitle,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Design-time preview that stacks the header and sample rows in a plain Column. It has no
 * LazyColumn, dividers, placeholder or tab-bar padding.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1C1C1E)
@Composable
private fun SquadTabPreview() {
    // The theme wrapper is needed because the rows read colors, dimensions and text styles from
    // MaterialTheme extensions.
    Theme {
        Column(modifier = Modifier.background(MaterialTheme.colors.screenBackground)) {
            // The sample rows below call the string-based overload directly with ISO-style date
            // strings, so the age column shows a value.
            SquadTableHeader()

            SquadPlayerRow(
                name = "H. Lloris (CAP)",
                jerseyNumber = "1",
                countryCode = "FR",
                position = "GK",
                dateOfBirth = "1986-12-26T00:00:00.000Z"
            )

            SquadPlayerRow(
                name = "S. Bentaleb",
                jerseyNumber = "2",
                countryCode = "DZ",
                position = "DF",
                dateOfBirth = "1994-07-25T00:00:00.000Z"
            )

            SquadPlayerRow(
                name = "Danny Rose",
                jerseyNumber = "3",
                countryCode = "GB",
                position = "DF",
                dateOfBirth = "1990-07-02T00:00:00.000Z"
            )

            SquadPlayerRow(
                name = "Ryan Shawcross",
                jerseyNumber = "4",
                countryCode = "GB",
                position = "DF",
                dateOfBirth = "1987-10-06T00:00:00.000Z"
            )

            SquadPlayerRow(
                name = "N. Clement",
                jerseyNumber = "5",
                countryCode = "FR",
                position = "DF",
                dateOfBirth = "1988-04-09T00:00:00.000Z"
            )

            SquadPlayerRow(
                name = "E. der Sar (Jr)",
                jerseyNumber = "6",
                countryCode = "GB",
                position = "MF",
                dateOfBirth = "1981-01-29T00:00:00.000Z"
            )

            SquadPlayerRow(
                name = "Christian Eriksen",
                jerseyNumber = "7",
                countryCode = "DK",
                position = "MF",
                dateOfBirth = "1992-02-14T00:00:00.000Z"
            )
        }
    }
}
