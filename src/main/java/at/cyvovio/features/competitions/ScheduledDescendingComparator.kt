/*
 * Sorts pairs descending by their Match's scheduled time, latest first, by swapping the arguments
 * passed to compareValues.
 */
package at.cyvovio.features.competitions

import at.cyvovio.business.model.data.results.Match

class ScheduledDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val first = (o1 as Pair<*, Match>).second.scheduled
        val second = (o2 as Pair<*, Match>).second.scheduled
        return compareValues(second, first)
    }
}
