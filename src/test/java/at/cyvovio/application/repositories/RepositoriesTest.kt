/*
 * Exercises the likes and match-center repositories from a DataGraph against the backend rule. It
 * covers the likes fetched for a signed-in user, a dislike that flips a liked comment, and
 * per-type decoding of matches. The backend's seed data sets the expected ids: user 3 likes
 * comment 2, dislikes comment 3, and likes posts 201 and 101. Each match is requested by its
 * categorisation and id, and only its runtime class or fields are compared.
 */
package at.cyvovio.application.repositories

import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.IceHockeyMatch
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.testing.DataGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

/** Repository rules that no screen's test reaches, through the repositories wired as the component wires them. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    @get:Rule val server = BackendRule()
    /**
     * Lazy so the graph is built after the rule's backend is running.
     */
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }

    /** The likes the app fetches for a signed-in user at start; a dislike moves a liked comment out of the liked set. */
    @Test
    fun signedInUsersLikesAreFetchedAndADislikeMovesALikedComment() = runBlocking {
        // Signs in as user 3, whose seeded likes the following lines read.
        graph.signIn(3)
        graph.likes.getUserLikesDislikes()
        assertEquals(setOf(2L) to setOf(3L), graph.likes.likedCommentIds.value to graph.likes.dislikedCommentIds.value)
        assertEquals(setOf("201", "101"), graph.likes.likedPostIds.value)
        graph.comments.dislikeComment(2)
        // Before the dislike, liked is {2} and disliked is {3}; disliking 2 moves it across,
        // giving {} and {3, 2}.
        assertEquals(emptySet<Long>() to setOf(3L, 2L), graph.likes.likedCommentIds.value to graph.likes.dislikedCommentIds.value)
    }

    /** MatchJsonAdapter picks each match's class by its match_type; an unknown type is Undefined. */
    @Test
    fun eachMatchTypeDecodesToItsClass() = runBlocking {
        // 4001 and 4002 share one categorisation yet decode to different classes, so the class
        // follows each match's own type rather than the categorisation passed in.
        val types = listOf(
            "Fussball/Bundesliga" to "1001", "Eishockey/ICE Hockey League" to "2001", "Motorsport/Formel 1" to "3001",
            "Ski Alpin/Weltcup" to "4001", "Ski Alpin/Weltcup" to "4002", "Darts/PDC" to "5001",
        ).map { (categorisation, id) -> graph.matchCenter.getMatch(categorisation, id)::class }
        assertEquals(listOf(RegularMatch::class, IceHockeyMatch::class, MotorsportMatch::class, SkiMatch::class, SkiMedalMatch::class, Undefined::class), types)
    }

    /** A match of a type the app does not know keeps its id and status. */
    @Test
    fun unknownMatchTypeKeepsItsIdAndStatus() = runBlocking {
        val match = graph.matchCenter.getMatch("Darts/PDC", "5001") as Undefined
        // "Darts/PDC" maps to no known class, yet the Undefined result still carries id "5001" and
        // the CLOSED status.
        assertEquals("5001" to MatchStatus.CLOSED, match.id to match.status)
    }
}
