package at.cyvovio.features.matchDetail

/**
 * Fetches Ski Worldcup Standing.
 */
internal fun MatchDetailViewModel.fetchSkiWorldcupStanding() {
    // Not suspending, so callable outside a coroutine, unlike its siblings.
    loadSkiWorldcupStanding()
}
