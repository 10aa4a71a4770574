/*
 * Drives a screen that lists every comment of one post, loaded page by page through a
 * CommentPageHandler that calls back into loadNewData with the post id read from the navigation
 * route. Two state holders are shared with the UI: the page handler's own state carries the
 * comment tree, while _uiState carries liked and disliked ids, login status, refresh and reply
 * flags, and a pending OAuth intent. Repository flows for likes, dislikes, login and the current
 * user are collected in viewModelScope and folded into _uiState. UI actions enter through onEvent.
 * A like, dislike or reply made while logged out is parked in lastRequestedAction, OAuth login is
 * started, and the action is replayed once a login change arrives.
 */
package at.cyvovio.features.home.newsDetail.comments

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.CommentRepository
import at.cyvovio.application.repositories.LikeRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.model.actions.LastRequestedAction
import at.cyvovio.business.model.data.Comment
import at.cyvovio.business.model.data.LikeDislike
import at.cyvovio.business.model.data.OrderBy
import at.cyvovio.business.model.data.User
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.comment.ReportCommentPopup
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.util.CommentPageHandler
import at.cyvovio.util.Page
import at.cyvovio.util.PageHandlerInterface
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AllCommentsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val popupManager: PopupManager,
    internal val commentRepository: CommentRepository,
    private val likeRepository: LikeRepository,
    private val authRepository: AuthRepository,
    private val authManager: AuthManager,
    private val userRepository: UserRepository,
    private val loginUseCase: LoginUseCase
) : ViewModel(), PageHandlerInterface<Comment> {

    // The generated type map of the route is looked up by naming convention
    private val navArgs: ScreenRoutes.AllComments = run {
        val routeClass = ScreenRoutes.AllComments::class
        // For a route class named AllComments, typeMapName becomes allCommentsTypeMap, the class
        // looked up ends in .AllComments.AllCommentsTypeMapKt, and the static getter invoked is
        // getAllCommentsTypeMap.
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase() } + "TypeMap"
        // Only the first declared superclass name is used as a package segment; when there is
        // none, the segment is empty.
        val superclassName = routeClass.superclasses.firstOrNull()?.simpleName
        val packageName =
            "com.minovex.generated.navigation." + (superclassName ?: "") + "." + routeClass.simpleName
        val fileClassName = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        // The presence check runs before Class.forName, so a missing generated class yields a null
        // map without an exception; any reflection failure after that is logged and also falls
        // back to null, and toRoute then gets an empty map.
        val typeMap: NavTypeMap? = if (isClassPresent(fileClassName)) {
            try {
                Class.forName(fileClassName)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase() })
                    .invoke(null) as? NavTypeMap
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to access type map for $typeMapName")
                null
            }
        } else {
            null
        }
        // A value of a different shape becomes null through as? above rather than failing here.
        savedStateHandle.toRoute<ScreenRoutes.AllComments>(
            typeMap ?: emptyMap()
        )
    }
    /**
     * Property initializers run in declaration order, so pageHandler and _uiState must stay above
     * init, which starts collecting and fetching at once; pageHandler receives this view model as
     * its PageHandlerInterface and pulls pages through loadNewData.
     */
    val pageHandler = CommentPageHandler(this)

    /**
     * Login status is read synchronously here, so the first state already reflects it instead of
     * the UiState default of true.
     */
    internal val _uiState = MutableStateFlow(UiState(isLoggedIn = authRepository.isLoggedIn()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Holds at most one deferred action: a newer logged-out attempt overwrites an older one, and
     * handleLoginChange replays and clears it.
     */
    internal var lastRequestedAction: LastRequestedAction? = null
    internal var lastCommentReply: Triple<Comment, String, String>? = null

    init {
        observeCommentLikes()
        observeLogin()
        observeUser()

        // Started after the observers; the first page is requested through the page handler, which
        // in turn calls loadNewData.
        viewModelScope.launch { // Initial data load
            pageHandler.fetchData()
        }
    }

    private fun observeCommentLikes() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished handler when a newer set arrives; since the
            // handlers only replace the set in _uiState, the latest emission always wins.
            likeRepository.likedCommentIds.collectLatest(::handleLikedCommentIds)
        }
        viewModelScope.launch {
            likeRepository.dislikedCommentIds.collectLatest(::handleDislikedCommentIds)
        }
    }

    private fun observeLogin() {
        viewModelScope.launch {
            // drop(1) skips the first value of the flow, because _uiState already took its
            // starting login state from isLoggedIn(); later values go to a helper constructed with
            // this view model.
            authRepository.loggedInAsFlow.drop(1).collectLatest(AllCommentsViewModelObserveLogin(this@AllCommentsViewModel)::invoke)
        }
    }

    private fun observeUser() {
        viewModelScope.launch {
            userRepository.user.collectLatest(::handleUser)
        }
    }

    /**
     * Both checks read the flow-fed id sets, so they follow the repository's last emission rather
     * than the comment's counts.
     */
    private fun isCommentLiked(commentId: Long) = uiState.value.likedCommentIds.contains(commentId)
    private fun isCommentDisliked(commentId: Long) =
        uiState.value.dislikedCommentIds.contains(commentId)

    /**
     * Always ordered by OrderBy.PRIORITY; page and pageSize are passed through from the page
     * handler unchanged.
     */
    override suspend fun loadNewData(page: Int, pageSize: Int): Page<Comment> {
        return commentRepository.getCommentsOfPost(
            postId = navArgs.postId, limit = pageSize, orderBy = OrderBy.PRIORITY, page = page
        )
    }

    override suspend fun onItemAppear(index: Int) {
        // CancellationException is rethrown so coroutine cancellation still propagates; every
        // other failure is logged and shown as an error popup instead of escaping the launched
        // coroutine.
        try {
            pageHandler.onItemAppear(index)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error on item appear at index $index")
            popupManager.addToQueue(AppErrorPopup(throwable))
        }
    }

    override suspend fun reloadAll(allowedToUpdateUiState: Boolean) {
        // Existing items are kept while reloading; failures follow the same pattern as
        // onItemAppear, rethrowing cancellation and showing a popup otherwise.
        try {
            pageHandler.reloadAll(clearCurrentItems = false)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error reloading all data")
            popupManager.addToQueue(AppErrorPopup(throwable))
        }
    }

    internal fun likeComment(comment: Comment) {
        // Liking an already liked comment is a no-op, so repeated taps send nothing.
        if (isCommentLiked(comment.id)) return

        // While logged out, the like is stored for replay after login and the OAuth flow is
        // started instead of calling the repository.
        if (!uiState.value.isLoggedIn) {
            lastRequestedAction = LastRequestedAction.LikeComment(comment)
            onInitiateOAuthLogin()
            return
        }

        viewModelScope.launch {
            try {
                // The counts returned by the repository, not a local increment, are written into
                // the tree.
                val likeDislike = commentRepository.likeComment(comment.id, true)
                updateLikeDislike(comment, likeDislike)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to like comment with id: ${comment.id}")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    internal fun dislikeComment(comment: Comment) {
        // Mirrors likeComment: skipped when already disliked, deferred through login when logged
        // out, and the returned counts replace the local ones.
        if (isCommentDisliked(comment.id)) return

        if (!uiState.value.isLoggedIn) {
            lastRequestedAction = LastRequestedAction.DislikeComment(comment)
            onInitiateOAuthLogin()
            return
        }

        viewModelScope.launch {
            try {
                val likeDislike = commentRepository.dislikeComment(comment.id, true)
                updateLikeDislike(comment, likeDislike)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to dislike comment with id: ${comment.id}")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun updateLikeDislike(comment: Comment, likeDislike: LikeDislike) {
        // Rewrites the page handler's item tree in a single update, and a null item list stays
        // null. A top-level match gets the new counts and its children are left alone; otherwise
        // non-empty children are searched recursively. Example: for comment 7 replying to
        // top-level comment 3, comment 3 does not match but has children, so its child 7 receives
        // the likes and dislikes from likeDislike.
        pageHandler.uiState.update { state ->
            state.copy(items = state.items?.map { c ->
                when {
                    c.id == comment.id -> c.copy(
                        likes = likeDislike.likes, dislikes = likeDislike.dislikes
                    )

                    !c.children.isNullOrEmpty() -> c.copy(
                        children = updateChildCommentReaction(
                            c.children,
                            comment.id,
                            likeDislike.likes,
                            likeDislike.dislikes
                        )
                    )

                    else -> c
                }
            })
        }
    }

    private fun updateChildCommentReaction(
        children: List<Comment>, commentId: Long, likes: Int, dislikes: Int
    ): List<Comment> {
        // Every node with children is copied with a rebuilt child list even when the id is not
        // beneath it; leaf nodes that do not match are returned unchanged.
        return children.map { childComment ->
            when {
                childComment.id == commentId -> childComment.copy(
                    likes = likes, dislikes = dislikes
                )

                !childComment.children.isNullOrEmpty() -> childComment.copy(
                    children = updateChildCommentReaction(
                        childComment.children, commentId, likes, dislikes
                    )
                )

                else -> childComment
            }
        }
    }

    /**
     * Reporting has no login check here; it only queues a ReportCommentPopup for the comment.
     */
    private fun reportComment(comment: Comment) {
        popupManager.addToQueue(ReportCommentPopup(comment))
    }

    internal fun replyToComment(comment: Comment, title: String, text: String) {
        // Blank text, including whitespace only, is dropped before the login check, so an empty
        // reply is never stored for replay.
        if (text.isBlank()) return

        if (!uiState.value.isLoggedIn) {
            lastRequestedAction = LastRequestedAction.ReplyToComment(comment, title, text)
            onInitiateOAuthLogin()
            return
        }

        // sendingReply is set synchronously, before the coroutine starts, so the UI can show
        // progress at once; the send itself runs in a helper built with the title, text, this view
        // model and the comment.
        _uiState.value = _uiState.value.copy(sendingReply = true)
        viewModelScope.launch { AllCommentsViewModelReplyToComment(title, text, this@AllCommentsViewModel, comment)() }
    }

    private fun loadMoreReplies(comment: Comment) {
        viewModelScope.launch {
            try {
                // The comment is fetched again, and the fetched object replaces the old one
                // wholesale, children included, wherever its id sits in the tree.
                val updatedComment = commentRepository.getComment(comment.id)
                pageHandler.uiState.update { state ->
                    state.copy(items = state.items?.map { c ->
                        when {
                            c.id == comment.id -> updatedComment
                            !c.children.isNullOrEmpty() -> c.copy(
                                children = updateChildComment(
                                    c.children, comment.id, updatedComment
                                )
                            )

                            else -> c
                        }
                    })
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while loading more replies for comment with id: ${comment.id}")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun updateChildComment(
        children: List<Comment>, commentId: Long, updatedComment: Comment
    ): List<Comment> {
        // Same traversal as updateChildCommentReaction, but a matching node is swapped for
        // updatedComment instead of getting new counts.
        return children.map { childComment ->
            when {
                childComment.id == commentId -> updatedComment

                !childComment.children.isNullOrEmpty() -> childComment.copy(
                    children = updateChildComment(
                        childComment.children, commentId, updatedComment
                    )
                )

                else -> childComment
            }
        }
    }

    // region Other Events
    private fun onInitiateOAuthLogin() {
        // The authorization intent is only placed in state, where the UI reads it from
        // oAuth2Intent; ClearOAuthIntent resets it to null.
        viewModelScope.launch {
            try {
                val intent: Intent = authManager.getAuthorizationRequestIntent()
                _uiState.value = _uiState.value.copy(oAuth2Intent = intent)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun onOAuthResultReceived(result: ActivityResult) {
        // A result without data is logged and dropped, so no login is attempted.
        val intent = result.data ?: run {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }
        viewModelScope.launch {
            try {
                loginUseCase(intent)
            } catch (_: CancellationException) {
                // Cancellation is ignored
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to handle OAuth result")
                // The exception's toString, which is the class name plus the message, is compared,
                // so only that exact IllegalStateException text skips the popup; every other
                // failure is still shown.
                if (throwable.toString() != "java.lang.IllegalStateException: AuthorizationResponse object was null") {
                    popupManager.addToQueue(AppErrorPopup(throwable))
                }
            }
        }
    }
    // endregion

    sealed interface UiEvent {
        data class LikeComment(val comment: Comment) : UiEvent
        data class DislikeComment(val comment: Comment) : UiEvent
        data class ReportComment(val comment: Comment) : UiEvent
        data class OnItemAppear(val index: Int) : UiEvent
        data class ReplyToComment(val comment: Comment, val title: String, val text: String) :
            UiEvent

        data class LoadMoreReplies(val comment: Comment) : UiEvent
        data object RefreshData : UiEvent

        // region OAuth-related Events
        data object InitiateOAuthLogin : UiEvent
        data class OAuthResultReceived(val result: ActivityResult) : UiEvent
        data object ClearOAuthIntent : UiEvent
        // endregion
    }

    /**
     * Single entry point for UI events. Events that reach suspend functions launch in
     * viewModelScope; the rest run synchronously on the caller's thread.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.LikeComment -> likeComment(event.comment)
            is UiEvent.DislikeComment -> dislikeComment(event.comment)
            is UiEvent.ReportComment -> reportComment(event.comment)
            is UiEvent.LoadMoreReplies -> loadMoreReplies(event.comment)
            is UiEvent.RefreshData -> viewModelScope.launch {
                // reloadAll catches everything except cancellation, so refreshing returns to false
                // after a failed reload as well.
                _uiState.value = _uiState.value.copy(refreshing = true)
                reloadAll()
                _uiState.value = _uiState.value.copy(refreshing = false)
            }

            is UiEvent.OnItemAppear -> viewModelScope.launch {
                onItemAppear(event.index)
            }

            is UiEvent.ReplyToComment -> replyToComment(event.comment, event.title, event.text)

            // region OAuth-related Events
            is UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.OAuthResultReceived -> onOAuthResultReceived(event.result)
            is UiEvent.ClearOAuthIntent -> _uiState.update {
                it.copy(oAuth2Intent = null)
            }
            // endregion
        }
    }

    /**
     * isLoggedIn defaults to true, but the view model's own instance is built with
     * authRepository.isLoggedIn().
     */
    data class UiState(
        val likedCommentIds: Set<Long> = emptySet(),
        val dislikedCommentIds: Set<Long> = emptySet(),
        val sendingReply: Boolean = false,
        val refreshing: Boolean = false,
        val isLoggedIn: Boolean = true,
        val oAuth2Intent: Intent? = null
    )

    // region Flow Handling
    private fun handleLikedCommentIds(ids: Set<Long>) {
        _uiState.update { currentState ->
            currentState.copy(likedCommentIds = ids)
        }
    }

    private fun handleDislikedCommentIds(ids: Set<Long>) {
        _uiState.update { currentState ->
            currentState.copy(dislikedCommentIds = ids)
        }
    }

    private fun handleUser(user: User?) {
        // Any non-null user counts as logged in; the user is then also passed to a helper
        // constructed with this view model.
        _uiState.update { currentState ->
            currentState.copy(isLoggedIn = user != null)
        }
        AllCommentsViewModelObserveUser(this)(user)
    }

    private fun handleLoginChange(loggedIn: Boolean) {
        // Login state is updated before the replay, so a replayed action sees the new isLoggedIn
        // value.
        _uiState.update { currentState ->
            currentState.copy(isLoggedIn = loggedIn)
        }
        // lastRequestedAction is a mutable property, so Kotlin cannot smart-cast it inside the
        // branches. Each branch casts it explicitly, replays the action and then clears it.
        when (lastRequestedAction) {
            is LastRequestedAction.LikeComment -> run {
                likeComment((lastRequestedAction as LastRequestedAction.LikeComment).comment)
                lastRequestedAction = null
            }

            is LastRequestedAction.DislikeComment -> run {
                dislikeComment((lastRequestedAction as LastRequestedAction.DislikeComment).comment)
                lastRequestedAction = null
            }

            is LastRequestedAction.ReplyToComment -> run {
                val action = (lastRequestedAction as LastRequestedAction.ReplyToComment)
                replyToComment(action.comment, action.title, action.text)
                lastRequestedAction = null
            }

            else -> Unit
        }
    }
    // endregion
}
