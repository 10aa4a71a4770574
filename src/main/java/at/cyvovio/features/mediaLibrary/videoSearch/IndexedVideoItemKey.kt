/*
 * Turns an (index, item) key function into an index-only one by looking up the item in items.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

private class IndexedVideoItemKey(
    private val key: (index: kotlin.Int, item: kotlin.Any?) -> Any,
    private val items: kotlin.collections.List<kotlin.Any?>,
) : Function1<kotlin.Int, Any> {
    override operator fun invoke(index: kotlin.Int): Any = key(index, items[index])
}
