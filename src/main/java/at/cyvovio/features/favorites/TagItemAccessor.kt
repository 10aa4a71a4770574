package at.cyvovio.features.favorites

import at.cyvovio.business.model.data.Tag

/**
 * Content type of the item at the given index; no content type is used, so this is always null.
 */
internal class TagItemAccessor(private val items: List<Tag>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside the list, even
        // though the result is discarded.
        items[index]
        return null
    }
}
