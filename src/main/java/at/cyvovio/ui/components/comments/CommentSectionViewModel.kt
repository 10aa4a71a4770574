/*
 * Backs the comment section of one post. It loads that post's top comments, tracks which comments
 * the user liked or disliked, and sends likes, dislikes, replies and new top-level comments
 * through the repositories. Every change lands in one immutable UiState held in a
 * MutableStateFlow, which the screen reads through uiState. An action that needs an account checks
 * isLoggedIn first; when that is false, the action is stored in lastRequestedAction and an OAuth
 * intent is put into state for the screen to launch, and the result comes back through
 * onOAuthResultReceived. Repository flows are collected from init for the ViewModel's lifetime.
 */
package at.cyvovio.ui.components.comments

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.CommentRepository
import at.cyvovio.application.repositories.LikeRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.model.actions.LastRequestedAction
import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.business.model.data.OrderBy
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.account.username.SetUsernamePopup
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.utils.ErrorUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The post id cannot come from the dependency graph, so Hilt builds this ViewModel through the
 * assisted Factory below and injects all other constructor parameters itself.
 */
@HiltViewModel(assistedFactory = CommentSectionViewModel.Factory::class)
class CommentSectionViewModel @AssistedInject constructor(
    @Assisted private val postId: String,
    internal val commentRepository: CommentRepository,
    private val likeRepository: LikeRepository,
    private val authRepository: AuthRepository,
    private val authManager: AuthManager,
    private val userRepository: UserRepository,
    private val loginUseCase: LoginUseCase,
    internal val popupManager: PopupManager
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        /**
         * Callers pass the id of the post whose comments this instance shows; it is fixed for the
         * instance's lifetime.
         */
        fun create(postId: String): CommentSectionViewModel
    }

    /**
     * An immutable snapshot of the screen. Each change makes a new copy through _uiState.update,
     * so collectors only ever see whole states. The liked and disliked sets hold Comment.id
     * values, and oAuth2Intent stays non-null until clearOAuthIntent is called.
     */
    data class UiState(
        val comments: List<Comment> = emptyList(),
        val likedCommentIds: Set<Long> = emptySet(),
        val dislikedCommentIds: Set<Long> = emptySet(),
        val loading: Boolean = false,
        val sendingPostComment: Boolean = false,
        val sendingCommentReply: Boolean = false,
        val postCommentTitle: String = "",
        val postCommentText: String = "",
        val isLoggedIn: Boolean = true,
        val oAuth2Intent: Intent? = null
    )

    /**
     * isLoggedIn is read synchronously from authRepository here, so the first state already
     * reflects the stored session before any flow emits.
     */
    internal val _uiState =
        MutableStateFlow(UiState(isLoggedIn = authRepository.isLoggedIn()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The action a logged-out user attempted, recorded just before the OAuth flow starts; only one
     * is kept, and a later attempt overwrites it.
     */
    internal var lastRequestedAction: LastRequestedAction? = null
    /**
     * A reply refused for want of a username, sent again once the user has one.
     */
    internal var lastCommentReply: Triple<Comment, String, String>? = null

    /**
     * The observers start before the first load, and all of them run in viewModelScope, so they
     * are cancelled together when the ViewModel is cleared.
     */
    init {
        observeLogin()
        observeUser()
        observeCommentLikes()
        observeRefreshComments()
        loadComments()
    }

    /**
     * collectLatest cancels an unfinished handleLoginChanged when a newer login value arrives, so
     * only the latest value runs to completion.
     */
    private fun observeLogin()  {
        viewModelScope.launch {
            authRepository.loggedInAsFlow.collectLatest { handleLoginChanged(it) }
        }
    }

    private fun observeUser()  {
        viewModelScope.launch {
            // A null user sets isLoggedIn to false and any non-null user sets it to true. The
            // state is updated before handleUserChanged runs, so that handler already sees the new
            // flag.
            userRepository.user.collectLatest {
                _uiState.update { state ->
                    state.copy(
                        isLoggedIn = it != null
                    )
                }
                handleUserChanged(it)
            }
        }
    }

    /**
     * The two like flows are collected in separate coroutines, so a slow handler for one set does
     * not hold back the other.
     */
    private fun observeCommentLikes() {
        viewModelScope.launch {
            likeRepository.likedCommentIds.collectLatest { setLikedCommentIds(it) }
        }

        viewModelScope.launch {
            likeRepository.dislikedCommentIds.collectLatest { setCommentLikeStates(it) }
        }
    }

    private fun observeRefreshComments() {
        viewModelScope.launch {
            // A like or dislike sent elsewhere (e.g. on all comments) reloads the comments.
            commentRepository.refreshComments.collectLatest { refreshComments() }
        }
    }

    /**
     * Fetches at most 5 comments ordered by PRIORITY and replaces the whole list. A null
     * result.data becomes an empty list. loading is set before the coroutine starts and cleared in
     * finally, so it also resets after an error or cancellation.
     */
    fun loadComments() {
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            try {
                val result = commentRepository.getCommentsOfPost(
                    postId = postId,
                    limit = 5,
                    orderBy = OrderBy.PRIORITY
                )
                _uiState.update { it.copy(comments = result.data.orEmpty()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch comments for the post id: $postId")
                popupManager.addToQueue(
                    AppErrorPopup(e)
                )
            } finally {
                _uiState.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * Both checks read the current state, so they only know the ids the like flows have delivered
     * so far.
     */
    private fun isCommentLiked(commentId: Long) = uiState.value.likedCommentIds.contains(commentId)

    private fun isCommentDisliked(commentId: Long) = uiState.value.dislikedCommentIds.contains(commentId)

    /**
     * Does nothing if the comment is already liked; no unlike is sent. A logged-out user is sent
     * to login instead, with the like kept in lastRequestedAction.
     */
    fun likeComment(comment: Comment) {
        if(isCommentLiked(comment.id)) return

        if(!uiState.value.isLoggedIn)  {
            lastRequestedAction = LastRequestedAction.LikeComment(comment)
            onInitiateOAuthLogin()
            return
        }

        viewModelScope.launch {
            try {
                commentRepository.likeComment(comment.id)
                // After the server accepts the like, only this comment is fetched again and
                // swapped into the tree, which keeps the rest of the list as it is.
                refreshComment(comment.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to like comment with id: ${comment.id}")
                popupManager.addToQueue(
                    AppErrorPopup(e)
                )
            }
        }
    }

    /**
     * Mirrors likeComment: a repeated dislike is ignored, and a logged-out user is sent to login
     * with the dislike remembered.
     */
    fun dislikeComment(comment: Comment) {
        if(isCommentDisliked(comment.id)) return

        if(!uiState.value.isLoggedIn)  {
            lastRequestedAction = LastRequestedAction.DislikeComment(comment)
            onInitiateOAuthLogin()
            return
        }

        viewModelScope.launch {
            try {
                commentRepository.dislikeComment(comment.id)
                refreshComment(comment.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to dislike comment with id: ${comment.id}")
                popupManager.addToQueue(
                    AppErrorPopup(e)
                )
            }
        }
    }

    /**
     * Failures here are only logged, with no popup, because the like or dislike itself has already
     * succeeded. This catch also takes CancellationException.
     */
    private suspend fun refreshComment(commentId: Long) {
        try {
            commentRepository.getComment(commentId).let {
                updateCommentInList(commentId, it)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error trying to refresh comment with id: $commentId")
        }
    }

    /**
     * A blank text ends the call silently, but a blank title is allowed. sendingCommentReply is
     * raised before the reply is sent in a new coroutine.
     */
    fun replyToComment(comment: Comment, title: String, text: String) {
        if(text.isBlank()) return
        if(!uiState.value.isLoggedIn)  {
            lastRequestedAction = LastRequestedAction.ReplyToComment(
                comment,
                title,
                text
            )
            onInitiateOAuthLogin()
            return
        }

        _uiState.update { it.copy(sendingCommentReply = true) }
        viewModelScope.launch { sendCommentReply(comment, title, text) }
    }

    /**
     * Only queues the report popup; nothing here checks the login state.
     */
    fun reportComment(comment: Comment) {
        popupManager.addToQueue(ReportCommentPopup(comment))
    }

    /**
     * Fetches the comment again with its replies and puts the whole returned comment in place of
     * the old one, wherever it sits in the tree.
     */
    fun loadMoreReplies(comment: Comment) {
        viewModelScope.launch {
            try {
                val updatedComment = commentRepository.getComment(comment.id)
                updateCommentWithReplies(comment.id, updatedComment)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Error while loading more replies for comment with id: ${comment.id}")
                popupManager.addToQueue(
                    AppErrorPopup(e)
                )
            }
        }
    }

    /**
     * Reads the title and text from state rather than from parameters. That lets SetUsernamePopup
     * call this same function again once a username is set, and the text is still there because it
     * is cleared only on success.
     */
    fun replyToPost() {
        if(uiState.value.postCommentText.isBlank()) return
        if(!uiState.value.isLoggedIn)  {
            lastRequestedAction = LastRequestedAction.ReplyToPost
            onInitiateOAuthLogin()
            return
        }
        _uiState.update { it.copy(sendingPostComment = true) }
        viewModelScope.launch {
            try {
                commentRepository.replyPost(
                    postId = postId,
                    comment = CreateComment(
                        title = uiState.value.postCommentTitle,
                        text = uiState.value.postCommentText
                    )
                ).also { newComment ->
                    _uiState.update {
                        // The new comment is appended after the loaded ones, and both input fields
                        // are emptied only once the server has returned it.
                        it.copy(
                            comments = it.comments + newComment,
                            postCommentTitle = "",
                            postCommentText = ""
                        )
                    }
                }

            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to reply to post with id: $postId")
                // A missing-username error asks for a username instead of showing the generic
                // error, and sending is retried after it is set.
                if(ErrorUtils.isNoUsernameError(e))  {
                    popupManager.addToQueue(
                        SetUsernamePopup(
                            onUsernameSet = ::replyToPost
                        )
                    )
                } else {
                    popupManager.addToQueue(
                        AppErrorPopup(e)
                    )
                }
            } finally {
                _uiState.update { it.copy(sendingPostComment = false) }
            }
        }
    }

    fun onReplyToPostTitleChanged(text: String) {
        _uiState.update { it.copy(postCommentTitle = text) }
    }

    fun onReplyToPostTextChanged(text: String) {
        _uiState.update { it.copy(postCommentText = text) }
    }

    /**
     * A result without data is only logged; no popup appears and login is not attempted.
     */
    fun onOAuthResultReceived(result: ActivityResult) {
        val data = result.data ?: run {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }
        viewModelScope.launch {
            try {
                loginUseCase.invoke(data)
            } catch(e: CancellationException) {
                // Unlike the other handlers, cancellation here ends the coroutine quietly and is
                // not rethrown.
                return@launch
            } catch (e: Throwable) {
                Timber.e(e, "Failed to handle OAuth result")
                // An error whose string form equals this exact message is logged but shows no
                // popup; every other error shows one.
                if(e.toString() == "java.lang.IllegalStateException: AuthorizationResponse object was null") return@launch
                popupManager.addToQueue(
                    AppErrorPopup(e)
                )
            }
        }
    }

    /**
     * Lets the screen mark the intent as handled. Until this runs, oAuth2Intent stays set in every
     * new state.
     */
    fun clearOAuthIntent() {
        _uiState.update { it.copy(oAuth2Intent = null) }
    }

    /**
     * The intent is built in a coroutine and only put into state; the screen watches oAuth2Intent
     * and launches it.
     */
    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            try {
                val intent = authManager.getAuthorizationRequestIntent()
                _uiState.update { it.copy(oAuth2Intent = intent) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to initiate OAuth login")
                popupManager.addToQueue(
                    AppErrorPopup(e)
                )
            }
        }
    }

    /**
     * Walks the whole tree and puts updatedComment in place of every node with the matching id,
     * top level or nested, with its new replies included. Nodes without children are kept as they
     * are.
     */
    private fun updateCommentWithReplies(parentCommentId: Long, updatedComment: Comment) {
        _uiState.update { state ->
            val updatedComments = state.comments.map { comment ->
                when {
                    comment.id == parentCommentId -> updatedComment
                    comment.children.isNullOrEmpty() -> comment
                    else -> comment.copy(
                        children = updateChildCommentWithReplies(
                            comment.children,
                            parentCommentId,
                            updatedComment
                        )
                    )
                }
            }
            state.copy(comments = updatedComments)
        }
    }

    /**
     * The nested part of the same walk. It recurses only into non-empty children, so a leaf is
     * never copied.
     */
    private fun updateChildCommentWithReplies(
        children: List<Comment>,
        parentCommentId: Long,
        updatedComment: Comment
    ): List<Comment> {
        return children.map { child ->
            when {
                child.id == parentCommentId -> updatedComment
                child.children.isNullOrEmpty() -> child
                else -> child.copy(
                    children = updateChildCommentWithReplies(
                        child.children,
                        parentCommentId,
                        updatedComment
                    )
                )
            }
        }
    }

    /**
     * Adds a newly created reply under its parent anywhere in the tree. At the top level, the
     * parent's children are re-sorted by descending id: children 9 and 5 plus new reply 12 become
     * 12, 9, 5.
     */
    internal fun addReplyToComment(parentCommentId: Long, newComment: Comment) {
        _uiState.update { state ->
            val updatedComments = state.comments.map { comment ->
                when {
                    comment.id == parentCommentId -> {
                        comment.copy(children = (comment.children.orEmpty() + newComment).sortedByDescending { it.id })
                    }
                    comment.children.isNullOrEmpty() -> comment
                    else -> comment.copy(
                        children = addReplyToChildComment(
                            comment.children,
                            parentCommentId,
                            newComment
                        )
                    )
                }
            }
            state.copy(comments = updatedComments)
        }
    }

    /**
     * Below the top level the new reply is appended last and no sort is done, so children 5 and 9
     * plus reply 12 stay 5, 9, 12.
     */
    private fun addReplyToChildComment(
        children: List<Comment>,
        parentCommentId: Long,
        newComment: Comment
    ): List<Comment> {
        return children.map { child ->
            when {
                child.id == parentCommentId -> {
                    child.copy(
                        children = (child.children.orEmpty() + newComment)
                    )
                }
                child.children.isNullOrEmpty() -> child
                else -> child.copy(
                    children = addReplyToChildComment(
                        child.children,
                        parentCommentId,
                        newComment
                    )
                )
            }
        }
    }

    /**
     * Swaps a single comment for its fetched copy. For A(1) holding B(2) holding C(3), updating id
     * 3 copies A and B and puts the new C under B, while siblings stay as they were. An unknown id
     * leaves every comment unchanged.
     */
    private fun updateCommentInList(commentId: Long, updatedComment: Comment) {
        _uiState.update { state ->
            val updatedComments = state.comments.map {
                when {
                    it.id == commentId -> {
                        updatedComment
                    }
                    it.children.isNullOrEmpty() -> it

                    else -> {
                        it.copy(
                            children = updateChildCommentInList(
                                children = it.children,
                                commentId = commentId,
                                updatedComment = updatedComment
                            )
                        )
                    }
                }

            }

            state.copy(comments = updatedComments)
        }
    }

    /**
     * The recursive part. A matching node is replaced whole, so the fetched copy's own children
     * also replace the old subtree.
     */
    private fun updateChildCommentInList(children: List<Comment>, commentId: Long, updatedComment: Comment): List<Comment> {
        return children.map {
            when {
                it.id == commentId -> {
                    updatedComment
                }
                it.children.isNullOrEmpty() -> it

                else -> { it.copy(
                    children = updateChildCommentInList(
                        children = it.children,
                        commentId = commentId,
                        updatedComment = updatedComment
                    )
                ) }
            }
        }
    }
}
