package at.cyvovio.features.matchDetail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.R
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.ski.SkiResultTabRunner
import at.cyvovio.business.model.data.ski.SkiResultTabStage
import at.cyvovio.business.model.data.ski.SkiStageResult
import at.cyvovio.business.model.data.ski.SkiStageRunner
import at.cyvovio.business.model.data.ski.SkiStageRunnerStatus
import at.cyvovio.business.model.data.ski.SkiStageStatus
import at.cyvovio.ui.utils.UiText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MatchDetailViewModel(
    private val context: Context,
    private val matchCenterRepository: MatchCenterRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
    private val categorisation: String?,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())

    private fun resetNavigationState() {
        _uiState.update {
            it.copy(navigation = null)
        }
    }

    private fun trackPageView() {
        oewaTrackingHelper.trackEvent(
            OewaCategory.SportPage(
                _uiState.value.sport,
            ),
        )
    }

    private fun loadSkiResults() {
        val matchDetail = _uiState.value.match
        // A match is considered a 'ski race' when a categorisationKey is provided,
        // the matchDetail.id has a value and a ski tab is shown
        val isSkiMatch = (!categorisation.isNullOrBlank() && matchDetail.id.isNotBlank() &&
                (_uiState.value.tabs.contains(MatchDetailTabItem.SkiResults) ||
                        _uiState.value.tabs.contains(MatchDetailTabItem.SkiLineup)))

        if (isSkiMatch) {
            viewModelScope.launch {
                try {
                    val skiResultsWrapper = matchCenterRepository.getSkiResults(
                        categorisation,
                        matchDetail.id,
                    )
                    // sort stages by id
                    val stages = skiResultsWrapper.stages.values.sortedBy { it.id }
                    // Stage results are published before the tab data is built. If building the
                    // tabs throws, skiStageResults stays set while skiResults keeps its previous
                    // value.
                    _uiState.update { it.copy(skiStageResults = stages) }
                    // for the tab content we need to prepare the stages
                    val tabStages = createSkiResultTabStages(stages)
                    _uiState.update { it.copy(skiResults = tabStages) }
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to load ski results")
                } finally {
                    // isLoading is cleared whether loading succeeds or fails.
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        } else {
            Timber.d("Skipping loading of ski results, categorisation: $categorisation")
            // Non-ski matches also clear isLoading here, since no request is made for them.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    // ===============[ Restructure Ski Results begin ]=================================================

    /**
     * Helper function for preparing the tab stage data.
     */
    private fun createSkiResultTabStages(
        stages: List<SkiStageResult>,
    ): List<SkiResultTabStage> {
        // first tab is always the combined results
        val combinedRunners = createCombinedStageRunners(stages)

        // Medals come from the combined ranking and are looked up by runnerId in every tab,
        // including the DQ/DNF tab. A runner's medal icon is therefore the same in all tabs.
        val medalWinners = determineMedalWinners(combinedRunners)
        // Stages are already sorted by id, so index 0 is the lowest-id stage. That tab shows the
        // overall rank and time. Later tabs show stageRank, which becomes "" when null, and
        // stageTime, which becomes 0 when null.
        val tabStages = stages.mapIndexed { index, stage ->
            val showCombinedResults = index == 0
            val runners = stage.results.map { runner ->
                val medal = medalWinners[runner.runnerId]
                SkiResultTabRunner(
                    runnerId = runner.runnerId,
                    name = runner.name,
                    country = runner.country,
                    rank = if (showCombinedResults) runner.rank else runner.stageRank?.toString().orEmpty(),
                    time = if (showCombinedResults) runner.time else runner.stageTime ?: 0,
                    status = runner.status,
                    medal = medal
                )
            }
            .sortedWith(Comparator { a, b ->
                // disqualified and did-not-finish runners go last
                val aOut = a.status == SkiStageRunnerStatus.DQ || a.status == SkiStageRunnerStatus.DNF
                val bOut = b.status == SkiStageRunnerStatus.DQ || b.status == SkiStageRunnerStatus.DNF
                when {
                    aOut && bOut -> 0
                    // Order is: DQ/DNF last, then runners with an empty rank, then the rest by
                    // numeric rank. A rank that isn't a number counts as Int.MAX_VALUE, so it goes
                    // after real numbers. sortedWith is stable, so ties keep the order the stage
                    // results came in.
                    aOut -> 1
                    bOut -> -1
                    a.rank.isEmpty() && b.rank.isEmpty() -> 0
                    a.rank.isEmpty() -> 1
                    b.rank.isEmpty() -> -1
                    else -> (a.rank.toIntOrNull() ?: Int.MAX_VALUE)
                        .compareTo(b.rank.toIntOrNull() ?: Int.MAX_VALUE)
                }
            })
            SkiResultTabStage(
                id = stage.id,
                name = stage.name,
                runners = runners
            )
        }.toMutableList()

        val combinedTabStage = SkiResultTabStage(
            id = -1,  // virtual id not a real stage id
            name = UiText.StringResource(R.string.combined_results).asString(context),
            runners = combinedRunners.map { runner ->
                val medal = medalWinners[runner.runnerId]
                SkiResultTabRunner(
                    runnerId = runner.runnerId,
                    name = runner.name,
                    country = runner.country,
                    rank = runner.rank,
                    time = runner.time,
                    status = runner.status,
                    medal = medal
                )
            }
        )

        // also include a virtual tab for all DQ & DNF runners
        val dqDnfStageRunners = createDQDNFStageRunners(stages)
        if (dqDnfStageRunners.isNotEmpty()) {
            val dqDnfTabStage = SkiResultTabStage(
                id = -2,  // virtual id used for all DQ & DNF runners
                name = UiText.StringResource(R.string.disqualified_runners).asString(context),
                runners = dqDnfStageRunners.map { runner ->
                    val medal = medalWinners[runner.runnerId]
                    SkiResultTabRunner(
                        runnerId = runner.runnerId,
                        name = runner.name,
                        country = runner.country,
                        rank = runner.rank,
                        time = runner.time,
                        status = runner.status,
                        medal = medal
                    )
                }
            )
            tabStages.add(dqDnfTabStage)
        }

        // Insert the combined tab stage as the first element of the list
        tabStages.add(0, combinedTabStage)
        return tabStages
    }

    /**
     * Creates a "unified" list of runners for the combined results tab.
     * This uses the latest live stage, else the latest closed stage, else the last stage as the base.
     */
    private fun createCombinedStageRunners(stages: List<SkiStageResult>): List<SkiResultTabRunner> {
        // If no stage is LIVE or CLOSED, the last stage by id is used. With no stages at all, the
        // combined list is empty and no medals are given.
        val baseStage = stages.lastOrNull {
            it.status == SkiStageStatus.LIVE
        } ?: stages.lastOrNull {
            it.status == SkiStageStatus.CLOSED
        } ?: stages.lastOrNull()

        val runners = baseStage?.results?.map { runner ->
            SkiResultTabRunner(
                runnerId = runner.runnerId,
                name = runner.name,
                country = runner.country,
                rank = runner.rank,
                time = runner.time,
                status = runner.status,
                medal = null
            )
        }?.sortedWith(Comparator { a, b ->
            when {
                a.rank.isEmpty() && b.rank.isEmpty() -> 0
                a.rank.isEmpty() -> 1
                b.rank.isEmpty() -> -1
                else -> (a.rank.toIntOrNull() ?: Int.MAX_VALUE)
                    .compareTo(b.rank.toIntOrNull() ?: Int.MAX_VALUE)
            }
        })

        return runners ?: emptyList()
    }

    /**
     * Creates a list containing all unique DQ and DNF runners from all stages.
     */
    private fun createDQDNFStageRunners(stages: List<SkiStageResult>): List<SkiResultTabRunner> {
        val allDqDnfRunners = mutableMapOf<Long, SkiStageRunner>()

        stages.forEach { stage ->
            stage.results.forEach { runner ->
                if ((runner.status == SkiStageRunnerStatus.DQ || runner.status == SkiStageRunnerStatus.DNF)
                    && !allDqDnfRunners.containsKey(runner.runnerId)) {
                    allDqDnfRunners[runner.runnerId] = runner
                }
            }
        }

        // These entries have no rank (empty) and time 0. They are sorted by runnerId rather than
        // by result.
        return allDqDnfRunners.values.map { runner ->
            SkiResultTabRunner(
                runnerId = runner.runnerId,
                name = runner.name,
                country = runner.country,
                rank = "",
                time = 0,
                status = runner.status,
                medal = null
            )
        }.sortedBy { it.runnerId }
    }

    /**
     * Determines medal winners (gold, silver, bronze) from the three best ranked runners.
     */
    private fun determineMedalWinners(
        runners: List<SkiResultTabRunner>,
    ): Map<Long, Int?> {
        val medals = mutableMapOf<Long, Int?>()
        // This ordering uses only rank; status isn't checked. Equal ranks keep input order, so
        // with ranks "1", "1", "3" the two tied runners get gold and silver. With fewer than three
        // runners, fewer medals are given. Runners with an empty rank can still get one if fewer
        // than three runners are ranked.
        runners.sortedWith(Comparator { a, b ->
            when {
                a.rank.isEmpty() && b.rank.isEmpty() -> 0
                a.rank.isEmpty() -> 1
                b.rank.isEmpty() -> -1
                else -> (a.rank.toIntOrNull() ?: Int.MAX_VALUE)
                    .compareTo(b.rank.toIntOrNull() ?: Int.MAX_VALUE)
            }
        }).take(3).forEachIndexed { index, runner ->
            when (index) {
                0 -> medals[runner.runnerId] = R.drawable.medal_gold
                1 -> medals[runner.runnerId] = R.drawable.medal_silver
                2 -> medals[runner.runnerId] = R.drawable.medal_bronze
            }
        }
        return medals
    }

    //_____________________[ Restructure Ski Results end ]______________________________________________________
}
