/*
 * Builds the favourites section at the top of the home list from HomeViewModel.UiState. When
 * favourites are shown, it offers a row of favourite tags that open tag details, plus an add
 * button that leads to favourites selection. Without favourite tags, it shows a card of random
 * tags that leads to the same selection. State is only read, except for a per-button timestamp
 * that throttles repeated taps.
 */
package at.cyvovio.features.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import at.cyvovio.R
import at.cyvovio.ui.components.favorite.FavoriteTagsRow
import at.cyvovio.ui.components.favorite.SelectFavoritesCard
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

internal class HomeScreenItem(private val uiState: HomeViewModel.UiState, private val navController: NavController) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // True only when favourites are hidden but favourite tags exist: showFavorites=false with
        // two tags gives true, while showFavorites=true gives false whatever the tags.
        val showRandomFavoritesRow = uiState.showFavorites.not() && uiState.favoriteTags.isNotEmpty()
        Column(
            modifier =
                Modifier
                    .then(
                        if (showRandomFavoritesRow) {
                            // With the flag set, the column spans the width on the theme
                            // background with no bottom gap, although AnimatedVisibility below
                            // keeps its content hidden in this case.
                            Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.background)
                        } else {
                            // Every other case gets a bottom gap of spacingS plus spacingXXS
                            // instead of the full-width background.
                            Modifier
                                .padding(
                                    bottom =
                                    MaterialTheme.dimensions.spacingS + MaterialTheme.dimensions.spacingXXS,
                                )
                        },
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Content animates in and out as showFavorites toggles; when it is true but both tag
            // lists are empty, nothing is rendered here.
            AnimatedVisibility(uiState.showFavorites) {
                if (uiState.favoriteTags.isNotEmpty()) {
                    // In the add icon's modifier chain, order matters: the shadow surrounds the 54
                    // dp circle, then the spacingXXS inset, clip and tint background form the
                    // visible disc, taps register inside that clip, and the last spacingS padding
                    // shrinks the glyph.
                    FavoriteTagsRow(
                        tags = uiState.favoriteTags,
                        onTagClick = { tag -> navController.navigate(ScreenRoutes.TagDetail(tag = tag)) },
                        extraTrailingItem = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_add),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .padding(bottom = MaterialTheme.dimensions.spacingS)
                                        .size(54.dp)
                                        .shadow(
                                            elevation = 8.dp,
                                            shape = CircleShape,
                                            spotColor = Color.Black,
                                            ambientColor = Color.Black,
                                        ).padding(MaterialTheme.dimensions.spacingXXS)
                                        .clip(shape = CircleShape)
                                        .background(
                                            color = MaterialTheme.colors.tint,
                                        ).composed {
                                            // composed gives each icon its own remembered
                                            // timestamp that survives recomposition; starting at 0
                                            // lets the first tap through.
                                            val lastClickTime = remember { mutableLongStateOf(0L) }

                                            // Only accepted taps update the timestamp: taps at
                                            // 1000, 1300 and 1600 ms navigate, drop (300 < 500),
                                            // then navigate (600 ≥ 500).
                                            clickable(
                                                enabled = true,
                                                onClick = {
                                                    // Ignore clicks within 500 ms of the previous one
                                                    val now = System.currentTimeMillis()
                                                    if (now - lastClickTime.longValue < 500L) return@clickable

                                                    lastClickTime.longValue = now

                                                    navController.navigate(ScreenRoutes.FavoritesSelection)
                                                },
                                            )
                                        }.padding(MaterialTheme.dimensions.spacingS),
                                tint = MaterialTheme.colors.white,
                            )
                        },
                    )
                } else if (uiState.randomTags.isNotEmpty()) {
                    // Reached only without favourite tags; this callback opens the selection
                    // screen with no tap throttle.
                    SelectFavoritesCard(
                        randomTags = uiState.randomTags,
                    ) { navController.navigate(ScreenRoutes.FavoritesSelection) }
                }
            }
        }
    }
}
