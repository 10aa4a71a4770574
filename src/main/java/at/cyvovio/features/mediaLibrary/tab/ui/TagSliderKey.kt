/*
 * Adapts a per-tag key function to take a list index instead, looking the tag up in items.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import at.cyvovio.business.model.data.Tag

class TagSliderKey(
    private val key: (Tag) -> Any,
    private val items: List<Tag>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws.
        return key(items[index])
    }
}
