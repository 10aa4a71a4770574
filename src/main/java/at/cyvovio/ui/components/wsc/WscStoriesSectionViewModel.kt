package at.cyvovio.ui.components.wsc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Stories section using Blaze SDK
 */
class WscStoriesSectionViewModel(
    val label: String
) : ViewModel() {
    
    // Last trigger for which a refresh was started
    private var lastRefreshTrigger: Any? = null
    
    // Private mutable state flow for stories handler - initialized later
    private val _storiesHandler = MutableStateFlow<BlazeComposeWidgetStoriesStateHandler?>(null)
    val storiesHandler: StateFlow<BlazeComposeWidgetStoriesStateHandler?> = _storiesHandler.asStateFlow()
    
    // Expose link to handle for the screen
    private val _linkToHandle = MutableStateFlow<String?>(null)
    val linkToHandle: StateFlow<String?> = _linkToHandle.asStateFlow()
    
    /**
     * Refresh data when a trigger changes
     */
    fun refreshData(refreshTrigger: Any?) {
        if (refreshTrigger != null && 
            refreshTrigger != lastRefreshTrigger) {
            
            // The trigger is stored before launching, so repeated equal triggers start only one
            // reload. A null trigger is ignored entirely.
            lastRefreshTrigger = refreshTrigger
            
            viewModelScope.launch {
                // Until createStoriesHandlerWithContext has run, the handler is null and nothing
                // reloads. The trigger is still recorded, so that same trigger will not cause a
                // reload later.
                _storiesHandler.value?.reloadData()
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
        // StateFlow skips equal values. Clearing to null lets an identical link fire again.
        _linkToHandle.value = null
    }
    
    /**
     * Create a stories handler for the specified label with proper context
     */
    fun createStoriesHandlerWithContext(context: android.content.Context) {
        // The handler is built only on the first call. Later calls, even with a context in a
        // different theme, keep the first handler and its title color.
        if (_storiesHandler.value == null) {
            _storiesHandler.value = createStoriesHandler(label, context)
        }
    }
    
    private fun createStoriesHandler(label: String, context: android.content.Context): BlazeComposeWidgetStoriesStateHandler {
        val circlesLayout = BlazeWidgetLayout.Presets.StoriesWidget.Row.circles
        // This puts 8 dp between the story circles in the row.
        circlesLayout.horizontalItemsSpacing = BlazeDp(8)
        
        // Title text color follows the current day/night theme
        val isDarkTheme = (context.resources.configuration.uiMode and 
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        
        // With uiMode night bits set to UI_MODE_NIGHT_YES, titles use white. With any other value,
        // including undefined, they use black.
        val dynamicColor = if (isDarkTheme) at.cyvovio.R.color.white else at.cyvovio.R.color.black
        val finalColor = androidx.core.content.ContextCompat.getColor(context, dynamicColor)
        
        // Read and unread titles get the same color, so only the thumbnail shows the read state,
        // not the text.
        circlesLayout.widgetItemStyle.title.readState.textColor = finalColor
        circlesLayout.widgetItemStyle.title.unreadState.textColor = finalColor
        
        val delegate = object : BlazeWidgetDelegate {
            override fun onTriggerCTA(
                playerType: BlazePlayerType,
                sourceId: String?,
                actionType: BlazeCTAActionType,
                actionParam: String
            ): Boolean {
                // Handle deeplinks and web links for the stories section
                val supportedLinkActionTypes = listOf(
                    BlazeCTAActionType.DEEPLINK, 
                    BlazeCTAActionType.WEB
                )
                
                // DEEPLINK and WEB actions go to the screen through linkToHandle. Other action
                // types return false and are not passed on.
                return if (supportedLinkActionTypes.contains(actionType)) {
                    // Let the screen handle navigation logic
                    handleLink(actionParam)
                    true
                } else {
                    false
                }
            }
        }
        
        return BlazeComposeWidgetStoriesStateHandler(
            widgetId = UUID.randomUUID().toString(),
            widgetLayout = circlesLayout,
            storiesPlayerStyle = BlazeStoryPlayerStyle.base().blazeDeepCopy().apply {
                // This turns off the first-time slide for stories in this section's player.
                firstTimeSlide.show = false // Disable first time slide
            },
            dataSourceType = BlazeDataSourceType.Labels(
                labels = BlazeWidgetLabel.singleLabel(label)
            ),
            cachingLevel = BlazeCachingLevel.EXTREME,
            delegate = delegate
        )
    }
}
