/*
 * Adapts a key function over index and item into one over index alone, reading the item from the
 * list, so an out-of-range index throws.
 */
package at.cyvovio.features.favorites

private class IndexedItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
