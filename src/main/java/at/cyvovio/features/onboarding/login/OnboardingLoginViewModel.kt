/*
 * Drives the onboarding login screen. It rebuilds its route arguments from the saved state, loads
 * random tags on creation, and exposes one UiState flow for the screen to read. The screen sends
 * UiEvents: InitiateOAuthLogin puts an authorization Intent into the state. The ActivityResult
 * that comes back as OAuthResultReceived logs the user in and then uploads the favorites carried
 * in the route. When the upload ends, navigateNext turns true, and ClearNavigateNext resets it.
 * Failures are logged and queued as error popups instead of being rethrown.
 */
package at.cyvovio.features.onboarding.login

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.usecases.GetRandomTagsUseCase
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.AuthRoutes
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.isClassPresent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Collections
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OnboardingLoginViewModel @Inject constructor(
    private val popupManager: PopupManager,
    private val loginUseCase: LoginUseCase,
    private val authManager: AuthManager,
    private val getRandomTagsUseCase: GetRandomTagsUseCase,
    private val favoritesRepository: FavoritesRepository,
    private val analytics: Analytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Looks up a generated type map by building its class name from the route class. The simple
     * name OnboardingLogin gives typeMapName onboardingLoginTypeMap, the holder class suffix
     * OnboardingLoginTypeMapKt and the getter getOnboardingLoginTypeMap. The package part uses the
     * simple name of the first supertype. If the class is absent, the reflective call throws, or
     * the result is not a NavTypeMap, toRoute receives an empty map instead.
     */
    private val args: AuthRoutes.OnboardingLogin = run {
        val routeClass = AuthRoutes.OnboardingLogin::class
        // The generated type map is looked up by class name and read through its static getter.
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase() } + "TypeMap"
        val packageName = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." + routeClass.simpleName
        val className = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var typeMap: NavTypeMap? = null
        if (isClassPresent(className)) {
            try {
                val typeMapOwner = Class.forName(className)
                val typeMapValue = typeMapOwner
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase() })
                    .invoke(null)
                if (typeMapValue is NavTypeMap) {
                    typeMap = typeMapValue
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to access type map for $typeMapName")
            }
        }
        savedStateHandle.toRoute<AuthRoutes.OnboardingLogin>(typeMap ?: emptyMap())
    }

    /**
     * favorites has no default because it is always seeded from the route arguments. oAuth2Intent
     * and navigateNext are one-shot signals that stay set until ClearNavigateNext.
     */
    data class UiState(
        val oAuth2Intent: Intent? = null,
        val tags: List<Tag> = emptyList(),
        val favorites: List<Tag>,
        val navigateNext: Boolean = false,
        val uploadingFavorites: Boolean = false,
    )

    /**
     * Reads args, so this property must stay declared after args.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            favorites = args.favorites.data
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so a recreated ViewModel fetches a new random set of tags.
     */
    init {
        loadTags()
    }

    private fun loadTags() {
        viewModelScope.launch {
            try {
                val tags = getRandomTagsUseCase()
                _uiState.value = uiState.value.copy(
                    tags = tags
                )
            } catch (e: CancellationException) {
                // Cancellation is not reported.
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while loading tags.")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    sealed interface UiEvent {
        data object InitiateOAuthLogin : UiEvent

        data class OAuthResultReceived(val result: ActivityResult) : UiEvent

        data object ClearNavigateNext : UiEvent
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.OAuthResultReceived -> onOAuthResultReceived(event)
            is UiEvent.ClearNavigateNext -> clearNavigateNext()
        }
    }

    /**
     * The Intent stays in the state until ClearNavigateNext. CancellationException is rethrown so
     * that cancelling the scope never turns into an error popup.
     */
    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            try {
                val intent = authManager.getAuthorizationRequestIntent()
                _uiState.value = _uiState.value.copy(
                    oAuth2Intent = intent
                )
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun onOAuthResultReceived(event: UiEvent.OAuthResultReceived) {
        val intent = event.result.data
        // A missing result Intent is only logged. No popup is shown and the state is left
        // unchanged.
        if (intent == null) {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }

        viewModelScope.launch {
            try {
                loginUseCase(intent)
                // uploadFavorites launches its own coroutine and returns at once, so upload
                // failures are handled there and never reach this catch.
                uploadFavorites()
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to handle OAuth result")
                popupManager.addToQueue(AppErrorPopup(throwable))
            }
        }
    }

    private fun uploadFavorites() {
        // The flag is set before launching, so the state shows uploading as soon as login
        // succeeds.
        _uiState.value = _uiState.value.copy(uploadingFavorites = true)

        viewModelScope.launch {
            try {
                // toSet drops duplicate tags, and the filter skips ids already stored. For
                // example, with favorites A, B and C, where A was added in an earlier attempt,
                // only B and C are sent.
                val tags = args.favorites.data.toSet()
                    .filterNot { tag -> tag.id in uploadedFavoriteIds }

                // Each favorite is added in its own concurrent async. Errors are caught per tag,
                // so one failing tag shows a popup without cancelling the others, and awaitAll
                // still completes.
                tags
                    .map { tag ->
                        async {
                            try {
                                favoritesRepository.addFavorite(tag.id)
                                // An id is recorded only after addFavorite succeeds, so a failed
                                // favorite is sent again on the next login attempt.
                                uploadedFavoriteIds.add(tag.id)

                                analytics.trackEvent(
                                    AnalyticsEvent(
                                        AnalyticsCategory.FAVORITE_ADDED_ONBOARDING,
                                        AnalyticsAction.ADD,
                                        tag.name
                                    )
                                )
                            } catch (throwable: CancellationException) {
                                throw throwable
                            } catch (throwable: Throwable) {
                                Timber.e(throwable, "Error while adding a favorite.")
                                popupManager.addToQueue(AppErrorPopup(throwable))
                            }
                        }
                    }.awaitAll()

                // This is reached even when some individual favorites failed, because their errors
                // are handled inside each async.
                _uiState.value = _uiState.value.copy(navigateNext = true)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error while updating favorites.")
                popupManager.addToQueue(AppErrorPopup(throwable))
            } finally {
                // The finally block clears the uploading flag after success, error or cancellation
                // alike.
                _uiState.value = _uiState.value.copy(uploadingFavorites = false)
            }
        }
    }

    private fun clearNavigateNext() {
        // Resets both one-shot values in a single state update.
        _uiState.value = _uiState.value.copy(oAuth2Intent = null, navigateNext = false)
    }

    companion object {
        //Necessary to keep track of uploaded favorites across potential ViewModel recreations.
        //This prevents that the same favorites are uploaded more than once.
        private val uploadedFavoriteIds: MutableSet<String> = Collections.synchronizedSet(
            mutableSetOf()
        )
    }
}
