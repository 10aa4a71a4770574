/*
 * Lays out lists of news in three styles, either as items added to a lazy list or inside a plain
 * column. Both paths draw each entry with NewsSectionItem, which picks a hero card, a compact
 * NewsView row or a numbered row. Both put a NewsDivider between entries. In loading mode items
 * are placeholders and cannot be clicked.
 */
package at.cyvovio.ui.components.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import at.cyvovio.business.model.data.News
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/** How a news section lays out its items: large cards, compact rows, or numbered rows. */
enum class NewsSectionDisplayTypes { Hero, Compact, Enumerated }

/**
 * Adds a news section to a lazy list: the header, one item per news in the given display type (or
 * emptyContent when the list is empty and not loading) and a bottom spacer. onItemDisplay runs in
 * each item, for paging.
 */
fun LazyListScope.newsSection(
    type: NewsSectionDisplayTypes,
    data: List<News>,
    loadingFixtures: Boolean = false,
    header: @Composable () -> Unit = {},
    horizontalPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    showDividers: Boolean = true,
    emptyContent: @Composable () -> Unit = {},
    onItemDisplay: @Composable (index: Int, news: News) -> Unit = { _, _ -> },
    onClick: (News) -> Unit = {},
) {
    // The header is always the first item, even when the list is empty.
    item { header() }
    // While loading with no data, nothing appears between the header and the spacer.
    if (data.isEmpty() && !loadingFixtures) item { emptyContent() }
    itemsIndexed(data) { index, news ->
        NewsSectionItem(type, news, index, loadingFixtures, horizontalPadding, onClick)
        // Dividers go only between items, never after the last. NewsDivider draws none for Hero,
        // so hero cards have no separators.
        if (showDividers && index < data.lastIndex) NewsDivider(type, horizontalPadding)
        // Composed inside the item, so it runs each time that item enters composition.
        onItemDisplay(index, news)
    }
    item { Spacer(Modifier.height(bottomPadding)) }
}

/**
 * The same section as [newsSection] for a plain column, e.g. the related news under an article; the column keeps
 * spacingM from the screen's edges, horizontalPadding comes inside it.
 */
@Composable
fun NewsSectionView(
    displayType: NewsSectionDisplayTypes,
    news: List<News>,
    isDarkMode: Boolean,
    header: @Composable () -> Unit,
    horizontalPadding: Dp,
    onTap: (News) -> Unit,
) {
    // The outer background is black in dark mode, otherwise the grouped secondary colour. It shows
    // in the spacingM margin at both sides.
    Column(
        Modifier
            .background(if (isDarkMode) MaterialTheme.colors.black else MaterialTheme.colors.backgroundGroupedSecondary)
            .padding(horizontal = MaterialTheme.dimensions.spacingM),
    ) {
        header()
        // Unlike newsSection, items here never show placeholders, and an empty list shows only the
        // header.
        news.forEachIndexed { index, item ->
            NewsSectionItem(displayType, item, index, false, horizontalPadding, onTap)
            if (index < news.lastIndex) NewsDivider(displayType, horizontalPadding)
        }
    }
}

@Composable
private fun NewsDivider(type: NewsSectionDisplayTypes, horizontalPadding: Dp) {
    // Only Compact and Enumerated get a divider. It uses the grouped secondary background and the
    // same horizontal padding as the items.
    if (type != NewsSectionDisplayTypes.Hero) {
        AppHorizontalDivider(Modifier.background(MaterialTheme.colors.backgroundGroupedSecondary).padding(horizontal = horizontalPadding))
    }
}

@Composable
private fun NewsSectionItem(
    type: NewsSectionDisplayTypes,
    news: News,
    index: Int,
    loading: Boolean,
    horizontalPadding: Dp,
    onClick: (News) -> Unit,
) {
    // Order matters: background and click come before the padding, so the coloured and clickable
    // area includes the padding around the content. Clicks are off while loading.
    val modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.backgroundGroupedSecondary)
        .debounceClickable(enabled = !loading) { onClick(news) }
        .padding(horizontal = horizontalPadding, vertical = MaterialTheme.dimensions.spacingS)
    when (type) {
        NewsSectionDisplayTypes.Hero -> Column(modifier) {
            // Uses the wide-screen image when it is non-blank, otherwise the general image,
            // cropped to 16:9.
            AppAsyncImage(
                news.newsImages.wideScreen?.takeIf { it.isNotBlank() } ?: news.image,
                Modifier.fillMaxWidth().aspectRatio(16f / 9).defaultPlaceholder(loading),
                ContentScale.Crop,
            )
            NewsInfoRow(news, loading, Modifier.padding(top = MaterialTheme.dimensions.spacingS))
            NewsTitle(news, loading, MaterialTheme.textStyle.heroNewsTitleBlack)
        }
        NewsSectionDisplayTypes.Compact -> NewsView(news, modifier, loading)
        NewsSectionDisplayTypes.Enumerated -> Row(modifier) {
            // Numbers start at 1, counted from the index: the third item, index 2, shows 3. The
            // fixed width keeps the titles aligned.
            Text(
                text = "${index + 1}",
                modifier = Modifier.width(MaterialTheme.dimensions.spacingXL),
                color = MaterialTheme.colors.tint,
                style = MaterialTheme.textStyle.h1ItalicBlack,
            )
            Column {
                NewsInfoRow(news, loading)
                NewsTitle(news, loading, MaterialTheme.textStyle.titleBlackItalic)
            }
        }
    }
}

@Composable
internal fun NewsTitle(news: News, loading: Boolean, style: TextStyle) {
    // Titles longer than four lines end in an ellipsis. In loading mode the placeholder covers the
    // text.
    Text(
        text = news.title,
        modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.dimensions.spacingXS).defaultPlaceholder(loading),
        color = MaterialTheme.colors.primary,
        maxLines = 4,
        overflow = TextOverflow.Ellipsis,
        style = style,
    )
}
