package at.cyvovio.features.tagDetail

/**
 * Sorts tabs by their ordinal position for consistent display order.
 */
class TagDetailViewModelLoadAllSortedBy<T> : Comparator<TagDetailTab> {
    /**
     * Order follows the declaration order of TagDetailTab, so reordering the enum reorders the
     * tabs.
     */
    override fun compare(a: TagDetailTab, b: TagDetailTab): Int =
        compareValues(a.ordinal, b.ordinal)
}
