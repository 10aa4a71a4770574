/*
 * Loads one inline advertisement once the ad manager reports that it is configured, and publishes
 * it with its metadata as UiState for AdCell. Construction starts the collection of the
 * configuration flow. Each true value launches a fresh request, whose result replaces the current
 * state.
 */
package at.cyvovio.ui.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.cyvovio.business.util.AdManager

import com.velrolia.sdk_core.api.core.AdService
import com.velrolia.sdk_core.api.core.Advertisement
import com.velrolia.sdk_core.api.entities.request.AdPlacementType
import com.velrolia.sdk_core.api.entities.request.AdRequest
import com.velrolia.sdk_core.api.entities.response.AdMetadata

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class AdCellViewModel @Inject constructor(
    private val adManager: AdManager,
) : ViewModel() {

    data class UiState(
        val advertisement: Advertisement? = null,
        val adMetadata: AdMetadata? = null,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        waitForConfigurationAndCreateAdvertisement()
    }

    /**
     * Collects adManager.isConfigured() and creates the advertisement each time the
     * ad manager reports that it is configured.
     */
    private fun waitForConfigurationAndCreateAdvertisement() {
        viewModelScope.launch {
            adManager.isConfigured().collectLatest { isConfigured ->
                if (isConfigured) {
                    // createAdvertisement launches its own coroutine, so collectLatest cancelling
                    // this block does not stop a request already started. Two true values give two
                    // requests, and the one that finishes last sets the state.
                    createAdvertisement()
                }
            }
        }
    }

    private fun createAdvertisement() {
        viewModelScope.launch {
            runCatching {
                val adRequest = AdRequest(
                    contentUnit = "YOUR_AD_UNIT_ID",
                )

                val ad = AdService.getInstance().makeAdvertisement(
                    adRequest = adRequest,
                    placementType = AdPlacementType.INLINE,
                )

                // A failed Result becomes null, which clears any earlier ad and metadata and hides
                // the cell.
                val advertisement: Advertisement? = ad.getOrNull()
                _uiState.update {
                    it.copy(
                        advertisement = advertisement,
                        adMetadata = advertisement?.adMetadata,
                    )
                }

            }.onFailure {
                // Exceptions from getting the service or building the ad end here, and the state
                // stays as it was.
                Timber.e(it, "Failed to create advertisement")
            }
        }
    }
}
