/*
 * Wraps an (index, item) key function as an index-only one, fetching the item from items by that
 * index.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

private class IndexedItemKey(
    private val key: (index: kotlin.Int, item: kotlin.Any?) -> Any,
    private val items: kotlin.collections.List<kotlin.Any?>,
) : Function1<kotlin.Int, Any> {
    override operator fun invoke(index: kotlin.Int): Any = key(index, items[index])
}
