package at.cyvovio.business.model.data.ski

data class SkiResultTabRunner(
    val runnerId: Long,
    val name: String,
    val country: String,
    val rank: String,
    val time: Int,
    val status: SkiStageRunnerStatus,
    val medal: Int? = null,
) {
    /** Rank text, or a status abbreviation (e.g. "DSQ", "DNF") when the runner has no rank. */
    val rankOrStatus: String
        get() = rank.ifEmpty {
            when (status) {
                SkiStageRunnerStatus.DQ -> "DSQ"
                SkiStageRunnerStatus.DNF -> "DNF"
                else -> "—"
            }
        }
}
