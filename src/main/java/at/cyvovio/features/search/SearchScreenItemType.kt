/*
 * Returns null as the type for any index within items.
 */
package at.cyvovio.features.search

class SearchScreenItemType(private val items: List<Any>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = when (items[index]) {
        else -> null
    }
}
