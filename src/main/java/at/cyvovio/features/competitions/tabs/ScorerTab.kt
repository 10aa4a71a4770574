/*
 * Shows a competition's top scorers as a scrolling table, or an empty-state placeholder when there
 * is no scorer to show. ScorerTab cleans the incoming list, then puts one ScorerTableHeader and
 * one ScorerPlayerRow for each player in a LazyColumn. The header and each player row use the same
 * padding, spacing, background and fixed column widths for the goals, assists and total columns,
 * so those columns line up. A new column has to be added to both the header and the row with the
 * same width, or the columns will no longer line up.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.lineup.ScorersInfo
import at.cyvovio.business.model.data.lineup.TopPointPlayer
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.text.AppAutoSizeText
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getColors
import at.cyvovio.ui.theme.getDimensions
import at.cyvovio.ui.theme.getTextStyle

import coil.request.ImageRequest

@Composable
fun ScorerTab(
    info: ScorersInfo?
) {
    // A null info and a null topPoints list both end up as an empty list, and null entries are
    // dropped. Every index used below therefore points into this filtered list and not into the
    // source list.
    val topPoints = info?.topPoints.orEmpty().filterNotNull()

    // After filtering, an empty list shows the placeholder instead of a header with no rows.
    if (topPoints.isEmpty()) {
        EmptyPlaceholder(
            title = stringResource(R.string.scorer_empty_title),
            subTitle = stringResource(R.string.scorer_empty_message)
        )
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.getColors().backgroundGroupedSecondary)
                .padding(horizontal = MaterialTheme.getDimensions().spacingM)
        ) {
            // The header is an ordinary first item, so it scrolls away with the rows instead of
            // staying pinned.
            item { ScorerTableHeader() }

            // With count = size, the index runs from 0 to topPoints.lastIndex, so indexing
            // topPoints directly stays in range.
            items(
                count = topPoints.size
            ) { index ->
                val player = topPoints[index]
                ScorerPlayerRow(player = player)
                // Dividers go only between rows. For example, with 3 players, indices 0 and 1 get
                // a divider and index 2 does not, so 2 dividers are drawn.
                if (index != topPoints.lastIndex) {
                    AppHorizontalDivider(
                        thickness = 0.5.dp,
                        color = MaterialTheme.getColors().divider
                    )
                }
            }
        }
    }
}

@Composable
private fun ScorerTableHeader() {
    // The weighted name column takes whatever width is left after the fixed-width columns and the
    // spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.getColors().backgroundGroupedSecondary)
            .padding(vertical = MaterialTheme.getDimensions().spacingSM),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().spacingS)
    ) {
        // The three 32.dp columns here match the goals, assists and total cells in
        // ScorerPlayerRow.
        Text(
            text = stringResource(R.string.rank),
            modifier = Modifier.width(52.dp),
            color = MaterialTheme.getColors().primary,
            style = MaterialTheme.getTextStyle().captionBoldItalic
        )

        Text(
            text = stringResource(R.string.name),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.getColors().primary,
            style = MaterialTheme.getTextStyle().captionBoldItalic
        )
        Text(
            text = stringResource(R.string.goals_abbreviation),
            modifier = Modifier.width(32.dp),
            color = MaterialTheme.getColors().primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().captionBoldItalic
        )
        Text(
            text = stringResource(R.string.assist_short),
            modifier = Modifier.width(32.dp),
            color = MaterialTheme.getColors().primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().captionBoldItalic
        )
        Text(
            text = stringResource(R.string.total_short),
            modifier = Modifier.width(32.dp),
            color = MaterialTheme.getColors().primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().captionBoldItalic
        )
    }
}

@Composable
private fun ScorerPlayerRow(
    player: TopPointPlayer
) {
    // The context is read here, inside the composable, because ImageRequest.Builder below needs it
    // to build the crest request.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.getColors().backgroundGroupedSecondary)
            .padding(vertical = MaterialTheme.getDimensions().spacingSM),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().spacingS)
    ) {
        // A player without a rank shows "-". The rank comes from the data, not from the row's
        // position in the list.
        AppAutoSizeText(
            text = player.rank?.toString() ?: "-",
            modifier = Modifier.width(24.dp),
            color = MaterialTheme.getColors().primary,
            fontSize = MaterialTheme.getTextStyle().captionBoldItalic.fontSize,
            maxLines = 1,
            style = MaterialTheme.getTextStyle().captionBoldItalic
        )

        // The crest and the name share this weighted Row, so a long name only uses the width the
        // stat columns leave free.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().spacingS)
        ) {
            Box(
                modifier = Modifier.size(20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The crest image is named after the last ':'-separated part of the team id
                val teamCode = player.teamId?.split(":")?.lastOrNull()
                // A null team code gives a null image URL, which is still passed to the request.
                val imageUrl = teamCode?.let { "https://media.example/crests/$it.png" }

                // The placeholder colour and rounded corners are part of the modifier, so they are
                // drawn whether or not the image loads.
                AppAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    modifier = Modifier
                        .size(20.dp)
                        .wrapContentSize()
                        .background(MaterialTheme.getColors().placeholder, RoundedCornerShape(2.dp)),
                )
            }

            // A missing name shows as empty text, and the crest and row are still drawn.
            Text(
                text = player.playerName.orEmpty(),
                color = MaterialTheme.getColors().primary,
                style = MaterialTheme.getTextStyle().subtitle
            )
        }

        // A missing goals count shows as "0" rather than being left blank.
        Text(
            text = player.goals?.toString() ?: "0",
            modifier = Modifier.width(32.dp),
            color = MaterialTheme.getColors().primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().subtitle
        )
        // A missing assists count shows as "0", the same as goals.
        Text(
            text = player.assists?.toString() ?: "0",
            modifier = Modifier.width(32.dp),
            color = MaterialTheme.getColors().primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().subtitle
        )
        // The total is worked out here, not read from the data: each missing value counts as 0.
        // For example, goals 5 and null assists show "5", and 3 goals with 2 assists show "5".
        Text(
            text = ((player.goals ?: 0) + (player.assists ?: 0)).toString(),
            modifier = Modifier.width(32.dp),
            color = MaterialTheme.getColors().primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getTextStyle().subtitle
        )

    }
}

@Preview(showBackground = true)
@Composable
private fun ScorerTabPreview() {
    Theme {
    }
}
