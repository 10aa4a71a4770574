/*
 * Serializable sealed base for ranked player entries, all nullable; teamLogoUrl takes the last
 * colon-separated segment of teamId as the crest image name, and is null when teamId is null.
 */
package at.cyvovio.business.model.data.lineup

import kotlinx.serialization.Serializable

@Serializable
sealed class TopPointPlayer {

    abstract val id: Long?
    abstract val rank: Int?

    abstract val playerName: String?
    abstract val teamName: String?
    abstract val teamId: String?

    val teamLogoUrl
        get() = teamId
            ?.split(":")
            ?.lastOrNull()
            ?.let { id -> "https://matchcenter.example/crests/$id.png" }
}
