/*
 * Sorts comments newest first, because b is passed before a to compareValues on createdAt.
 */
package at.cyvovio.ui.components.comments

import at.cyvovio.business.model.data.Comment

import kotlin.comparisons.compareValues

private class CreatedAtDescendingComparator : Comparator<Comment> {
    override fun compare(a: Comment, b: Comment): Int {
        return compareValues(b.createdAt, a.createdAt)
    }
}
