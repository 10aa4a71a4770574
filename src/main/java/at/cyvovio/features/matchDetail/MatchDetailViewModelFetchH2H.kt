package at.cyvovio.features.matchDetail

/**
 * Fetches Head to Head.
 */
internal suspend fun MatchDetailViewModel.fetchH2H() {
    // Suspends until loadH2H returns; callers need a coroutine.
    loadH2H()
}
