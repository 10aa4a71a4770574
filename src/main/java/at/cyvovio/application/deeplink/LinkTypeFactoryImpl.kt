/*
 * Turns an incoming Intent into a LinkType and hands it the preferences, repositories and context
 * its target needs. construct tries its sources in a fixed order: the newsId extra, then the
 * matchId and categorisation extras, then a url extra, and only then the Intent's data URL, which
 * is sorted by substring and path-segment tests. The first match wins, so an Intent carrying both
 * newsId and url opens news details.
 */
package at.cyvovio.application.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import at.cyvovio.application.repositories.MatchCenterRepository
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.extensions.bigDecimalToPlainNumberString
import at.cyvovio.extensions.tryFixBrokenNumericalId
import at.cyvovio.features.matchDetail.MatchDetailTabItem
import at.cyvovio.features.tagDetail.TagDetailTab
import at.cyvovio.storage.AppPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class LinkTypeFactoryImpl @Inject constructor(
    private val appPreferences: AppPreferences,
    private val newsRepository: NewsRepository,
    private val matchCenterRepository: MatchCenterRepository,
    private val tagRepository: TagsRepository,
    @ApplicationContext private val context: Context,
) : LinkTypeFactory {

    /**
     * Returns null only when no extra matches and there is no data string, when tab parsing
     * throws, or when a match link lacks a usable match segment; any other URL falls through to
     * NewsDetailsFromLink.
     */
    override fun construct(intent: Intent): LinkType? {
        // After tryFixBrokenNumericalId the value must parse as a Long; otherwise it is ignored
        // and the next source is tried.
        val newsId = getExtraOrNull(intent, "newsId").tryFixBrokenNumericalId()
        newsId?.toLongOrNull()?.let { id ->
            return LinkType.NewsDetails(appPreferences,  id)
        }

        val matchId = getExtraOrNull(intent, "matchId")?.bigDecimalToPlainNumberString()
        val categorisation = getExtraOrNull(intent, "categorisation")
        // Both values must be non-blank; if either is missing, matching moves on to the url extra.
        if (!matchId.isNullOrBlank() && !categorisation.isNullOrBlank()) {
            return LinkType.MatchDetails(appPreferences, matchCenterRepository, matchId, categorisation)
        }

        val url = getExtraOrNull(intent, "url")
        if (!url.isNullOrBlank()) {
            return LinkType.NewsDetailsFromLink(appPreferences, newsRepository, context, url)
        }

        val startUrl = intent.dataString ?: return null

        return when {
            // The branches are plain substring checks in this order, so a moments URL that also
            // contains /details still ends here; for /x/moments/123 the momentId is 123.
            startUrl.contains("/moments/") -> {
                val path = Uri.parse(startUrl).pathSegments
                val momentId = path.lastOrNull()
                LinkType.Moment(appPreferences, momentId)
            }

            // Needs at least five segments; for /de/video/player/x/y the segments are de, video,
            // player, x, y, so index 3 is x and index 4 is y.
            startUrl.contains("www.cyvovio.at/de/video/player/")
                    && Uri.parse(startUrl).pathSegments.size >= 5 -> {
                val linkParts = Uri.parse(startUrl).pathSegments
                val placeholder = linkParts[3]
                val playlistId  = linkParts[4]
                LinkType.VideoPlayer(appPreferences, placeholder, playlistId)
            }

            startUrl.contains("www.cyvovio.at/de/sportdaten/kalender/") -> {
                LinkType.Results(appPreferences)
            }

            // Anything thrown while reading the tab or building the link type is logged and turned
            // into null.
            startUrl.contains("/de/daten/") -> {
                try {
                    val tag = extractCompetitionDetailsTabFromUrl(startUrl)
                    LinkType.TagDetailFromLink(appPreferences, tagRepository, context, startUrl, tag)
                } catch (e: Throwable) {
                    Timber.e(e, "Error parsing link: $startUrl")
                    null
                }
            }

            // The sport category is up to three segments before "match". For example,
            // /de/fussball/liga/x/match/42/liveticker gives startIdx 4, category fussball/liga/x
            // and matchId 42.
            startUrl.contains("/liveticker")
                    || startUrl.contains("/livestream")
                    || startUrl.contains("/details") -> {

                // A URL with no literal "match" segment returns null from construct instead of
                // falling back to news.
                var startIdx = Uri.parse(startUrl).pathSegments.indexOf("match")
                if (startIdx == -1) return null
                val sportCategory = Uri.parse(startUrl).pathSegments.subList(
                    (startIdx - 3).coerceAtLeast(0), startIdx
                ).joinToString("/")

                startIdx = Uri.parse(startUrl).pathSegments.indexOf("match")
                if (startIdx == -1) return null
                val matchId =
                    Uri.parse(startUrl).pathSegments.getOrNull(startIdx + 1) ?: return null

                // The first keyword found picks the tab, in the same order as the branch
                // condition, so a URL with both /liveticker and /details opens LiveTicker.
                val tap: Int? = if (startUrl.contains("/liveticker")) {
                    MatchDetailTabItem.LiveTicker.ordinal
                } else if (startUrl.contains("/livestream")) {
                    MatchDetailTabItem.Highlights().ordinal
                } else if (startUrl.contains("/details")) {
                    MatchDetailTabItem.Details.ordinal
                } else {
                    null
                }

                LinkType.MatchDetails(appPreferences, matchCenterRepository, matchId, sportCategory, tap)
            }

            //App Home link
            startUrl == "https://www.cyvovio.at/de/" -> LinkType.Home(appPreferences)

            else -> {
                // The home URL matches only exactly, so a variant without the trailing slash also
                // lands here as a news link.
                LinkType.NewsDetailsFromLink(appPreferences, newsRepository, context, startUrl)
            }
        }
    }

    /**
     * Maps the segment right after the first "daten" segment, lowercased with the ROOT locale, to
     * a TagDetailTab simple class name; for example, Tabelle gives Table, while an unknown word or
     * a trailing "daten" gives null.
     */
    private fun extractCompetitionDetailsTabFromUrl(url: String): String? {
        val pathSegments = Uri.parse(url).pathSegments
        val datenIndex = pathSegments.indexOf("daten")

        if (datenIndex == -1) {
            return null
        }

        val tabTitleIndex = datenIndex + 1

        return if (tabTitleIndex < pathSegments.size) {
            when (pathSegments[tabTitleIndex].lowercase(Locale.ROOT)) {
                "tabelle" -> TagDetailTab.Table::class.simpleName
                "ergebnisse" -> TagDetailTab.Results::class.simpleName
                "videos" -> TagDetailTab.Videos::class.simpleName
                "torschuetzen" -> TagDetailTab.Scorer::class.simpleName
                "news" -> TagDetailTab.News::class.simpleName
                "kader" -> TagDetailTab.Squad::class.simpleName
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Reads only String extras; a key holding another type yields null.
     */
    private fun getExtraOrNull(intent: Intent, key: String): String? {
        return intent.extras?.getString(key)
    }

    private fun getPath(intent: Intent): String? = when {
        !intent.data?.path.isNullOrBlank() -> intent.data?.path
        else -> intent.dataString
    }

}
