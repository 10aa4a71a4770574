/*
 * Builds a list key from an index and its item.
 */
package at.cyvovio.features.search

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) {
    operator fun invoke(
        i: Int,
    ): Any = key(i, items[i])
}
