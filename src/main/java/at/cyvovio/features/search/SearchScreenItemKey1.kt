/*
 * Computes a key for a list position by passing the index and its item to the key function.
 */
package at.cyvovio.features.search

class SearchScreenItemKey1(private val key: (index: Int, item: Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
