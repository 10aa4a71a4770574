/*
 * Suspending extension on MatchDetailViewModel that only delegates to loadLineup, passing nothing.
 */
package at.cyvovio.features.matchDetail

/**
 * Fetches Lineup.
 */
internal suspend fun MatchDetailViewModel.fetchLineup() {
    loadLineup()
}
