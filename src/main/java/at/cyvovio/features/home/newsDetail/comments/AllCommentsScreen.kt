/*
 * Shows a pull-to-refresh, paged list of comments and turns every user action into an
 * AllCommentsViewModel.UiEvent. AllCommentsScreen collects the view model's screen state and its
 * page handler's paging state, and owns the activity-result launcher for the OAuth flow. It then
 * passes both states and the view model's onEvent to Content. Content holds no state of its own
 * and depends only on its parameters. The preview uses this by feeding Content four fixture
 * comments and a no-op event handler.
 */
package at.cyvovio.features.home.newsDetail.comments

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.R
import at.cyvovio.business.model.data.Comment
import at.cyvovio.ui.components.comments.CommentView
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.util.PageHandler

@Composable
fun AllCommentsScreen(navController: NavController) {
    val viewModel = hiltViewModel<AllCommentsViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // Paging state comes from a separate flow on the page handler. Collecting both flows here
    // means a change in either one recomposes the screen.
    val pagingState by viewModel.pageHandler.uiState.collectAsState()

    // The launcher is registered unconditionally during composition, as the activity-result API
    // requires. Whatever result comes back is handed to the view model unchanged as
    // OAuthResultReceived.
    val oAuthLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.onEvent(
            event = AllCommentsViewModel.UiEvent.OAuthResultReceived(result)
        )
    }
    // The effect is keyed on the intent, so it runs only when a new value arrives. Sending
    // ClearOAuthIntent right after launching resets the key to null. That lets a later intent
    // start the flow again, even one equal to the last.
    LaunchedEffect(uiState.oAuth2Intent) {
        uiState.oAuth2Intent?.let { intent ->
            oAuthLauncher.launch(intent)
            viewModel.onEvent(AllCommentsViewModel.UiEvent.ClearOAuthIntent)
        }
    }

    Content(
        navController = navController,
        uiState = uiState,
        pagingState = pagingState,
        onEvent = viewModel::onEvent
    )
}

/**
 * The unused-parameter warning is suppressed because navController is accepted but never read in
 * the body.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun Content(
    navController: NavController,
    uiState: AllCommentsViewModel.UiState,
    pagingState: PageHandler.UiState<Comment>,
    onEvent: (AllCommentsViewModel.UiEvent) -> Unit,
) {
    // During the first load, five fixture comments are drawn with loading = true as placeholders.
    // Afterwards the real items are shown, and null items become an empty list.
    val commentsOrFixtures: List<Comment> =
        if (pagingState.isInitialLoading)
            Comment.fixtures(5)
        else pagingState.items.orEmpty()

    // The indicator's spinning state follows uiState.refreshing. A pull gesture only sends
    // RefreshData and waits for the view model to flip that flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.refreshing,
        onRefresh = { onEvent(AllCommentsViewModel.UiEvent.RefreshData) },
    )
    Scaffold(
        containerColor = MaterialTheme.colors.background,
        topBar = {
            AppTopBarWithBackButton(title = stringResource(R.string.all_comments_sub_top_bar_title))
        },
    ) { paddingValue ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValue.calculateTopPadding())
                .pullRefresh(state = pullRefreshState)
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box applies only the scaffold's top padding. The bottom inset is added to the
            // list's content padding instead, so the list can scroll beneath the bottom area while
            // its last item still scrolls fully into view.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = MaterialTheme.dimensions.spacingM,
                    top = MaterialTheme.dimensions.spacingM,
                    end = MaterialTheme.dimensions.spacingM,
                    bottom = paddingValue.calculateBottomPadding() + MaterialTheme.dimensions.spacingM,
                )
            ) {
                // Every row receives the same liked and disliked id sets and the same sendingReply
                // flag. The lambdas wrap the comment that CommentView reports back into the
                // matching event.
                itemsIndexed(
                    items = commentsOrFixtures
                ) { index, item ->
                    CommentView(
                        comment = item,
                        likedCommentIds = uiState.likedCommentIds,
                        dislikedCommentIds = uiState.dislikedCommentIds,
                        loading = pagingState.isInitialLoading,
                        onLikeClick = {
                            onEvent(AllCommentsViewModel.UiEvent.LikeComment(it))
                        },
                        onDislikeClick = {
                            onEvent(AllCommentsViewModel.UiEvent.DislikeComment(it))
                        },
                        onReportClick = {
                            onEvent(AllCommentsViewModel.UiEvent.ReportComment(it))
                        },
                        onLoadMoreRepliesClick = {
                            onEvent(AllCommentsViewModel.UiEvent.LoadMoreReplies(it))
                        },
                        onReply = { parentComment, title, text ->
                            onEvent(
                                AllCommentsViewModel.UiEvent.ReplyToComment(
                                    parentComment,
                                    title,
                                    text,
                                )
                            )
                        },
                        sendingReply = uiState.sendingReply
                    )

                    // Dividers go only between rows. With three comments, rows 0 and 1 get one and
                    // row 2, the last index, gets none.
                    if (index < commentsOrFixtures.lastIndex) {
                        AppHorizontalDivider(
                            modifier = Modifier
                                .padding(vertical = MaterialTheme.dimensions.spacingS)
                        )
                    }

                    // This is keyed on the item, so it fires when a row first composes and again
                    // if a different comment lands at that position. For example, it fires when
                    // fixtures are replaced by loaded comments.
                    LaunchedEffect(key1 = item) {
                        onEvent(AllCommentsViewModel.UiEvent.OnItemAppear(index = index))
                    }
                }
            }
            // Declared after the LazyColumn so it draws on top of the list.
            PullRefreshIndicator(
                refreshing = uiState.refreshing, state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Rendered outside the view model: the first load is not running, so the four fixtures appear as
 * normal comments.
 */
@Preview
@Composable
private fun AllCommentsScreenPreview() {
    Theme {
        Content(
            navController = rememberNavController(),
            uiState = AllCommentsViewModel.UiState(),
            pagingState = PageHandler.UiState(
                items = Comment.fixtures(4)
            ),
            onEvent = {},
        )
    }
}
