package at.cyvovio.features.mediaLibrary.tab.ui

// Default content type for a video: always none
object VideoSliderNoKey : (Any?) -> Any? {

    /**
     * Ignores the item and returns null, so every video shares one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
