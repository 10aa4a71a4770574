package at.cyvovio.features.matchDetail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavType
import androidx.navigation.internalToRoute
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.Qualifier
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.ifUndefinedOrNull
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.Synchronized
import kotlin.reflect.KType
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

@HiltViewModel
class MatchDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext private val context: Context,
    private val matchCenterRepository: MatchCenterRepository,
    private val oewaTrackingHelper: OEWATrackingHelper,
    private val videoRepository: VideoRepository,
) : ViewModel() {
    private var refreshJob: Job? = null

    private val args: ScreenRoutes.MatchDetail = run {
        val routeClass = ScreenRoutes.MatchDetail::class
        // For the route class MatchDetail this gives "matchDetailTypeMap", so the lookup goes to
        // class "...MatchDetail.MatchDetailTypeMapKt" and calls its getter
        // "getMatchDetailTypeMap".
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) } + "TypeMap"
        // The navigation type map for the route is generated code, found by naming convention.
        val className = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." +
            routeClass.simpleName + "." +
            typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        val navTypeMap = if (isClassPresent(className)) {
            try {
                Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) })
                    .invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
                null
            }
        } else {
            null
        }
        @Suppress("UNCHECKED_CAST")
        val typeMap = (navTypeMap as Map<KType, NavType<*>>?) ?: emptyMap()
        savedStateHandle.internalToRoute(routeClass, typeMap)
    }

    /**
     * The route's categorisation takes precedence over the match's own.
     */
    private val categorisation =
        args.categorisation ?: args.match.categorisation

    private val navigationMutex = Mutex()

    private val _uiState = MutableStateFlow(
        UiState(
            match = args.match,
            sport = args.sport,
        )
    )

    val uiState = _uiState.asStateFlow()

    init {
        if (args.match is MotorsportMatch) {
            _uiState.update {
                it.copy(
                    regularData = (args.match as MotorsportMatch).resultData
                )
            }
        }
        setMatch(args.match)
        loadRoutes()

        // A null categorisation yields false.
        _uiState.update { it.copy(isIcehockey = categorisation?.contains("ICEHockeyLeague", ignoreCase = true) == true) }
    }

    /**
     * Holds the instance lock so the reads and updates below run as one sequence.
     */
    @Synchronized
    private fun setMatch(match: Match) {
        // A sport passed in the route wins; it is derived from the match only when still
        // UNDEFINED.
        if (_uiState.value.sport == Sport.UNDEFINED) {
            _uiState.update {
                it.copy(
                    sport = if (match is RegularMatch) {
                        // For regular matches, an undefined or missing sport falls back to the
                        // tournament's sport.
                        match.sport.ifUndefinedOrNull { match.tournament?.sport } ?: Sport.UNDEFINED
                    } else
                        match.sport ?: Sport.UNDEFINED
                )
            }
        }

        _uiState.update {
            it.copy(
                isTournamentSeries = when (match.matchType) {
                    MatchType.TOURNAMENT_SERIES_KO, MatchType.TOURNAMENT_SERIES_RR, MatchType.TOSERIES_PRELIMINARY -> true
                    else -> false
                }
            )
        }
        if (match is RegularMatch) {
            _uiState.update { uiState ->
                uiState.copy(seasonInfo = match.seasonInfo)
            }

            // This reads the sport resolved above, so sport resolution must run first; a null
            // goalScorer yields two empty lists.
            if (listOf(Sport.FUSSBALL, Sport.EISHOCKEY).contains(_uiState.value.sport)) {
                _uiState.update { uiState ->
                    uiState.copy(
                        goalsHome = match.goalScorer?.filter { it.competitor == Qualifier.HOME }
                            ?: emptyList(),
                        goalsAway = match.goalScorer?.filter { it.competitor == Qualifier.AWAY }
                            ?: emptyList()
                    )
                }
            }
        }
    }

}
