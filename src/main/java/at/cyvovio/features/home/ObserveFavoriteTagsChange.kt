/*
 * Reloads home data through the view model without showing a loader.
 */
package at.cyvovio.features.home

private suspend fun observeFavoriteTagsChange(viewModel: HomeViewModel) {
    viewModel.fetchData(needsLoader = false)
}
