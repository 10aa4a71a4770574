/*
 * Reloads home data with the default loader setting, and only when refresh is true.
 */
package at.cyvovio.features.home

internal suspend fun observeHomeFeedRefreshChange(refresh: Boolean, viewModel: HomeViewModel) {
    if (refresh) {
        viewModel.fetchData()
    }
}
