package at.cyvovio.business.model.data.ski

data class SkiResultTabStage(
    val id: Long,
    val name: String,
    val runners: List<SkiResultTabRunner>,
) {
    /** The first runner's time; null when there are no runners or this runner *is* the first. */
    fun firstRunnerReferenceTime(runner: SkiResultTabRunner): Int? {
        // An empty list gives null rather than failing.
        val first = runners.firstOrNull()
        return if (first == null || first.runnerId == runner.runnerId) null else first.time
    }
}
