/*
 * A Hilt view model that owns the moments player's state handler for the clips label. The player's
 * state therefore lives as long as the view model, not as long as one composition.
 */
package at.cyvovio.features.clips

import androidx.lifecycle.ViewModel
import at.cyvovio.application.repositories.UserRepository
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The Clips tab: the short videos ("moments") of the clips label, played one after another in the
 * short-video SDK's moments player.
 */
@HiltViewModel
class ClipsViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * The container id and the data source both use the clips label, and the source asks for that
     * single label only.
     */
    val momentsContainer = BlazeMomentsPlayerContainerComposeStateHandler(
        containerId = CLIPS_LABEL,
        dataSourceType = BlazeDataSourceType.Labels(BlazeWidgetLabel.singleLabel(CLIPS_LABEL)),
        playerStyle = clipsStyle,
    )

    /**
     * A single style object for the whole process, created when the class is first used.
     */
    companion object {
        private const val CLIPS_LABEL = "clips"

        /**
         * The moments player's look on the Clips tab (no exit button, as the tab stays); moment
         * links and the moments lanes copy it and show the exit button.
         */
        val clipsStyle: BlazeMomentsPlayerStyle = BlazeMomentsPlayerStyle.base()
    }
}
