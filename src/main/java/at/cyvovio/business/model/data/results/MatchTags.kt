/*
 * Holds a match's optional TV channel, other tag ids and optional spottId, serializable through
 * Moshi and kotlinx.serialization; omitted fields default to null or an empty list.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.util.UUID

@JsonClass(generateAdapter = true)
@Serializable
data class MatchTags(
    @Json(name = "tvChannel")
    val tvChannel: TVChannel? = null,
    @Json(name = "otherTagIds")
    val otherTagIds: List<String> = emptyList(),
    @Json(name = "spottId")
    val spottId: Long? = null,
) {
    companion object {
        /**
         * Builds a sample with two random UUID tag ids and spottId 1234.
         */
        fun fixture(): MatchTags {
            return MatchTags(
                TVChannel.fixture(),
                listOf(UUID.randomUUID().toString(), UUID.randomUUID().toString()),
                1234
            )
        }
    }
}
