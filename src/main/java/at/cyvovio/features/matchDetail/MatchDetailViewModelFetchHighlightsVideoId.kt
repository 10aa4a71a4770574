package at.cyvovio.features.matchDetail

/**
 * Fetches the highlights video id.
 */
internal suspend fun MatchDetailViewModel.fetchHighlightsVideoId() {
    // Suspends until loadHighlightsVideoId returns; callers need a coroutine.
    loadHighlightsVideoId()
}
