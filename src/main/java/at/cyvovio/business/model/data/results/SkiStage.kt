package at.cyvovio.business.model.data.results

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * A single competition within (multi-stage) ski-tour event.
 * @param status status of the stage
 * @param name name of the stage
 * @param sortId sort key of the stage
 * @param scheduled start of stage
 * @param starterCount number of starters
 * @param embedHeader header for the embedded view
 * @param starters participants of the stage [SkiStarters]
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiStage(
	@Json(name = "status") val status: String = "",
	@Json(name = "name") val name: String? = null,
	@Json(name = "sortId") val sortId: Long? = null,
	@Json(name = "scheduled") @Serializable(with = OffsetDateTimeSerializer::class) val scheduled: OffsetDateTime? = null,
	@Json(name = "starter_count") val starterCount: Int? = null,
	@Json(name = "embed_header") val embedHeader: String? = null,
	@Json(name = "starters") val starters: SkiStarters? = null
)
