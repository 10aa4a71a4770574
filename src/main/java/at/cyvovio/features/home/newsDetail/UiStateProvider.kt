/*
 * Preview parameter source for the news detail screen. It yields one UI state built from a fixture
 * user, a fixture detail and three fixture related news items, creating a new sequence on every
 * read.
 */
package at.cyvovio.features.home.newsDetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.NewsDetail
import at.cyvovio.business.model.data.User

internal class UiStateProvider : PreviewParameterProvider<NewsDetailViewModel.UiState> {
    override val values: Sequence<NewsDetailViewModel.UiState>
        get() = sequenceOf(
            NewsDetailViewModel.UiState(
                user = User.fixture(),
                newsDetail = NewsDetail.fixture(),
                relatedNews = News.fixtures(3)
            )
        )
}
