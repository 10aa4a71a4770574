/*
 * Turns a resolved deep link into an in-app action: each LinkType subclass holds the data and
 * dependencies it needs, and a caller runs its suspend handle with the app's NavController. The
 * variants shown check onboarding first; before it is complete, most of them do nothing, while the
 * two link-based variants open the raw link in another app. Most navigation goes through the two
 * protected helpers, which switch to the main dispatcher: one for plain destinations and one for
 * bottom-bar tabs. Variants that need data (match, tag, or news post from a link) load it from a
 * repository before navigating. They either log failures or fall back to the external link.
 */
package at.cyvovio.application.deeplink

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.business.model.data.MatchStatus
import at.cyvovio.business.model.data.results.MatchType
import at.cyvovio.business.model.data.results.MotorSportEventDetails
import at.cyvovio.business.model.data.results.MotorsportMatch
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.extensions.openLinkExcludingCurrentApp
import at.cyvovio.features.clips.ClipsViewModel
import at.cyvovio.storage.AppPreferences
import at.cyvovio.ui.navigation.NavRoute
import at.cyvovio.ui.navigation.ScreenRoutes
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

sealed class LinkType {
    /**
     * Runs navigate on the main dispatcher and logs any throwable instead of rethrowing it, so a
     * route the graph cannot resolve leaves the user on the current screen rather than failing the
     * caller.
     */
    protected suspend fun NavController.handleNavigation(route: NavRoute) {
        withContext(Dispatchers.Main) {
            try {
                navigate(route)
            } catch (t: Throwable) {
                Timber.e(t, "Error while navigating to $route")
            }
        }
    }

    /**
     * Tab-style navigation that pops back to the graph's start destination and saves that back
     * stack, avoids stacking a second copy of the tab, and restores the tab's saved state. Unlike
     * handleNavigation, errors here are not caught and propagate to the caller.
     */
    protected suspend fun NavController.handleBottomBarNavigation(
        route: ScreenRoutes
    ) {
        withContext(Dispatchers.Main) {
            navigate(route) {
                popUpTo(graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    /**
     * Suspends because some variants fetch data before navigating; the caller must supply the
     * NavController that hosts the ScreenRoutes destinations.
     */
    abstract suspend fun handle(navController: NavController)

    data class Home(private val appPreferences: AppPreferences) : LinkType() {
        override suspend fun handle(navController: NavController) {
            // Before onboarding is finished the link is dropped without any visible effect.
            if (!appPreferences.completedOnboarding) return
            navController.handleBottomBarNavigation(ScreenRoutes.Home)
        }
    }

    data class Results(private val appPreferences: AppPreferences) : LinkType() {
        override suspend fun handle(navController: NavController) {
            if (!appPreferences.completedOnboarding) return
            navController.handleBottomBarNavigation(ScreenRoutes.Results)
        }
    }

    data class NewsDetails(
        private val appPreferences: AppPreferences,
        private val newsId: Long
    ) : LinkType() {
        override suspend fun handle(navController: NavController) {
            if (!appPreferences.completedOnboarding) return
            // Calls navigate directly instead of through handleNavigation, so it runs on the
            // caller's dispatcher and a navigation error reaches the caller.
            navController.navigate(
                ScreenRoutes.NewsDetail(newsId)
            )
        }

    }

    data class NewsDetailsFromLink(
        private val appPreferences: AppPreferences,
        private val newsRepository: NewsRepository,
        private val context: Context,
        private val link: String,
    ) : LinkType() {
        override suspend fun handle(navController: NavController) {
            // Before onboarding the link is handed to another app instead of being dropped, so the
            // user can still reach the content.
            if (!appPreferences.completedOnboarding) {
                context.openLinkExcludingCurrentApp(link)
                return
            }
            try {
                // The repository maps the web link to a post, and that post's id becomes the
                // NewsDetail route argument.
                val result = newsRepository.getPostIdFromLink(link)
                navController.handleNavigation(ScreenRoutes.NewsDetail(result.data.id))
            } catch (t: Throwable) {
                // Only lookup failures reach this point, because handleNavigation catches its own
                // errors; the fallback matches the one used before onboarding.
                Timber.e(t, "Error while getting post id from link: $link")
                context.openLinkExcludingCurrentApp(link)
            }
        }
    }

    data class VideoPlayer(
        private val appPreferences: AppPreferences,
        private val videoId: String,
        private val title: String,
    ) : LinkType() {
        override suspend fun handle(navController: NavController) {
            if (!appPreferences.completedOnboarding) return
            navController.handleNavigation(ScreenRoutes.VideoDetail(videoId))
        }
    }

    data class MatchDetails(
        private val appPreferences: AppPreferences,
        private val matchCenterRepository: MatchCenterRepository,
        private val matchId: String,
        private val categorisation: String,
        private val initialSelectedTabOrdinal: Int? = null,
    ) : LinkType() {
        override suspend fun handle(navController: NavController) {
            if (!appPreferences.completedOnboarding) return
            try {
                // Matching is case-insensitive and by substring: a categorisation such as
                // "Motorsport-F1" loads event details and converts them with toMotorsportMatch,
                // while any other categorisation uses getMatch. The sport passed to the route then
                // depends on the returned type, not on the string.
                val match = if (categorisation.contains("motorsport", ignoreCase = true)) {
                    val details =
                        matchCenterRepository.getDetailsOfMotorsportEvent(categorisation, matchId)
                    details.toMotorsportMatch(categorisation)
                } else matchCenterRepository.getMatch(categorisation, matchId)

                // Loading failures are only logged and the link does nothing visible; navigation
                // goes through handleNavigation, on the main thread the NavController needs.
                navController.handleNavigation(
                    ScreenRoutes.MatchDetail(
                        match = match,
                        categorisation = categorisation,
                        sport = if (match is MotorsportMatch) Sport.MOTORSPORT else Sport.UNDEFINED,
                        initialSelectedTabOrdinal = initialSelectedTabOrdinal
                    )
                )
            } catch (t: Throwable) {
                Timber.e(t, "Error while getting match with id: $matchId")
            }
        }
    }

    data class Moment(
        private val appPreferences: AppPreferences,
        private val momentId: String?,
    ) : LinkType() {
        override suspend fun handle(navController: NavController) {
            // A null id or unfinished onboarding makes this link a no-op.
            if (momentId != null && appPreferences.completedOnboarding)
                // Playback goes through BlazeSDK instead of the NavController. It is styled from
                // ClipsViewModel.clipsStyle, with the exit button made visible so the user can
                // leave the player.
                BlazeSDK.playMoment(momentId, ClipsViewModel.clipsStyle.blazeDeepCopy().apply {
                    buttons.exit.isVisible = true
                })
        }
    }

    data class TagDetailFromLink(
        private val appPreferences: AppPreferences,
        private val tagRepository: TagsRepository,
        private val context: Context,
        private val link: String,
        private val initialSelectedTabClass: String? = null
    ) : LinkType() {
        override suspend fun handle(navController: NavController) {
            // Same pre-onboarding fallback as NewsDetailsFromLink: the link opens outside the app.
            if (!appPreferences.completedOnboarding) {
                context.openLinkExcludingCurrentApp(link)
                return
            }
            try {
                // The tag is resolved from the canonical page link. initialSelectedTabClass is
                // passed to the route unchanged and may be null.
                val tag = tagRepository.getTagByCanonicalPageLink(link)
                navController.handleNavigation(
                    ScreenRoutes.TagDetail(
                        tag = tag, initialSelectedTabClass = initialSelectedTabClass
                    )
                )
            } catch (t: Throwable) {
                // A failed tag lookup falls back to opening the link externally, so the user is
                // never left without a destination.
                Timber.e(t, "Error while getting tag from link: $link")
                context.openLinkExcludingCurrentApp(link)
            }
        }
    }

}

/**
 * The match the match centre opens for a motorsport event: the event at its current stage, under
 * the link's categorisation.
 */
private fun MotorSportEventDetails.toMotorsportMatch(categorisation: String) = MotorsportMatch(
    matchType = MatchType.MOTORSPORT,
    stageName = currentStage?.stageName.orEmpty(),
    scheduled = currentStage?.stageStartTime ?: startDate,
    scheduledEnd = endDate,
    status = MatchStatus.entries.firstOrNull { it.value.equals(currentStage?.status ?: status, ignoreCase = true) }
        ?: MatchStatus.UNDEFINED,
    stageId = stageId.toString(),
    id = id.toString(),
    name = name,
    categorisation = categorisation,
    priority = priority,
)
