/*
 * Drives the onboarding newsletter screen by keeping one UiState flow that merges the observed
 * user, the CleverPush topics that are available and subscribed, the sign-up flag from the route
 * and a pending OAuth intent. Init starts three independent coroutines to fill that state. The UI
 * sends UiEvents through onEvent. Topic toggles update the state and then push the whole selection
 * to CleverPush. A login returned through an ActivityResult ends in the same completion step as
 * the next button. Failures are logged and queued as error popups.
 */
package at.cyvovio.features.onboarding.newsletter

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute

import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.model.data.User
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.storage.AppPreferences
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.isClassPresent

import com.cleverpush.ChannelTopic
import com.cleverpush.CleverPush

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.reflect.KType
import kotlin.reflect.full.superclasses

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class OnboardingNewsletterViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val popupManager: PopupManager,
    private val appPreferences: AppPreferences,
    private val authManager: AuthManager,
    private val loginUseCase: LoginUseCase,
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val analytics: Analytics,
) : ViewModel() {
    // Resolves the route arguments, using the generated type map of the route class if one exists
    private val args: AuthRoutes.OnboardingNewsletter = run {
        // Worked example: routeName becomes "onboardingNewsletter" and typeMapName becomes
        // "onboardingNewsletterTypeMap". fileClassName then ends in
        // ".OnboardingNewsletter.OnboardingNewsletterTypeMapKt", which is the JVM class that holds
        // top-level declarations of that generated file.
        val routeClass = AuthRoutes.OnboardingNewsletter::class
        val routeName = routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) }
        val typeMapName = "${routeName}TypeMap"
        // Uses the first superclass reported by Kotlin reflection. If there is none, an empty
        // segment is left between the dots.
        val parentName = routeClass.superclasses.firstOrNull()?.simpleName
        val packageName = "com.minovex.generated.navigation." + (parentName ?: "") + "." + routeClass.simpleName
        val fileClassName = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var navTypeMap: NavTypeMap? = null
        if (isClassPresent(fileClassName)) {
            try {
                val fileClass = Class.forName(fileClassName)
                val getterName = "get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) }
                // The getter of a top-level property is static on its Kt class, so it is invoked
                // with a null receiver. For the example above it is
                // "getOnboardingNewsletterTypeMap".
                val result = fileClass.getDeclaredMethod(getterName).invoke(null)
                // Any other result type is ignored, and the code falls back to the empty map.
                if (result is NavTypeMap) {
                    navTypeMap = result
                }
            } catch (e: Throwable) {
                // Reflection failures are only logged, so the route is still decoded, just without
                // custom NavTypes.
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        // With an empty map, toRoute has no custom NavTypes to decode route arguments of
        // non-built-in types.
        val typeMap: Map<KType, NavType<*>> = navTypeMap ?: emptyMap()
        savedStateHandle.toRoute<AuthRoutes.OnboardingNewsletter>(typeMap)
    }

    // region general
    data class UiState(
        val user: User? = null,
        val oAuth2Intent: Intent? = null,
        val availableTopics: List<ChannelTopic> = emptyList(),
        val selectedTopicIds: Set<String> = emptySet(),
        val showSignUp: Boolean = false,
    )

    /**
     * Only showSignUp comes from the route. The other fields keep their defaults until the init
     * coroutines write them.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            showSignUp = args.showSignUp,
        ),
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Each loader replaces only its own field through copy of the current value, so they can
     * finish in any order.
     */
    init {
        observeUser()
        loadAvailableTopics()
        loadSubscribedTopics()
    }

    private fun loadAvailableTopics() {
        viewModelScope.launch {
            try {
                // The result arrives through a callback, so the try block covers only exceptions
                // thrown while making the call. It does not cover anything that happens inside the
                // later callback.
                CleverPush.getInstance(context).getAvailableTopics { topics ->
                    _uiState.value = _uiState.value.copy(availableTopics = topics.toList())
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while loading available topics")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun loadSubscribedTopics() {
        viewModelScope.launch {
            try {
                val topics = CleverPush.getInstance(context).subscriptionTopics
                // Replaces the selection wholesale with CleverPush's current subscription set.
                _uiState.value = _uiState.value.copy(selectedTopicIds = topics)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while loading subscribed topics")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun observeUser() {
        viewModelScope.launch {
            // Every emission, including null, overwrites the user field. collectLatest drops work
            // for an older value when a newer one arrives.
            userRepository.user.collectLatest { user ->
                _uiState.value = uiState.value.copy(user = user)
            }
        }
    }
    // endregion

    sealed interface UiEvent {
        data class ToggleTopic(val topicId: String) : UiEvent

        data object OnNextClicked : UiEvent

        data object InitiateOAuthLogin : UiEvent

        data class OAuthResultReceived(val result: ActivityResult) : UiEvent
    }

    /**
     * The when is exhaustive over the sealed interface, so adding a UiEvent subtype forces a new
     * branch here.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ToggleTopic -> toggleTopic(event.topicId)
            UiEvent.OnNextClicked -> onNextClicked()
            UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.OAuthResultReceived -> onOAuthResultReceived(event)
        }
    }

    private fun toggleTopic(topicId: String) {
        viewModelScope.launch {
            try {
                // Example: with {a, b} selected, toggling "b" gives {a}, and toggling "c" gives
                // {a, b, c}.
                val currentSelectedIds = _uiState.value.selectedTopicIds.toMutableSet()
                if (currentSelectedIds.contains(topicId)) {
                    currentSelectedIds.remove(topicId)
                } else {
                    currentSelectedIds.add(topicId)
                }
                // The state is written before CleverPush is called. If the subscription calls
                // throw, the UI keeps the new selection and an error popup is shown.
                _uiState.value = _uiState.value.copy(selectedTopicIds = currentSelectedIds)

                CleverPush.setIsSubscribeForTopicsDialog(true)
                // The full selection is sent, not the change, and subscribe runs on every toggle,
                // even when the set is now empty.
                CleverPush.getInstance(context).setSubscriptionTopics(currentSelectedIds.toTypedArray())
                CleverPush.getInstance(context).subscribe()
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while toggling topic: $topicId")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun onNextClicked() {
        viewModelScope.launch {
            try {
                // The event is tracked before the preference is saved. If trackEvent throws,
                // onboarding is not marked completed.
                analytics.trackEvent(
                    AnalyticsEvent(
                        category = AnalyticsCategory.ONBOARDING_COMPLETED,
                        action = AnalyticsAction.VIEW,
                        null,
                    ),
                )
                // This handler does not navigate. It only persists the completion flag.
                appPreferences.setCompletedOnboarding(true)
            } catch (_: CancellationException) {
                // ignore
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while completing onboarding")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            try {
                // The intent is stored in the state for the UI to launch. No code here clears it
                // afterwards.
                val intent = authManager.getAuthorizationRequestIntent()
                _uiState.value = _uiState.value.copy(oAuth2Intent = intent)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    private fun onOAuthResultReceived(event: UiEvent.OAuthResultReceived) {
        // Without result data, no login is attempted and no popup is shown. The failure is only
        // logged.
        val intent = event.result.data
        if (intent == null) {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }

        viewModelScope.launch {
            try {
                // onNextClicked runs only if login returns without throwing.
                loginUseCase.invoke(intent)
                // onNextClicked launches its own coroutine, so errors in completing onboarding are
                // handled there and not by this catch.
                onNextClicked()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to handle OAuth result")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }
}
