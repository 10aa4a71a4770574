/*
 * Sends player and data-load events to the host as broadcasts limited to this app's package. Each
 * action is the prefix plus the broadcaster id, so a receiver hears only its own broadcaster.
 * Every sender goes through send, which adds the event type and player type as extras. send then
 * broadcasts, or, for the entry-points broadcaster while its receiver is unregistered, queues the
 * intent with its time. checkExpiration drains the queue for one broadcaster, and onBroadcast
 * hands a received intent to PlayerBroadcastHandler. The pending list is shared across threads and
 * guarded by synchronizing on itself.
 */
package com.ixsafen.blazesdk.players

import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.PlayerSourceType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/**
 * Tells the host what happens in players and data loads: each event is a broadcast to the
 * receiver registered for its broadcaster (a widget, a container, or the entry points), which
 * hands it to that broadcaster's delegate. Events sent while no receiver listened (the app was in
 * the background) are delivered on resume, unless they are older than [MAX_PENDING_AGE_MS].
 */
internal object EntryPointBroadcaster {
    private const val ACTION_PREFIX = "com.ixsafen.blazesdk.PLAYER_EVENT."
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private const val MAX_PENDING_AGE_MS = 5 * 60 * 1000L

    /**
     * Each entry pairs its queueing time, in epoch milliseconds, with the intent. Only send adds
     * entries, and only for the entry-points id.
     */
    private val pending = mutableListOf<Pair<Long, Intent>>()

    /**
     * Example: id abc gives com.ixsafen.blazesdk.PLAYER_EVENT.abc. checkExpiration uses the same
     * function to pick out queued intents, so the two must stay in step.
     */
    fun actionFor(broadcasterId: String) = ACTION_PREFIX + broadcasterId

    /** Hands a received broadcast to the delegate of its broadcaster. */
    @JvmStatic
    fun onBroadcast(
        broadcasterId: String,
        delegate: BlazePlayerSourceDelegate,
        errorDomain: ErrorDomain,
        intent: Intent,
        context: Context?,
    ) {
        PlayerBroadcastHandler(intent, broadcasterId, delegate, context, errorDomain).handle()
    }

    fun broadcast(broadcasterId: String, playerType: BlazePlayerType, event: BlazePlayerEvent) =
        send(broadcasterId, PlayerSourceType.ON_EVENT_TRIGGERED, playerType) {
            // The cast to Parcelable selects the Parcelable overload of putExtra.
            putExtra("player_broadcast_on_event_triggered", event as android.os.Parcelable)
        }

    fun broadcastPlayerDidAppear(broadcasterId: String, playerType: BlazePlayerType) =
        send(broadcasterId, PlayerSourceType.ON_PLAYER_DID_APPEAR, playerType) {}

    fun onPlayerClosed(broadcasterId: String, playerType: BlazePlayerType) =
        send(broadcasterId, PlayerSourceType.ON_PLAYER_DID_DISMISS, playerType) {}

    /**
     * Clearing a broadcaster sends the same dismiss event as closing the player.
     */
    fun clearBroadcaster(broadcasterId: String, playerType: BlazePlayerType) = onPlayerClosed(broadcasterId, playerType)

    /** A call-to-action was tapped; the host may take it over, else its link is opened. */
    fun broadcastCta(broadcasterId: String, playerType: BlazePlayerType, cta: CtaModel) =
        send(broadcasterId, PlayerSourceType.ON_TRIGGER_CTA, playerType) {
            putExtra("on_trigger_cta_key_cta_model", cta)
        }

    /** A link in a description was tapped. */
    fun broadcastBodyTextLink(broadcasterId: String, playerType: BlazePlayerType, link: String) =
        send(broadcasterId, PlayerSourceType.ON_TRIGGER_BODY_TEXT_LINK, playerType) {
            putExtra("on_trigger_body_text_link_key", link)
        }

    fun globalBroadcastDataLoadStarted(broadcasterId: String, dataSource: String, playerType: BlazePlayerType) =
        send(broadcasterId, PlayerSourceType.ON_DATA_LOAD_STARTED, playerType) {
            putExtra("player_broadcast_data_source_representation", dataSource)
        }

    fun globalBroadcastDataLoadCompleted(
        broadcasterId: String,
        dataSource: String,
        playerType: BlazePlayerType,
        videoCount: Int,
        errorReason: ErrorReason?,
    ) = send(broadcasterId, PlayerSourceType.ON_DATA_LOAD_COMPLETED, playerType) {
        putExtra("player_broadcast_data_source_representation", dataSource)
        putExtra("on_trigger_data_load_completed_item_counts_key", videoCount)
        // On success the error-reason extra is absent rather than null.
        errorReason?.let { putExtra("on_trigger_data_load_completed_error_reason_key", it as android.os.Parcelable) }
    }

    /**
     * A failure is sent with the same ON_DATA_LOAD_COMPLETED type as a completed load. It carries
     * a count of 0, an error reason that is always set, and an extra message string.
     */
    fun globalBroadcastDataLoadFailed(
        broadcasterId: String,
        dataSource: String,
        playerType: BlazePlayerType,
        errorReason: ErrorReason,
        sentryInfo: String?,
    ) = send(broadcasterId, PlayerSourceType.ON_DATA_LOAD_COMPLETED, playerType) {
        putExtra("player_broadcast_data_source_representation", dataSource)
        putExtra("on_trigger_data_load_completed_item_counts_key", 0)
        putExtra("on_trigger_data_load_completed_error_reason_key", errorReason as android.os.Parcelable)
        putExtra("on_trigger_data_load_completed_error_message_key", sentryInfo)
    }


    /**
     * Delivers the events of [broadcasterId] kept while the app was in the background, dropping
     * those that expired.
     */
    fun checkExpiration(
        broadcasterId: String,
        delegate: BlazePlayerSourceDelegate,
        errorDomain: ErrorDomain,
        context: Context,
    ) {
        val now = System.currentTimeMillis()
        val due = synchronized(pending) {
            // Expired entries of every broadcaster are dropped first. Example: an intent queued at
            // 1000 is kept when now is 301000, because the difference of 300000 is not greater
            // than the limit. It is dropped at 301001.
            pending.removeAll { now - it.first > MAX_PENDING_AGE_MS }
            // Matching entries are copied out and removed inside the lock, so two concurrent calls
            // cannot deliver the same intent twice.
            pending.filter { it.second.action == actionFor(broadcasterId) }.also { pending.removeAll(it) }
        }
        // Delivery runs after the lock is released, so delegate code never runs while holding it
        // and senders are not blocked meanwhile.
        due.forEach { (_, intent) -> onBroadcast(broadcasterId, delegate, errorDomain, intent, context) }
    }

    private fun send(broadcasterId: String, type: PlayerSourceType, playerType: BlazePlayerType, extras: Intent.() -> Unit) {
        BlazeSDK.safeClbk {
            // This return leaves send itself, so an event raised while the SDK has no application
            // is dropped, not queued.
            val application = BlazeSDK.application ?: return
            // setPackage restricts delivery to receivers inside this app.
            val intent = Intent(actionFor(broadcasterId))
                .setPackage(application.packageName)
                .putExtra("player_broadcast_event_type", type as android.os.Parcelable)
                .putExtra("player_type", playerType as android.os.Parcelable)
                .apply(extras)
            // Only the entry-points broadcaster is queued. An event for a widget or container
            // whose receiver is not listening is sent and lost.
            if (broadcasterId == "entry_points_broadcast_id" && !BlazeSDK.isEntryPointReceiverRegistered()) {
                synchronized(pending) { pending.add(System.currentTimeMillis() to intent) }
            } else {
                application.sendBroadcast(intent)
            }
        }
    }
}
