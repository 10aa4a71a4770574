/*
 * Holds a channel's optional link and a name that defaults to an empty string; fixture() returns a
 * fixed sample instance.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
public data class TVChannel(
  @Json(name = "url")
  public val url: String? = null,
  @Json(name = "name")
  public val name: String = "",
) {
  public companion object {
    public fun fixture(): TVChannel = TVChannel("https://test.com/", "TvChannel name")
  }
}
