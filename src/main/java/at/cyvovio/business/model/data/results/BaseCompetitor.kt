/*
 * Serializable sealed contract for competitors: a required id and name, plus an optional country
 * code, team name and tag id.
 */
package at.cyvovio.business.model.data.results

import kotlinx.serialization.Serializable

@Serializable
sealed interface BaseCompetitor {
    val id: String
    val name: String
    val countryCode: String?
    val teamName: String?
    val tagId: String?

    companion object
}
