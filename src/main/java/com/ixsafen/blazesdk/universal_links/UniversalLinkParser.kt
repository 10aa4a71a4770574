/*
 * Turns a universal link string into a UniversalLinkTarget using the sharing paths from the app
 * configuration. parseUniversalLink first checks the link's shape with a regex built from the
 * configured domains. It then derives the scheme and host via extractBaseUrl, and finally picks
 * the target by which configured path appears in the link. Failures come back as a
 * BlazeInternalError in the UNIVERSAL_LINK domain rather than being thrown; caught exceptions are
 * first handed to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.universal_links

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse2
import com.ixsafen.blazesdk.utils.models.internal_response.SuccessResponse
import java.net.URL

internal object UniversalLinkParser {
    /**
     * Parses the given universal link and returns the target content (e.g., story, moment, etc.)
     *
     * @param link The universal link to parse.
     * @return A SuccessResponse containing the UniversalLinkTarget if successful, or an error otherwise.
     */
    fun parseUniversalLink(link: String): InternalResponse2 {
        val config = AppConfigHolder.appConfigs?.universalLinks
        // With no universal link config or no domains list, the link is rejected before any
        // parsing.
        val domains = config?.domains ?: return BlazeInternalError(
            ErrorDomain.UNIVERSAL_LINK,
            ErrorReason.INVALID_LINK,
            message = "Invalid link"
        )
        try {
            // Configured domains become an alternation placed as an optional prefix of the regex.
            val pattern = domains.joinToString(separator = "|", postfix = "://")
            val combinedRegex = "($pattern)?([(w|W)]{3}+\\.)?+(.)+\\.+[A-Za-z]{2,63}+(\\.)?+(/(.)*)?"
            val regex = combinedRegex.toRegex()
            // A non-matching link makes require throw IllegalArgumentException, which the catch
            // below turns into INVALID_LINK.
            require(regex.matches(link))

            // A link that passed the regex without a scheme fails URL parsing here and yields
            // INVALID_DOMAIN.
            val baseUrl = extractBaseUrl(link)
            baseUrl ?: return BlazeInternalError(
                ErrorDomain.UNIVERSAL_LINK,
                ErrorReason.INVALID_DOMAIN,
                message = "Invalid domain"
            )

            val linkConfig = AppConfigHolder.appConfigs?.universalLinks
            val storyPath = linkConfig?.sharingPathData?.story
            val momentPath = linkConfig?.sharingPathData?.moment
            val videoPath = linkConfig?.sharingPathData?.video

            // Paths are tested in story, moment, video order, so the first match wins.
            val target = when {
                link.contains("/$storyPath/") -> {
                    // ex: universal link is: https://<DOMAIN>/<storyPath>/<storyId>
                    val queryParams = link.removePrefix("$baseUrl$storyPath/")
                    if (queryParams.contains("/")) {
                        val split = queryParams.split("/")
                        UniversalLinkTarget.StoryPage(split[0], split[1])
                    } else {
                        UniversalLinkTarget.Story(queryParams)
                    }
                }
                link.contains("/$momentPath/") -> {
                    // ex: universal link is: https://<DOMAIN>/<momentPath>/<momentId>
                    val queryParams = link.removePrefix("$baseUrl$momentPath/")
                    UniversalLinkTarget.Moment(queryParams)
                }
                link.contains("/$videoPath/") -> {
                    // ex: universal link is: https://<DOMAIN>/<videoPath>/<videoId>
                    val queryParams = link.removePrefix("$baseUrl$videoPath/")
                    UniversalLinkTarget.Video(queryParams)
                }
                else -> {
                    return BlazeInternalError(
                        ErrorDomain.UNIVERSAL_LINK,
                        ErrorReason.INVALID_LINK,
                        message = "Invalid link"
                    )
                }
            }
            return SuccessResponse(target)
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher(e, null)
            return BlazeInternalError(
                ErrorDomain.UNIVERSAL_LINK,
                ErrorReason.INVALID_LINK,
                message = "Invalid link",
                cause = e
            )
        }
    }

    private fun extractBaseUrl(url: String): String? {
        return try {
            // Keeps only protocol and host with a trailing slash, dropping any port, path and
            // query; returns null on parse errors.
            val parsedUrl = URL(url)
            "${parsedUrl.protocol}://${parsedUrl.host}/"
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            null
        }
    }
}
