package at.cyvovio.features.tagDetail

import at.cyvovio.business.model.data.results.Match

/**
 * Sorts pairs by the scheduled date of their match in ascending order.
 */
class TagDetailViewModelUiStateSpecialSortedBy<T> : Comparator<Pair<T, Match>> {
    override fun compare(o1: Pair<T, Match>, o2: Pair<T, Match>): Int {
        // compareValues orders a null scheduled date before any non-null one, so matches without a
        // date come first.
        return compareValues(o1.second.scheduled, o2.second.scheduled)
    }
}
