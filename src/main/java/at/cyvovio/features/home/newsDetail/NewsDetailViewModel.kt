package at.cyvovio.features.home.newsDetail

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.NewsRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.analytics.oewa.OewaCategory
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.NewsDetail
import at.cyvovio.business.model.data.User
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.isClassPresent
import at.cyvovio.ui.navigation.ScreenRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
@Suppress("TooGenericExceptionThrown")
class NewsDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val popupManager: PopupManager,
    private val newsRepository: NewsRepository,
    private val authRepository: AuthRepository,
    private val authManager: AuthManager,
    private val loginUseCase: LoginUseCase,
    private val oewaTrackingHelper: OEWATrackingHelper,
    private val truendoManager: TruendoManager,
) : ViewModel() {

    // Looks up the generated type map of the route by reflection; falls back to an empty map.
    private val navArgs: ScreenRoutes.NewsDetail = run {
        val routeClass = ScreenRoutes.NewsDetail::class
        // For NewsDetail this yields "newsDetailTypeMap". The getter then becomes
        // "getNewsDetailTypeMap".
        val typeMapName = routeClass.simpleName?.replaceFirstChar { it.lowercase() } + "TypeMap"
        val packageName = "com.minovex.generated.navigation." +
            (routeClass.superclasses.firstOrNull()?.simpleName ?: "") + "." + routeClass.simpleName
        // This gives
        // "com.minovex.generated.navigation.<superclass>.NewsDetail.NewsDetailTypeMapKt", the
        // JVM class holding a top-level property. If there is no superclass, the segment is empty,
        // giving "..".
        val className = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var typeMap: NavTypeMap? = null
        if (isClassPresent(className)) {
            try {
                // The static getter is invoked with a null receiver. A result that is not a
                // NavTypeMap leaves typeMap null.
                val result = Class.forName(className)
                    .getDeclaredMethod("get" + typeMapName.replaceFirstChar { it.uppercase() })
                    .invoke(null)
                if (result is NavTypeMap) {
                    typeMap = result
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        // A null map becomes emptyMap(), so the route is decoded with only the default NavTypes.
        savedStateHandle.internalToRoute(
            routeClass,
            typeMap ?: emptyMap(),
        )
    }

    /**
     * Represents the state of the UI.
     *
     * @property user The current logged-in user, nullable
     * @property newsDetail The details of the news article, nullable
     * @property relatedNews A list of related news articles, defaults to an empty list
     * @property loading Indicates whether the UI is in a loading state, defaults to false
     * @property isLoggedIn Indicates whether the user is logged in, defaults to true
     *
     * @property oAuth2Intent The intent for OAuth 2.0 login, nullable
     */
    data class UiState(
        val user: User? = null,
        val newsDetail: NewsDetail? = null,
        val relatedNews: List<News> = emptyList(),
        val loading: Boolean = false,
        val isLoggedIn: Boolean = true,
        val oAuth2Intent: Intent? = null,
        val postIdToNavigate: Long? = null,
        val tcfString: String? = null,
    )

    /**
     * Represents the possible UI events that can be triggered in a user interface.
     *
     * - `InitiateOAuthLogin`: Event to initiate the OAuth login process.
     * - `OAuthResultReceived`: Event to handle the result received from an OAuth login attempt.
     * - `ClearOAuthIntent`: Event to clear the OAuth intent.
     */
    sealed interface UiEvent {
        data object InitiateOAuthLogin : UiEvent
        data class OAuthResultReceived(val result: ActivityResult) : UiEvent
        data object ClearOAuthIntent : UiEvent
        data object ClearPostIdToNavigate : UiEvent
    }

    /**
     * Declared before init so that the state exists when the observers and fetches below start
     * writing to it. Moving init above this would touch an uninitialised field.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            isLoggedIn = authRepository.isLoggedIn(),
            tcfString = truendoManager.retrieveTCFString(),
        ),
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The order matters only in that these calls need navArgs and _uiState initialised first. Each
     * launch runs independently, so results may arrive in any order.
     */
    init {
        observeUser()
        observeLogin()
        fetchNewsDetail()
        fetchRelatedNews()
    }

    private fun observeUser() {
        viewModelScope.launch {
            // collectLatest cancels a pending update when a newer user arrives, so only the latest
            // user is applied.
            userRepository.user.collectLatest { user ->
                _uiState.value = uiState.value.copy(user = user)
            }
        }
    }

    private fun observeLogin() {
        viewModelScope.launch {
            // The first emission is skipped because isLoggedIn was already read synchronously into
            // the initial state. Only later changes are applied.
            authRepository.loggedInAsFlow.drop(1).collectLatest { isLoggedIn ->
                _uiState.update { it.copy(isLoggedIn = isLoggedIn) }
            }
        }
    }

    private fun fetchNewsDetail() {
        // Loading is set synchronously before the launch, so the first collected state already
        // shows it.
        _uiState.value = _uiState.value.copy(loading = true)
        viewModelScope.launch {
            try {
                val newsDetail = newsRepository.fetchNewsDetail(newsId = navArgs.newsId)
                _uiState.value = _uiState.value.copy(newsDetail = newsDetail)
                // Tracking runs only after a successful fetch. A null newsSport is reported as
                // Sport.UNDEFINED. If tracking throws, the detail stays set but the error popup is
                // still queued.
                oewaTrackingHelper.trackEvent(OewaCategory.SportPage(sport = newsDetail?.newsSport ?: Sport.UNDEFINED))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch news detail with the id: ${navArgs.newsId}")
                popupManager.addToQueue(AppErrorPopup(e))
            } finally {
                // Runs on success, failure and cancellation alike, so loading never stays stuck at
                // true.
                _uiState.value = _uiState.value.copy(loading = false)
            }
        }
    }

    private fun fetchRelatedNews() {
        viewModelScope.launch {
            try {
                val relatedNews = newsRepository.fetchPostRelatedNews(newsId = navArgs.newsId).orEmpty()
                // On failure the list keeps its empty default. The error is only logged, with no
                // popup.
                _uiState.value = _uiState.value.copy(relatedNews = relatedNews)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch related news for the id: ${navArgs.newsId}")
            }
        }
    }

    /**
     * Initiates the OAuth 2 login process.
     *
     * It fetches the authorization intent and sets it in the UI state.
     * If this fails, an error popup is displayed to the user.
     */
    private fun onInitiateOAuthLogin() {
        viewModelScope.launch {
            try {
                val intent = authManager.getAuthorizationRequestIntent()
                // The intent is kept in state until ClearOAuthIntent removes it. Until then, the
                // same intent remains visible to every collector.
                _uiState.value = _uiState.value.copy(oAuth2Intent = intent)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to initiate OAuth login")
                popupManager.addToQueue(AppErrorPopup(e))
            }
        }
    }

    /**
     * Handles the result after the OAuth2 login process.
     *
     * The result is an Activity Result containing the Intent that will be handled. If the
     * Intent is not null, it is passed to the login use case to complete the authentication
     * process in a coroutine. Cancellation is ignored.
     *
     * If an error occurs during the authentication process, an error popup
     * is displayed to the user, unless the authorization response was null.
     *
     * @param result The result of the OAuth2 authentication process.
     */
    private fun onOAuthResultReceived(result: ActivityResult) {
        // Null result data returns before any coroutine starts. It is only logged, and no popup is
        // shown.
        val intent = result.data ?: run {
            Timber.e("Failed to handle OAuth result. Intent data was null")
            return
        }
        viewModelScope.launch {
            try {
                loginUseCase.invoke(intent)
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Throwable) {
                Timber.e(e, "Failed to handle OAuth result")
                // The popup is suppressed only when toString() matches this exact text, type
                // included. Any other exception, or a different message, still shows a popup.
                if (e.toString() != "java.lang.IllegalStateException: AuthorizationResponse object was null") {
                    popupManager.addToQueue(AppErrorPopup(e))
                }
            }
        }
    }

    private fun clearPostIdToNavigate() {
        // This is a plain read-then-write of value, not an atomic update.
        _uiState.value = _uiState.value.copy(postIdToNavigate = null)
    }

    /**
     * Handles different UI events triggered by the user.
     *
     * - `InitiateOAuthLogin`: Initiates the OAuth2 login process by calling `onInitiateOAuthLogin()`.
     * - `OAuthResultReceived`: Handles the result from the OAuth2 process with a call to `onOAuthResultReceived`,
     *   passing the result contained in the `UiEvent`.
     * - `ClearOAuthIntent`: Clears the intent used for the OAuth2 login by updating the `uiState` to remove the
     *   `oAuth2Intent`.
     *
     * @param event The UI event to be handled.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.InitiateOAuthLogin -> onInitiateOAuthLogin()
            is UiEvent.OAuthResultReceived -> onOAuthResultReceived(event.result)
            is UiEvent.ClearOAuthIntent -> _uiState.update { it.copy(oAuth2Intent = null) }
            is UiEvent.ClearPostIdToNavigate -> clearPostIdToNavigate()
        }
    }
}
