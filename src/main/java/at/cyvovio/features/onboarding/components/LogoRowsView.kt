/*
 * Lays out up to three horizontally scrollable rows of six circular tag logos, highlighting the
 * tags the user selected and dimming the rest. LogoRowsView settles the tile order once, on first
 * composition: it takes the selected tags that have images, tops them up with random other tags
 * and splits the result into rows. Rendering then styles each tile by whether any selection exists
 * and whether that tile's tag is part of it. The private swapItems helper serves only the ordering
 * step, and the two previews render the empty cases.
 */
package at.cyvovio.features.onboarding.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.extensions.conditional
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

import coil.request.ImageRequest

/**
 * Swaps the entries at the two indices in place; both indices must be within bounds or the list
 * access throws.
 */
private fun <T> MutableList<T>.swapItems(index1: Int, index2: Int) {
    val temp = this[index1]
    this[index1] = this[index2]
    this[index2] = temp
}

@Composable
fun LogoRowsView(
    tags: Collection<Tag>,
    selectedTags: Collection<Tag>? = null,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    // True for both a null and an empty collection. This flag, not the image filtering below,
    // decides tile styling, so if every selected tag lacks an image, all tiles are still dimmed.
    val noSelectionFound = selectedTags.isNullOrEmpty()

    // remember has no keys, so the order is computed on the first composition only and later
    // changes to tags or selectedTags do not reorder the rows.
    val logoRows by remember {
        mutableStateOf(
            run {
                val imageTags = selectedTags?.filter {
                    it.image != null
                } ?: listOf()
                // The grid holds at most 18 tiles (3 rows of 6), so only the first 18 selected
                // tags with images are kept.
                val shuffledImageTags = imageTags.take(18).toMutableList()
                // Exactly 18 selected images fill the grid in their given order. With none, the
                // last branch uses tags as given, without shuffling or image filtering.
                val randomizedTags = if (shuffledImageTags.size == 18) {
                    shuffledImageTags
                } else if (shuffledImageTags.isNotEmpty()) {
                    val shuffledTagIds = shuffledImageTags.map { tag -> tag.id }
                    // Filler tags are excluded by id, so a selected tag cannot appear twice.
                    val allImagesWithoutShuffledImages =
                        tags.shuffled().filterNot { tag ->
                            shuffledTagIds.contains(tag.id)
                        }

                    // Example: 5 selected tags take 13 fillers; if tags has fewer unselected
                    // entries, the list stays shorter than 18.
                    val remainingImages =
                        allImagesWithoutShuffledImages.take(18 - shuffledImageTags.size)
                    shuffledImageTags.addAll(remainingImages)
                    // Mixes selected and filler tags so the selection is not grouped at the start.
                    shuffledImageTags.shuffle()
                    // With 16 or more selected ids at most two fillers exist, too few to cover all
                    // three positions, so repositioning is skipped.
                    if (shuffledTagIds.size < 16) {
                        val index = 11
                        // Move selected tags away from these positions
                        val fillerIndices = listOf(0, index, 12)
                        fillerIndices.forEach { position ->
                            if (position < shuffledImageTags.size &&
                                shuffledTagIds.contains(shuffledImageTags[position].id)
                            ) {
                                // Picks the first unselected tag not already sitting at a filler
                                // position. This yields -1 if none exists, for example when tags
                                // holds too few unselected entries to top the list up, and the
                                // swap below is then skipped.
                                val firstNonForbiddenIndex =
                                    shuffledImageTags.indexOfFirst { tag ->
                                        !shuffledTagIds.contains(tag.id) &&
                                            !fillerIndices.contains(shuffledImageTags.indexOf(tag))
                                    }
                                if (firstNonForbiddenIndex >= 0) {
                                    // The swap keeps the list's size and contents; only the
                                    // selected tag and the unselected tag trade places.
                                    shuffledImageTags.swapItems(position, firstNonForbiddenIndex)
                                }
                            }
                        }
                    }
                    shuffledImageTags
                } else {
                    tags
                }
                // Splits the order into rows of six and keeps at most three, so 14 tags give rows
                // of 6, 6 and 2.
                randomizedTags.chunked(6).take(3)
            }
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
        horizontalAlignment = Alignment.Start,
    ) {
        logoRows.forEachIndexed { index, imageTags ->
            val isEven = index % 2 == 0
            // Each row is 100 dp wider than the screen and scrolls horizontally. Even rows get end
            // padding and odd rows get start padding, so the insets alternate.
            Row(
                modifier = Modifier
                    .width(configuration.screenWidthDp.dp + 100.dp)
                    .padding(
                        start = if (isEven) 0.dp else MaterialTheme.dimensions.spacingXS,
                        end = if (isEven) MaterialTheme.dimensions.spacingXS else 0.dp,
                    )
                    .horizontalScroll(
                        rememberScrollState(
                            initial = if (isEven) 1000 else 0,
                        )
                    ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
                verticalAlignment = Alignment.Top,
            ) {
                imageTags.forEach { tag ->
                    val isSelectedImage = selectedTags?.contains(tag) == true
                    Box(
                        modifier = Modifier
                            .width(((configuration.screenWidthDp / 6).dp))
                            .clip(CircleShape)
                            .aspectRatio(1f)
                            .then(
                                when {
                                    // Without any selection, every tile gets the same background
                                    // at 0.75 alpha.
                                    noSelectionFound -> Modifier.background(
                                        MaterialTheme.colors.border.copy(
                                            alpha = 0.75f
                                        )
                                    )

                                    // Selected tiles get the strongest background and a white
                                    // ring. Membership here is checked with contains on the Tag
                                    // itself, not by id.
                                    isSelectedImage -> Modifier
                                        .background(MaterialTheme.colors.border.copy(alpha = 0.9f))
                                        .border(1.dp, MaterialTheme.colors.white, CircleShape)

                                    else -> Modifier.background(
                                        MaterialTheme.colors.border.copy(
                                            alpha = 0.5f
                                        )
                                    )
                                }
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        AppAsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(
                                    tag.getThemeSpecificImage(isSystemInDarkTheme())
                                )
                                .crossfade(true)
                                .build(),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(MaterialTheme.dimensions.spacing3S)
                                .conditional(!noSelectionFound && !isSelectedImage) {
                                    // When a selection exists, unselected logos are drawn at half
                                    // opacity on top of their dimmer background.
                                    alpha(
                                        0.5f,
                                    )
                                },
                            scale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun LogoRowsViewPreview() {
    Theme {
        // With empty tags, logoRows is empty and the column renders nothing.
        LogoRowsView(tags = listOf())
    }
}

@Preview
@Composable
private fun LogoRowsViewPreview2() {
    Theme {
        // An empty selection counts as no selection, so it is styled like the null case.
        LogoRowsView(tags = listOf(), selectedTags = listOf())
    }
}
