/*
 * Draws the compact news row and its parts. NewsView stacks NewsInfoRow, the title and, for news
 * linked to a match, NewsMatchResult, with a square image beside them. NewsMatchResult gets a
 * NewsViewViewModel keyed by the link and shows the score only once that view model holds a match.
 */
package at.cyvovio.ui.components.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.image.AppAsyncImage
import at.cyvovio.ui.components.resultView.scoreResultView.ResultDisplayMode
import at.cyvovio.ui.components.resultView.scoreResultView.ScoreResultView
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/** A compact news row: sport, category and age above the title, the square image at the end. */
@Composable
fun NewsView(news: News, modifier: Modifier = Modifier, loading: Boolean = false) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS)) {
        // The text column takes all the width the 80 dp image leaves.
        Column(Modifier.weight(1f)) {
            NewsInfoRow(news, loading)
            NewsTitle(news, loading, MaterialTheme.textStyle.subtitleBlackItalic)
            // Placeholder items and news without a sport data link get no match view and no view
            // model.
            news.sportDataUrl?.takeIf { !loading }?.let { NewsMatchResult(it, news.newsSport) }
        }
        // Uses the square image when it is non-blank, otherwise the general image, cropped into 80
        // dp with rounded corners.
        AppAsyncImage(
            news.newsImages.square?.takeIf { it.isNotBlank() } ?: news.image,
            Modifier.size(80.dp).clip(RoundedCornerShape(MaterialTheme.dimensions.cornerRadiusXS)).defaultPlaceholder(loading),
            ContentScale.Crop,
        )
    }
}

/** The current result of the match a news item is about, loaded from its sport data link. */
@Composable
private fun NewsMatchResult(dataUrl: String, sport: Sport?) {
    // Keyed by dataUrl, so rows with different links in the same owner get separate view models,
    // and rows with the same link share one. A missing sport is passed as UNDEFINED.
    val viewModel = hiltViewModel<NewsViewViewModel, NewsViewViewModel.Factory>(key = dataUrl) {
        it.create(dataUrl, sport ?: Sport.UNDEFINED)
    }
    // Draws nothing until a match has loaded, and nothing if loading never succeeds.
    val match = viewModel.uiState.collectAsState().value.match ?: return
    ScoreResultView(Modifier.padding(top = MaterialTheme.dimensions.spacingXS), ResultDisplayMode.COMPACT, match, match.categorisation, false, viewModel.sport)
}

/** The sport icon (when the sport is known), the category and how long ago the news came out. */
@Composable
fun NewsInfoRow(news: News, isLoading: Boolean, modifier: Modifier = Modifier) {
    // While loading, the placeholder covers the whole row.
    Row(
        modifier.defaultPlaceholder(isLoading),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No icon for a missing or UNDEFINED sport; the icon is tinted like the text.
        news.newsSport?.takeIf { it != Sport.UNDEFINED }?.let {
            Image(
                painter = painterResource(it.imageResource),
                contentDescription = null,
                modifier = Modifier.height(12.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
            )
        }
        // Blank parts are dropped before joining. With a blank category only the time shows; with
        // both present, the text is the category, a dot, then the time.
        Text(
            text = listOf(news.newsCategory, DefaultFormats.getRelativeTime(news.publishedAt)).filter { it.isNotBlank() }.joinToString(" · "),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.textStyle.captionSemiBoldItalic,
            modifier = Modifier.padding(end = MaterialTheme.dimensions.spacingXS),
        )
    }
}
