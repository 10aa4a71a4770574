package at.cyvovio.features.matchDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.business.model.data.Route
import at.cyvovio.business.model.data.RouteType
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.navigation.ScreenRoutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MatchDetailViewModel(
    private val matchCenterRepository: MatchCenterRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())

    private val categorisation = savedStateHandle.get<String>("categorisation")

    private val args = savedStateHandle.toRoute<ScreenRoutes.MatchDetail>()

    private fun loadRoutes() {
        viewModelScope.launch {
            // The match is read once here, so a match set in the state after launch is not used by
            // this run.
            val match = _uiState.value.match
            val categorisation = categorisation
            // With no categorisation neither repository can be queried, so tabItems keeps its
            // previous value and only the loading flag is cleared.
            if (categorisation == null || categorisation.isEmpty()) {
                _uiState.update { it.copy(loading = false) }
                return@launch
            }
            try {
                val routeList = mutableListOf<Route>()
                // match center routes for the given match and category
                if (match.id.isNotBlank()) {
                    // Match-specific routes need an id, so a blank id limits the lookup to
                    // competition routes.
                    routeList.addAll(
                            matchCenterRepository.getMatchDetailsRoutes(
                                    categorisation,
                                    match.id
                            )
                    )
                }
                // check if competition routes are available
                routeList.addAll(matchCenterRepository.getCompetitionDetailsRoutes(categorisation))
                // Both sources can return the same route. distinct keeps the first of any equal
                // Route values, so a route type that appears in both still yields only one tab.
                val distinctRoutes = routeList.distinct()
                val tabItems = mutableListOf<MatchDetailTabItem>()

                // The order of the add calls is the tab order on screen, and currentTabIndex
                // indexes into that order.
                when (match) {
                    // Regular match with multiple tabs
                    is RegularMatch -> {
                        // The sport comes from the UI state, not from the match itself.
                        when (_uiState.value.sport) {
                            Sport.FUSSBALL, Sport.BASKETBALL, Sport.EISHOCKEY, Sport.HANDBALL -> {
                                if (distinctRoutes.any { route -> route.type == RouteType.LIVETICKER }) {
                                    tabItems.add(MatchDetailTabItem.LiveTicker)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.DETAILS }) {
                                    tabItems.add(MatchDetailTabItem.Details)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.LINEUP }) {
                                    tabItems.add(MatchDetailTabItem.Lineup)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.STANDINGS }) {
                                    tabItems.add(MatchDetailTabItem.Table())
                                }
                            }
                            Sport.TENNIS, Sport.VOLLEYBALL, Sport.AMERICAN_FOOTBALL -> {
                                if (distinctRoutes.any { route -> route.type == RouteType.LIVETICKER }) {
                                    tabItems.add(MatchDetailTabItem.LiveTicker)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.DETAILS }) {
                                    tabItems.add(MatchDetailTabItem.Details)
                                }
                                if (distinctRoutes.any { route -> route.type == RouteType.STANDINGS }) {
                                    tabItems.add(MatchDetailTabItem.Table())
                                }
                            }
                            else -> {
                                if (distinctRoutes.any { route -> route.type == RouteType.LIVETICKER }) {
                                    tabItems.add(MatchDetailTabItem.LiveTicker)
                                }
                            }
                        }
                        // The tournament tree is appended after the sport-specific tabs for every
                        // regular match that has any playoff route type.
                        if (distinctRoutes.any { RouteType.playoffTypes.contains(it.type) }) {
                            tabItems.add(
                                    MatchDetailTabItem.TournamentTree
                            )
                        }
                    }
                    // Ski match
                    is SkiMatch, is SkiMedalMatch -> {
                        // Ski and motorsport accept any of the liveticker and detail route types,
                        // while regular matches accept only LIVETICKER and DETAILS.
                        if (distinctRoutes.any { route -> RouteType.livetickerTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.LiveTicker)
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.SKI_RESULTS }) {
                            tabItems.add(MatchDetailTabItem.SkiResults)
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.SKI_LINEUP }) {
                            tabItems.add(MatchDetailTabItem.SkiLineup)
                        }
                        if (distinctRoutes.any { route -> RouteType.detailTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.Details)
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.SKI_WELTCUP }) {
                            tabItems.add(MatchDetailTabItem.SkiWeltcup)
                        }
                    }
                    // Motorsport match
                    is MotorsportMatch -> {
                        if (distinctRoutes.any { route -> RouteType.livetickerTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.LiveTicker)
                        }
                        if (distinctRoutes.any { route -> RouteType.detailTypes.contains(route.type) }) {
                            tabItems.add(MatchDetailTabItem.Details)
                        }
                        // Only the first motorsport standings route is used, and its name labels
                        // the table tab.
                        val route = distinctRoutes.firstOrNull { route -> route.type == RouteType.MOTORSPORT_STANDINGS }
                        if (route != null) {
                            tabItems.add(
                                    MatchDetailTabItem.Table(route.name)
                            )
                        }
                        if (distinctRoutes.any { route -> route.type == RouteType.MOTORSPORT_RESULT }) {
                            tabItems.add(MatchDetailTabItem.Results)
                        }
                    }
                    else -> {}
                }
                // highlight logic across all match types
                distinctRoutes.firstOrNull { route ->
                    route.type == RouteType.LIVESTREAM
                }?.let { routeHighlight ->
                    tabItems.add(MatchDetailTabItem.Highlights(routeHighlight.name))
                }
                val tabItemList = tabItems.toList()
                // The requested tab is matched by its ordinal, not by its position, because the
                // list only holds the tabs whose routes exist. For example, if Details is
                // requested and the list is [LiveTicker, Details], the index is 1. A null request
                // or a tab that is absent falls back to index 0.
                val index = args.initialSelectedTabOrdinal?.let { ordinal ->
                    tabItemList.indexOfFirst {
                        it.ordinal == ordinal
                    }.takeIf { it != -1 }
                } ?: 0

                _uiState.update {
                    it.copy(
                            tabItems = tabItemList,
                            currentTabIndex = index,
                    )
                }
                // fetchData runs only after tabItems and currentTabIndex are published.
                fetchData()
            } catch (e: Exception) {
                // On failure the error is only logged, and the previous tabs stay unchanged.
                Timber.e(e, "Error loading routes")
            } finally {
                // This clears loading after success, after a failure and after fetchData returns.
                _uiState.update { it.copy(loading = false) }
            }
        }
    }
}
