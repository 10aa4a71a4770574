package at.cyvovio.features.matchDetail

import at.cyvovio.business.model.data.ski.SkiResultTabRunner
import java.util.Comparator

/**
 * Comparator to sort list of [SkiResultTabRunner] by name.
 */
class MatchDetailViewModelCreateDQDNFStageRunnersComparator<T> : Comparator<T> {
    /**
     * Casts both elements, so any non-runner element throws ClassCastException; compareValues puts
     * null names first.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as SkiResultTabRunner).name, (b as SkiResultTabRunner).name)
}
