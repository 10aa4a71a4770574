/*
 * Holds one ski medal entry that either Moshi or kotlinx.serialization decodes from JSON, with
 * defaults standing in for absent fields, and presents it as a BaseCompetitor. rankResultData
 * turns the entry into a RankResultData, building the flag URL from iso and the display name from
 * shortName. teamName can only be set inside this class and is never assigned here, so it stays
 * null.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.extensions.asCountryFlagUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SkiMedalResult(
    @Json(name = "rank")
    val rank: Int = 0,
    @Json(name = "comment")
    val comment: String? = null,
    @Json(name = "name")
    override val name: String = "",
    @Json(name = "id")
    override val id: String = "",
    @Json(name = "iso")
    val iso: String = "",
    @Json(name = "competitors")
    val competitors: List<SkiMedalCompetitor>? = null,
    @Json(name = "sex")
    val sex: String = "",
    @Json(name = "country")
    val country: String = "",
    @Json(name = "tag_id")
    override val tagId: String? = null,
) : BaseCompetitor {

    override var teamName: String? = null
        private set

    /**
     * Copied once from country at construction.
     */
    override val countryCode: String = country

    // Name from the first all-uppercase word on, each word capitalized
    val shortName: String
        get() {
            val splitName = name.split(" ")

            // An empty word, produced by consecutive spaces, passes all() and counts as uppercase.
            val indexStart = splitName.indexOfFirst { word ->
                word.all { letter ->
                    letter.isUpperCase()
                }
            }

            // For example, "Anna MARIA SMITH" finds index 1 and yields "Maria Smith".
            if (indexStart >= 0) {
                val lastNameAndFirstName = splitName.drop(indexStart)

                return lastNameAndFirstName.joinToString(separator = " ") { nameComponent ->
                    val firstLetter = nameComponent.take(1).uppercase()
                    val restOfName = nameComponent.drop(1).lowercase()

                    "$firstLetter$restOfName"
                }
            } else {
                // If no word is all uppercase, the full name is returned unchanged.
                return name
            }
        }

    fun rankResultData(): RankResultData =
        RankResultData(
            position = rank,
            countryFlagUrl = iso.asCountryFlagUrl(),
            name = name,
            shortName = shortName,
            teamName = teamName,
            result = comment,
        )
}
