package at.cyvovio.features.mediaLibrary.videoSearch

/**
 * Content type callback for the video rows.
 */
private class IndexedVideoItemContentType(
    private val items: kotlin.collections.List<kotlin.Any?>,
) : Function1<kotlin.Int, kotlin.Any?> {
    // The item is read, but no content type is ever given
    override operator fun invoke(index: kotlin.Int): kotlin.Any? {
        items[index]
        return null
    }
}
