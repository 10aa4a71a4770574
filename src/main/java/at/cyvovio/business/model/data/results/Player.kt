/*
 * Holds a competitor decoded from JSON, where every field has a default, so missing keys give
 * empty strings or null. It derives a flag URL from the country code and a shortened display name
 * from name.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.extensions.toCountryFlagUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Player(
    @Json(name = "id")
    override val id: String = "",

    @Json(name = "name")
    override val name: String = "",

    @Json(name = "country")
    val country: String = "",

    @Json(name = "country_code")
    override val countryCode: String? = null,

    @Json(name = "abbreviation")
    val abbreviation: String = "",

    @Json(name = "tag_id")
    override val tagId: String? = null,
) : BaseCompetitor {
    /**
     * Computed once at construction and null whenever countryCode is null.
     */
    val countryFlagUrl: String? = countryCode?.let { it.toCountryFlagUrl() }

    // "Last, First" becomes "Last F"; any other form is returned unchanged
    val shortName: String by lazy {
        val splitName = name.split(",")

        // A name with no comma, or with two or more commas, has a split size other than 2 and is
        // returned as is.
        when(splitName.size) {
            2 -> {
                val lastName = splitName[0].trim()
                val firstNameInitial = splitName[1].trim().run {
                    if (isNotEmpty()) {
                        first()
                    } else {
                        // For "Doe," the part after the comma trims to empty, so the lazy value is
                        // just "Doe".
                        return@lazy lastName
                    }
                }
                "$lastName $firstNameInitial"
            }
            else -> name
        }
    }

     /**
      * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
      * toString and copy.
      */
     override var teamName: String? = null
}
