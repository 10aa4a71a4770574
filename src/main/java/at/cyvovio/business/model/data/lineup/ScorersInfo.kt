/*
 * Common shape of scorer listings, with every property nullable and supplied by subclasses.
 */
package at.cyvovio.business.model.data.lineup

import kotlinx.serialization.Serializable

@Serializable
sealed class ScorersInfo {
    abstract val id: Long?
    abstract val title: String?
    abstract val tournament: String?
    abstract val topPoints: List<TopPointPlayer?>?
}
