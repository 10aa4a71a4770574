/*
 * Identity of a runner plus summed wins, points and brand points; country may be null.
 */
package at.cyvovio.business.model.data.ski

data class SkiWorldcupGroupedRunner(
    val id: String,
    val name: String,
    val country: String? = null,
    val totalWins: Int,
    val totalPoints: Int,
    val totalBrandPoints: Int
)
