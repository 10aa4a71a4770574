/*
 * Runs the result-card view models against the stub backend on Robolectric's paused main looper.
 * The set card's live refresh fetches match_info.json once when enabled and again after 30 s,
 * hands each answer to matchCenter.liveMatchToUpdate, and stops once disabled. The rank card's
 * refresh rebuilds its rows from the answer and stops by itself when that answer reports CLOSED.
 * Request counts in the backend's log show when polling runs and when it has ended.
 */
package at.cyvovio.ui.components.resultView

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.components.resultView.rankResultView.RankResultViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.awaitUntil
import at.cyvovio.ui.components.resultView.setResultView.SetResultViewModel
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** A live result card polls its match_info.json every 30 s while shown and hands each answer on to the live lane; a suspended match shows its status text. */
@RunWith(RobolectricTestRunner::class)
class ResultViewModelsTest {
    @get:Rule val server = BackendRule()
    /**
     * Lazy so that the graph is built in the test body, after the rule has started the backend,
     * and not while the class is being constructed.
     */
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }

    @Test
    fun liveCardPollsEvery30SecondsWhileShown() {
        val path = "GET /data/Tennis/ATP Wien/match/6001/match_info.json"
        val match = runBlocking { graph.matchCenter.getMatch("Tennis/ATP Wien/", "6001") } as RegularMatch
        val handedOn = mutableListOf<Match>()
        // The collector is started before refresh is enabled, so no answer handed on is missed.
        MainScope().launch { graph.matchCenter.liveMatchToUpdate.collect { handedOn += it } }
        val model = SetResultViewModel(match, "Tennis/ATP Wien/", graph.matchCenter)
        val before = server.backend.requests.count { it == path }

        model.onEvent(SetResultViewModel.UiEvent.EnableLiveLaneRefresh)
        awaitUntil { handedOn.size == 1 }
        // Advancing the paused clock by 30 s triggers the next poll; two requests in total mean
        // one at enable and one after the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        awaitUntil { handedOn.size == 2 }
        assertEquals(before + 2, server.backend.requests.count { it == path })
        assertEquals(listOf(MatchStatus.LIVE, MatchStatus.LIVE), handedOn.map { it.status })

        model.onEvent(SetResultViewModel.UiEvent.DisableLiveLaneRefresh)
        // 60 s of idle time would cover two more polls if the refresh were still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        awaitUntil { model.viewModelScope.coroutineContext.job.children.none() } // the polling has ended
        assertEquals(before + 2, server.backend.requests.count { it == path })
    }

    @Test
    fun rankCardRebuildsItsRowsAndStopsOnceTheEventIsOver() {
        val path = "GET /data/Motorsport/Formel 1/match/3001/match_info.json"
        // The card starts as LIVE with no rows, so any rows in its state can only come from the
        // fetched answer.
        val setup = RankResultViewModel.RankResultVMSetup("3001", "Motorsport/Formel 1/", Sport.MOTORSPORT, MatchStatus.LIVE, emptyList())
        val model = RankResultViewModel(setup, graph.matchCenter)

        model.onEvent(RankResultViewModel.UiEvent.EnableLiveRefresh)
        awaitUntil { model.uiState.value.status == MatchStatus.CLOSED } // the answer says the race is over
        assertEquals(listOf("Piastri, Oscar", "Verstappen, Max", "Norris, Lando"), model.uiState.value.rowDatas.map { it.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        awaitUntil { model.viewModelScope.coroutineContext.job.children.none() } // the polling has ended
        // One request in total after 60 s shows that the CLOSED answer ended the polling without a
        // second fetch.
        assertEquals(1, server.backend.requests.count { it == path })
    }

    @Test
    fun suspendedMatchShowsItsStatusText() {
        // a card shows the text of each status in statusDisplayingMessages
        assertEquals(true, MatchStatus.SUSPENDED in MatchStatus.statusDisplayingMessages)
        // The shown text comes from description() resolved against an application context.
        assertEquals("Ausgesetzt", MatchStatus.SUSPENDED.description().asString(ApplicationProvider.getApplicationContext()))
    }
}
