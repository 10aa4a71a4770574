/*
 * Shows a banner advertisement from AdCellViewModel's state, centred across the full width, with
 * medium spacing above and at the sides. Nothing is drawn inside the padded box until the state
 * holds an advertisement, and the banner recomposes on each new state.
 */
package at.cyvovio.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun BannerAd(modifier: Modifier = Modifier) {
  val viewModel: AdCellViewModel = hiltViewModel()
  val state by viewModel.uiState.collectAsState()

  val dimensions = MaterialTheme.dimensions

  Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.Center,
  ) {
    // The caller's modifier is applied to this inner box and not the outer one, so the outer box
    // always fills the width and centres it.
    Box(
      modifier =
      modifier
        .padding(horizontal = dimensions.spacingM)
        .padding(top = dimensions.spacingM),
      contentAlignment = Alignment.TopStart,
    ) {
      state.advertisement?.let {
        // With an aspect ratio in the metadata, the ad's height follows its width (a ratio of 2 on
        // a 360dp width gives 180dp); without one, no height rule is added.
        Ad(
          it,
          modifier = Modifier
            .fillMaxWidth()
            .then(
              state.adMetadata?.aspectRatio?.let { aspectRatio ->
                Modifier.aspectRatio(aspectRatio)
              } ?: Modifier,
            ),
        )
      }
    }
  }
}
