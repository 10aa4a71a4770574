/*
 * Adapts an (index, item) key function into one taking only the index, reading the item from
 * items.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

private class IndexedTagItemKey(
    private val key: (index: kotlin.Int, item: kotlin.Any?) -> Any,
    private val items: kotlin.collections.List<kotlin.Any?>,
) : Function1<kotlin.Int, Any> {
    override operator fun invoke(index: kotlin.Int): Any = key(index, items[index])
}
