/*
 * Keeps the tournaments of the given sport, or copies them all when sport is null.
 */
package at.cyvovio.business.model.data.results

fun Collection<TournamentInfo>.filterBySport(sport: Sport?): List<TournamentInfo> {
    return sport?.let { filter { it.sport == sport } } ?: this.toList()
}
