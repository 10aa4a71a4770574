/*
 * Drives a settings screen where the user switches the push topics of one tag on and off, keeping
 * the edits in a UiState held in a StateFlow until they are saved. The UI sends UiEvent values to
 * onEvent. A toggle first makes sure system notifications are enabled and a CleverPush
 * subscription exists. It asks the UI for permission or subscribes, and then retries the toggle
 * before editing the topic in updatedTag. Saving compares updatedTag with the original tag, stores
 * the selected topic keys through FavoritesRepository only when they differ, and then sets
 * navigateBack.
 */
package at.cyvovio.features.profile.push.tag

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.Topic
import at.cyvovio.ui.manager.core.AppUiComponent
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import com.cleverpush.CleverPush
import com.cleverpush.listener.SubscribedCallbackListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TagPushSettingsViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val favoritesRepository: FavoritesRepository,
    @ApplicationContext private val context: Context,
    private val analytics: Analytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Restores the route, using the generated type map of the route class when one is present
    private val args: ScreenRoutes.TagPushSettings = run {
        // If the type-map class is missing, fails to load or returns another type, the route is
        // rebuilt with an empty map; errors are logged, and construction goes on.
        val routeClass = ScreenRoutes.TagPushSettings::class
        // For the simple name "TagPushSettings" this gives "tagPushSettingsTypeMap".
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) } + "TypeMap"
        val packageName = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." + routeClass.simpleName
        // With that name the class ends in ".TagPushSettingsTypeMapKt", and the getter looked up
        // is "getTagPushSettingsTypeMap". invoke(null) calls it as a static method.
        val className = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var typeMap: NavTypeMap? = null
        if (isClassPresent(className)) {
            try {
                val result = Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) })
                    .invoke(null)
                if (result is NavTypeMap) {
                    typeMap = result
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        savedStateHandle.internalToRoute(routeClass, typeMap ?: emptyMap())
    }

    /**
     * Holds the topic whose toggle was held back for a permission request, so it can be replayed
     * once the UI reports the grant. It is only ever set, never cleared.
     */
    private var lastCheckedTopicKey: String? = null

    /**
     * Both flags are read once here. Later, onCheckedChange checks them again against the system
     * and CleverPush.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            tag = args.tag,
            notificationPermissionGranted = NotificationManagerCompat.from(context)
                .areNotificationsEnabled(),
            subscribedToCleverPush = CleverPush.getInstance(context).isSubscribed
        )
    )

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The toggle passes two gates in order: notification permission, then CleverPush subscription.
     * A gate that fails returns early and arranges a retry, so the topic edit at the end runs only
     * when both hold.
     */
    private fun onCheckedChange(checked: Boolean, topicKey: String) {
        if (!_uiState.value.notificationPermissionGranted) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                lastCheckedTopicKey = topicKey
                // A counter, not a flag, is bumped so that each request makes a new UiState value.
                // A StateFlow drops values equal to the current one, so repeated requests would
                // otherwise not reach the UI.
                _uiState.value = _uiState.value.copy(
                    requestNotificationPermissionCount = _uiState.value.requestNotificationPermissionCount + 1
                )
                return
            } else {
                // Notifications were enabled without the in-app request, so the cached flag is
                // corrected and the toggle carries on.
                _uiState.value = _uiState.value.copy(notificationPermissionGranted = true)
            }
        }
        if (!CleverPush.getInstance(context).isSubscribed) {
            CleverPush.setIsSubscribeForTopicsDialog(true)
            CleverPush.getInstance(context).subscribe(object : SubscribedCallbackListener {
                override fun onSuccess(subscriptionId: String) {
                    Timber.d("CleverPush subscription successful, ID: $subscriptionId")
                    _uiState.value = _uiState.value.copy(subscribedToCleverPush = true)
                    // After a successful subscription, the same toggle runs again from the start.
                    onCheckedChange(checked, topicKey)
                }

                // On failure the toggle is dropped and updatedTag keeps its old topics.
                override fun onFailure(error: Throwable) {
                    popupManager.addToQueue(AppErrorPopup(error = error))
                    Timber.e(error, "CleverPush subscription failed.")
                }
            })
            return
        }

        val updatedTag = _uiState.value.updatedTag
        _uiState.value = _uiState.value.copy(
            updatedTag = updatedTag.copy(
                topics = updatedTag.topics?.toMutableList()?.apply {
                    val topic = firstOrNull { it.key == topicKey }
                    // The event is sent even when no topic matches topicKey; its label is then the
                    // tag name alone, otherwise "tag — topic".
                    analytics.trackEvent(
                        AnalyticsEvent(
                            category = if (checked) AnalyticsCategory.PUSH_TOPIC_SUBSCRIBED else AnalyticsCategory.PUSH_TOPIC_UNSUBSCRIBED,
                            action = if (checked) AnalyticsAction.ADD else AnalyticsAction.REMOVE,
                            label = "${updatedTag.name}${topic?.name?.let { " — $it" } ?: ""}"
                        )
                    )
                    if (topic != null) {
                        remove(topic)
                        add(topic.copy(selected = checked))
                    }
                }
            ))
    }

    private fun saveChanges() {
        // When nothing was edited, nothing is written, and the screen is told to close.
        if (_uiState.value.updatedTag == _uiState.value.tag) {
            _uiState.value = _uiState.value.copy(navigateBack = true)
            return
        }
        viewModelScope.launch {
            try {
                favoritesRepository.saveNotificationTopics(
                    tagId = args.tag.id,
                    selectedTopicKeys = _uiState.value.updatedTag.topics
                        .orEmpty()
                        .filter { it.selected == true }
                        .map { it.key }
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends when viewModelScope is cancelled;
                // the finally block still runs.
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Error while saving notification topics.")
                popupManager.addToQueue(AppErrorPopup(error = e))
            } finally {
                // navigateBack is set whether the save worked or failed; on failure the error
                // popup is queued first.
                _uiState.value = _uiState.value.copy(navigateBack = true)
            }
        }
    }

    private fun onNotificationPermissionGranted() {
        // Replays the held-back key as switching on, since the original checked value is not kept.
        lastCheckedTopicKey?.let { onCheckedChange(true, it) }
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnCheckedChange -> onCheckedChange(event.checked, event.topicKey)
            UiEvent.OnNotificationPermissionGranted -> onNotificationPermissionGranted()
            UiEvent.SaveChanges -> saveChanges()
        }
    }

    sealed interface UiEvent {
        data class OnCheckedChange(val checked: Boolean, val topicKey: String) : UiEvent

        data object OnNotificationPermissionGranted : UiEvent

        data object SaveChanges : UiEvent
    }

    /**
     * tag is the state from the route and is never replaced. updatedTag starts equal to it and
     * gathers the edits.
     */
    data class UiState(
        val tag: Tag,
        val updatedTag: Tag = tag,
        val requestNotificationPermissionCount: Int = 0,
        val notificationPermissionGranted: Boolean,
        val subscribedToCleverPush: Boolean,
        val navigateBack: Boolean = false,
    ) {
        /**
         * True only when both gates in onCheckedChange would pass.
         */
        val allPermissionsGranted
            get() = subscribedToCleverPush && notificationPermissionGranted
    }
}
