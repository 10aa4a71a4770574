/*
 * Holds one motorsport event: its name, id, venue and three lists of sessions (race, qualifying
 * and shootout). Moshi maps each property from its own JSON key, and the class is also marked for
 * kotlinx.serialization. Every property has a default, so a JSON object missing any key still
 * yields an instance with an empty string, an empty list or a default venue. The companion builds
 * a sample event for use as fixture data.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * sessionWithResults is computed once, when the instance is built, so it reflects the sessions
 * list passed to the constructor.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class MotorsportEventResults(
  @Json(name = "name") val name: String = "",
  @Json(name = "id")
  @StringId
  val id: String = "",
  @Json(name = "results")
  val sessions: List<RaceSession> = emptyList(),
  @Json(name = "qualiResults")
  val qualificationSessions: List<RaceSession> = emptyList(),
  @Json(name = "shootoutResults")
  val shootoutSessions: List<RaceSession> = emptyList(),
  @Json(name = "venue") val venue: RaceVenue = RaceVenue()
) {
  /**
   * Only include sessions where competitors are present.
   */
  val sessionWithResults = sessions.filter { it.competitors.isNotEmpty() }

  companion object {
    /**
     * In this sample, sessions holds five entries and only the last is flagged as a race.
     * qualificationSessions holds three parts, and shootoutSessions stays empty.
     */
    fun fixture() = MotorsportEventResults(
      name = "Großer Preis von Saudi-Arabien",
      id = "sr:stage:1190921",
      sessions = listOf(
        RaceSession.fixture(stageName = "1. Freies Training", stageId = "1190923"),
        RaceSession.fixture(stageName = "2. Freies Training", stageId = "1190925"),
        RaceSession.fixture(stageName = "3. Freies Training", stageId = "1190927"),
        RaceSession.fixture(stageName = "Qualifying", stageId = "1190929"),
        RaceSession.fixture(stageName = "Rennen", stageId = "1191007", isRace = true),
      ),
      qualificationSessions = listOf(
        RaceSession.fixture(stageName = "Q1", stageId = "1190931"),
        RaceSession.fixture(stageName = "Q2", stageId = "1190933"),
        RaceSession.fixture(stageName = "Q3", stageId = "1190935")
      ),
      shootoutSessions = emptyList(),
      venue = RaceVenue.fixture(),
    )
  }
}
