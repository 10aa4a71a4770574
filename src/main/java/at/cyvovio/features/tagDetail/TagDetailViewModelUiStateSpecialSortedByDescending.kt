package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.results.Match

/**
 * Sorts pairs by the scheduled date of their match in descending order (newest first).
 */
class TagDetailViewModelUiStateSpecialSortedByDescending<T> : Comparator<Pair<T, Match>> {
    override fun compare(o1: Pair<T, Match>, o2: Pair<T, Match>): Int {
        // Arguments are swapped against the ascending comparator, which puts later dates first;
        // null dates end up last.
        return compareValues(o2.second.scheduled, o1.second.scheduled)
    }
}
