package at.cyvovio.features.mediaLibrary.videoSearch

/**
 * Generic content type callback.
 */
private class IndexedItemContentType(
    private val items: kotlin.collections.List<kotlin.Any?>,
) : Function1<kotlin.Int, kotlin.Any?> {
    // The item is read, but no content type is ever given
    override operator fun invoke(index: kotlin.Int): kotlin.Any? {
        items[index]
        return null
    }
}
