package at.cyvovio.business.model.data.ski

fun SkiWorldcupStandings.getRunners(category: String, discipline: String): List<SkiWorldcupRunner> {
    // "all" merges the men's and women's standings
    if (category == "all") {
        // Runner ids are looked up in both men's and women's stats, so a runner present in both
        // would appear twice.
        return getAllRunners(discipline)
    }

    // An unknown category or discipline yields an empty list, not an error.
    val categoryStats = statistics.categories[category] ?: return emptyList()
    val disciplineStats = categoryStats.disciplines[discipline] ?: return emptyList()
    // Only runners listed in this discipline's points map are returned; ids missing from runners
    // are dropped silently. Runners with no points entry sort last as 0.
    return disciplineStats.points.keys
            .mapNotNull { runners[it] }
            .sortedByDescending { disciplineStats.points[it.id.toString()] ?: 0 }
}

/**
 * Groups the discipline's runners by country and sums wins, points and brand points per group,
 * sorted by totalPoints descending.
 */
fun SkiWorldcupStandings.getNationRows(category: String, discipline: String): List<SkiWorldcupGroupedRunner> {
    return getRunners(category, discipline)
            .groupBy { it.country }
            .mapNotNull { (country, runners) ->
                if (runners.isEmpty()) return@mapNotNull null

                var wins = 0
                var points = 0
                var brandPoints = 0

                runners.forEach { runner ->
                    val runnerId = runner.id.toString()
                    // For "all" the totals sum men's and women's stats per runner, matching how
                    // getAllRunners built the list.
                    if (category == "all") {
                        wins += getCombinedWins(runner, discipline)
                        points += getCombinedPoints(runner, discipline)
                        brandPoints += getCombinedBrandPoints(runner, discipline)

                    } else {
                        // A missing category or discipline skips this runner, leaving the group's
                        // totals at zero rather than dropping the group.
                        val categoryStats = statistics.categories[category] ?: return@forEach
                        val disciplineStats = categoryStats.disciplines[discipline] ?: return@forEach
                        wins += disciplineStats.wins[runnerId] ?: 0
                        points += disciplineStats.points[runnerId] ?: 0
                        brandPoints += disciplineStats.brandPoints[runnerId] ?: 0
                    }
                }

                // Unknown country codes fall back to the raw code as the display name.
                SkiWorldcupGroupedRunner(
                        id = country,
                        name = countries[country] ?: country,
                        countryCode = country,
                        wins = wins,
                        points = points,
                        brandPoints = brandPoints
                )
            }
            .sortedByDescending { it.totalPoints }
}

/**
 * Same aggregation as getNationRows but grouped by brand; countryCode stays null since a brand
 * spans countries.
 */
fun SkiWorldcupStandings.getBrandRows(category: String, discipline: String): List<SkiWorldcupGroupedRunner> {
    return getRunners(category, discipline)
            .groupBy { it.brand }
            .mapNotNull { (brand, runners) ->
                if (runners.isEmpty()) return@mapNotNull null

                var wins = 0
                var points = 0
                var brandPoints = 0

                runners.forEach { runner ->
                    val runnerId = runner.id.toString()
                    if (category == "all") {
                        wins += getCombinedWins(runner, discipline)
                        points += getCombinedPoints(runner, discipline)
                        brandPoints += getCombinedBrandPoints(runner, discipline)

                    } else {
                        val categoryStats = statistics.categories[category] ?: return@forEach
                        val disciplineStats = categoryStats.disciplines[discipline] ?: return@forEach
                        wins += disciplineStats.wins[runnerId] ?: 0
                        points += disciplineStats.points[runnerId] ?: 0
                        brandPoints += disciplineStats.brandPoints[runnerId] ?: 0
                    }
                }

                SkiWorldcupGroupedRunner(
                        id = brand,
                        name = brand,
                        countryCode = null,
                        wins = wins,
                        points = points,
                        brandPoints = brandPoints
                )
            }
            .sortedByDescending { it.totalPoints }
}

/**
 * Concatenates men's then women's runners, then sorts by combined points so the order is the same
 * as a single-category list.
 */
private fun SkiWorldcupStandings.getAllRunners(discipline: String): List<SkiWorldcupRunner> {
    val allRunners = mutableListOf<SkiWorldcupRunner>()
    statistics.categories["men"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines[discipline] ?: return@let
        val list = disciplineStats.points.keys
                .mapNotNull { runners[it] }
        allRunners.addAll(list)
    }
    statistics.categories["women"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines[discipline] ?: return@let
        val list = disciplineStats.points.keys
                .mapNotNull { runners[it] }
        allRunners.addAll(list)
    }

    // Each runner is ranked by the sum of both categories, e.g. 100 men's plus 40 women's points
    // sorts as 140.
    return allRunners
            .sortedByDescending { getCombinedPoints(it, discipline) }
}

/**
 * Returns null when the category or discipline is absent; individual fields stay null when the
 * runner has no entry.
 */
fun SkiWorldcupRunner.getStatistics(standings: SkiWorldcupStandings, category: String, discipline: String): SkiWorldcupRunnerStatistics? {
    if (category == "all") {
        return getCombinedStatistics(standings, discipline)
    }
    val id = id.toString()
    val categoryStats = standings.statistics.categories[category] ?: return null
    val disciplineStats = categoryStats.disciplines[discipline] ?: return null

    return SkiWorldcupRunnerStatistics(
            points = disciplineStats.points[id],
            brandPoints = disciplineStats.brandPoints[id],
            top30 = disciplineStats.top30[id],
            top10 = disciplineStats.top10[id],
            top3 = disciplineStats.top3[id],
            wins = disciplineStats.wins[id]
    )
}

/**
 * Starts from all zeros so each category adds onto it; a missing category or discipline
 * contributes nothing. Fields are never null here, unlike getStatistics.
 */
private fun SkiWorldcupRunner.getCombinedStatistics(standings: SkiWorldcupStandings, discipline: String): SkiWorldcupRunnerStatistics? {
    val id = id.toString()
    var result = SkiWorldcupRunnerStatistics(0, 0, 0, 0, 0, 0)
    standings.statistics.categories["men"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result = SkiWorldcupRunnerStatistics(
                points = (result.points ?: 0) + (disciplineStats.points[id] ?: 0),
                brandPoints = (result.brandPoints ?: 0) + (disciplineStats.brandPoints[id] ?: 0),
                top30 = (result.top30 ?: 0) + (disciplineStats.top30[id] ?: 0),
                top10 = (result.top10 ?: 0) + (disciplineStats.top10[id] ?: 0),
                top3 = (result.top3 ?: 0) + (disciplineStats.top3[id] ?: 0),
                wins = (result.wins ?: 0) + (disciplineStats.wins[id] ?: 0)
        )
    }

    standings.statistics.categories["women"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result = SkiWorldcupRunnerStatistics(
                points = (result.points ?: 0) + (disciplineStats.points[id] ?: 0),
                brandPoints = (result.brandPoints ?: 0) + (disciplineStats.brandPoints[id] ?: 0),
                top30 = (result.top30 ?: 0) + (disciplineStats.top30[id] ?: 0),
                top10 = (result.top10 ?: 0) + (disciplineStats.top10[id] ?: 0),
                top3 = (result.top3 ?: 0) + (disciplineStats.top3[id] ?: 0),
                wins = (result.wins ?: 0) + (disciplineStats.wins[id] ?: 0)
        )
    }

    // no statistics when the runner has neither points nor brand points
    return if (result.points.orZero() == 0 && result.brandPoints.orZero() == 0) null else result
}

/**
 * Sums this runner's points over men and women for the discipline; 0 when neither has an entry.
 */
private fun SkiWorldcupStandings.getCombinedPoints(runner: SkiWorldcupRunner, discipline: String): Int {
    val id = runner.id.toString()
    var result = 0
    statistics.categories["men"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result += disciplineStats.points[id] ?: 0
    }

    statistics.categories["women"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result += disciplineStats.points[id] ?: 0
    }

    return result
}

/**
 * Same summing as getCombinedPoints, over brand points.
 */
private fun SkiWorldcupStandings.getCombinedBrandPoints(runner: SkiWorldcupRunner, discipline: String): Int {
    val id = runner.id.toString()
    var result = 0
    statistics.categories["men"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result += disciplineStats.brandPoints[id] ?: 0
    }

    statistics.categories["women"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result += disciplineStats.brandPoints[id] ?: 0
    }

    return result
}

/**
 * Same summing as getCombinedPoints, over wins.
 */
private fun SkiWorldcupStandings.getCombinedWins(runner: SkiWorldcupRunner, discipline: String): Int {
    val id = runner.id.toString()
    var result = 0
    statistics.categories["men"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result += disciplineStats.wins[id] ?: 0
    }

    statistics.categories["women"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines?.get(discipline) ?: return@let
        result += disciplineStats.wins[id] ?: 0
    }

    return result
}
