/*
 * Keeps a paged list of comments and can insert a reply into the comment tree already held in the
 * UI state, without fetching anything. addReplyToComment walks the top-level items, and
 * addReplyToChildComment recurses through nested children. Each comment whose id equals parentId
 * gets the reply appended to its children, which are then re-sorted newest first by createdAt.
 */
package at.cyvovio.util

import at.cyvovio.business.model.data.Comment
import kotlinx.coroutines.flow.update

class CommentPageHandler(
    pageHandlerInterface: PageHandlerInterface<Comment>,
    initialPageSize: Int = 50,
    initialCurrentPage: Int = 1
) : PageHandler<Comment>(
    pageHandlerInterface,
    initialPageSize,
    initialCurrentPage
) {
    fun addReplyToComment(parentId: Long, newComment: Comment) {
        // The update runs as an atomic read-modify-write on the state flow; while items is still
        // null, the map is skipped and items stays null.
        _uiState.update { currentState ->
            currentState.copy(
                items = currentState.items?.map { comment ->
                    if (comment.id == parentId) {
                        // Add reply to direct parent
                        comment.copy(
                            children = ((comment.children ?: emptyList()) + newComment).sortedByDescending { it.createdAt }
                        )
                    } else comment.children?.takeIf { it.isNotEmpty() }?.let { comment.copy(children = addReplyToChildComment(it, parentId, newComment)) }
                        ?: comment
                }
            )
        }
    }

    /**
     * Recursion depth follows reply nesting; for example, a reply to id 7 at depth two is added
     * two calls down. Comments with null or empty children are returned unchanged.
     */
    private fun addReplyToChildComment(children: List<Comment>, parentId: Long, newComment: Comment): List<Comment> {
        return children.map { comment ->
            // If this child is the target parent, add the reply
            if (comment.id == parentId) {
                comment.copy(
                    children = ((comment.children ?: emptyList()) + newComment).sortedByDescending { it.createdAt }
                )
            } else comment.children?.takeIf { it.isNotEmpty() }?.let { comment.copy(children = addReplyToChildComment(it, parentId, newComment)) }
                ?: comment
        }
    }
}
