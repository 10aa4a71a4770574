/*
 * Suspending extension on MatchDetailViewModel that only delegates to loadTable, passing nothing.
 */
package at.cyvovio.features.matchDetail

/**
 * Fetches Table.
 */
internal suspend fun MatchDetailViewModel.fetchTable() {
    loadTable()
}
