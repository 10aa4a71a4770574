/*
 * Suspending extension on MatchDetailViewModel that only delegates to loadLiveTicker, passing
 * nothing.
 */
package at.cyvovio.features.matchDetail

/**
 * Fetches LiveTicker.
 */
internal suspend fun MatchDetailViewModel.fetchLiveTicker() {
    loadLiveTicker()
}
