package at.cyvovio.features.tagDetail

/**
 * Fetches the news related to the tag through the news page handler.
 */
internal suspend fun TagDetailViewModel.loadAllNewsResult() {
    // Any failure or result handling is left to the news page handler.
    newsPageHandler.fetchData()
}
