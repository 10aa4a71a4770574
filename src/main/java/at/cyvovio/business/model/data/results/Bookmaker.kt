/*
 * Bookmaker entry readable through Moshi's generated adapter, with snake_case JSON keys such as
 * logo_url mapped to the properties, and also through kotlinx.serialization; every property has a
 * default, so an omitted field becomes an empty string, an empty link or null quotas.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
data class Bookmaker(
    @Json(name = "name") val name: String = "",
    @Json(name = "logo_url") val logoUrl: String = "",
    @Json(name = "logo_url_inv") val logoUrlInv: String = "",
    @Json(name = "link") val link: BookmakerLink = BookmakerLink(),
    @Json(name = "quotas") val quotas: List<Quota>? = null,
) {
    companion object {
        /**
         * Builds a filled-in sample with a fixture link and two Quota.fixture() entries.
         */
        fun fixture() =
            Bookmaker(
                name = "Bookmaker A",
                logoUrl = "https://bookmaker.com/logo.png",
                logoUrlInv = "https://bookmaker.com/logo_inv.png",
                link = BookmakerLink.fixture(),
                quotas = listOf(Quota.fixture(), Quota.fixture()),
            )
    }
}
