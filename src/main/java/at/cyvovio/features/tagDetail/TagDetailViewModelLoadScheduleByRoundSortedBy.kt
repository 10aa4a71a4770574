package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.results.Round
import java.time.OffsetDateTime

/**
 * Sorts rounds by the earliest scheduled match date in each round.
 * Rounds without matches count as [OffsetDateTime.MIN].
 */
class TagDetailViewModelLoadScheduleByRoundSortedBy<T> : Comparator<Round> {
    override fun compare(a: Round, b: Round): Int {
        // A round's date is its earliest match, e.g. matches on the 3rd and 1st give the 1st.
        val aDate =
            a.matches.minOfOrNull { it.scheduled } ?: OffsetDateTime.MIN
        val bDate =
            b.matches.minOfOrNull { it.scheduled } ?: OffsetDateTime.MIN
        return compareValues(aDate, bDate)
    }
}
