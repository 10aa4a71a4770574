package at.cyvovio.features.search

class TagListContentType(
    private val items: List<Any?>,
) {
    /**
     * Returns null for every index, so all tags share one content type.
     */
    operator fun invoke(
        i: Int,
    ): Any? {
        // No content type is used; the lookup only checks the index
        val item = items[i]
        return null
    }
}
