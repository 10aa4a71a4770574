/*
 * Sorts pairs ascending by their Match's scheduled time, earliest first; elements that are not
 * Pairs throw ClassCastException.
 */
package at.cyvovio.features.competitions

import at.cyvovio.business.model.data.results.Match

class ScheduledAscendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val first = (o1 as Pair<*, Match>).second.scheduled
        val second = (o2 as Pair<*, Match>).second.scheduled
        return compareValues(first, second)
    }
}
