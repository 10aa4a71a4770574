/*
 * Holds the settings of one moments player embedded in a screen and the broadcast receiver that
 * forwards its player events to the embedding app's delegate. The receiver is registered once on
 * the application context and must be unregistered to stop forwarding events; unregistering also
 * clears it, so the next registration makes a fresh one. Arguments for the player fragment are
 * built from the same container id, which also serves as the broadcaster id. The companion loads
 * the moments for a container through the moments repository and turns the response into a success
 * list or a container-domain error.
 */
package com.ixsafen.blazesdk.features.moments.container

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazePlayerInContainerDelegate
import com.ixsafen.blazesdk.features.moments.models.args.MomentsFragmentArgs
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerFragment
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepositoryImpl
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.PlayerEventReceiver
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2

/**
 * The moments player embedded in a screen (such as a tab) instead of its own activity: it loads
 * the moments of [dataSource] and shows them in a moments player fragment; the player's events go
 * to [playerInContainerDelegate] while the screen is resumed.
 */
internal class BlazeMomentsPlayerContainer(
    val containerId: String,
    val dataSource: BlazeDataSourceType,
    val playerStyle: BlazeMomentsPlayerStyle?,
    val cachePolicyLevel: BlazeCachingLevel,
    val shouldOrderMomentsByReadStatus: Boolean,
    val playerInContainerDelegate: BlazePlayerInContainerDelegate,
) {
    val broadcasterId: String get() = containerId
    /**
     * Unique per container, so several embedded players can live in one fragment manager; for
     * example, the container id "home" gives "blaze_moments_container_home".
     */
    val fragmentTag: String get() = "blaze_moments_container_$containerId"
    /**
     * Holds the player fragment currently shown; a compose host's reload removes it and sets this
     * back to null before loading again.
     */
    var momentsFragment: MomentsPlayerFragment? = null
    private var receiver: PlayerEventReceiver? = null

    /**
     * Built anew on each read, so it always reflects the current constructor values; entry and
     * broadcaster ids both equal containerId, and isEmbeddedInContainer is always true.
     */
    val momentsArgs: MomentsFragmentArgs
        get() = MomentsFragmentArgs(
            playerStyle = playerStyle,
            entryId = containerId,
            broadcasterId = broadcasterId,
            analyticsLabelExpressionRepresentation = dataSource.stringRepresentation,
            widgetType = null,
            momentStartTrigger = EventStartTrigger.ENTRYPOINT,
            momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
            cachingLevel = cachePolicyLevel,
            isEmbeddedInContainer = true,
        )

    fun registerBroadcastReceivers(context: Context) {
        // A second call while registered does nothing, so the same delegate never gets each event
        // twice.
        if (receiver != null) return
        receiver = PlayerEventReceiver(broadcasterId, playerInContainerDelegate, ErrorDomain.CONTAINER).also {
            // Registered on the application context, so it stays active until
            // unregisterBroadcastReceivers; RECEIVER_NOT_EXPORTED keeps it from receiving
            // broadcasts sent by other apps.
            ContextCompat.registerReceiver(
                context.applicationContext,
                it,
                IntentFilter(EntryPointBroadcaster.actionFor(broadcasterId)),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
    }

    fun unregisterBroadcastReceivers(context: Context) {
        // The field is cleared below even if the unregister call fails, so registration can start
        // over.
        BlazeSDK.safeClbk { receiver?.let { context.applicationContext.unregisterReceiver(it) } }
        receiver = null
    }

    /**
     * A user request asks the repository for a refresh and a system request does not; data that is
     * not a list gives an empty success, and any items that are not MomentModel are dropped.
     */
    companion object {
        /** Loads the moments a container shows, kept under its id for its player. */
        suspend fun internalPrepareMoments(
            containerId: String,
            dataSource: BlazeDataSourceType,
            cachePolicy: BlazeCachingLevel,
            shouldOrderMomentsByReadStatus: Boolean,
            isSystemRequest: Boolean,
        ): BlazeResult<List<MomentModel>> =
            when (
                val response = MomentsRepositoryImpl.getMoments(
                    dataSource = dataSource,
                    entryId = containerId,
                    broadcasterId = containerId,
                    isRefresh = !isSystemRequest,
                    shouldOrderWidgetByReadStatus = shouldOrderMomentsByReadStatus,
                )
            ) {
                is ContentListResponse -> BlazeResult.Success(
                    (response.data as? List<*>).orEmpty().filterIsInstance<MomentModel>(),
                )
                is ErrorResponse2 -> BlazeResult.Error(
                    ErrorDomain.CONTAINER,
                    ErrorReason.CONTENT_PREPARATION_FAILED,
                    response.errorMessage ?: "Moments could not be loaded",
                )
                else -> BlazeResult.Error(
                    ErrorDomain.CONTAINER,
                    ErrorReason.CONTENT_PREPARATION_FAILED,
                    "Moments could not be loaded",
                )
            }
    }
}
