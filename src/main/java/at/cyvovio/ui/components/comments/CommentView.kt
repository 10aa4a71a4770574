/*
 * Draws a comment thread recursively. CommentView renders one comment, its action row and an
 * optional reply form, then calls itself for each loaded reply inside an indented column. All data
 * comes in as parameters and leaves through callbacks. The only local state is each comment's
 * reply-form open flag and its draft title and text. ReplyToPostView is the stateless form, and
 * CommentAction draws one icon-and-label action.
 */
package at.cyvovio.ui.components.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.cyvovio.R
import at.cyvovio.business.model.data.Comment
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.extensions.defaultPlaceholder
import at.cyvovio.ui.components.buttons.AppPrimaryButton
import at.cyvovio.ui.components.buttons.AppTextButton
import at.cyvovio.ui.components.text.AppOutlinedTextField
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

/**
 * One comment with its like, dislike, reply and report actions, a reply form opened by the reply
 * action, and its replies below, indented; replies the server holds back are loaded on request.
 */
@Composable
fun CommentView(
    comment: Comment,
    likedCommentIds: Set<Long>,
    dislikedCommentIds: Set<Long>,
    onLikeClick: (Comment) -> Unit,
    onDislikeClick: (Comment) -> Unit,
    onReportClick: (Comment) -> Unit,
    onLoadMoreRepliesClick: (Comment) -> Unit,
    onReply: (parent: Comment, title: String, text: String) -> Unit,
    sendingReply: Boolean,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    // Keyed by comment.id, so each comment in the tree keeps its own open flag and draft across
    // recreation. A slot reused for a different comment starts closed and empty.
    var replying by rememberSaveable(comment.id) { mutableStateOf(false) }
    var title by rememberSaveable(comment.id) { mutableStateOf("") }
    var text by rememberSaveable(comment.id) { mutableStateOf("") }
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS)) {
        // When the comment has no user, the name part is empty and the line starts with the dot.
        Text(
            text = "${comment.user?.username.orEmpty()} · ${DefaultFormats.getRelativeTime(comment.createdAt)}",
            modifier = Modifier.defaultPlaceholder(loading),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.textStyle.captionSemiBoldItalic,
        )
        if (comment.title.isNotBlank()) {
            Text(comment.title, Modifier.defaultPlaceholder(loading), MaterialTheme.colors.primary, style = MaterialTheme.textStyle.bodyBlack)
        }
        Text(comment.text, Modifier.defaultPlaceholder(loading), MaterialTheme.colors.primary, style = MaterialTheme.textStyle.body)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingM)) {
            // Like and dislike share one icon; the dislike is the same icon turned 180 degrees.
            // Each switches to the selected variant when the comment's id is in its set. The
            // counts are shown as given and never adjusted here.
            CommentAction(if (comment.id in likedCommentIds) R.drawable.ic_like_selected else R.drawable.ic_like, "${comment.likes}", 0f, !loading) { onLikeClick(comment) }
            CommentAction(if (comment.id in dislikedCommentIds) R.drawable.ic_like_selected else R.drawable.ic_like, "${comment.dislikes}", 180f, !loading) { onDislikeClick(comment) }
            // Only toggles the reply form; nothing is sent until the form's button is pressed.
            CommentAction(R.drawable.ic_reply, stringResource(R.string.btn_answer), 0f, !loading) { replying = !replying }
            CommentAction(R.drawable.ic_flag, stringResource(R.string.btn_report_comment), 0f, !loading) { onReportClick(comment) }
        }
        if (replying) {
            // On send, the parent comment and the draft go to onReply. The form then closes and
            // the draft is cleared at once, before the outcome of sending is known. sendingReply
            // is the same flag for every comment in the tree.
            ReplyToPostView(
                title = title,
                onTitleChange = { title = it },
                text = text,
                onTextChange = { text = it },
                onReplyToPostClick = {
                    onReply(comment, title, text)
                    replying = false
                    title = ""
                    text = ""
                },
                isSendingReply = sendingReply,
            )
        }
        // Null children count as no loaded replies.
        val replies = comment.children.orEmpty()
        Column(Modifier.padding(start = MaterialTheme.dimensions.spacingL)) {
            // Each reply is drawn by this same function with the same sets and callbacks. Nesting
            // therefore has no depth limit, and each level adds spacingL of indent.
            replies.forEach { reply ->
                CommentView(
                    reply, likedCommentIds, dislikedCommentIds, onLikeClick, onDislikeClick, onReportClick,
                    onLoadMoreRepliesClick, onReply, sendingReply, Modifier.padding(top = MaterialTheme.dimensions.spacingS), loading,
                )
            }
            // Counts replies the server holds but has not sent. With childCount 5 and 2 loaded,
            // the button offers 3 more answers. A null count, or one not above the loaded size,
            // shows no button.
            val notLoaded = (comment.childCount ?: 0) - replies.size
            if (notLoaded > 0) {
                AppTextButton(
                    text = pluralStringResource(R.plurals.x_more_answers, notLoaded, notLoaded),
                    enabled = !loading,
                    onClick = { onLoadMoreRepliesClick(comment) },
                )
            }
        }
    }
}

/**
 * The click covers the whole row, icon and label together, through debounceClickable; enabled
 * false, passed while loading, turns it off.
 */
@Composable
private fun CommentAction(icon: Int, label: String, rotation: Float, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.debounceClickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingXS),
    ) {
        // The icon has no content description, so only the label describes the action.
        Icon(painterResource(icon), contentDescription = null, Modifier.size(18.dp).rotate(rotation), tint = MaterialTheme.colors.tint)
        Text(label, color = MaterialTheme.colors.secondary, style = MaterialTheme.textStyle.captionSemiBold)
    }
}

/** The title and text fields of a new comment and the button that sends it. */
@Composable
fun ReplyToPostView(
    title: String,
    onTitleChange: (String) -> Unit,
    text: String,
    onTextChange: (String) -> Unit,
    onReplyToPostClick: () -> Unit,
    isSendingReply: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxWidth().padding(horizontal = MaterialTheme.dimensions.spacingM),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingS),
    ) {
        AppOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = title,
            onValueChange = onTitleChange,
            label = { Text(stringResource(R.string.comment_label_title)) },
        )
        AppOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = text,
            onValueChange = onTextChange,
            label = { Text(stringResource(R.string.comment_label_text)) },
            singleLine = false,
            minLines = 3,
        )
        // Sending needs a non-blank text; the title may stay empty. While isSendingReply is true
        // the button shows its loading state.
        AppPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.btn_send),
            enabled = text.isNotBlank(),
            loading = isSendingReply,
            onClick = onReplyToPostClick,
        )
    }
}
