/*
 * Adapts a per-tag content-type function to take a list index instead, looking the tag up in
 * items.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import at.cyvovio.business.model.data.Tag

class TagSliderContentType(
    private val contentType: (Tag) -> Any?,
    private val items: List<Tag>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside items throws.
        return contentType(items[index])
    }
}
