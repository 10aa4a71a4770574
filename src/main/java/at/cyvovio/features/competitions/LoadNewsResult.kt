/*
 * Starts a fetch of news data through the view model's newsPageHandler.
 */
package at.cyvovio.features.competitions

internal suspend fun CompetitionDetailsViewModel.loadNewsResult() {
    newsPageHandler.fetchData()
}
