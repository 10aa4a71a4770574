package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Moshi's adapter is not generated for this class, and kotlinx.serialization also covers it, so
 * both libraries map the same fields. The defaults let either one build an instance when
 * "runners", "statistics" or "countries" is absent.
 */
@JsonClass(generateAdapter = false)
@Serializable
data class SkiWorldcupStandings(
  @Json(name="runners") val runners: Map<String, SkiWorldcupRunner> = emptyMap(),
  @Json(name="statistics") val statistics: SkiWorldcupStatistics = SkiWorldcupStatistics(),
  @Json(name="countries") val countries: Map<String, String> = emptyMap()
) {
  /**
   * Entries are not in rank order, so anything that shows a ranking has to sort by value itself.
   */
  companion object {
    /**
     * Sample standings for tests and previews. Runners and discipline maps are keyed by the runner
     * id as a string ("2162" for runner 2162), and each runner's country code is a key in
     * countries, so lookups from statistics to runners to country names resolve. Within each
     * discipline the first two maps and the next two maps hold identical values. Each of the last
     * two maps is a subset of the one before it, such as women "Gesamt" with six entries, then
     * five, then only "2162". The women "Gesamt" points equal the sum of "Riesenslalom" and
     * "Slalom" where a runner appears in both: 100 + 100 = 200 for "2162" and 50 + 60 = 110 for
     * "64". "213" and "87" keep their "Riesenslalom" values, 80 and 90. Category keys are "women"
     * and "men", and discipline names are German labels.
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
