/*
 * Provides one preview state for the media library tab. It uses the sections and filters of a
 * TvLane fixture, sets both flags to false and leaves the last field null.
 */
package at.cyvovio.features.mediaLibrary.tab

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import at.cyvovio.business.model.data.TvLane
import kotlin.sequences.Sequence

internal class UiStateProvider : PreviewParameterProvider<MediaLibraryViewModel.UiState> {

    /**
     * TvLane.fixture() is called twice, once for each field.
     */
    override val values: Sequence<MediaLibraryViewModel.UiState>
        get() = sequenceOf(MediaLibraryViewModel.UiState(false, false, TvLane.fixture().sections, TvLane.fixture().filters, null))
}
