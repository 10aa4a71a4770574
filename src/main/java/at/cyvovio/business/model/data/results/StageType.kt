/*
 * Enumerates five named stage kinds, from free training to race, plus UNDEFINED.
 */
package at.cyvovio.business.model.data.results

enum class StageType {

    FREE_TRAINING, QUALIFYING, SPRINT, SPRINT_SHOOTOUT, RACE, UNDEFINED
}
