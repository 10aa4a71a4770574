/*
 * Turns an (index, tag) key function into an index-only one by looking up the tag in items.
 */
package at.cyvovio.features.search

import at.cyvovio.business.model.data.Tag

private class ItemKeyLambda(
    private val key: (Int, Tag) -> Any,
    private val items: List<Tag>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
