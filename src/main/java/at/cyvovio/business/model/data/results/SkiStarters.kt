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
    private val runners get() = listOfNotNull(first, second, third)

    /** The runners as result rows with their times: the first its own, the others their gap to it. */
    fun timeResultData(): List<RankResultData> =
        runners.map { it.timeResultData(reference = first?.time?.takeIf { _ -> it !== first }) }

    /** The runners as result rows with their points over all runs (ski jumping). */
    fun fullPointData(): List<RankResultData> = runners.map { runner ->
        runner.timeResultData().copy(result = (runner.pointsFull ?: runner.points)?.let { "%.1f".format(DefaultFormats.locale, it) })
    }
}
