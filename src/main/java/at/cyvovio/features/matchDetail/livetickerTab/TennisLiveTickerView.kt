/*
 * Draws one tennis game as an entry on a live ticker timeline. On the left is a tinted dot with a
 * dashed line under it. On the right is a header row with the game score, a serve icon for each
 * side, a double-fault marker and a break label. Below that come a title with the game number and
 * server, a horizontally scrolling row of point chips, and an optional divider. The dashed line's
 * length comes from a height state that the right-hand column writes once it has been laid out. So
 * the first frame draws the line at zero height, and a recomposition sizes it once that column has
 * been measured.
 */
package at.cyvovio.features.matchDetail.livetickerTab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import at.cyvovio.R
import at.cyvovio.business.model.data.TennisGame
import at.cyvovio.business.model.data.TennisResult
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.divider.AppVerticalDashedDivider
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * Pass hideDivider as true to drop the divider under the point chips. gameNumber is used only as
 * the first format argument of the title string.
 */
@Composable
fun TennisLiveTickerView(
    modifier: Modifier = Modifier,
    game: TennisGame,
    gameNumber: Int,
    hideDivider: Boolean = false,
) {
    // Starts at 0.dp and is kept across recompositions by remember. It is written by the layout
    // callback on the points column and read by the dashed divider, which ties the two sides of
    // the row together.
    var height by remember { mutableStateOf(0.dp) }
    // Read during composition because the onGloballyPositioned callback runs after layout, outside
    // composition, where CompositionLocals can't be read. The callback uses it to turn pixels into
    // dp.
    val localDensity = LocalDensity.current

    // Only start and top padding are set here. The header row adds its own end padding, and the
    // LazyRow adds end content padding, so the chip row can scroll right up to the trailing edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(start = MaterialTheme.dimensions.spacingM, top = MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
        horizontalAlignment = Alignment.Start
    ) {
        // Two children, the timeline column and the content column. Top alignment keeps the dot
        // level with the header row instead of centering it against the whole entry.
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM),
            verticalAlignment = Alignment.Top
        ) {
            // The small top padding shifts the dot down a little relative to the header row's
            // icons.
            Column(
                modifier = Modifier.padding(top = MaterialTheme.dimensions.spacing3XS),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_dot),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary),
                )
                // Its height is the measured height of the point list column beside it, so the
                // line runs down beside the points.
                AppVerticalDashedDivider(
                    modifier = Modifier.height(height),
                    thickness = 1.dp,
                    dashLength = 5.dp,
                    gapLength = 4.dp,
                    color = MaterialTheme.colors.secondary
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(end = MaterialTheme.dimensions.spacingM),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                ) {
                    // The home-side icon is fully opaque only when HOME serves. For any other
                    // server value it is drawn at 30% alpha. So a server that is neither HOME nor
                    // AWAY dims both icons.
                    Image(
                        painter = painterResource(id = R.drawable.ic_tennis),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(
                            color = when (game.server) {
                                Qualifier.HOME -> MaterialTheme.colors.primary
                                else -> MaterialTheme.colors.primary.copy(alpha = 0.3f)
                            }
                        ),
                    )
                    Text(
                        text = game.scoreDescription,
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.textStyle.captionBlack,
                    )
                    // This mirrors the home icon. It is fully opaque only when AWAY serves.
                    Image(
                        painter = painterResource(id = R.drawable.ic_tennis),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(
                            color = when (game.server) {
                                Qualifier.AWAY -> MaterialTheme.colors.primary
                                else -> MaterialTheme.colors.primary.copy(alpha = 0.3f)
                            }
                        ),
                    )
                    // Text is shown only when the result is non-null, has an abbreviation, and is
                    // DOUBLE_FAULT. Any other result with an abbreviation adds nothing to the
                    // header.
                    game.result?.abbreviation?.let { abbreviation ->
                        when (game.result) {
                            TennisResult.DOUBLE_FAULT ->
                                Text(
                                    text = abbreviation,
                                    color = MaterialTheme.colors.tint,
                                    style = MaterialTheme.textStyle.label,
                                )

                            else -> {}
                        }
                    }
                    // The break label is the string resource turned to upper case, tinted like the
                    // double-fault marker.
                    if (game.isBreak) {
                        Text(
                            modifier = Modifier.padding(start = MaterialTheme.dimensions.spacingXXS),
                            text = stringResource(R.string.break_key).uppercase(),
                            color = MaterialTheme.colors.tint,
                            style = MaterialTheme.textStyle.caption,
                        )
                    }

                }

                // The divider below the chips sits inside this column, so its height and padding
                // count toward the measured height that sets the dashed line's length.
                Column(
                    // The dashed timeline line takes the measured height of this column
                    modifier = Modifier.onGloballyPositioned {
                        // size.height is in pixels, and toDp divides it by the density. For
                        // example, 300 px at density 2.0 gives 150.dp. Writing the same value
                        // again does not change the state, so layouts that repeat without a size
                        // change don't trigger another recomposition.
                        height = with(localDensity) { it.size.height.toDp() }
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Formatted with gameNumber and serverName as the first and second arguments,
                    // in that order.
                    Text(
                        text = stringResource(
                            R.string.game_x_serve_y,
                            gameNumber,
                            game.serverName,
                        ),
                        modifier = Modifier.padding(end = MaterialTheme.dimensions.spacingM),
                        color = MaterialTheme.colors.primary,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.textStyle.subtitleSemiBold.copy(lineHeight = 21.sp),
                    )
                    // The top padding separates the chips from the title. The LazyRow scrolls
                    // sideways, so a game with many points doesn't make the entry taller.
                    LazyRow(
                        modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingS),
                        contentPadding = PaddingValues(end = MaterialTheme.dimensions.spacingM),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                    ) {
                        // Each point becomes a chip. Outer padding comes first, then a 0.25dp
                        // rounded border, then inner padding, so the border sits between the two
                        // padding layers.
                        itemsIndexed(game.points) { index, point ->
                            Row(
                                modifier = Modifier
                                    .padding(
                                        when (index == 0) {
                                            true -> PaddingValues(
                                                top = MaterialTheme.dimensions.spacingXS,
                                                bottom = MaterialTheme.dimensions.spacingXS
                                            )

                                            else -> PaddingValues(
                                                horizontal = 0.dp,
                                                vertical = MaterialTheme.dimensions.spacingXS
                                            )
                                        }
                                    )
                                    .border(
                                        0.25.dp,
                                        MaterialTheme.colors.primary,
                                        shape = RoundedCornerShape(MaterialTheme.dimensions.spacingXS)
                                    )
                                    .padding(MaterialTheme.dimensions.spacingXS),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXXS),
                            ) {
                                // A home-served point puts its abbreviation to the left of the
                                // score. If the abbreviation is null, or the server is neither
                                // HOME nor AWAY, the chip shows only the score.
                                point.result.abbreviation?.let { abbreviation ->
                                    if (point.server == Qualifier.HOME) {
                                        Text(
                                            text = abbreviation,
                                            color = MaterialTheme.colors.tint,
                                            style = MaterialTheme.textStyle.label,
                                        )
                                    }
                                }
                                // The score text is always shown and sits between the two optional
                                // abbreviation slots.
                                Text(
                                    text = point.getScoreDescription(),
                                    color = MaterialTheme.colors.primary,
                                    style = MaterialTheme.textStyle.captionSemiBold.copy(lineHeight = 18.sp),
                                )
                                // An away-served point puts its abbreviation to the right of the
                                // score, so at most one side is filled for a given point.
                                point.result.abbreviation?.let { abbreviation ->
                                    if (point.server == Qualifier.AWAY) {
                                        Text(
                                            text = abbreviation,
                                            color = MaterialTheme.colors.tint,
                                            style = MaterialTheme.textStyle.label,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // When the divider is hidden, the measured column is shorter by the divider
                    // and its vertical padding, and the dashed line shrinks by the same amount.
                    if (!hideDivider) {
                        AppHorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = MaterialTheme.dimensions.spacingS)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview only applies Theme with empty content, so it renders nothing from the ticker view.
 */
@Preview(showBackground = true)
@Composable
private fun TennisLiveTickerViewPreview() {
    Theme {
    }
}
