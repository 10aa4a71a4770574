package at.cyvovio.features.competitions

import at.cyvovio.business.model.data.results.Round

import java.time.OffsetDateTime

/**
 * Orders rounds descending by their earliest scheduled match; rounds without matches count as [OffsetDateTime.MIN].
 */
class RoundEarliestMatchComparator<T> : Comparator<T> {

    /**
     * o2 is read first and o1 second, which makes the order descending by earliest match.
     */
    override fun compare(o1: T, o2: T): Int {
        // A round with no matches falls back to MIN, so it sorts after every round that has
        // matches.
        val first = (o2 as Round).matches.minOfOrNull { it.scheduled } ?: OffsetDateTime.MIN
        val second = (o1 as Round).matches.minOfOrNull { it.scheduled } ?: OffsetDateTime.MIN

        return compareValues(first, second)
    }
}
