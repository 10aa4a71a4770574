/*
 * Backs the home screen with a single UiState flow that merges the login state, the user, the home
 * feed, the live-lane matches, favorite tags with their news, and random tags. The init block
 * starts collectors on repository flows and then runs the first loads. fetchData loads favorite
 * tags first and then fetches the home feed and live-lane matches in parallel. UI actions come in
 * through onEvent, which can start reloads, flip between the favorites and anonymous feeds, or
 * drive the OAuth login. The extension handlers that are passed this view model receive the
 * internal popupManager, newsRepository and _uiState.
 */
package at.cyvovio.features.home

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.HomeFeed
import at.cyvovio.business.model.data.LiveLaneResponse
import at.cyvovio.business.model.data.MatchResult
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.TournamentMatch
import at.cyvovio.business.model.data.User
import at.cyvovio.business.model.data.results.IceHockeyMatch
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.business.usecases.GetRandomTagsUseCase
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    internal val popupManager: PopupManager,
    private val homeRepository: HomeRepository,
    internal val newsRepository: NewsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val matchCenterRepository: MatchCenterRepository,
    private val randomTagsUseCase: GetRandomTagsUseCase,
    private val authManager: AuthManager,
    private val loginUseCase: LoginUseCase,
    private val oewaTrackingHelper: OEWATrackingHelper,
) : ViewModel() {
    data class UiState(
        val isLoggedIn: Boolean = true,
        val user: User? = null,
        val oAuth2Intent: Intent? = null,
        val homeFeed: HomeFeed? = null,
        val favoriteTags: List<Tag> = emptyList(),
        val randomTags: List<Tag> = emptyList(),
        val favoriteTagsNews: Map<String, List<News>> = emptyMap(),
        val matchResults: List<MatchResult> = emptyList(),
        val showFavorites: Boolean = true,
        val loading: Boolean = false,
        val loadingFavoriteTags: Boolean = false,
        val refreshing: Boolean = false,
        val tournamentMatches: List<TournamentMatch> = emptyList(),
        val initialIndexForTournamentMatches: Int = 0
    ) {
        /**
         * False while the first feed load (loading) or a pull-to-refresh (refreshing) is still
         * running, which keeps refreshes from overlapping.
         */
        val isRefreshAvailable
            get() = !loading && !refreshing
    }

    sealed interface UiEvent {
        data object Refresh : UiEvent
        data object ToggleShowFavorites : UiEvent
        data object InitiateOAuthLogin : UiEvent
        data class OAuthResultReceived(val result: ActivityResult) : UiEvent
        data object ClearOAuthIntent : UiEvent
        data object TrackHomePageView : UiEvent
    }

    /**
     * Seeded with the repositories' current login flag and user, so the first frame already shows
     * the right login state. The collectors in init skip the first emission for this reason.
     */
    internal val _uiState = MutableStateFlow(
        UiState(
            isLoggedIn = authRepository.isLoggedIn(),
            user = userRepository.user.value
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The collectors start before fetchData and fetchRandomTags, so no later login, user or
     * favorites change can be missed while the first loads run.
     */
    init {
        observeLogin()
        observeUser()
        observeLiveMatchToUpdate()
        observeHomeFeedRefresh()
        observeFavoriteTags()
        fetchData()
        fetchRandomTags()
    }

    /**
     * Starts to observe the login whenever the login changes.
     */
    private fun observeLogin() {
        viewModelScope.launch {
            // drop(1) skips the first emission because isLoggedIn was already read in the initial
            // state. collectLatest cancels a handler that is still running when a newer login
            // value arrives.
            authRepository.loggedInAsFlow.drop(1).collectLatest { observeLoginChange(it, this@HomeViewModel) }
        }
    }

    /**
     * Starts to observe home feed refresh whenever the refresh trigger is emitted.
     */
    private fun observeHomeFeedRefresh() {
        viewModelScope.launch {
            // This collector has no drop, so every emission of refreshHomeFeed reaches the
            // handler, including the first.
            homeRepository.refreshHomeFeed.collectLatest { observeHomeFeedRefreshChange(it, this@HomeViewModel) }
        }
    }

    /**
     * Starts to observe match to update whenever a new match is emitted.
     */
    private fun observeLiveMatchToUpdate() {
        viewModelScope.launch {
            // Each emitted match goes to observeLiveMatchUpdate together with this view model. A
            // newer match cancels the handling of the previous one.
            matchCenterRepository.liveMatchToUpdate.collectLatest { observeLiveMatchUpdate(it, this@HomeViewModel) }
        }
    }

    /**
     * Starts to observe favorite tags whenever they change.
     */
    private fun observeFavoriteTags() {
        viewModelScope.launch {
            // Any favorites change after the first emission reloads everything, favorite tags
            // included. The first emission is skipped because init already calls fetchData.
            favoritesRepository.favoriteTags.drop(1).collectLatest {
                fetchData()
            }
        }
    }

    /**
     * Starts to observe user whenever the user changes.
     */
    private fun observeUser() {
        viewModelScope.launch {
            // drop(1) skips the first value because it is the same user already placed in the
            // initial state.
            userRepository.user.drop(1).collectLatest { observeUserChange(it, this@HomeViewModel) }
        }
    }

    /**
     * Loads the data for the home view model.
     */
    internal fun fetchData(loadFavoritesFirst: Boolean = true) {
        // Favorite tags are loaded one after the other and only for logged-in users. The feed and
        // the live lane then run concurrently, and awaitAll waits for both.
        viewModelScope.launch {
            try {
                if (_uiState.value.isLoggedIn && loadFavoritesFirst) {
                    fetchFavoriteTags()
                }
                // Both deferreds handle their own errors except cancellation. That makes
                // cancellation of the scope the main way this catch is reached.
                awaitAll(
                    fetchHomeFeed(),
                    fetchLiveLaneMatches()
                )
            } catch (error: Throwable) {
                Timber.e(error, "Failed to fetch home screen data.")
            } finally {
                // Runs on success, failure and cancellation alike, so the refreshing flag set by
                // UiEvent.Refresh is always cleared.
                _uiState.update { it.copy(refreshing = false) }
            }
        }
    }

    /**
     * Fetches the favorite tags for the logged in user.
     */
    suspend fun fetchFavoriteTags() {
        try {
            val favoriteTags = favoritesRepository.getFavorites()
            // The tags are published before any news loads, so the UI can show them without
            // waiting for their news.
            _uiState.value = _uiState.value.copy(favoriteTags = favoriteTags)

            // With no favorites, random tags are fetched again to serve as suggestions. This
            // overwrites the ones from fetchRandomTags.
            if (_uiState.value.favoriteTags.isEmpty()) {
                val randomTags = randomTagsUseCase.invoke()
                _uiState.value = _uiState.value.copy(randomTags = randomTags)
            }

            // All tag news requests start at once. Tags that return null are dropped. If two pairs
            // share a tag id, toMap keeps the last one.
            val taggedNewsPairs = _uiState.value.favoriteTags.map { tag ->
                fetchNewsForTag(tag)
            }.awaitAll().filterNotNull()
            _uiState.value = _uiState.value.copy(
                favoriteTagsNews = taggedNewsPairs.toMap()
            )
        } catch (error: Throwable) {
            // A failure partway through keeps whatever was already stored. For example,
            // favoriteTags can be updated while favoriteTagsNews still holds the old map.
            Timber.e(error, "Failed to fetch favorite tags.")
        }
    }

    /**
     * Fetches the home feed.
     */
    fun fetchHomeFeed() = viewModelScope.async {
        // The full loading state only shows when there is no feed yet. A later refresh keeps the
        // old feed visible, so for example a second load with a feed present leaves loading false.
        _uiState.value = _uiState.value.copy(
            loading = _uiState.value.homeFeed == null
        )
        try {
            // The personalized feed needs both a login and showFavorites. Every other combination
            // fetches the anonymous feed.
            val homeFeed = if (_uiState.value.isLoggedIn) {
                if (_uiState.value.showFavorites) {
                    homeRepository.fetchHomeFeed(
                        favourites = favoritesRepository.getFavoriteIds()
                    )
                } else {
                    homeRepository.fetchHomeFeedAnonymously()
                }
            } else {
                homeRepository.fetchHomeFeedAnonymously()
            }
            _uiState.value = _uiState.value.copy(
                homeFeed = homeFeed
            )
        } catch (error: CancellationException) {
            // Rethrown so that awaitAll and the parent coroutine see the cancellation instead of
            // an error popup.
            throw error
        } catch (error: Throwable) {
            Timber.e(error, "Failed to fetch home feed")
            popupManager.addToQueue(AppErrorPopup(error))
        } finally {
            // Cleared in finally, so an error or a cancellation never leaves the spinner stuck on.
            _uiState.value = _uiState.value.copy(loading = false)
        }
    }

    /**
     * Fetches the live lane matches.
     */
    fun fetchLiveLaneMatches() = viewModelScope.async {
        try {
            // Unlike fetchHomeFeed, this does not check isLoggedIn. showFavorites alone picks the
            // personalized live lane.
            val homeFeed = if (_uiState.value.showFavorites) {
                homeRepository.fetchLiveLaneMatches(
                    favourites = favoritesRepository.getFavoriteIds()
                )
            } else {
                homeRepository.fetchLiveLaneMatchesAnonymously()
            }

            handleLiveLaneResponse(homeFeed)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Timber.e(error, "Failed to fetch live lane matches")
            popupManager.addToQueue(AppErrorPopup(error))
        }
    }

    /**
     * Fetches random tags from the server.
     */
    private fun fetchRandomTags() {
        viewModelScope.launch {
            try {
                // Failures are only logged. randomTags keeps its previous value, which at startup
                // is an empty list.
                val tags = randomTagsUseCase()
                _uiState.update {
                    it.copy(randomTags = tags)
                }
            } catch (error: Throwable) {
                Timber.e(error, "Failed to fetch random tags.")
            }
        }
    }

    /**
     * Fetches news for a tag and returns a pair which contains the tag id as well as the news list.
     */
    private fun fetchNewsForTag(tag: Tag): Deferred<Pair<String, List<News>>?> = viewModelScope.async {
        // Tags whose news can't be loaded are left out of the news map.
        fetchNewsForTag(tag, this@HomeViewModel)
    }

    /**
     * Toggles the show favorites flag.
     */
    private fun toggleShowFavorites() {
        // The toggle is stored before fetchData runs, so fetchHomeFeed and fetchLiveLaneMatches
        // read the new value. Favorite tags reload only when switching favorites on.
        _uiState.value = _uiState.value.copy(showFavorites = !_uiState.value.showFavorites)
        fetchData(loadFavoritesFirst = _uiState.value.showFavorites)
    }

    /**
     * Tracks the home page view in OEWA.
     */
    private fun trackHomePageView() {
        oewaTrackingHelper.trackEvent(OewaCategory.HomePage)
    }

    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            try {
                // The intent is only placed in the state. The UI reads oAuth2Intent to launch it
                // and must send ClearOAuthIntent afterwards.
                val authIntent = authManager.getAuthorizationRequestIntent()
                _uiState.value = _uiState.value.copy(oAuth2Intent = authIntent)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Timber.e(error, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(error))
            }
        }
    }

    private fun onOAuthResultReceived(event: UiEvent.OAuthResultReceived) {
        val data = event.result.data
        // With no result data, nothing is launched and no popup is shown. The error is only
        // logged.
        if (data == null) {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }

        viewModelScope.launch {
            try {
                // Cancellation is swallowed here, so a cancelled login ends silently.
                loginUseCase(data)
            } catch (_: CancellationException) {
                // Cancellation is ignored.
            } catch (error: Throwable) {
                Timber.e(error, "Failed to handle OAuth result")
                // An error whose string form matches exactly this text is logged but gets no
                // popup. Every other error gets an AppErrorPopup.
                if (error.toString() != "java.lang.IllegalStateException: AuthorizationResponse object was null") {
                    popupManager.addToQueue(AppErrorPopup(error))
                }
            }
        }
    }

    /**
     * Maps the live lane response to tournament matches and picks the initially shown match:
     * the first live one, otherwise the one scheduled closest to now.
     */
    private fun handleLiveLaneResponse(liveLaneResponse: LiveLaneResponse) {
        // Each supported match type is wrapped with its own title and subtitle rules. Motorsport
        // and ski matches carry an int tournament id, and ice hockey carries a string id.
        val list = mutableListOf<TournamentMatch>()

        val matches = liveLaneResponse.data.matches
        matches.forEach { match ->
            when (match) {
                is MotorsportMatch -> list.add(
                    TournamentMatch(
                        sport = match.sport ?: Sport.MOTORSPORT,
                        title = match.tournament,
                        subtitle = match.stageName,
                        categorisation = match.categorisation,
                        tournamentIntId = match.tournamentId,
                        tournamentStringId = null,
                        match = match
                    )
                )
                is IceHockeyMatch -> list.add(
                    TournamentMatch(
                        sport = match.sport ?: Sport.EISHOCKEY,
                        title = match.tournament,
                        subtitle = "",
                        categorisation = null,
                        tournamentIntId = null,
                        tournamentStringId = match.tournamentId,
                        match = match
                    )
                )
                is SkiMatch -> {
                    // Ski jumping uses the discipline as the title and the name plus the hill size
                    // as the subtitle. For example, a name "Final" with hill size 140 gives "Final
                    // 140". When the hill size is null, the subtitle ends in a trailing space.
                    if (match.sport == Sport.SKISPRINGEN) {
                        list.add(
                            TournamentMatch(
                                sport = match.sport,
                                title = match.discipline,
                                subtitle = match.name + " ${match.hillSize ?: ""}",
                                categorisation = match.categorisation,
                                tournamentIntId = match.tournamentId,
                                tournamentStringId = null,
                                match = match
                            )
                        )
                    } else {
                        list.add(
                            TournamentMatch(
                                sport = match.sport,
                                title = match.tournament ?: "",
                                subtitle = match.name,
                                categorisation = match.categorisation,
                                tournamentIntId = match.tournamentId,
                                tournamentStringId = null,
                                match = match
                            )
                        )
                    }
                }
                is SkiMedalMatch -> list.add(
                    TournamentMatch(
                        sport = match.sport,
                        title = match.sport.value + " " + match.tournament,
                        subtitle = match.discipline,
                        categorisation = match.categorisation,
                        tournamentIntId = match.tournamentId,
                        tournamentStringId = null,
                        match = match
                    )
                )
                is RegularMatch -> list.add(
                    TournamentMatch(
                        sport = match.sport ?: Sport.UNDEFINED,
                        title = match.tournament?.name ?: "",
                        subtitle = match.tournamentRound ?: "",
                        categorisation = match.categorisation,
                        tournamentIntId = null,
                        tournamentStringId = null,
                        match = match
                    )
                )
                is Undefined -> {
                    // Do nothing for undefined matches!
                }
            }
        }
        list.removeAll { it.match is Undefined }
        // A live match always wins. Among several live matches, the first one in list order is
        // chosen.
        val matchIndex = list.indexOfFirst { it.match.status == MatchStatus.LIVE }

        // With no live match, the match closest in time to now is picked, whether past or future.
        // For example, with now=1000 and scheduled times 400, 1300 and 2500, the distances are
        // 600, 300 and 1500, so index 1 is chosen. On a tie, indexOf returns the earlier match.
        val index = if (matchIndex == -1) {
            val now = Instant.now().toEpochMilli()
            val distances = list.map { abs(it.match.scheduled.toInstant().toEpochMilli() - now) }
            // On an empty list, minOrNull gives null and indexOf(0L) returns -1. The
            // coerceAtLeast(0) below turns that into 0.
            distances.indexOf(distances.minOrNull() ?: 0L)
        } else {
            matchIndex
        }
        _uiState.update {
            it.copy(
                tournamentMatches = list,
                initialIndexForTournamentMatches = index.coerceAtLeast(0)
            )
        }

    }

    /**
     * Single entry point for all UI actions. Each case either changes the state directly or starts
     * coroutines in viewModelScope.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            UiEvent.Refresh -> {
                // refreshing is set before fetchData starts, and fetchData's finally block clears
                // it once the feed and the live lane have finished.
                _uiState.value = _uiState.value.copy(refreshing = true)
                fetchData()
                fetchRandomTags()
            }

            UiEvent.ToggleShowFavorites -> toggleShowFavorites()
            UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.OAuthResultReceived -> onOAuthResultReceived(event)
            // Until this event arrives, the state keeps exposing the last authorization intent.
            UiEvent.ClearOAuthIntent -> _uiState.update { it.copy(oAuth2Intent = null) }
            UiEvent.TrackHomePageView -> trackHomePageView()
        }
    }
}
