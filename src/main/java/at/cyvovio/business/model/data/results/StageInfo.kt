/*
 * Carries a stage's poles text, which defaults to empty when absent, and builds sample instances
 * whose fixtures all share the same values.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class StageInfo(
    @Json(name = "poles") val poles: String = ""
) {
    companion object {
        fun fixture(
            poles: String = "Pole 1"
        ): StageInfo {
            return StageInfo(poles)
        }

        fun fixtures(count: Int): List<StageInfo> {
            return List(count) { fixture() }
        }
    }
}
