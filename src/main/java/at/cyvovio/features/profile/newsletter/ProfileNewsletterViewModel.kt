/*
 * Keeps the newsletter topic state in sync with the CleverPush SDK. On creation it starts two
 * coroutines: one asks the SDK for available topics through a callback, and the other reads the
 * current subscription topics. Both write into one shared state flow. Each toggle event flips one
 * id in the selected set and publishes the new state, then sends the whole set to the SDK and
 * subscribes. Any failure is logged and queued as an error popup.
 */
package at.cyvovio.features.profile.newsletter

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup

import com.cleverpush.ChannelTopic
import com.cleverpush.CleverPush

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class ProfileNewsletterViewModel @Inject constructor(
	private val popupManager: PopupManager,
	@ApplicationContext private val context: Context,
) : ViewModel() {
	
	/**
	 * Every writer replaces the whole UiState through copy, so fields it does not touch keep their
	 * values.
	 */
	private val _uiState = MutableStateFlow(UiState())
	val uiState: StateFlow<UiState> = _uiState.asStateFlow()
	
	data class UiState(
		val availableTopics: List<ChannelTopic> = emptyList(),
		val selectedTopicIds: Set<String> = emptySet(),
	)
	
	sealed interface UiEvent {
		data class ToggleTopic(val topicId: String) : UiEvent
	}
	
	/**
	 * The two loads run as separate coroutines with no fixed finishing order, and each one copies
	 * only its own field.
	 */
	init {
		loadAvailableTopics()
		loadSubscribedTopics()
	}
	
	private fun loadAvailableTopics() {
		viewModelScope.launch {
			try {
				val instance = CleverPush.getInstance(context)
				// The state is set only when this callback runs, which may be after the
				// surrounding try block has already finished.
				instance.getAvailableTopics { result ->
					_uiState.value = _uiState.value.copy(availableTopics = result.toList())
				}
			} catch (t: Throwable) {
				Timber.e(t, "Error while loading available topics")
				popupManager.addToQueue(AppErrorPopup(t))
			}
		}
	}
	
	private fun loadSubscribedTopics() {
		viewModelScope.launch {
			try {
				val subscribedTopics = CleverPush.getInstance(context).subscriptionTopics
				_uiState.value = _uiState.value.copy(selectedTopicIds = subscribedTopics)
			} catch (t: Throwable) {
				Timber.e(t, "Error while loading subscribed topics")
				popupManager.addToQueue(AppErrorPopup(t))
			}
		}
	}
	
	private fun toggleTopic(topicId: String) {
		viewModelScope.launch {
			try {
				// Works on a copy so the set held by the current state is never changed in place.
				// For example, with {"a"} selected, toggling "a" gives an empty set and toggling
				// "b" gives {"a","b"}.
				val currentSelection = _uiState.value.selectedTopicIds.toMutableSet()
				
				if (currentSelection.contains(topicId)) {
					currentSelection.remove(topicId)
				} else {
					currentSelection.add(topicId)
				}
				
				// The UI state is published before the SDK calls, so if one of those calls throws,
				// the screen keeps the new selection while the error popup is queued.
				_uiState.value = _uiState.value.copy(selectedTopicIds = currentSelection)
				
				CleverPush.setIsSubscribeForTopicsDialog(true)
				// Sends the full selection, not just the toggled id.
				CleverPush.getInstance(context).setSubscriptionTopics(currentSelection.toTypedArray())
				CleverPush.getInstance(context).subscribe()
			} catch (t: Throwable) {
				Timber.e(t, "Error while toggling topic: $topicId")
				popupManager.addToQueue(AppErrorPopup(t))
			}
		}
	}
	
	fun onEvent(event: UiEvent) {
		when (event) {
			is UiEvent.ToggleTopic -> toggleTopic(event.topicId)
		}
	}
}
