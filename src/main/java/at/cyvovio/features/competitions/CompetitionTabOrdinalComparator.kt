/*
 * Orders elements by their CompetitionTab ordinal; any element that is not a CompetitionTab throws
 * ClassCastException.
 */
package at.cyvovio.features.competitions

class CompetitionTabOrdinalComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val first = (o1 as CompetitionTab).ordinal
        val second = (o2 as CompetitionTab).ordinal
        return compareValues(first, second)
    }
}
