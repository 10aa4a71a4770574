package at.cyvovio.ui.components.wsc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.cyvovio.features.clips.ClipsViewModel
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeOrderType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Moments section using Blaze SDK
 */
class WscMomentsSectionViewModel(
    val label: String
) : ViewModel() {
    
    // Last trigger for which a refresh was started
    private var lastRefreshTrigger: Any? = null
    
    // Private mutable state flow for moments handler
    private val _momentsHandler = MutableStateFlow<BlazeComposeWidgetMomentsStateHandler?>(null)
    val momentsHandler: StateFlow<BlazeComposeWidgetMomentsStateHandler?> = _momentsHandler.asStateFlow()
    
    // Expose link to handle for the screen
    private val _linkToHandle = MutableStateFlow<String?>(null)
    val linkToHandle: StateFlow<String?> = _linkToHandle.asStateFlow()
    
    init {
        // Initialize moments handler
        if (_momentsHandler.value == null) {
            // This runs once per ViewModel, so the handler and its random widgetId last for the
            // whole ViewModel lifetime.
            _momentsHandler.value = createMomentsHandler(label)
        }
    }
    
    /**
     * Refresh data when a trigger changes
     */
    fun refreshData(refreshTrigger: Any?) {
        // Only trigger refresh if the trigger value has changed
        if (refreshTrigger != null && 
            refreshTrigger != lastRefreshTrigger) {
            
            // The trigger is recorded before the reload starts, so calling again with an equal
            // value while a reload is still running starts nothing new. A null trigger never
            // refreshes and leaves the recorded value as it was.
            lastRefreshTrigger = refreshTrigger
            
            viewModelScope.launch {
                // With a null handler this does nothing. Here init always sets the handler, so the
                // reload always reaches it.
                _momentsHandler.value?.reloadData()
            }
        }
    }
    
    /**
     * Handle an incoming deeplink or web link
     */
    fun handleLink(link: String) {
        // Set the link to be handled - screen will observe this
        _linkToHandle.value = link
    }
    
    /**
     * Clear the link after it's been handled
     */
    fun clearLink() {
        // StateFlow drops a value equal to the current one. Resetting to null lets the same link
        // be emitted and handled again later.
        _linkToHandle.value = null
    }
    
    /**
     * Create a moments handler for the specified label
     */
    private fun createMomentsHandler(label: String): BlazeComposeWidgetMomentsStateHandler {
        val verticalThumbnailsLayout = BlazeWidgetLayout.Presets.MomentsWidget.Row.verticalAnimatedThumbnailsRectangles
        // This puts 12 dp between thumbnails in the row.
        verticalThumbnailsLayout.horizontalItemsSpacing = BlazeDp(12)
        
        val delegate = object : BlazeWidgetDelegate {
            override fun onTriggerCTA(
                playerType: BlazePlayerType,
                sourceId: String?,
                actionType: BlazeCTAActionType,
                actionParam: String
            ): Boolean {
                // Handle deeplinks and web links for the moments section
                val supportedLinkActionTypes = listOf(
                    BlazeCTAActionType.DEEPLINK, 
                    BlazeCTAActionType.WEB
                )
                
                // Only DEEPLINK and WEB actions reach the screen, through linkToHandle. Every
                // other action type returns false and is not passed on.
                return if (supportedLinkActionTypes.contains(actionType)) {
                    // Let the screen handle navigation logic
                    handleLink(actionParam)
                    true
                } else {
                    false
                }
            }
        }
        
        return BlazeComposeWidgetMomentsStateHandler(
            widgetId = UUID.randomUUID().toString(),
            widgetLayout = verticalThumbnailsLayout,
            momentsPlayerStyle = ClipsViewModel.clipsStyle.blazeDeepCopy().apply {
                // Show the exit button in the player
                buttons.exit.isVisible = true
            },
            dataSourceType = BlazeDataSourceType.Labels(
                labels = BlazeWidgetLabel.singleLabel(label),
                orderBy = BlazeOrderType.MANUAL
            ),
            cachingLevel = BlazeCachingLevel.EXTREME,
            delegate = delegate
        )
    }
}
