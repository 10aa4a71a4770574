/*
 * Holds tracking consent as a StateFlow seeded from TruendoManager at construction. It changes
 * only when checkIfTrackingIsAllowed re-reads the stored consent, so callers must invoke that
 * after the consent changes.
 */
package at.cyvovio.business.util

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class TrackingHandler @Inject constructor(
    private val truendoManager: TruendoManager
) {
    //internal
    private val _isTrackingAllowed = MutableStateFlow(truendoManager.isTrackingAllowed())

    //public
    fun isTrackingAllowed(): StateFlow<Boolean> = _isTrackingAllowed.asStateFlow()

    /*
     * Re-reads the tracking consent from the stored Truendo settings
     */
    fun checkIfTrackingIsAllowed() {
        val isAllowed = truendoManager.isTrackingAllowed()
        _isTrackingAllowed.value = isAllowed
    }
}
