/*
 * Holds one ranked entry as serializable data: position, flag link, names, team and result.
 */
package at.cyvovio.business.model.data.results

import kotlinx.serialization.Serializable

/**
 * Name and short name are required; abbreviated name defaults to null when absent during decoding.
 */
@Serializable
data class RankResultData(
    val position: Int?,
    val countryFlagUrl: String?,
    val name: String,
    val shortName: String,
    val abbreviatedName: String? = null,
    val teamName: String?,
    val result: String?
)
