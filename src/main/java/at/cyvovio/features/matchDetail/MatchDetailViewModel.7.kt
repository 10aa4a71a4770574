package at.cyvovio.features.matchDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.VideoRepository
import at.cyvovio.business.model.data.LivetickerFilter
import at.cyvovio.business.model.data.TennisSet
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.extensions.tryFixBrokenNumericalId
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

internal class MatchDetailViewModel(
    private val matchCenterRepository: MatchCenterRepository,
    private val videoRepository: VideoRepository,
    private val categorisation: String?,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())

    /**
     * Mutex to prevent concurrent navigation and match fetching operations.
     */
    private val navigationMutex: Mutex = Mutex()

    /**
     * Loads the first available highlights video ID for this match.
     * Tries the tagged video IDs in order, the match's spottId being the last one.
     * Sets [UiState.highlightsVideoId] when the first successful video stream request is found.
     * Also determines if the match has not started yet (based on scheduled time).
     */
    suspend fun loadHighlightsVideoId() {
        val match = _uiState.value.match
        // The spottId is appended last, so otherTagIds are tried first. A match that is not a
        // RegularMatch yields an empty list.
        val taggedVideoIds =
            (match as? RegularMatch)?.let {
                (
                    it.tags?.otherTagIds
                        ?: emptyList()
                ) + listOfNotNull(it.tags?.spottId?.toString())
            }
                .orEmpty()

        // Entries for which tryFixBrokenNumericalId returns null are dropped before any request.
        val validatedTaggedVideoIds = taggedVideoIds.mapNotNull { it.tryFixBrokenNumericalId() }
        // With no candidate ids the match is treated as started, and the scheduled time is not
        // checked.
        if (validatedTaggedVideoIds.isEmpty()) {
            _uiState.update {
                it.copy(
                    isLoadingHighlightsVideoId = false,
                    highlightsVideoId = null,
                    isMatchNotStarted = false,
                    hasMatchStarted = true,
                )
            }
            return
        }

        validatedTaggedVideoIds.forEach { videoId ->
            val pureVideoId = videoId.replace("video_", "") // the id that is actually required from api
            try {
                videoRepository.getVideoStream(videoId = pureVideoId)
                _uiState.update {
                    it.copy(
                        isLoadingHighlightsVideoId = false,
                        highlightsVideoId = pureVideoId,
                        isMatchNotStarted = false,
                        hasMatchStarted = false,
                    )
                }
                // This leaves loadHighlightsVideoId entirely, so the first id whose stream request
                // does not throw wins and later ids are never requested.
                return
            } catch (e: Exception) {
                // A failing id is logged and the next candidate is tried.
                Timber.d(e, "Failed to load video stream for video ID: $videoId")
            }
        }

        // Reached only when every candidate failed. A match scheduled exactly now counts as
        // started, so the two flags are always opposites.
        val now = OffsetDateTime.now()
        val isNotStarted = match.scheduled > now
        val hasStarted = match.scheduled <= now
        _uiState.update {
            it.copy(
                isLoadingHighlightsVideoId = false,
                isMatchNotStarted = isNotStarted,
                hasMatchStarted = hasStarted,
                highlightsVideoId = null,
            )
        }
    }

    /**
     * Helper function to set the webUrls based on the categorisation and current match
     *
     * @param isDarkMode If true, matchcenter webUrls will load with darkmode enabled
     */
    fun setWebUrls(isDarkMode: Boolean) {
        val match = _uiState.value.match
        // An Undefined match gets no URLs, and any previously set URLs remain.
        if (match is Undefined) return
        // With a null or empty categorisation, no web URL is set.
        if (!categorisation.isNullOrEmpty()) {
            // Both "tour" and "tour/" give "tour/match/<id>/...", so the URLs never contain a
            // double slash or run the tour into "match".
            val tourUrl =
                if (categorisation.endsWith("/")) {
                    categorisation
                } else {
                    "$categorisation/"
                }

            // When no game field is available, webUrlGameField is left unchanged rather than
            // cleared.
            if (match.isGameFieldAvailable()) {
                _uiState.update {
                    it.copy(
                        webUrlGameField =
                            "https://matchcenter.example/" +
                                "$tourUrl" +
                                "match/" +
                                "${match.id}" +
                                "/live-spielfeld?navigation=false&header=false&widget=true&ticker=false&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }

            // Set webUrlLineup
            _uiState.update {
                it.copy(
                    webUrlLineup =
                        "https://matchcenter.example/" +
                            "$tourUrl" +
                            "match/" +
                            "${match.id}" +
                            "/aufstellung?navigation=false&header=false&widget=true&lineup=false&darkmode=" +
                            (if (isDarkMode) "true" else "false"),
                )
            }

            // Set webUrlPlayoffs
            // only available for the sports listed here
            if (_uiState.value.sport in listOf(
                    Sport.FUSSBALL,
                    Sport.BASKETBALL,
                    Sport.EISHOCKEY,
                    Sport.HANDBALL,
                    Sport.TENNIS,
                    Sport.VOLLEYBALL,
                    Sport.AMERICAN_FOOTBALL,
                )
            ) {
                _uiState.update {
                    it.copy(
                        webUrlPlayoffs =
                            "https://matchcenter.example/" +
                                "$tourUrl" +
                                "match/" +
                                "${match.id}" +
                                "/playoffs?navigation=false&header=false&widget=true&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }

            // Ski sports use an "event/" path instead of "match/". Both ski branches write
            // webUrlEventHeader, but only one can match the current sport.
            if (_uiState.value.sport == Sport.SKI_ALPIN) {
                _uiState.update {
                    it.copy(
                        webUrlEventHeader =
                            "https://matchcenter.example/" +
                                "${tourUrl}event/" +
                                "${match.id}" +
                                "/ski-header?widget=ski-header&navigation=false&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }

            if (_uiState.value.sport == Sport.SKISPRINGEN) {
                _uiState.update {
                    it.copy(
                        webUrlEventHeader =
                            "https://matchcenter.example/" +
                                "${tourUrl}event/" +
                                "${match.id}" +
                                "/skijump-header?widget=skijump-header&navigation=false&darkmode=" +
                                (if (isDarkMode) "true" else "false"),
                    )
                }
            }
        }
    }

    private fun onTennisSetSelected(tennisSet: TennisSet) {
        _uiState.update { it.copy(selectedTennisSet = tennisSet) }
    }

    private fun onTableTabSelected(tabIndex: Int) {
        _uiState.update { it.copy(selectedTableTabIndex = tabIndex) }
    }

    private fun onLivetickerFilterSelected(livetickerFilter: LivetickerFilter) {
        _uiState.update { it.copy(selectedLivetickerFilter = livetickerFilter) }
    }

    /**
     * Handles match info extracted from external tournament trees.
     * Fetches the match data and updates the UI state.
     */
    private fun handleMatchInfo(matchInfo: String) {
        /**
         * Extracts tour type from URL and match ID from endpoint path.
         *
         * Expected format:
         * - base: "/fussball-et-qualifikationsrunde/match/5926263/spielinfo"
         *
         * Returns Pair(baseUrl, matchId) where baseUrl is "fussball-et-qualifikationsrunde/",
         * or null if no match ID can be found.
         */
        fun extractMatchInfo(url: String): Pair<String, String>? {
            val matchIndex = url.indexOf("/match/")
            if (matchIndex == -1) return null

            // Only one leading slash is removed, and a trailing slash is added below, giving
            // "fussball-et-qualifikationsrunde/" in the example.
            val baseUrl = url.substring(0, matchIndex).removePrefix("/")
            val categorization = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

            // Extract match ID: substring after "/match/" up to the next "/"
            val matchPartStart = matchIndex + 7
            // Without a slash after the id, the id runs to the end of the string. For
            // "/fussball-et-qualifikationsrunde/match/5926263/spielinfo" the id is "5926263".
            val matchIdEndIndex = url.indexOf('/', matchPartStart).let { if (it == -1) url.length else it }
            val matchId = url.substring(matchPartStart, matchIdEndIndex)

            // A path like ".../match//..." yields an empty id and is rejected.
            if (matchId.isEmpty()) return null

            return if (categorization.isNotEmpty() && matchId.isNotEmpty()) {
                categorization to matchId
            } else {
                null
            }
        }

        // Calls that arrive while another lookup holds the mutex are dropped rather than queued,
        // so rapid taps trigger one match fetch.
        viewModelScope.launch {
            // Check if navigation is already in progress
            if (!navigationMutex.tryLock()) {
                Timber.d("Navigation already in progress, ignoring handleMatchInfo call for: $matchInfo")
                return@launch
            }

            try {
                val (matchCategorization, matchId) =
                    extractMatchInfo(matchInfo) ?: run {
                        Timber.w("Failed to extract match info from: $matchInfo")
                        return@launch
                    }

                try {
                    // A failed fetch is only logged, and requestMatchChange keeps its previous
                    // value.
                    val match = matchCenterRepository.getMatch(matchCategorization, matchId)
                    _uiState.update {
                        it.copy(
                            requestMatchChange = match to matchCategorization,
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to load match from tournament tree: $matchInfo")
                }
            } finally {
                // This also runs after the early return when extraction fails, so the lock is
                // always released.
                navigationMutex.unlock()
            }
        }
    }
}
