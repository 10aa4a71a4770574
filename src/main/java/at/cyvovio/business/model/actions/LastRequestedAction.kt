/*
 * Lists the actions that can be recorded as last requested; each comment action carries its target
 * Comment, and replies also carry title and text.
 */
package at.cyvovio.business.model.actions

import at.cyvovio.business.model.data.Comment

sealed class LastRequestedAction {
  data object ReplyToPost : LastRequestedAction()
  data class LikeComment(val comment: Comment) : LastRequestedAction()
  data class DislikeComment(val comment: Comment) : LastRequestedAction()
  data class ReplyToComment(val comment: Comment, val title: String, val text: String) : LastRequestedAction()
}
