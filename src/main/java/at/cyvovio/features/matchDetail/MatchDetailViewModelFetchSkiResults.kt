package at.cyvovio.features.matchDetail

/**
 * Fetches Ski Results.
 */
internal fun MatchDetailViewModel.fetchSkiResults() {
    // Not suspending, so callable outside a coroutine, unlike its siblings.
    loadSkiResults()
}
