package at.cyvovio.features.tagDetail

/**
 * Loads squad information if the tag represents a team.
 */
internal suspend fun TagDetailViewModel.loadAllSquadInfo() {
    val tag = _uiState.value.tag
    // A null tag or any type other than exactly "Team" (case-sensitive) skips loading.
    if (tag?.type == "Team") {
        loadSquadInfo()
    }
}
