/*
 * An object that can be called like a function. Each call navigates to TagDetail, built from the
 * tag's id, name, categorisation and sport.
 */
package at.cyvovio.features.search

import androidx.navigation.NavController
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.navigation.ScreenRoutes

/**
 * Click handler that opens the detail screen for one tag; null sport becomes Sport.UNDEFINED.
 */
class SearchTagDetailNavigation(
    private val navController: NavController,
    private val item: Tag,
    private val uiState: SearchViewModel.UiState
) : () -> Unit {

    /**
     * Finished results are hidden only when the search was opened from the results origin.
     */
    override operator fun invoke() {
        // A search opened from ResultsScreen's search icon has origin RESULTS and so passes
        // fromSearch = true. Any other origin passes false.
        navController.navigate(
            ScreenRoutes.TagDetail(
                tagId = item.id,
                title = item.name,
                categorisation = item.categorisation,
                sport = item.sport ?: Sport.UNDEFINED,
                fromSearch = uiState.origin == SearchOrigin.RESULTS
            )
        )
    }
}
