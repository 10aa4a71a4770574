/*
 * Holds three preview lambdas, each calling SkiResultsTabView with fixed arguments: one stage with
 * two finished runners, an empty stage list, and an empty list while loading. They share no state,
 * so they can be invoked in any order.
 */
package at.cyvovio.features.matchDetail.resultsTab

import androidx.compose.runtime.Composable
import at.cyvovio.R
import at.cyvovio.business.model.data.ski.SkiResultTabRunner
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageRunnerStatus

/**
 * Builds one stage whose two runners hold ranks 1 and 2, times 123456 and 123789, and gold and
 * silver medal drawables, so the rank, time and medal fields all have values.
 */
internal val skiResultsTabFixturePreview: @Composable () -> Unit = {
    SkiResultsTabView(
        stages = listOf(
            SkiResultTabStage(
                id = 1L,
                title = "1. Durchgang",
                runners = listOf(
                    SkiResultTabRunner(
                        id = 1L,
                        name = "Marco Odermatt",
                        ioc = "SUI",
                        rank = "1",
                        time = 123456,
                        status = SkiStageRunnerStatus.FINISHED,
                        medal = R.drawable.medal_gold,
                    ),
                    SkiResultTabRunner(
                        id = 2L,
                        name = "Manuel Feller",
                        ioc = "AUT",
                        rank = "2",
                        time = 123789,
                        status = SkiStageRunnerStatus.FINISHED,
                        medal = R.drawable.medal_silver,
                    ),
                ),
            ),
        ),
        loading = false,
    )
}

/**
 * Differs from the loading preview below only in the loading flag.
 */
internal val skiResultsTabEmptyPreview: @Composable () -> Unit = {
    SkiResultsTabView(stages = emptyList(), loading = false)
}

/**
 * Uses the same empty list as the empty preview, so the loading flag is the only input that
 * separates the two.
 */
internal val skiResultsTabLoadingPreview: @Composable () -> Unit = {
    SkiResultsTabView(stages = emptyList(), loading = true)
}
