/*
 * Keeps the composable lambdas shared by the overview tab. There are three identical icon lambdas
 * that each draw ActionNavigateIcon, three identical lazy-item lambdas that each draw an AdCell,
 * and one preview lambda. The preview builds a competition-details UiState and a news PageHandler
 * state from fixtures. It then hands them to OverviewTab together with a freshly remembered nav
 * controller and pager state.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.results.ScheduleByRound
import at.cyvovio.business.model.data.results.Standings
import at.cyvovio.features.competitions.CompetitionDetailsViewModel
import at.cyvovio.ui.components.AdCell
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.utils.LoremIpsum
import at.cyvovio.util.PageHandler
import androidx.navigation.compose.rememberNavController
import androidx.compose.foundation.pager.rememberPagerState

object `ComposableSingletons$OverviewTabKt` {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        ActionNavigateIcon()
    }

    /**
     * The LazyItemScope receiver lets this lambda serve as item content in a lazy list. The
     * horizontal inset is read from MaterialTheme.dimensions, so it follows the active theme.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = @Composable {
        AdCell(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL))
    }

    internal val lambda_3: @Composable () -> Unit = @Composable {
        ActionNavigateIcon()
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = @Composable {
        AdCell(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL))
    }

    internal val lambda_5: @Composable () -> Unit = @Composable {
        ActionNavigateIcon()
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = @Composable {
        AdCell(Modifier.padding(horizontal = MaterialTheme.dimensions.spacingXL))
    }

    // Preview of the overview tab with fixture data
    internal val lambda_7: @Composable () -> Unit = @Composable {
        // Only matchDayInfo, scheduleByRound and standings are set here; any other UiState
        // parameters keep their defaults.
        val state = CompetitionDetailsViewModel.UiState(
            matchDayInfo = LoremIpsum.short(),
            scheduleByRound = ScheduleByRound.fixture(),
            standings = Standings.fixture(),
        )

        // Ten news fixtures fill the paged news state.
        val newsState = PageHandler.UiState(
            data = News.fixtures(10),
        )
        OverviewTab(
            uiState = state, newsState = newsState, navController = rememberNavController(), pagerState = rememberPagerState {
                // This lambda supplies the pager's page count, so the preview pager has 3 pages.
                3
            }
        )
    }
}
