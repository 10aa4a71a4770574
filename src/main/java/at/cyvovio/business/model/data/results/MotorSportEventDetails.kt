/*
 * A Grand Prix event with its stages, whose resultData picks the text shown with the event name.
 * When currentStage is null the status text is empty. A stage whose status equals "Closed"
 * exactly, case included, shows its stage name; any other status shows its start time in
 * DefaultFormats.dateShort. startDate and endDate default to OffsetDateTime.now() at each
 * construction, so instances built without dates generally differ in them.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.ui.formats.DefaultFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Details of a motorsport event (a Grand Prix) with its stages.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class MotorSportEventDetails(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "eventId") val eventId: Long = 0,
    @Json(name = "stageId") val stageId: Long = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "year") val year: String = "",
    @Json(name = "start_date") @Serializable(with = OffsetDateTimeSerializer::class) val startDate: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "end_date") @Serializable(with = OffsetDateTimeSerializer::class) val endDate: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "status") val status: String = "",
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "details") val details: MotorsportDetails = MotorsportDetails(),
    @Json(name = "stages") val stages: List<MotorsportStage> = emptyList(),
    @Json(name = "currentStage") val currentStage: MotorsportStage? = null,
) {
    /**
     * The current stage's name, or its start day while it has not been run; the event name below.
     */
    val resultData: MotorSportResultData
        get() = MotorSportResultData(
            status = currentStage?.let { if (it.status == "Closed") it.stageName else DefaultFormats.dateShort.format(it.stageStartTime) }.orEmpty(),
            name = name,
        )

    companion object {
        // Sample Live event with three stages. Its resultData depends on the status of
        // MotorsportStage.fixture().
        fun fixture() = MotorSportEventDetails(
            id = 1, name = "Großer Preis von Monaco", eventId = 1, stageId = 1, type = "event", year = "2025",
            status = "Live", priority = 1, details = MotorsportDetails.fixture(),
            stages = MotorsportStage.fixtures(3), currentStage = MotorsportStage.fixture(),
        )
    }
}
