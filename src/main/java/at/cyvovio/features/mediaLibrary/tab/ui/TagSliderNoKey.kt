package at.cyvovio.features.mediaLibrary.tab.ui

// Default content type for a tag: always none
object TagSliderNoKey : (Any?) -> Any? {

    /**
     * Ignores the item and returns null, so every tag shares one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
