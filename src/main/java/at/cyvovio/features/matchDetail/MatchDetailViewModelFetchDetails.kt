/*
 * Suspending extension on MatchDetailViewModel that only delegates to loadDetails, passing
 * nothing.
 */
package at.cyvovio.features.matchDetail

/**
 * Fetches Details.
 */
internal suspend fun MatchDetailViewModel.fetchDetails() {
    loadDetails()
}
