/*
 * Holds the optional TV channel tag of a result, read from the JSON key tv_channel.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Tags(
  @Json(name = "tv_channel") val tvChannel: TVChannel?,
) {

  companion object {

    fun fixture() =
      Tags(tvChannel = TVChannel.fixture())
  }
}
