/*
 * Holds world cup standings decoded from JSON and builds ranked views from them: runners in one
 * discipline, plus totals per nation or per ski brand. Runners are joined to the statistics
 * through their id as a string, so a statistics key only shows up if the same key exists in
 * runners. getRunners supplies the list that getNationRows and getBrandRows group and total. The
 * category "all" switches each public function to the combined helpers, which add the "men" and
 * "women" entries for the same discipline. A missing category, discipline or id gives an empty
 * list, null or zero instead of an error.
 */
package at.cyvovio.business.model.data.ski

import at.cyvovio.extensions.orZero

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an instance can be created with no arguments and starts with
 * empty maps and empty statistics.
 */
@JsonClass(generateAdapter = false)
@Serializable
data class SkiWorldcupStandings(
  @Json(name="runners") val runners: Map<String, SkiWorldcupRunner> = emptyMap(),
  @Json(name="statistics") val statistics: SkiWorldcupStatistics = SkiWorldcupStatistics(),
  @Json(name="countries") val countries: Map<String, String> = emptyMap()
) {
  /**
   * The fixture is sample data with "women" and "men" categories, several disciplines per
   * category, and country names for each country code used by the runners.
   */
  companion object {
    /**
     * Each runner map key equals the runner's numeric id as a string. The lookups below build keys
     * with runner.id.toString(), so a key that differs from the id would not be matched.
     */
    fun fixture() = SkiWorldcupStandings(
      runners = mapOf(
        "2162" to SkiWorldcupRunner(2162, "Julia SCHEIB", "AUT", "Rossignol"),
        "213" to SkiWorldcupRunner(213, "Nastasia NOENS", "FRA", "Salomon"),
        "127" to SkiWorldcupRunner(127, "Marusa FERK", "SVN", "Salomon"),
        "64" to SkiWorldcupRunner(64, "Lindsey VONN", "USA", "Head"),
        "77" to SkiWorldcupRunner(77, "Lara GUT-BEHRAMI", "CHE", "Head"),
        "87" to SkiWorldcupRunner(87, "Mateja ROBNIK", "SVN", "Fischer"),
        "30" to SkiWorldcupRunner(30, "Romed BAUMANN", "DEU", "Salomon"),
        "35" to SkiWorldcupRunner(35, "Marcel HIRSCHER", "NLD", "Van Deer Racing"),
        "158" to SkiWorldcupRunner(158, "Thomas MERMILLOD BLONDIN", "FRA", "Rossignol"),
        "170" to SkiWorldcupRunner(170, "Christof INNERHOFER", "ITA", "Rossignol"),
        "185" to SkiWorldcupRunner(185, "Thomas FANARA", "FRA", "Fischer"),
      ),
      statistics = SkiWorldcupStatistics(
        mapOf(
          "women" to SkiWorldcupCategory(
            mapOf(
              "Gesamt" to SkiWorldcupDiscipline(
                mapOf("2162" to 200,"213" to 80,"127" to 105,"64" to 110,"77" to 125,"87" to 90),
                mapOf("2162" to 200,"213" to 80,"127" to 105,"64" to 110,"77" to 125,"87" to 90),
                mapOf("2162" to 2,"213" to 1,"127" to 2,"64" to 2,"77" to 2,"87" to 2),
                mapOf("2162" to 2,"213" to 1,"127" to 2,"64" to 2,"77" to 2,"87" to 2),
                mapOf("2162" to 2,"213" to 1,"127" to 1,"64" to 1,"77" to 1),
                mapOf("2162" to 2)
              ),
              "Riesenslalom" to SkiWorldcupDiscipline(
                mapOf("2162" to 100,"213" to 80,"127" to 60,"64" to 50,"77" to 45,"87" to 40),
                mapOf("2162" to 100,"213" to 80,"127" to 60,"64" to 50,"77" to 45,"87" to 40),
                mapOf("2162" to 1,"213" to 1,"127" to 1,"64" to 1,"77" to 1,"87" to 1),
                mapOf("2162" to 1,"213" to 1,"127" to 1,"64" to 1,"77" to 1,"87" to 1),
                mapOf("2162" to 1,"213" to 1,"127" to 1),
                mapOf("2162" to 1)
              ),
              "Slalom" to SkiWorldcupDiscipline(
                mapOf("127" to 45,"87" to 50,"64" to 60,"77" to 80,"2162" to 100),
                mapOf("127" to 45,"87" to 50,"64" to 60,"77" to 80,"2162" to 100),
                mapOf("127" to 1,"87" to 1,"64" to 1,"77" to 1,"2162" to 1),
                mapOf("127" to 1,"87" to 1,"64" to 1,"77" to 1,"2162" to 1),
                mapOf("64" to 1,"77" to 1,"2162" to 1),
                mapOf("2162" to 1)
              ),
            )
          ),
          "men" to SkiWorldcupCategory(
            mapOf(
              "Gesamt" to SkiWorldcupDiscipline(
                mapOf("30" to 90,"35" to 100,"158" to 120,"170" to 160,"185" to 200),
                mapOf("30" to 90,"35" to 100,"158" to 120,"170" to 160,"185" to 200),
                mapOf("30" to 2,"35" to 2,"158" to 2,"170" to 2,"185" to 2),
                mapOf("30" to 2,"35" to 2,"158" to 2,"170" to 2,"185" to 2),
                mapOf("158" to 2,"170" to 2,"185" to 2),
                mapOf("185" to 2)
              ),
              "Super G" to SkiWorldcupDiscipline(
                mapOf("30" to 45,"35" to 50,"158" to 60,"170" to 80,"185" to 100),
                mapOf("30" to 45,"35" to 50,"158" to 60,"170" to 80,"185" to 100),
                mapOf("30" to 1,"35" to 1,"158" to 1,"170" to 1,"185" to 1),
                mapOf("30" to 1,"35" to 1,"158" to 1,"170" to 1,"185" to 1),
                mapOf("158" to 1,"170" to 1,"185" to 1),
                mapOf("185" to 1)
              ),
              "Abfahrt" to SkiWorldcupDiscipline(
                mapOf("30" to 45,"35" to 50,"158" to 60,"170" to 80,"185" to 100),
                mapOf("30" to 45,"35" to 50,"158" to 60,"170" to 80,"185" to 100),
                mapOf("30" to 1,"35" to 1,"158" to 1,"170" to 1,"185" to 1),
                mapOf("30" to 1,"35" to 1,"158" to 1,"170" to 1,"185" to 1),
                mapOf("158" to 1,"170" to 1,"185" to 1),
                mapOf("185" to 1)
              )
            )
          )
        )
      ),
      countries = mapOf(
        "AUT" to "\u00d6sterreich",
        "FRA" to "Frankreich",
        "SVN" to "Slowenien",
        "USA" to "USA",
        "CHE" to "Schweiz",
        "DEU" to "Deutschland",
        "NLD" to "Niederlande",
        "ITA" to "Italien"
      )
    )
  }
}

/**
 * Category "all" is handed to getAllRunners. Any other category returns an empty list when it or
 * the discipline is absent.
 */
fun SkiWorldcupStandings.getRunners(category: String, discipline: String): List<SkiWorldcupRunner> {
    // "all" merges the men's and women's standings
    if (category == "all") {
        return getAllRunners(discipline)
    }

    // An unknown category, such as "kids" in the fixture, ends here with an empty list.
    val categoryStats = statistics.categories[category] ?: return emptyList()
    val disciplineStats = categoryStats.disciplines[discipline] ?: return emptyList()
    // Only ids in the discipline's points map are listed, and ids with no entry in runners are
    // dropped silently. The sort is stable, so runners with equal points keep the order of the
    // points map; a runner missing from points would sort as 0 but cannot occur here.
    return disciplineStats.points.keys
            .mapNotNull { runners[it] }
            .sortedByDescending { disciplineStats.points[it.id.toString()] ?: 0 }
}

/**
 * Each nation row totals the wins, points and brand points of that country's runners. For example,
 * AUT runners with 100 and 80 points give an AUT row with 180 points. Rows are sorted by total
 * points, highest first.
 */
fun SkiWorldcupStandings.getNationRows(category: String, discipline: String): List<SkiWorldcupGroupedRunner> {
    return getRunners(category, discipline)
            .groupBy { it.country }
            .mapNotNull { (country, runners) ->
                if (runners.isEmpty()) return@mapNotNull null

                // Counters are reset for each country group, so the totals never carry over from
                // one nation to the next.
                var wins = 0
                var points = 0
                var brandPoints = 0

                runners.forEach { runner ->
                    val runnerId = runner.id.toString()
                    // For "all", the runner's numbers from both categories are added, which
                    // matches how getAllRunners collected the list.
                    if (category == "all") {
                        wins += getCombinedWins(runner, discipline)
                        points += getCombinedPoints(runner, discipline)
                        brandPoints += getCombinedBrandPoints(runner, discipline)

                    } else {
                        // These lookups run again for every runner. They cannot fail here, because
                        // getRunners only returned runners when both keys existed.
                        val categoryStats = statistics.categories[category] ?: return@forEach
                        val disciplineStats = categoryStats.disciplines[discipline] ?: return@forEach
                        // A runner absent from wins or brandPoints adds 0 rather than skipping the
                        // runner.
                        wins += disciplineStats.wins[runnerId] ?: 0
                        points += disciplineStats.points[runnerId] ?: 0
                        brandPoints += disciplineStats.brandPoints[runnerId] ?: 0
                    }
                }

                // The row id is the country code. The display name comes from countries and falls
                // back to the code, so an unlisted "NOR" shows as "NOR".
                SkiWorldcupGroupedRunner(
                        id = country,
                        name = countries[country] ?: country,
                        country = country,
                        totalWins = wins,
                        totalPoints = points,
                        totalBrandPoints = brandPoints
                )
            }
            .sortedByDescending { it.totalPoints }
}

/**
 * Works like getNationRows, but groups by the runner's brand. The brand string serves as both id
 * and name, so spelling variants of one brand form separate rows.
 */
fun SkiWorldcupStandings.getBrandRows(category: String, discipline: String): List<SkiWorldcupGroupedRunner> {
    return getRunners(category, discipline)
            .groupBy { it.brand }
            .mapNotNull { (brand, runners) ->
                if (runners.isEmpty()) return@mapNotNull null

                // The totals are per brand group and are rebuilt for each group.
                var wins = 0
                var points = 0
                var brandPoints = 0

                runners.forEach { runner ->
                    val runnerId = runner.id.toString()
                    // For "all", the numbers come from both categories through the combined
                    // helpers.
                    if (category == "all") {
                        wins += getCombinedWins(runner, discipline)
                        points += getCombinedPoints(runner, discipline)
                        brandPoints += getCombinedBrandPoints(runner, discipline)

                    } else {
                        // The category and discipline are known to exist, because getRunners
                        // produced these runners from them.
                        val categoryStats = statistics.categories[category] ?: return@forEach
                        val disciplineStats = categoryStats.disciplines[discipline] ?: return@forEach
                        wins += disciplineStats.wins[runnerId] ?: 0
                        points += disciplineStats.points[runnerId] ?: 0
                        brandPoints += disciplineStats.brandPoints[runnerId] ?: 0
                    }
                }

                // A brand row spans several nations, so country is left null.
                SkiWorldcupGroupedRunner(
                        id = brand,
                        name = brand,
                        country = null,
                        totalWins = wins,
                        totalPoints = points,
                        totalBrandPoints = brandPoints
                )
            }
            .sortedByDescending { it.totalPoints }
}

/**
 * Collects the discipline's runners from "men" first and then from "women". A category that lacks
 * the discipline adds nothing, so a discipline found in only one category still returns that
 * category's runners.
 */
private fun SkiWorldcupStandings.getAllRunners(discipline: String): List<SkiWorldcupRunner> {
    val allRunners = mutableListOf<SkiWorldcupRunner>()
    // Only the keys "men" and "women" are read. Any other category in statistics is ignored for
    // "all".
    statistics.categories["men"]?.let { categoryStats ->
        val disciplineStats = categoryStats.disciplines[discipline] ?: return@let
        // As in getRunners, the list comes from the points keys, and ids with no runner entry are
        // dropped.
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

    // Ranking uses combined points, so a runner's position is based on the sum over both
    // categories. The stable sort keeps men before women when points are equal.
    return allRunners
            .sortedByDescending { getCombinedPoints(it, discipline) }
}

/**
 * Returns one runner's raw numbers for a single category and discipline. Each field is null when
 * the runner has no entry in that map, so a caller can tell "no data" apart from 0.
 */
fun SkiWorldcupRunner.getStatistics(standings: SkiWorldcupStandings, category: String, discipline: String): SkiWorldcupRunnerStatistics? {
    // "all" gives summed numbers instead. There a missing entry counts as 0, and the whole result
    // may be null.
    if (category == "all") {
        return getCombinedStatistics(standings, discipline)
    }
    val id = id.toString()
    // Null when the category or the discipline does not exist, even if the runner exists.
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
 * Adds the runner's entries from "men" and then from "women" into one statistics object, replacing
 * result after each category. For example, 60 points under men and none under women give 60 points
 * in total.
 */
private fun SkiWorldcupRunner.getCombinedStatistics(standings: SkiWorldcupStandings, discipline: String): SkiWorldcupRunnerStatistics? {
    val id = id.toString()
    // Starting from all zeros lets the sums below treat a missing entry as 0, so the combined
    // fields are never null.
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

    // This adds to whatever the men's step left in result. If "men" was missing, the sum starts
    // from the zeros.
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
    return if (result.points.orZero == 0 && result.brandPoints.orZero == 0) null else result
}

/**
 * Sums the runner's points over "men" and "women" for one discipline, counting missing categories,
 * disciplines or ids as 0. For example, 45 and 0 give 45. getAllRunners uses this sum as its sort
 * key.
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
 * The same sum as getCombinedPoints, taken over brandPoints. It feeds the brand point totals in
 * the "all" grouped rows.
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
 * The same sum taken over wins. A runner with no wins in either category contributes 0 to its
 * group total.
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
