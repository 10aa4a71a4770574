/*
 * Groups six optional runner statistics, each null unless a value is given.
 */
package at.cyvovio.business.model.data.ski

data class SkiWorldcupRunnerStatistics (
    val points: Int? = null,
    val brandPoints: Int? = null,
    val top30: Int? = null,
    val top10: Int? = null,
    val top3: Int? = null,
    val wins: Int? = null

)
