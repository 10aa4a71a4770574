/*
 * Maps a tag-list index to a content type, returning null for every index.
 */
package at.cyvovio.features.search

import at.cyvovio.business.model.data.Tag

private class ItemContentTypeLambda(private val items: List<Tag>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
