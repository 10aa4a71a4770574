/*
 * Application entry point that starts the app's long-running work once Hilt has filled its fields.
 * That work covers: session tracking tied to foreground and background, the app-start popup event,
 * reloading user data whenever the login state turns true, consent and ad setup, and the push,
 * short-video and measurement SDKs. Its coroutines run in ProcessLifecycleOwner's scope, which
 * lasts as long as the process. It also serves as Coil's ImageLoaderFactory, handing out the
 * injected loader.
 */
package at.cyvovio.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import at.cyvovio.application.push.AppNotificationOpenedListener
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.application.repositories.FavoritesRepository
import at.cyvovio.application.repositories.HomeRepository
import at.cyvovio.application.repositories.LikeRepository
import at.cyvovio.application.repositories.StyleRepository
import at.cyvovio.application.repositories.UserRepository
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.util.AdManager
import at.cyvovio.business.util.SessionManager
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.storage.AppPreferences
import at.cyvovio.ui.manager.popup.core.AppEvent
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.utils.Constants
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.cleverpush.CleverPush
import com.ixsafen.blazesdk.initialization.BlazeApplicationContentProviderInitializer
import com.ixsafen.blazesdk.shared.BlazeSDK
import androidx.startup.AppInitializer
import com.cleverpush.listener.SubscribedCallbackListener
import dagger.hilt.android.HiltAndroidApp
import de.daltalix.lib.IOLSession
import de.daltalix.lib.IOLSessionType
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class Laola1Application : Hilt_Laola1Application(), ImageLoaderFactory {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var popupManager: PopupManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var likeRepository: LikeRepository

    @Inject
    lateinit var favoritesRepository: FavoritesRepository

    @Inject
    lateinit var styleRepository: StyleRepository

    @Inject
    lateinit var homeRepository: HomeRepository

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var truendoManager: TruendoManager

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var oewaTrackingHelper: OEWATrackingHelper

    override fun onCreate() {
        // Must come first: the Hilt base injects the lateinit fields here, and touching one
        // earlier throws UninitializedPropertyAccessException.
        super.onCreate()
        val processLifecycle = ProcessLifecycleOwner.get()

        // A session lasts while any screen of the app is in the foreground.
        processLifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner delivers onStop a short delay after the last activity stops,
            // so rotating or switching screens does not split a session.
            override fun onStart(owner: LifecycleOwner) {
                // startSession runs in a coroutine, whereas endSession is called directly on the
                // main thread.
                owner.lifecycleScope.launch { sessionManager.startSession() }
            }

            override fun onStop(owner: LifecycleOwner) {
                sessionManager.endSession()
            }
        })

        // Sent on each process start, right after the session observer is registered.
        popupManager.handleAppEvent(AppEvent.APP_START)
        // The signed-in user's profile, favourites and likes load at start and again after each sign-in.
        processLifecycle.lifecycleScope.launch {
            // collectLatest cancels a load that is still running when the login state emits again,
            // so only the newest state's load completes; a false value loads and clears nothing
            // here.
            authRepository.loggedInAsFlow.collectLatest { loggedIn ->
                if (loggedIn) {
                    // A failure in getUser skips getFavorites and is only logged; the likes load
                    // sits outside the try, so it still runs afterwards.
                    try {
                        userRepository.getUser()
                        favoritesRepository.getFavorites()
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to load the signed-in user")
                    }
                    likeRepository.getUserLikesDislikes()
                }
            }
        }
        // Separate launches, so consent and ad setup wait neither for each other nor for the user
        // load.
        processLifecycle.lifecycleScope.launch { truendoManager.showTruendoViewIfNeeded() }
        processLifecycle.lifecycleScope.launch { adManager.configure() }

        // An opened push starts MainActivity with its target; a new subscription is linked to the
        // account, or kept until the next sign-in.
        CleverPush.getInstance(this).init(AppNotificationOpenedListener(this, analytics), object : SubscribedCallbackListener {
            override fun onSuccess(subscriptionId: String) {
                processLifecycle.lifecycleScope.launch {
                    // Login is checked when the subscription callback fires, not when init runs.
                    if (authRepository.isLoggedIn()) userRepository.syncCleverPushToUser(subscriptionId)
                    else appPreferences.setCleverPushSubscriptionId(subscriptionId)
                }
            }

            // A failed subscription is only logged; nothing is stored.
            override fun onFailure(error: Throwable) = Timber.e(error, "CleverPush subscription failed")
        })
        // The short-video SDK: its application context comes from androidx.startup, the key names the app.
        AppInitializer.getInstance(this).initializeComponent(BlazeApplicationContentProviderInitializer::class.java)
        BlazeSDK.init(apiKey = packageName)
        // The consent-based measurement counts for the app's offer on its event server.
        IOLSession.getSessionForType(IOLSessionType.OEWA).start(Constants.IOL_OFFER_IDENTIFIER, Constants.IOL_BASE_URL)
    }

    /**
     * Coil's singleton loader is the injected one.
     */
    override fun newImageLoader(): ImageLoader = imageLoader
}
