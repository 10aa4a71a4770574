/*
 * Renders a rounded card for one tag: a header row with the tag's theme-dependent icon, its name
 * and a navigate icon, followed by that tag's news items. FavouriteCardView builds the header and
 * hands the news list and click callback to NewsContent. NewsContent shows a placeholder for an
 * empty list, otherwise it stacks NewsView items with dividers between them. No state is kept
 * here; both clicks leave through the callbacks, the navigate icon passing the tag and each news
 * item passing itself.
 */
package at.cyvovio.features.home.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.extensions.conditional
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.news.NewsView
import at.cyvovio.ui.components.EmptyPlaceholder
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * The caller's modifier is applied first, so its settings wrap the card's full width, background
 * and top padding.
 */
@Composable
fun FavouriteCardView(
    tag: Tag,
    news: List<News>,
    onNewsClick: (News) -> Unit,
    onNavigateToTagDetails: (Tag) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only top padding is set on the card; its bottom spacing comes from the bottom padding inside
    // NewsContent.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colors.backgroundGroupedSecondary,
                shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius3S)
            )
            .padding(top = MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.spacingM),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is chosen from the system dark-mode setting rather than from a parameter,
            // so it follows the device setting.
            val themeSpecificImage = tag.getThemeSpecificImage(
                isSystemInDarkTheme()
            )
            // The tag icon is only shown when the tag has an image for the current theme
            if (!themeSpecificImage.isNullOrBlank()) {
                AppAsyncImage(
                    themeSpecificImage,
                    modifier = Modifier
                        .padding(end = MaterialTheme.dimensions.spacingS)
                        .size(32.dp),
                    scale = ContentScale.Fit
                )
            }

            // Weight 1 gives the name all the width left over, which keeps the navigate icon at
            // the row's end however long the name is.
            Text(
                modifier = Modifier.weight(1f),
                text = tag.name,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.textStyle.titleBlack
            )

            // The clip comes before the click modifier, so any click indication is drawn inside
            // the circle; the icon has no content description.
            Image(
                painter = painterResource(R.drawable.ic_navigate),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .debounceClickable {
                        onNavigateToTagDetails.invoke(tag)
                    },
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )
        }

        NewsContent(
            allNews = news,
            onNewsClick = onNewsClick,
            modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.spacingM)
        )
    }
}

/**
 * Lays out the news under the header, switching between an empty placeholder and the item list.
 */
@Composable
private fun NewsContent(
    allNews: List<News>,
    onNewsClick: (News) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = MaterialTheme.dimensions.spacingL,
                bottom = MaterialTheme.dimensions.spacingM
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box fills the available size, so the placeholder is centred in whatever space the
        // card gives it.
        if (allNews.isEmpty()) {
            EmptyPlaceholder(
                title = stringResource(R.string.news_empty_title),
                message = stringResource(R.string.news_empty_text),
                icon = R.drawable.ic_newspaper,
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With three items lastIndex is 2, so items 0 and 1 get vertical padding and a
                // divider after them while item 2 gets neither; a single item gets no divider.
                allNews.forEachIndexed { index, item ->
                    NewsView(
                        news = item,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .debounceClickable { onNewsClick.invoke(item) }
                            .conditional(index < allNews.lastIndex) {
                                padding(vertical = MaterialTheme.dimensions.spacingXS)
                            }
                    )

                    // This repeats the padding check above, so a divider appears only between two
                    // items and never after the last one.
                    if (index < allNews.lastIndex) {
                        AppHorizontalDivider(
                            modifier = Modifier.padding(vertical = MaterialTheme.dimensions.spacingS)
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun FavouriteCardViewPreview() {
    Theme {

    }
}
