/*
 * Exposes contests and a loading flag as observable state, which loadAllContests fills;
 * getContestById looks up one contest.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.Contest
import kotlinx.coroutines.flow.StateFlow

interface WinzoneRepository {
    val contests: StateFlow<List<Contest>?>
    val isLoadingContests: StateFlow<Boolean>
    suspend fun loadAllContests()
    suspend fun getContestById(contestId: Long): Contest?
}
