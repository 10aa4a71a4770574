/*
 * Builds the data layer by hand from the app's own injection modules. The preferences and the
 * backend-backed auth manager come first, then the HTTP clients, interceptors and Retrofits, then
 * one repository per API, all sharing one connectivity monitor and one coroutine scope.
 * BackendAuthManager stands in for the sign-in provider: its token refreshes come from the stub
 * backend, are counted, and can be replaced per test. signIn stores a token in the shared
 * preferences, which the token interceptors read on every later call.
 */
package at.cyvovio.testing

import android.content.Context
import android.content.Intent
import at.cyvovio.application.auth.AuthManager
import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.application.connectivity.GoogleConnectivityStatus
import at.cyvovio.application.injection.AppModule
import at.cyvovio.application.injection.RestModule
import at.cyvovio.application.injection.StorageModule
import at.cyvovio.application.repositories.CommentRepositoryImpl
import at.cyvovio.application.repositories.FavoritesRepositoryImpl
import at.cyvovio.application.repositories.HomeRepositoryImpl
import at.cyvovio.application.repositories.LikeRepositoryImpl
import at.cyvovio.application.repositories.MatchCenterRepositoryImpl
import at.cyvovio.application.repositories.MediaLibraryRepositoryImpl
import at.cyvovio.application.repositories.NewsRepositoryImpl
import at.cyvovio.application.repositories.ResultsRepositoryImpl
import at.cyvovio.application.repositories.TagsRepositoryImpl
import at.cyvovio.application.repositories.UserRepositoryImpl
import at.cyvovio.application.repositories.VideoRepositoryImpl
import at.cyvovio.application.repositories.WinzoneRepositoryImpl
import at.cyvovio.business.model.data.Token
import at.cyvovio.business.rest.token.TokenAppendInterceptor
import at.cyvovio.business.rest.token.TokenRefreshAuthenticator
import at.cyvovio.business.rest.token.TokenRefreshInterceptor
import at.cyvovio.storage.AppPreferencesImpl
import kotlinx.coroutines.runBlocking
import stubs.backend.Backend

/**
 * The data layer built as DaggerLaola1Application_HiltComponents_SingletonC builds it: the same
 * modules and constructors, the same client and Retrofit for each API. Build it after the backend
 * is started, as the app reads its hosts when the Retrofits are made.
 */
class DataGraph(context: Context, backend: Backend) {
    private val rest = RestModule()
    private val app = AppModule()
    /**
     * One preferences instance serves the auth manager, the token interceptors and the user
     * repository, so a token stored through any of them is seen by all.
     */
    val preferences = AppPreferencesImpl(StorageModule().provideDataStore(context), context)
    val authManager = BackendAuthManager(backend, preferences)
    /**
     * This one scope is handed to both the connectivity monitor and the home repository.
     */
    private val scope = app.provideCoroutineScope()
    val connectivity = AppConnectivity(app.provideConnectivityManagerWrapper(app.provideConnectivityManager(context)), GoogleConnectivityStatus(), scope)

    /**
     * The logger and the app-version interceptor are each created once and added to both the
     * authenticated and the unauthenticated client.
     */
    private val logger = rest.provideHttpLoggingInterceptor()
    private val appVersion = rest.bindAppVersionInterceptor()
    /**
     * The same refresh instance is passed to the client as an interceptor and, wrapped, as its
     * authenticator, so both paths refresh through authManager.
     */
    private val refresh = TokenRefreshInterceptor(preferences, authManager)
    /**
     * This client backs the main, video-stream and match-center Retrofits. Only the tags API and
     * the unauthenticated home API go through the client built without token handling.
     */
    private val client = rest.provideAuthenticatedHttpClient(logger, TokenRefreshAuthenticator(refresh), TokenAppendInterceptor(preferences), refresh, appVersion)
    private val converter = rest.provideConverterFactory(rest.provideMoshi())
    private val retrofit = rest.provideAuthenticatedRetrofit(client, converter)
    private val unauthenticated = rest.provideUnauthenticatedRetrofit(rest.provideNonAuthenticatedHttpClient(logger, appVersion), converter)

    /**
     * userApi is kept as a public field, so tests can call the user API directly as well as
     * through the user repository.
     */
    val userApi = rest.provideUserApi(retrofit)
    val videoStreamApi = rest.provideVideoStreamApi(rest.provideAuthenticatedVideoStreamRetrofit(client, converter))
    /**
     * likes is built before comments and videos because both of them take it as a dependency.
     */
    val likes = LikeRepositoryImpl(rest.provideLikeApi(retrofit), connectivity)
    val user = UserRepositoryImpl(userApi, connectivity, preferences)
    val favorites = FavoritesRepositoryImpl(rest.provideFavoritesApi(retrofit), connectivity)
    val home = HomeRepositoryImpl(rest.provideHomeApi(retrofit), rest.provideUnauthenticatedHomeApi(unauthenticated), connectivity, scope)
    val news = NewsRepositoryImpl(rest.provideNewsApi(retrofit), connectivity)
    val matchCenter = MatchCenterRepositoryImpl(rest.provideMatchCenterApi(rest.provideAuthenticatedMatchCenterRetrofit(client, converter)), connectivity)
    val tags = TagsRepositoryImpl(rest.provideTagsApi(unauthenticated), connectivity)
    val comments = CommentRepositoryImpl(rest.provideCommentApi(retrofit), connectivity, likes)
    val videos = VideoRepositoryImpl(rest.provideVideoApi(retrofit), videoStreamApi, connectivity, likes)
    val mediaLibrary = MediaLibraryRepositoryImpl(rest.provideMediaLibraryApi(retrofit), connectivity)
    val winzone = WinzoneRepositoryImpl(rest.provideWinzoneApi(retrofit), connectivity)
    val results = ResultsRepositoryImpl(rest.provideResultsApi(retrofit), connectivity)

    /** Signs in as the data set's user [userId] with an id token that expires in [seconds]. */
    fun signIn(userId: Long, seconds: Long = 3600) = runBlocking {
        preferences.setToken(Token(refreshToken = "refresh-$userId", idToken = authManager.backend.issueToken("$userId", seconds)))
    }
}

/**
 * Refreshes the id token as the sign-in provider does for AuthManagerImpl: a new token for the
 * refresh token's user, stored in the preferences; [newToken] decides what it hands out (null: the
 * refresh fails).
 */
class BackendAuthManager(val backend: Backend, private val preferences: AppPreferencesImpl) : AuthManager {
    /**
     * Counts refresh calls, including those that return null, so tests can assert on the count.
     */
    var refreshes = 0
    /**
     * Tests can replace this. The default issues a fresh backend token for the user id; returning
     * null makes refreshToken return null and store nothing.
     */
    var newToken: (userId: String) -> String? = { backend.issueToken(it) }

    override suspend fun refreshToken(refreshToken: String): String? {
        // The count goes up before the token is asked for. The stored Token keeps the refresh
        // token it was given, so later refreshes resolve to the same user.
        refreshes++
        return newToken(refreshToken.removePrefix("refresh-"))?.also { preferences.setToken(Token(refreshToken, it)) }
    }

    /**
     * error throws IllegalStateException, so a test that reaches a browser flow through this
     * manager fails at once.
     */
    override suspend fun getAuthorizationRequestIntent(): Intent = error("not signed in through a browser in these tests")
    override suspend fun getEndSessionRequestIntent(): Intent = error("not signed out through a browser in these tests")
    override suspend fun handleAuthorizationResponse(intent: Intent): Token? = error("not signed in through a browser in these tests")
}
