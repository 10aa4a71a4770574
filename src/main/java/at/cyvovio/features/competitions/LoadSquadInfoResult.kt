/*
 * Loads squad info only when the current tag's type is "Team"; a null tag skips it.
 */
package at.cyvovio.features.competitions

internal suspend fun CompetitionDetailsViewModel.loadSquadInfoResult() {
    val filters = _uiState.value.tag
    if (filters?.type == "Team") {
        loadSquadInfo()
    }
}
