/*
 * Builds ResultsViewModel directly from DataGraph's repositories against the backend stub, with
 * user 1 signed in and their favourites loaded, then sends it date and favourites events and reads
 * the UI state once each load has finished. settled() is the sync point: it pumps the main looper
 * until the state is neither loading nor refreshing, and fails after ten seconds with the last
 * state. The test checks an empty day, the order of competitions for a full day, the matches
 * within one competition, and how favourites reorder the list without dropping any competition.
 */
package at.cyvovio.features.results

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.features.results.ResultsViewModel.UiEvent
import at.cyvovio.testing.DataGraph
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.reload.AppReloadImpl
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/** The results calendar of a day from stubs/backend, with and without the favourites. */
@RunWith(RobolectricTestRunner::class)
class ResultsViewModelTest {
    @get:Rule val server = BackendRule()
    /**
     * lazy defers building the graph until the test body runs, after the rule has been applied.
     */
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }

    private fun ResultsViewModel.settled(): ResultsViewModel.UiState {
        val end = System.currentTimeMillis() + 10_000
        do {
            // Idling before and after a short sleep lets work that background threads post
            // meanwhile, such as network answers, run on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // check throws IllegalStateException with the state it got stuck in.
            check(System.currentTimeMillis() < end) { "still loading: ${uiState.value}" }
        } while (uiState.value.loading || uiState.value.refreshing)
        return uiState.value
    }

    @Test
    fun dayByDayPerCompetitionAndFavouritesFirst() {
        graph.signIn(1)
        // The user and favourites are fetched before the model is built, so its first state
        // already sees them.
        runBlocking { graph.user.getUser(); graph.favorites.getFavorites() }
        val oewa = OEWATrackingHelper(AnalyticsModule().provideIOMBATSession(), TrackingHandler(TruendoManager(graph.preferences, graph.connectivity)))
        val reload = AppReloadImpl().apply { updateCurrentActiveScreen("Results") }
        val model = ResultsViewModel(graph.user, graph.results, graph.favorites, PopupManagerImpl(MainScope()) { emptyMap() }, oewa, reload)

        // The model loads today's results on construction; waiting here keeps that load from
        // overlapping the date changes.
        model.settled() // today's load
        model.onEvent(UiEvent.SelectDate(LocalDate.of(2025, 3, 15)))
        // The 14th is selected before the 15th has loaded, so the empty result also shows that the
        // later selection wins.
        model.onEvent(UiEvent.SelectDate(LocalDate.of(2025, 3, 14)))
        assertEquals(emptyList<Any>(), model.settled().tournaments) // a day without matches

        model.onEvent(UiEvent.SelectDate(LocalDate.of(2025, 3, 15)))
        val day = model.settled().tournaments.map { it.categorisation }
        // Without favourites first, competitions are ordered by categorisation.
        assertEquals(listOf("Darts/PDC/", "Eishockey/ICE Hockey League/", "Fussball/Bundesliga/", "Motorsport/Formel 1/", "Ski Alpin/Weltcup/", "Tennis/ATP Wien/"), day)
        // Index 2 is Fussball/Bundesliga; its matches are listed in id order.
        assertEquals(listOf("1001", "1002"), model.uiState.value.tournaments[2].matches.map { it.id })

        assertEquals(true, model.uiState.value.isLoggedIn)
        model.onEvent(UiEvent.ToggleShowFavorites) // Salzburg (20) and the ICE Hockey League (12)
        // With favourites first, the competitions holding a favourite lead and keep their order,
        // while the same total count shows nothing was filtered out.
        assertEquals(listOf("Eishockey/ICE Hockey League/", "Fussball/Bundesliga/"), model.settled().tournaments.take(2).map { it.categorisation })
        assertEquals(day.size, model.uiState.value.tournaments.size)
    }
}
