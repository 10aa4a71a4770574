/*
 * Renders the comment section for one post: an uppercase heading, a form for replying to the post,
 * and the comment list followed by a "show all comments" button. All data comes from a
 * CommentSectionViewModel created per postId, whose uiState is collected as Compose state, and
 * every user action is passed back to a view model method. OAuth sign-in runs in a loop: the view
 * model puts an intent into its state, the composable launches it and clears it, and the activity
 * result goes back to onOAuthResultReceived. The preview shows only the reply form.
 */
package at.cyvovio.ui.components.comments

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import at.cyvovio.R
import at.cyvovio.ui.components.buttons.AppButtonDefaults
import at.cyvovio.ui.components.buttons.AppOutlinedButton
import at.cyvovio.ui.components.divider.AppHorizontalDivider
import at.cyvovio.ui.theme.Theme
import at.cyvovio.ui.theme.getColors
import at.cyvovio.ui.theme.getDimensions
import at.cyvovio.ui.theme.getTextStyle

@Composable
fun CommentSection(
    modifier: Modifier = Modifier,
    postId: String,
    onLoginClick: () -> Unit = {}
) {
    // Passing postId as the key gives each post its own view model instance, so one created for
    // another post is not reused; the factory receives the same postId.
    val viewModel = hiltViewModel<CommentSectionViewModel, CommentSectionViewModel.Factory>(key = postId) { factory ->
        factory.create(postId = postId)
    }
    val state = viewModel.uiState.collectAsState()

    // The launcher is registered on every composition before the effect below can use it, and it
    // forwards each result to the view model whatever its result code.
    val oAuthLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onOAuthResultReceived(result)
    }
    // Clearing right after launching sets the key back to null, so the next intent restarts this
    // effect even if it equals the previous one.
    LaunchedEffect(state.value.oAuth2Intent) {
        state.value.oAuth2Intent?.let { intent ->
            oAuthLauncher.launch(intent)
            viewModel.clearOAuthIntent()
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.fillMaxWidth().height(MaterialTheme.getDimensions().spacingM))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.getDimensions().spacingM),
            text = stringResource(R.string.comments).uppercase(),
            color = MaterialTheme.getColors().primary,
            style = MaterialTheme.getTextStyle().titleBlack.copy(fontStyle = FontStyle.Italic),
        )
        // The title and text typed into the form are kept in view model state rather than local
        // state; the form is shown even when there are no comments.
        ReplyToPostView(
            title = state.value.postCommentTitle,
            onTitleChange = { viewModel.onReplyToPostTitleChanged(text = it) },
            text = state.value.postCommentText,
            onTextChange = { viewModel.onReplyToPostTextChanged(text = it) },
            onReplyToPostClick = { viewModel.replyToPost() },
            isSendingReply = state.value.sendingPostComment
        )
        // No onPositioned is passed here, so the position callback keeps its default no-op.
        CommentSectionContent(
            state = state.value,
            model = viewModel,
            onLoginClick = onLoginClick
        )
    }
}

@Composable
private fun CommentSectionContent(
    modifier: Modifier = Modifier,
    state: CommentSectionViewModel.UiState,
    model: CommentSectionViewModel,
    onLoginClick: () -> Unit = {},
    onPositioned: (Float) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.getColors().backgroundGroupedSecondary)
            .onGloballyPositioned { coordinates ->
                onPositioned(coordinates.positionInParent().y)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list returns early from the column body, leaving only an empty background
        // strip: no items, no dividers and no button.
        if (state.comments.isEmpty()) {
            return@Column
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = MaterialTheme.getDimensions().spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The callbacks use the comment handed back by CommentView rather than the outer loop
            // variable, so an action on a nested reply targets that reply. One shared
            // sendingCommentReply flag is passed to every item.
            state.comments.forEachIndexed { index, comment ->
                CommentView(
                    comment = comment,
                    likedCommentIds = state.likedCommentIds,
                    dislikedCommentIds = state.dislikedCommentIds,
                    onLikeClick = { likeComment -> model.likeComment(comment = likeComment) },
                    onDislikeClick = { dislikeComment -> model.dislikeComment(comment = dislikeComment) },
                    onReportClick = { reportComment -> model.reportComment(comment = reportComment) },
                    onLoadMoreRepliesClick = { parent -> model.loadMoreReplies(comment = parent) },
                    onReply = { parent, title, text ->
                        model.replyToComment(comment = parent, title = title, text = text)
                    },
                    sendingReply = state.sendingCommentReply
                )
                // Dividers go only between items; with three comments, indices 0 and 1 get one and
                // index 2 does not.
                if (index < state.comments.lastIndex) {
                    AppHorizontalDivider(
                        modifier = Modifier.padding(vertical = MaterialTheme.getDimensions().spacingS)
                    )
                }
            }
            Spacer(Modifier.height(MaterialTheme.getDimensions().spacingM))
            // This button calls onLoginClick, not a view model method, so the caller decides what
            // "show all comments" opens.
            AppOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = { commentSectionButtonContent() },
                onClick = onLoginClick,
                shape = RoundedCornerShape(size = MaterialTheme.getDimensions().cornerRadiusXS),
                colors = AppButtonDefaults.tintButtonColors(textColor = MaterialTheme.getColors().tint, containerColor = Color.Transparent),
                border = BorderStroke(1.dp, MaterialTheme.getColors().tint)
            )
        }
    }
}

@Composable
@PreviewLightDark
private fun CommentSectionPreview() {
    // Theme is needed because the content reads colors, dimensions and text styles through
    // MaterialTheme.
    Theme {
        commentSectionPreviewContent()
    }
}

/**
 * The label uses the same tint color as the button's border and its transparent container.
 */
@Composable
private fun commentSectionButtonContent() {
    Text(stringResource(R.string.show_all_comments).uppercase(), color = MaterialTheme.getColors().tint, style = MaterialTheme.getTextStyle().buttonTextBlack)
}

@Composable
private fun commentSectionPreviewContent() {
    // Blank fields and no-op callbacks let the form render without a view model.
    ReplyToPostView(title = "", onTitleChange = {}, text = "", onTextChange = {}, onReplyToPostClick = {}, isSendingReply = false)
}
