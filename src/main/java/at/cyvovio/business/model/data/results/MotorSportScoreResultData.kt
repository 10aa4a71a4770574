/*
 * A motorsport result row mapped onto ScoreResultData. The overrides below only forward state,
 * spottID and id under the interface's names.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.model.data.MatchStatus
import java.time.OffsetDateTime

/**
 * What a result row shows for a motorsport session: stage (or its date), the event, and the weather.
 */
data class MotorSportScoreResultData(
    val state: MatchStatus,
    override val scheduled: OffsetDateTime,
    override val coverage: Coverage,
    val spottID: Long?,
    val id: String,
    override val sport: Sport,
    val categorization: String,
    val stageName: String,
    val airTemp: Int?,
    val trackTemp: Int?,
    val humidity: Int?,
) : ScoreResultData {
    override val status: MatchStatus get() = state
    override val spottId: Long? get() = spottID
    override val matchId: String get() = id
    /**
     * Both are always null for this type: it has no live match time and no winner qualifier.
     */
    override val liveMatchTime: String? get() = null
    override val winnerQualifier: Qualifier? get() = null
}
