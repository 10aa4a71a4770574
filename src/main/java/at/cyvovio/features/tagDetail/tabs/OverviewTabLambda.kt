/*
 * Wraps the overview tab's inputs in an object that a LazyColumn can call as its content lambda,
 * which forwards them to addOverviewItems.
 */
package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController
import at.cyvovio.features.tagDetail.TagDetailViewModel
import at.cyvovio.util.PageHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every value addOverviewItems needs except the LazyListScope. That scope is only known when
 * the list calls invoke.
 */
internal class OverviewTabLambda(
    private val pageState: PageHandler.UiState,
    private val spacing: Float,
    private val uiState: TagDetailViewModel.UiState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val navController: NavController,
    private val stateMap: SnapshotStateMap<*, *>
) : (LazyListScope) -> Unit {
    /**
     * The lazy list's receiver is passed last as scope2, so it stays separate from the caller's
     * coroutine scope.
     */
    override fun invoke(scope2: LazyListScope) {
        addOverviewItems(pageState, spacing, uiState, scope, pagerState, navController, stateMap, scope2)
    }
}
