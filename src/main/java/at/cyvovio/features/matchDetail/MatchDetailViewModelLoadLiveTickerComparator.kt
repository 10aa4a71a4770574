package at.cyvovio.features.matchDetail

import at.cyvovio.business.model.data.LiveTicker
import java.util.Comparator

/**
 * Comparator to sort list of [LiveTicker] by time.
 */
class MatchDetailViewModelLoadLiveTickerComparator<T> : Comparator<T> {
    /**
     * Non-LiveTicker elements throw ClassCastException; null times sort first.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as LiveTicker).time, (b as LiveTicker).time)
}
