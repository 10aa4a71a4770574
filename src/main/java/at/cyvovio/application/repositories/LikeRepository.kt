/*
 * Contract for liked and disliked posts (String ids) and comments (Long ids), each exposed as a
 * StateFlow of sets. These are changed by the update and remove calls, filled by the suspending
 * loader, and emptied by clearAllLikesDislikes.
 */
package at.cyvovio.application.repositories

import kotlinx.coroutines.flow.StateFlow

interface LikeRepository {
   fun updatePostLikeStatus(id: String, like: Boolean)
   fun removePostLike(id: String)
   fun removePostDislike(id: String)
   fun updateCommentLikeStatus(id: Long, like: Boolean)
   val likedPostIds: StateFlow<Set<String>>
   val dislikedPostIds: StateFlow<Set<String>>
   val likedCommentIds: StateFlow<Set<Long>>
   val dislikedCommentIds: StateFlow<Set<Long>>
   suspend fun getUserLikesDislikes()
   fun clearAllLikesDislikes()
}
