/*
 * Contest describes a contest as a Kotlin data class that both Moshi (through its generated
 * adapter) and kotlinx.serialization can decode. The two OffsetDateTime fields are marked
 * contextual, so a serializer for that type has to be registered at runtime. The companion object
 * builds sample instances for previews and tests. isContestActive checks the contest against the
 * current clock.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Constructor defaults cover fields missing from the JSON. startDate and endDate default to the
 * moment of construction, not to a fixed time. convertedPostId is built from id, so id 42 gives
 * "contest_42".
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Contest(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "isActive") val isActive: Boolean = false,
    @Json(name="title") val title: String = "",
    @Json(name="text")  val text: String = "",
    @Contextual
    @Json(name = "startDate")  val startDate: OffsetDateTime = OffsetDateTime.now(),
    @Contextual
    @Json(name = "endDate") val endDate: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "formId") val formId: Long? = null,
    @Json(name = "imageHorizontal")  val imageHorizontal: String? = null,
    @Json(name = "imageVertical") val imageVertical: String? = null,
    @Json(name = "imageIcon") val imageIcon: String? = null,
    @Json(name = "commentCount") val commentCount: Int = 0,
    @Json(name = "hasParticipated") val hasParticipated: Boolean = false,
) {
//    getunique post id
    val convertedPostId = "contest_$id"

//    FIXTURES
    companion object {
        /**
         * The default window runs from three days before the call to three days after it. That
         * makes isContestActive true for the result unless endDate is overridden.
         */
        fun fixture(
            id: Long = 1,
            isActive: Boolean = true,
            title: String = "Test Contest",
            text: String = "This is a test contest",
            startDate: OffsetDateTime = OffsetDateTime.now().plusDays(-3),
            endDate: OffsetDateTime = OffsetDateTime.now().plusDays(+3),
            formId: Long = 123,
            imageHorizontal: String = "https://staging-api.sportsportal.example/uploads/winzone/1/horizontal/3cCBGkfQ.jpg",
            imageVertical: String = "https://example.com/vertical.jpg",
            imageIcon: String = "https://staging-api.sportsportal.example/uploads/winzone/2/icon/ygSOln0E.png",
            commentCount: Int = 3,
            hasParticipated: Boolean = true,
        ) = Contest(
            id = id,
            isActive = isActive,
            title = title,
            text = text,
            startDate = startDate,
            endDate = endDate,
            formId = formId,
            imageHorizontal = imageHorizontal,
            imageVertical = imageVertical,
            imageIcon = imageIcon,
            commentCount = commentCount,
            hasParticipated = hasParticipated
        )

        /**
         * Ids run from 1 to count, so a count of 3 gives ids 1, 2 and 3, and a count of 0 gives an
         * empty list. All other fields keep fixture defaults.
         */
        fun fixtures(count: Int = 3): List<Contest> = List(count) { index ->
            fixture(id = index + 1L)
        }

        /**
         * Each entry keeps id 1 and the other fixture defaults. Only the title and a fixed +02:00
         * window differ, and each title spells out its start and end as day.month hour.
         */
        fun activeFixtures(): List<Contest> = listOf(
            fixture(
                title = "20.8 7:00 -> 20.8 14:00",
                startDate =  OffsetDateTime.of(2025,8, 20, 7, 0, 0, 0, ZoneOffset.ofHours(2)),
                endDate =  OffsetDateTime.of(2025,8, 20, 14, 0, 0, 0, ZoneOffset.ofHours(2)),
            ),
            fixture(
                title = "20.8 14:00 -> 20.8 20:00",
                startDate =  OffsetDateTime.of(2025,8, 20, 14, 0, 0, 0, ZoneOffset.ofHours(2)),
                endDate =  OffsetDateTime.of(2025,8, 20, 20, 0, 0, 0, ZoneOffset.ofHours(2)),
            ),
            fixture(
                title = "18.8 7:00 -> 25.8 14:00",
                startDate =  OffsetDateTime.of(2025,8, 18, 7, 0, 0, 0, ZoneOffset.ofHours(2)),
                endDate =  OffsetDateTime.of(2025,8, 25, 14, 0, 0, 0, ZoneOffset.ofHours(2)),
            )
        )

        /**
         * These entries are built the same way as activeFixtures: the same id 1 and the same
         * defaults, with only the title and a fixed window changed.
         */
        fun completedFixtures(): List<Contest> = listOf(
            fixture(
                title = "20.8 7:00 -> 20.8 9:00",
                startDate =  OffsetDateTime.of(2025,8, 20, 7, 0, 0, 0, ZoneOffset.ofHours(2)),
                endDate =  OffsetDateTime.of(2025,8, 20, 9, 0, 0, 0, ZoneOffset.ofHours(2)),
            ),
            fixture(
                title = "19.8 14:00 -> 19.8 20:00",
                startDate =  OffsetDateTime.of(2025,8, 19, 14, 0, 0, 0, ZoneOffset.ofHours(2)),
                endDate =  OffsetDateTime.of(2025,8, 19, 20, 0, 0, 0, ZoneOffset.ofHours(2)),
            ),
            fixture(
                title = "1.8 7:00 -> 19.8 14:00",
                startDate =  OffsetDateTime.of(2025,8, 1, 7, 0, 0, 0, ZoneOffset.ofHours(2)),
                endDate =  OffsetDateTime.of(2025,8, 19, 14, 0, 0, 0, ZoneOffset.ofHours(2)),
            )
        )

    }
    /**
     * Only endDate is compared with the current time. startDate and the isActive field are
     * ignored, so a contest that has not started yet also counts as active.
     */
    fun isContestActive(): Boolean {
        // The comparison is strict. An endDate one minute in the future gives true, while an
        // endDate one minute in the past gives false.
        return  endDate > OffsetDateTime.now()
    }
}
