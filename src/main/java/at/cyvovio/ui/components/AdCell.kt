/*
 * Shows one full-width inline ad slot after the view model has produced an advertisement, and
 * nothing before that. Each new uiState recomposes the cell.
 */
package at.cyvovio.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import at.cyvovio.ui.theme.dimensions

import com.velrolia.sdk_presentation_compose.api.Ad

@Composable
fun AdCell(modifier: Modifier = Modifier) {
    // Without a key, every AdCell under the same ViewModelStoreOwner gets this one instance, and
    // so the same advertisement.
    val viewModel = hiltViewModel<AdCellViewModel>()
    val uiState by viewModel.uiState.collectAsState()

    uiState.advertisement?.let { advertisement ->
        Box(
            modifier = modifier
                .padding(top = MaterialTheme.dimensions.spacingM)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            var adSlotModifier = Modifier.fillMaxWidth()
            // With no aspect ratio in the metadata, the Ad content sets the slot's height.
            uiState.adMetadata?.aspectRatio?.let { adSlotModifier = adSlotModifier.aspectRatio(it) }

            Ad(
                advertisement = advertisement,
                modifier = adSlotModifier,
            )
        }
    }
}
