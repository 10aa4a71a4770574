/*
 * Models one step of a navigation path, either a tag or a search query, each titled by its own
 * text.
 */
package at.cyvovio.features.favorites

import at.cyvovio.ui.utils.UiText

sealed interface TagPath {
    val title: UiText

    data class Tag(val tag: at.cyvovio.business.model.data.Tag) : TagPath {
        override val title: UiText = UiText.DynamicString(tag.name)
    }

    data class Search(val query: String): TagPath {
        override val title: UiText = UiText.DynamicString(query)
    }
}
