/*
 * Suspending extension on MatchDetailViewModel that only delegates to loadResults, passing
 * nothing.
 */
package at.cyvovio.features.matchDetail

internal suspend fun MatchDetailViewModel.fetchResults() {
    loadResults()
}
