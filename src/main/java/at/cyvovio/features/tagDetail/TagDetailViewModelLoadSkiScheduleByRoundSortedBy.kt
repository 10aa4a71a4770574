package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.results.Round
import java.time.OffsetDateTime

/**
 * Sorts ski rounds by the earliest scheduled match date in each round.
 * Rounds without matches count as [OffsetDateTime.MIN].
 */
class TagDetailViewModelLoadSkiScheduleByRoundSortedBy<T> : Comparator<Round> {
    override fun compare(a: Round, b: Round): Int {
        // Same rule as the regular schedule: the earliest match dates the round.
        val aDate =
            a.matches.minOfOrNull { it.scheduled } ?: OffsetDateTime.MIN
        val bDate =
            b.matches.minOfOrNull { it.scheduled } ?: OffsetDateTime.MIN
        return compareValues(aDate, bDate)
    }
}
