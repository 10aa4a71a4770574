/*
 * Describes a competition's results as read-only data: the competition exposes three lists of
 * result categories, each category pairs outcome indicators with ranked entries, and entries come
 * in team-sport, motorsport and tennis shapes that all share the Entry fields.
 */
package at.cyvovio.business.model.data.results

interface CompetitionResults {

    /**
     * Nullable, so a result set can exist without an identifier, while the name is always
     * required.
     */
    val competitionId: String?
    val competitionName: String
    val sport: Sport

    val homeResultCategories: List<ResultCategory>
    val awayResultCategories: List<ResultCategory>
    val resultCategories: List<ResultCategory>

    interface ResultCategory {
        val categoryId: String
        val categoryName: String
        val outcomeIndicators: List<OutcomeIndicator>
        val entries: List<Entry>
    }

    interface Entry {
        /**
         * Rank and points are both nullable, so an entry may carry neither.
         */
        val rank: Int?
        val name: String
        val entityId: String
        val points: Int?
    }

    /**
     * The outcome indicator is optional, so a team row may have no outcome marking.
     */
    data class TeamSportEntry(
        override val rank: Int?,
        override val name: String,
        override val entityId: String,
        override val points: Int?,
        val teamStanding: TeamStanding,
        val outcomeIndicator: OutcomeIndicator?
    ) : Entry

    data class MotorSportEntry(
        override val rank: Int?,
        override val name: String,
        override val entityId: String,
        override val points: Int?,
        val teamName: String,
        val countryCode: String,
        val result: MotorsportResult?,
        val stageType: StageType?
    ) : Entry

    data class TennisEntry(
        override val rank: Int?,
        override val name: String,
        override val entityId: String,
        override val points: Int?,
        val competitionsPlayed: Int,
        val countryCode: String?

    ) : Entry

    /**
     * The color is an unchecked String, so any format passes through unchanged.
     */
    data class OutcomeIndicator(val name: String, val color: String)
}
