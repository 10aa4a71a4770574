package at.cyvovio.application.repositories

import androidx.test.core.app.ApplicationProvider
import at.cyvovio.business.model.data.CreateComment
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.business.model.data.TvTagSliderSection
import at.cyvovio.business.model.data.TvVideoListCompactSection
import at.cyvovio.business.model.data.TvVideoListSection
import at.cyvovio.business.model.data.TvVideoSliderSection
import at.cyvovio.business.model.data.TvWscClipsSection
import at.cyvovio.business.model.data.TvWscStoriesSection
import at.cyvovio.business.model.data.results.IceHockeyMatch
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.RegularMatch
import at.cyvovio.business.model.data.results.SkiMatch
import at.cyvovio.business.model.data.results.SkiMedalMatch
import at.cyvovio.business.model.data.results.Undefined
import at.cyvovio.testing.DataGraph
import at.cyvovio.ui.utils.ErrorUtils
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendRule

/** Each API group answered by the backend stand-in through the app's repositories, wired as the component wires them. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    @get:Rule val server = BackendRule()
    private val graph by lazy { DataGraph(ApplicationProvider.getApplicationContext(), server.backend) }
    private val day = OffsetDateTime.parse("2025-03-15T12:00:00+01:00")

    @Test
    fun homeFeedAndLiveLane() = runBlocking {
        val feed = graph.home.fetchHomeFeed(favourites = "12")
        assertEquals(listOf(101L, 102L, 103L), feed.heroNews.map { it.id })
        assertEquals(listOf(103L), feed.moreForYou.map { it.id })
        assertEquals(104L, feed.mostRead.first().id)
        assertEquals(emptyList<Long>(), graph.home.fetchHomeFeedAnonymously().moreForYou.map { it.id })
        val live = graph.home.fetchLiveLaneMatches("24").data.matches
        assertTrue(live.first() is IceHockeyMatch && live.last() is RegularMatch)
    }

    @Test
    fun newsDetailRelatedSearchAndLinks() = runBlocking {
        val detail = graph.news.fetchNewsDetail(101)!!
        assertEquals(
            listOf("NewsConfig", "TextConfig", "QuoteConfig", "ImageConfig", "TextImageConfig", "VideoConfig", "WscConfig", "TableConfig", "NotSupported"),
            detail.newsElements.map { it.config::class.simpleName },
        )
        assertEquals(listOf("1", "10", "20", "21"), detail.tags.map { it.id })
        assertEquals(3, detail.commentCount)
        assertEquals(listOf(102L, 104L, 108L), graph.news.fetchPostRelatedNews(101)!!.map { it.id })
        assertEquals(listOf(103L), graph.news.fetchTagRelatedNews(2)!!.map { it.id })
        assertEquals(listOf(101L, 108L), graph.news.search("Rapid").data!!.map { it.id })
        assertEquals(105L, graph.news.getPostIdFromLink("https://www.cyvovio.at/de/news/105").data.id)
    }

    @Test
    fun tagTreeSearchAndLinks() = runBlocking {
        assertEquals(listOf("1", "2", "3", "4", "5"), graph.tags.getRootTags().map { it.id })
        assertEquals(listOf("20", "21", "22", "23"), graph.tags.getChildTags("10").map { it.id })
        assertEquals(listOf("21", "23"), graph.tags.searchTags("wien", "Team,Liga").data.map { it.id })
        assertEquals("Bundesliga", graph.tags.getTagByCanonicalPageLink("https://www.cyvovio.at/de/fussball/bundesliga").name)
        assertEquals("Eishockey", graph.tags.getSingleTag("2").name)
    }

    @Test
    fun favouritesAreAddedSortedGivenTopicsAndRemovedPerUser() = runBlocking {
        graph.signIn(1)
        assertEquals(listOf("20", "12"), graph.favorites.getFavorites().map { it.id })
        graph.favorites.addFavorite("22")
        graph.favorites.sortFavorites(listOf("22", "12", "20"))
        graph.favorites.saveNotificationTopics("22", listOf("start"))
        val favourites = graph.favorites.getFavorites()
        assertEquals(listOf("22", "12", "20"), favourites.map { it.id })
        assertEquals(listOf(true, false, false), favourites.first().topics!!.map { it.selected })
        graph.favorites.removeFavoriteAndUpdateCache("20")
        assertEquals(listOf("22", "12"), graph.favorites.favoriteTags.value!!.map { it.id })
        graph.signIn(3)
        assertEquals(emptyList<String>(), graph.favorites.getFavorites().map { it.id })
    }

    @Test
    fun commentsArePostedLikedReportedAndDeleted() = runBlocking {
        val comments = graph.comments.getCommentsOfPost("101").data!!
        assertEquals(listOf(1L, 3L), comments.map { it.id })
        assertEquals(listOf(2L), comments.first().children!!.map { it.id })

        graph.signIn(2)
        val noUsername = runCatching { graph.comments.replyPost("101", CreateComment("Hallo", "Erster Kommentar")) }.exceptionOrNull()
        assertTrue(noUsername is HttpException && ErrorUtils.isNoUsernameError(noUsername))

        graph.signIn(1)
        val reply = graph.comments.replyComment(1, CreateComment("Genau", "Sehe ich auch so"))
        assertEquals(listOf(2L, reply.id), graph.comments.getComment(1).children!!.map { it.id })
        assertEquals(0 to 2, graph.comments.dislikeComment(3).let { it.likes to it.dislikes })
        assertEquals(2 to 0, graph.comments.likeComment(2).let { it.likes to it.dislikes })
        graph.likes.getUserLikesDislikes()
        assertEquals(setOf(1L, 2L), graph.likes.likedCommentIds.value)
        assertEquals(setOf(3L), graph.likes.dislikedCommentIds.value)
        graph.comments.reportComment(1, "Spam")
        assertTrue(graph.comments.deleteComment(reply.id).success)
        assertTrue(graph.comments.getComment(reply.id).isDeleted)
        assertEquals(listOf(3L, 2L), graph.comments.getMyComments().data.map { it.id })
    }

    @Test
    fun userProfileUsernameAndDeletion() = runBlocking {
        graph.signIn(2)
        assertEquals(null, graph.user.getUser().username)
        graph.user.setUsername("neuling")
        assertEquals("neuling", graph.user.user.value!!.username)
        assertEquals("2", graph.preferences.getUserId())
        graph.user.deleteUser()
        assertEquals(404, graph.userApi.deleteUser().code())
    }

    @Test
    fun videosLikesAndStreams() = runBlocking {
        assertEquals("Highlights: Salzburg gegen Rapid", graph.videos.getVideoById("201").title)
        assertEquals(listOf(205L, 201L), graph.videos.getLatestVideos(limit = 2).data!!.map { it.id })
        assertEquals(listOf(201L, 202L), graph.videos.getVideosForTag("10").data!!.map { it.id })
        graph.signIn(1)
        assertEquals(1 to 0, graph.videos.likeVideo("202").let { it.likes to it.dislikes })
        assertEquals(0 to 1, graph.videos.dislikeVideo("202").let { it.likes to it.dislikes })
        assertEquals(0 to 0, graph.videos.removeDislike("202").let { it.likes to it.dislikes })
        assertTrue(graph.videos.getVideoStream("203").streamUrl.endsWith("/streams/203/index.m3u8"))
        assertEquals(420, graph.videos.videoContent("203").duration)
    }

    @Test
    fun mediaLibrarySectionsDecodeByTypeAndFilter() = runBlocking {
        val lane = graph.mediaLibrary.loadTvLanes(favorites = "22")
        assertEquals(
            listOf(TvVideoSliderSection::class, TvTagSliderSection::class, TvVideoListSection::class, TvWscClipsSection::class, TvWscStoriesSection::class, TvVideoListCompactSection::class),
            lane.sections.map { it::class },
        )
        val hockey = graph.mediaLibrary.loadTvLanes(favorites = "", filter = lane.filters.first { it.type == "Eishockey" })
        assertEquals(listOf(203L), (hockey.sections.first() as TvVideoSliderSection).videos.map { it.id })
        assertEquals("Eishockey", graph.mediaLibrary.filters.value!!.single { it!!.isActive }!!.type)
    }

    @Test
    fun matchCentreFilesDecodeEveryMatchType() = runBlocking {
        val types = listOf(
            "Fussball/Bundesliga" to "1001", "Eishockey/ICE Hockey League" to "2001", "Motorsport/Formel 1" to "3001",
            "Ski Alpin/Weltcup" to "4001", "Ski Alpin/Weltcup" to "4002", "Darts/PDC" to "5001",
        ).map { (categorisation, id) -> graph.matchCenter.getMatch(categorisation, id)::class }
        assertEquals(listOf(RegularMatch::class, IceHockeyMatch::class, MotorsportMatch::class, SkiMatch::class, SkiMedalMatch::class, Undefined::class), types)
        assertEquals("Red Bull Arena", graph.matchCenter.getDetailsOfMatch("Fussball/Bundesliga", "1001").venue!!.name)
        assertEquals(listOf("liveticker", "lineup", "details", "livestream"), graph.matchCenter.getMatchDetailsRoutes("Fussball/Bundesliga", "1001").map { it.path })
        assertEquals(listOf("Sturm Graz", "Red Bull Salzburg", "Rapid Wien", "Austria Wien"), graph.matchCenter.getStandings("Fussball/Bundesliga").resultCategories.single().entries.map { it.name })
        assertEquals(listOf("22", "23"), graph.matchCenter.getScheduleByRound("Fussball/Bundesliga").rounds.map { it.round })
        assertEquals(listOf("WTA", "ATP"), graph.matchCenter.getTennisRankings("WTA").rankings.map { it.name })
        assertEquals(8, graph.matchCenter.getResults(day).tournaments.sumOf { it.matches.size })
    }

    @Test
    fun resultsOfADayWithFavouriteCompetitionsFirst() = runBlocking {
        val results = graph.results.getResults(day, favourites = "24")
        assertEquals("Eishockey/ICE Hockey League/", results.tournaments.first().categorisation)
        assertEquals(3, results.liveCount)
        assertEquals(2, results.sports.getValue("Fussball").count)
        assertEquals(0, graph.results.getResults(day.plusDays(2)).tournaments.size)
    }

    @Test
    fun winzoneStyleAndHealth() = runBlocking {
        graph.signIn(1)
        graph.winzone.loadAllContests()
        assertEquals(listOf(false, true), graph.winzone.contests.value!!.map { it.hasParticipated })
        assertEquals("Tippspiel Skiweltcup", graph.winzone.getContestById(2).title)
        assertTrue(graph.style.getStyleCss().contains(".article"))
        assertFalse(graph.maintenance.getMaintenance())
        server.backend.rows("postings/state").single().addProperty("maintenance", true)
        assertTrue(graph.maintenance.getMaintenance())
    }
}
