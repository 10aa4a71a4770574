/*
 * Holds up to three leading runners and turns them into RankResultData rows. timeResultData passes
 * first place's time to every entry after index 0. fullPointData uses rankFull, else rank, as the
 * position and prints pointsFull with one decimal in DefaultFormats.locale, or null without it.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.ui.formats.DefaultFormats
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The three best runners of a ski stage so far.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class SkiStarters(
    @Json(name = "first") val first: SkiRunner? = null,
    @Json(name = "second") val second: SkiRunner? = null,
    @Json(name = "third") val third: SkiRunner? = null,
) {
    /**
     * A getter without backing field that drops null places, so indexes shift: with first missing,
     * second sits at index 0 and gets no reference time, and the later entry gets first?.time,
     * which is null.
     */
    private val runners get() = listOfNotNull(first, second, third)

    /** Alpine rows: the leader's time in full, the others' as the gap to the leader. */
    fun timeResultData(): List<RankResultData> =
        runners.mapIndexed { index, runner -> runner.timeResultData(if (index == 0) null else first?.time) }

    /** Ski jumping and other point sports: overall rank and total points. */
    fun fullPointData(): List<RankResultData> = runners.map { runner ->
        runner.timeResultData().copy(position = runner.rankFull ?: runner.rank, result = runner.pointsFull?.let { "%.1f".format(DefaultFormats.locale, it) })
    }
}
