/*
 * Adapts a per-video key function to take a list index instead, looking the video up in items.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

import at.cyvovio.business.model.data.Video

class VideoSliderKey(
    private val key: (Video) -> Any,
    private val items: List<Video>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws.
        return key(items[index])
    }
}
