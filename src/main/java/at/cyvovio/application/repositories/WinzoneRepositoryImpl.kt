/*
 * Keeps the contest list for observers. loadAllContests waits for connectivity, fetches every
 * contest and publishes the result. getContestById fetches a single contest on demand and does not
 * cache it.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.Contest
import at.cyvovio.business.rest.WinzoneApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class WinzoneRepositoryImpl @Inject constructor(
    private val winzoneApi: WinzoneApi,
    private val appConnectivity: AppConnectivity
) : WinzoneRepository {

    private val _contests = MutableStateFlow<List<Contest>?>(null)
    override val contests: StateFlow<List<Contest>?> = _contests.asStateFlow()

    /**
     * Starts as true so observers show loading before the first load. The finally block sets it to
     * false on both success and failure, and nothing here sets it back to true.
     */
    private val _isLoadingContests = MutableStateFlow(true)
    override val isLoadingContests: StateFlow<Boolean> = _isLoadingContests.asStateFlow()

    override suspend fun getContestById(contestId: Long) = appConnectivity.resumeWhenConnected {
        winzoneApi.getContestById(contestId)
    }

    override suspend fun loadAllContests() {
        appConnectivity.resumeWhenConnected {
            try {
                val response = winzoneApi.getAllContests()
                _contests.emit(response.data)
            } catch (e: Exception) {
                // A failed request is only logged. The contests value stays unchanged, which means
                // it is still null if no load has succeeded yet.
                Timber.e(e, "Failed to load contests")
            } finally {
                _isLoadingContests.emit(false)
            }
        }
    }
}
