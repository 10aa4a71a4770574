/*
 * Defines the app's navigation destinations as one serializable sealed hierarchy, so screens are
 * addressed by typed values. Screens without arguments are data objects, while screens with
 * arguments are data classes whose properties carry them. Every data class here has
 * @GenerateTypeMap and no object does.
 */
package at.cyvovio.ui.navigation

import at.cyvovio.business.model.data.Contest
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.features.search.SearchOrigin

import com.minovex.processor.GenerateTypeMap

import kotlinx.serialization.Serializable

@Serializable
sealed interface ScreenRoutes : NavRoute {
    @Serializable
    data object Home : ScreenRoutes

    @Serializable
    data object Results : ScreenRoutes

    @Serializable
    data object ComingSoon : ScreenRoutes

    @Serializable
    data object Clips : ScreenRoutes

    @Serializable
    data object MediaLibrary : ScreenRoutes

    @Serializable
    data object Profile : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class ShowDetail(val tag: Tag) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class NewsDetail(val newsId: Long) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class TeamCompetitionList(val tag: Tag) : ScreenRoutes

    /**
     * tagId and categorisation may be null, and fromSearch defaults to false, so only title is
     * always required.
     */
    @GenerateTypeMap
    @Serializable
    data class TagDetail(
        val tagId: String?,
        val title: String,
        val categorisation: String?,
        val sport: Sport?,
        val fromSearch: Boolean = false,
        val initialSelectedTabClass: String? = null
    ) : ScreenRoutes {
        /**
         * Copies the Tag's id, name, categorisation and sport and always sets fromSearch to false,
         * so TagDetail(tag) gives fromSearch false and initialSelectedTabClass null.
         */
        constructor(tag: Tag, initialSelectedTabClass: String? = null) : this(tag.id, tag.name, tag.categorisation, tag.sport, false, initialSelectedTabClass)
    }

    /**
     * Chooses the starting tab by ordinal, while TagDetail names a tab class instead; null means
     * no tab is given.
     */
    @GenerateTypeMap
    @Serializable
    data class MatchDetail(
        val match: Match,
        val categorisation: String?,
        val sport: Sport,
        val initialSelectedTabOrdinal: Int? = null
    ) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class WinzoneDetail(val contest: Contest) : ScreenRoutes

    @Serializable
    data object WinzoneList : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class Search(val origin: SearchOrigin) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class VideoDetail(val videoId: String) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class VideoPlayer(val entityId: String, val title: String) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class VideoSearch(val rootTag: Tag? = null) : ScreenRoutes

    @GenerateTypeMap
    @Serializable
    data class AllComments(val postId: String) : ScreenRoutes

    @Serializable
    data object ProfileFavorites : ScreenRoutes

    @Serializable
    data object ProfileNewsletter : ScreenRoutes

    @Serializable
    data object ProfileSettings : ScreenRoutes

    @Serializable
    data object FavoritesSelection : ScreenRoutes

    /**
     * PushSettings and TagPushSettings implement AuthRoutes, not ScreenRoutes, so although nested
     * here they are not ScreenRoutes values and a when over ScreenRoutes never matches them.
     */
    @Serializable
    data object PushSettings : AuthRoutes

    @GenerateTypeMap
    @Serializable
    data class TagPushSettings(val tag: Tag) : AuthRoutes
}
