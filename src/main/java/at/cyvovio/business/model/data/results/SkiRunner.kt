/*
 * Holds one competitor's result, read from JSON through the Moshi field names and also marked for
 * kotlinx serialization, and turns it into display data. The flag URL is computed once at
 * construction, the short name is rebuilt on every read, and timeResultData combines both with
 * rank, team name and formatted time.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.extensions.formatSkiTime
import at.cyvovio.extensions.toCountryFlagUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class SkiRunner(
    @Json(name = "runner_id")
    override val id: String = "",
    @Json(name = "fis_id")
    val fisId: Long? = null,
    @Json(name = "name")
    override val name: String = "",
    @Json(name = "country")
    override val countryCode: String = "",
    @Json(name = "birthday")
    val birtday: String?,
    @Json(name = "number")
    val number: Int = 0,
    @Json(name = "order")
    val order: Int = 0,
    @Json(name = "rank")
    val rank: Int? = null,
    @Json(name = "distance")
    val distance: Double? = null,
    @Json(name = "points")
    val points: Double? = null,
    @Json(name = "time")
    val time: Int? = null,
    @Json(name = "intervals")
    val intervals: List<Int>? = null,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "brand")
    val brand: String = "",

    @Json(name = "points_full")
    val pointsFull: Double? = null,
    @Json(name = "rank_full")
    val rankFull: Int? = null,

    @Json(name = "stage_rank")
    val stageRank: Int? = null,
    @Json(name = "stage_time")
    val stageTime: Int? = null,

    @Json(name = "tag_id")
    override val tagId: String? = null
) : BaseCompetitor {

    /**
     * Set in the initializer from the constructor's countryCode; copy() builds a new instance, so
     * it recomputes this too.
     */
    val countryFlagUrl: String = countryCode.toCountryFlagUrl()

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and copy() resets it to null.
     */
    override var teamName: String? = null

    val shortName: String
        get() {
            val nameParts = name.split(" ")
            // For "Anna MARIA SMITH" the index is 1, giving "Maria Smith"; with no all-caps word
            // the full name is returned.
            val lastNameIdx = nameParts.indexOfFirst { it.all { c -> c.isUpperCase() } } //first word with all uppercase letters
            return if (lastNameIdx != -1) {
                val lastNameParts = nameParts.subList(lastNameIdx, nameParts.size)
                lastNameParts.joinToString(" ") { it.take(1).uppercase() + it.drop(1).lowercase() }
            } else {
                name
            }
        }

    /**
     * A null time gives a null result.
     */
    fun timeResultData(reference: Int? = null) = RankResultData(
        position = rank,
        countryFlagUrl = countryFlagUrl,
        name = name,
        shortName = shortName,
        teamName = teamName,
        result = time?.formatSkiTime(reference)
    )

    companion object
}
