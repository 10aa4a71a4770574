/*
 * Holds the SDK's process-wide state and the calls the host makes. init stores the key and caching
 * level, wires the network APIs, then hands setup to SdkInitializationTask off the calling thread,
 * and success also starts repository warm-up. The play calls build activity arguments tagged with
 * the shared entry-point broadcaster id, which the receiver from registerBroadcastReceiver listens
 * on to report to playerEntryPointDelegate. Most public calls run inside safeClbk, so their
 * failures end in globalThrowableCatcher rather than reaching the caller.
 */
package com.ixsafen.blazesdk.shared

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.ima.BlazeImaHandler
import com.ixsafen.blazesdk.analytics.AnalyticsApi
import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.features.moments.models.args.MomentActivityArgs
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.initialization.TextHelper
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.networking.apis.BlazeApi
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.PlayerEventReceiver
import com.ixsafen.blazesdk.players.models.enums.PlayerAction
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.models.SdkInitializationStates
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.shared.services.PlayVideosCoroutine
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.universal_links.UniversalLinkParser
import com.ixsafen.blazesdk.universal_links.UniversalLinkTarget
import com.ixsafen.blazesdk.user_activity.UserActivityRepository
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.utils.models.internal_response.SuccessResponse
import com.ixsafen.blazesdk.utils.models.internal_response.convertToBlazeResult
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

/**
 * Entry point of the short-video SDK: the host initialises it once with its API key, and may open
 * a single story or moment, the videos of a data source, or what a universal link points at, or
 * dismiss the open player. Widgets and containers read their defaults here.
 */
object BlazeSDK {

    /** Every error caught inside the SDK ends here; the second argument is an extra message. */
    @get:JvmName("getGlobalThrowableCatcher\$blazesdk_release")
    internal var globalThrowableCatcher: (Throwable, BlazeInternalError?) -> Unit = { throwable, error ->
        android.util.Log.e("BlazeSDK", error?.message ?: throwable.message.orEmpty(), throwable)
    }

    /** Production hosts, or the UAT ones when false. */
    @get:JvmName("isProd\$blazesdk_release")
    internal var isProd: Boolean = true

    /**
     * Null until assigned; nothing in this object sets it.
     */
    internal var googleCustomNativeAdsHandler: BlazeGoogleCustomNativeAdsHandler? = null

    internal var googleBannerAdHandler: BlazeGAMBannerAdsHandler? = null

    /** Plays the IMA ads of players; set by BlazeIMA.enableAds, null while IMA ads are off. */
    @get:JvmName("getImaHandler\$blazesdk_release")
    internal var imaHandler: BlazeImaHandler? = null

    /**
     * Set only through setApplication; while it is null, init fails and dismissCurrentPlayer and
     * registerBroadcastReceiver do nothing.
     */
    internal var application: Application? = null
        private set

    /**
     * Replaced on every init call before setup starts, so a failed init still leaves the new key
     * here.
     */
    internal var apiKey: String = ""
        private set

    /** How many items of a list each widget and player prefetches, unless it sets its own. */
    var cachingLevel: BlazeCachingLevel = BlazeCachingLevel.DEFAULT

    /**
     * An implementation with no overrides, used until init is passed a delegate.
     */
    internal var playerEntryPointDelegate: BlazePlayerEntryPointDelegate =
        object : BlazePlayerEntryPointDelegate {}

    /**
     * Starts NotInitialized; as a StateFlow it emits only when a new value differs from the
     * current one.
     */
    internal val sdkInitializationState = MutableStateFlow<SdkInitializationStates>(SdkInitializationStates.NotInitialized)

    /**
     * Non-null exactly while the entry-point receiver is registered, so it also serves as the
     * registration flag.
     */
    private var entryPointReceiver: PlayerEventReceiver? = null

    internal fun setApplication(application: Application) {
        this.application = application
    }

    internal fun setSdkInitializationState(state: SdkInitializationStates) {
        sdkInitializationState.value = state
    }

    /**
     * Initialises the SDK: video caches, the app configuration and user of [apiKey], the geo
     * location and the repositories. [completion] gets the result on the main thread.
     */
    fun init(
        apiKey: String,
        cachingSize: Int? = null,
        geoLocation: String? = null,
        cachingLevel: BlazeCachingLevel = this.cachingLevel,
        sdkDelegate: BlazePlayerEntryPointDelegate? = null,
        completion: (BlazeResult<Unit>) -> Unit = {},
    ) {
        // Without an application, the error goes straight to completion on the calling thread and
        // nothing else is set.
        val application = application ?: return completion(
            BlazeResult.Error(ErrorDomain.INITIALIZATION, message = "The SDK has no application; is androidx.startup active?"),
        )
        this.apiKey = apiKey
        // The parameter defaults to the current level, so leaving it out keeps the level set
        // before.
        this.cachingLevel = cachingLevel
        // A null delegate keeps the previous one instead of resetting it.
        sdkDelegate?.let { playerEntryPointDelegate = it }
        // as? leaves an API null when the provider returns another type; both APIs are set before
        // the background setup starts.
        RetrofitProvider.blazeApi = RetrofitProvider.getBlazeApi() as? BlazeApi
        RetrofitProvider.analyticsApi = RetrofitProvider.getAnalyticsApi() as? AnalyticsApi
        dispatchOnIO {
            // Failures reach completion through onResult; on success, onReady starts the warm-up
            // as a separate dispatch, so completion gets Success without waiting for it.
            SdkInitializationTask(
                application = application,
                cacheSizeMb = cachingSize,
                apiKey = apiKey,
                geoLocation = geoLocation,
                onResult = completion,
                onReady = {
                    dispatchOnIO { RepositoryWarmUpTask().run() }
                    completion(BlazeResult.Success(Unit))
                },
            ).run()
        }
    }

    /** Opens the moments player on the moment with [momentId]. */
    fun playMoment(momentId: String, playerStyle: BlazeMomentsPlayerStyle? = null) = safeClbk {
        // Uses the current activity if there is one, else the application; with neither,
        // application!! throws and safeClbk catches it.
        val context = getCurrActivityOrApplicationContext()
        // A fresh UUID on each call gives every opening its own entry id, and the broadcaster id
        // matches the entry-point receiver.
        val args = MomentActivityArgs(
            playerStyle = playerStyle,
            entryId = UUID.randomUUID().toString(),
            broadcasterId = "entry_points_broadcast_id",
            analyticsLabelExpressionRepresentation = null,
            widgetType = null,
            momentStartTrigger = EventStartTrigger.ENTRYPOINT,
            momentsAdsConfigType = BlazeMomentsAdsConfigType.NONE,
            momentId = momentId,
            isSingleMoment = true,
        )
        MomentsActivity.launch(context, args)
    }

    /**
     * Fetches the videos of [dataSource] and opens the videos player on them; [callback] gets the
     * result on the main thread (an error when the fetch fails or finds nothing).
     */
    fun playVideos(
        dataSource: BlazeDataSourceType,
        style: BlazeVideosPlayerStyle = BlazeVideosPlayerStyle.base(),
        callback: (BlazeResult<Unit>) -> Unit = {},
    ) = safeClbk {
        // safeClbk covers only the dispatch; the fetch runs later, outside it, and reports through
        // callback.
        dispatchOnIO { PlayVideosCoroutine(dataSource, style, callback).invokeSuspend() }
    }

    /** Opens the story player on the story with [storyId] alone, at its page [pageId] if given. */
    fun playStory(storyId: String, pageId: String? = null, playerStyle: BlazeStoryPlayerStyle? = null) = safeClbk {
        // Built like playMoment's arguments, with ads off and a single story; pageId is passed
        // through as given, even when null.
        val args = StoriesActivityArgs(
            playerStyle = playerStyle,
            entryId = UUID.randomUUID().toString(),
            broadcasterId = "entry_points_broadcast_id",
            analyticsLabelExpressionRepresentation = null,
            widgetType = null,
            storyStartTrigger = EventStartTrigger.ENTRYPOINT,
            storiesAdsConfigType = BlazeStoriesAdsConfigType.NONE,
            storyId = storyId,
            pageId = pageId,
            isSingleStory = true,
        )
        StoriesActivity.start(getCurrActivityOrApplicationContext(), args)
    }

    /**
     * Opens what a universal link of the app configuration's form points at
     * (`https://<domain>/<story path>/<story id>[/<page id>]`, `.../<moment path>/<moment id>`);
     * [completion] gets an error of [ErrorDomain.UNIVERSAL_LINK] for a link of another form.
     */
    fun handleUniversalLink(link: String, completion: (BlazeResult<Unit>) -> Unit = {}) = safeClbk {
        // Parse errors are converted and handed to completion, and no player opens.
        when (val response = UniversalLinkParser.parseUniversalLink(link)) {
            is BlazeInternalError -> completion(response.convertToBlazeResult())
            is SuccessResponse<*> -> {
                // A success value that is not a UniversalLinkTarget throws here; safeClbk catches
                // it, and completion is never called.
                when (val target = response.value as UniversalLinkTarget) {
                    is UniversalLinkTarget.Story -> playStory(target.storyId)
                    is UniversalLinkTarget.StoryPage -> playStory(target.storyId, target.pageId)
                    is UniversalLinkTarget.Moment -> playMoment(target.momentId)
                    // The videos player reports its own outcome, once the video is fetched.
                    is UniversalLinkTarget.Video -> return playVideos(BlazeDataSourceType.Ids(listOf(target.videoId)), callback = completion)
                }
                // playStory and playMoment catch their own failures, so Success is reported here
                // even when the launch failed.
                completion(BlazeResult.Success(Unit))
            }
        }
    }

    /**
     * Hands the SDK the app's own id of its user: the SDK's user, its activity and what widgets
     * show follow it. [completion] gets the result on the main thread.
     */
    fun updateExternalUserId(externalUserId: String, completion: (BlazeResult<Unit>) -> Unit = {}) {
        // Not wrapped in safeClbk; the switch runs in the dispatched block and reports through
        // completion.
        dispatchOnIO { ExternalUserIdSwitcher(externalUserId, completion).switchExternalUserId() }
    }

    /** Closes the player on screen, if one is. */
    fun dismissCurrentPlayer() = safeClbk {
        // Without an application, no broadcast is sent and no error is reported.
        val context = application ?: return
        // Sends one broadcast per PlayerAction, three here; each open player closes only on the
        // actions its isDismissAction accepts.
        PlayerAction.entries.forEach { BasePlayerActivity.sendAction(context, it) }
    }

    @JvmName("getCurrActivityOrApplicationContext\$blazesdk_release")
    internal fun getCurrActivityOrApplicationContext(): Context =
        TextHelper.currentActivity ?: application!!

    /** Runs [block], handing anything it throws to the global catcher. */
    internal inline fun safeClbk(block: () -> Unit) {
        // Because it is inline, a block may return from its caller, as handleUniversalLink and
        // registerBroadcastReceiver do; Throwable is caught, Errors included, and the caller
        // carries on.
        try {
            block()
        } catch (throwable: Throwable) {
            globalThrowableCatcher(throwable, null)
        }
    }

    /** Loads the user's read, like and answer records from the server. */
    internal fun getUserActivity() {
        // Fire and forget: nothing comes back to the caller.
        dispatchOnIO { UserActivityRepository.fetchUserActivity() }
    }

    /** Reloads what widgets show after the user changed. */
    internal suspend fun refreshWidgetAndGetUserData() {
        // Refreshes stories, then moments, then the user's activity, in this order.
        StoriesRepositoryImpl.warmUp()
        MomentsRepositoryImpl.refreshMoments()
        UserActivityRepository.fetchUserActivity()
    }

    /** External ids are stored with the API key, so two apps' users never share a token. */
    internal fun getModifiedProposedExternalUserID(proposedExternalUserID: String?): String? =
        proposedExternalUserID?.let { "$apiKey-$it" }

    internal fun dispatchSDKInitializedEvent() {
        // Logs the package name of the stored application, or null before one is set.
        android.util.Log.i("BlazeSDK", "initialized for ${application?.packageName}")
    }

    internal fun isEntryPointReceiverRegistered() = entryPointReceiver != null

    /** Entry points (stories, moments opened by id) report to [playerEntryPointDelegate]. */
    internal fun registerBroadcastReceiver() = safeClbk {
        // A second call while registered does nothing, so the delegate captured at first
        // registration stays in use.
        if (entryPointReceiver != null) return
        // Without an application nothing is registered, and a later call can try again.
        val app = application ?: return
        // The id must match the broadcasterId that playMoment and playStory give their players, or
        // their events miss this receiver.
        val receiver = PlayerEventReceiver("entry_points_broadcast_id", playerEntryPointDelegate, ErrorDomain.ENTRY_POINT)
        ContextCompat.registerReceiver(
            app,
            receiver,
            IntentFilter(EntryPointBroadcaster.actionFor("entry_points_broadcast_id")),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // Stored only after registration has returned, so a registerReceiver that throws leaves
        // the flag clear.
        entryPointReceiver = receiver
    }

    internal fun unregisterBroadcastReceiver() = safeClbk {
        // If application is null, the receiver is simply forgotten; if unregistering throws,
        // safeClbk exits before the field is cleared.
        entryPointReceiver?.let { application?.unregisterReceiver(it) }
        entryPointReceiver = null
    }
}
