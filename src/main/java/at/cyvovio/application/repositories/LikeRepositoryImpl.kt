/*
 * Keeps the current user's liked and disliked comment and post ids in four state flows, each
 * exposed read-only. getUserLikesDislikes fills them by paging through the like API, comments
 * first and then posts, and replaces each set once its paging ends. The update and remove methods
 * then change the sets locally, and clearAllLikesDislikes empties all four.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.rest.LikeApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

@Singleton
class LikeRepositoryImpl @Inject constructor(
    private val likeApi: LikeApi,
    private val appConnectivity: AppConnectivity
) : LikeRepository {

    private val _likedCommentIds = MutableStateFlow<Set<Long>>(emptySet())
    override val likedCommentIds = _likedCommentIds.asStateFlow()

    private val _dislikedCommentIds = MutableStateFlow<Set<Long>>(emptySet())
    override val dislikedCommentIds = _dislikedCommentIds.asStateFlow()

    /**
     * Post ids are kept as strings, so the ids from the API are converted with toString before
     * they are stored.
     */
    private val _likedPostIds = MutableStateFlow<Set<String>>(emptySet())
    override val likedPostIds = _likedPostIds.asStateFlow()

    private val _dislikedPostIds = MutableStateFlow<Set<String>>(emptySet())
    override val dislikedPostIds = _dislikedPostIds.asStateFlow()

    override suspend fun getUserLikesDislikes() {
        // Each helper catches its own paging errors, so the post fetch still runs after a failed
        // comment fetch; anything else is logged rather than rethrown.
        appConnectivity.resumeWhenConnected {
            try {
                getUserCommentLikesDislikes()
                getUserPostLikesDislikes()
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch user likes/dislikes")
            }
        }
    }

    /**
     * Fetches information about whether the user liked/disliked any comments.
     */
    private suspend fun getUserCommentLikesDislikes() {
        var page = 1
        val likedComments = mutableListOf<Long>()
        val dislikedComments = mutableListOf<Long>()

        // Gather all the pages of likes and dislikes
        try {
            // do/while so page 1 is always requested; paging stops when a response reports no more
            // pages.
            do {
                val response = likeApi.getUserCommentLikesDislikes(page)
                likedComments += response.data.likedComments
                dislikedComments += response.data.dislikedComments
                page++
            } while (response.hasMorePages)
        } catch (e: Throwable) {
            // page is only incremented after a successful response, so it names the failing page:
            // if pages 1 and 2 succeed and page 3 throws, the log says page 3 and the sets keep
            // the ids from pages 1 and 2.
            Timber.e(e, "Failed to fetch comment likes/dislikes for page $page")
        }

        // Replaces rather than merges, so local updates made before the fetch are overwritten;
        // duplicate ids across pages collapse in toSet.
        _likedCommentIds.value = likedComments.toSet()
        _dislikedCommentIds.value = dislikedComments.toSet()
    }

    /**
     * Fetches information about whether the user liked/disliked any posts.
     */
    private suspend fun getUserPostLikesDislikes() {
        var page = 1
        val likedPosts = mutableListOf<String>()
        val dislikedPosts = mutableListOf<String>()

        // Gather all the pages of likes and dislikes
        try {
            // Same paging and partial-failure handling as the comment fetch.
            do {
                val response = likeApi.getUserPostLikesDislikes(page)
                likedPosts += response.data.likedPosts.map { it.toString() }
                dislikedPosts += response.data.dislikedPosts.map { it.toString() }
                page++
            } while (response.hasMorePages)
        } catch (e: Throwable) {
            Timber.e(e, "Failed to fetch post likes/dislikes for page $page")
        }

        _likedPostIds.value = likedPosts.toSet()
        _dislikedPostIds.value = dislikedPosts.toSet()
    }

    /**
     * Moves the comment id into the liked or disliked set
     */
    override fun updateCommentLikeStatus(id: Long, like: Boolean) {
        // The id is removed from the opposite set first, so it ends up in one set only; e.g. id 7
        // that was liked and is updated with like false ends up only in the disliked set.
        if (like) {
            _dislikedCommentIds.value -= id
            _likedCommentIds.value += id
        } else {
            _likedCommentIds.value -= id
            _dislikedCommentIds.value += id
        }
    }

    /**
     * Moves the post id into the liked or disliked set
     */
    override fun updatePostLikeStatus(id: String, like: Boolean) {
        if (like) {
            _dislikedPostIds.value -= id
            _likedPostIds.value += id
        } else {
            _likedPostIds.value -= id
            _dislikedPostIds.value += id
        }
    }

    /**
     * Removes the post id from the liked set
     */
    override fun removePostLike(id: String) {
        // Only the liked set changes; a dislike for the same id stays in place.
        _likedPostIds.value -= id
    }

    /**
     * Removes the post id from the disliked set
     */
    override fun removePostDislike(id: String) {
        _dislikedPostIds.value -= id
    }

    /**
     * Collectors see four separate emissions, comment sets first.
     */
    override fun clearAllLikesDislikes() {
        _likedCommentIds.value = emptySet()
        _dislikedCommentIds.value = emptySet()
        _likedPostIds.value = emptySet()
        _dislikedPostIds.value = emptySet()
    }
}
