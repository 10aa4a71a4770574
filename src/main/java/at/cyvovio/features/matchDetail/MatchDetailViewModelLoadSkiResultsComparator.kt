package at.cyvovio.features.matchDetail

import at.cyvovio.business.model.data.ski.SkiStageResult
import java.util.Comparator

/**
 * Comparator to sort list of [SkiStageResult] by sortId.
 */
class MatchDetailViewModelLoadSkiResultsComparator<T> : Comparator<T> {
    /**
     * Non-SkiStageResult elements throw ClassCastException; null sortIds sort first.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as SkiStageResult).sortId, (b as SkiStageResult).sortId)
}
