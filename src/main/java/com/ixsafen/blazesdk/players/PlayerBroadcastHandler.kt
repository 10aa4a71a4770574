/*
 * Turns a player broadcast Intent into calls on a BlazePlayerSourceDelegate, and for link events
 * may open the link itself through the given Context. handle() reads the event type extra, builds
 * the matching callback wrapper around the delegate, then reads that event's extras, including the
 * player type, and invokes the wrapper inside catchAll. A throwable from reading extras or from
 * the delegate therefore goes to BlazeSDK.globalThrowableCatcher instead of propagating. Every
 * Parcelable extra is read with the typed getParcelableExtra on API levels above TIRAMISU and with
 * the deprecated untyped form plus a safe cast otherwise, so a missing or mismatched extra becomes
 * null.
 */
package com.ixsafen.blazesdk.players

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.PlayerSourceType
import com.ixsafen.blazesdk.extentions.openCtaWebLink
import com.ixsafen.blazesdk.extentions.openLinkAction
import com.ixsafen.blazesdk.extentions.openWebLink
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

// Runs the block and reports any throwable to the SDK's global catcher.
private inline fun catchAll(block: () -> Unit) {
    // Because catchAll is inline, a bare return inside the block leaves the calling function
    // (handle), while return@catchAll ends only the block; both skip the rest of the block without
    // reaching the catcher.
    try {
        block()
    } catch (e: Throwable) {
        // Throwable is caught, not just Exception, so Errors raised by the block are also reported
        // here and not rethrown.
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }
}

/**
 * This class handles the broadcast events related to players in the Blaze SDK.
 * It reads the player event carried by the intent and triggers the corresponding delegate method.
 *
 * @param intent The intent containing the broadcast data.
 * @param broadcasterId The ID of the broadcaster.
 * @param sourceDelegate The delegate that will handle the player source events.
 * @param context The context in which the handler is created. nullable but needed for some functions.
 * @param errorDomain The error domain to be used when triggering error events.
 */
internal class PlayerBroadcastHandler(
    private val intent: Intent,
    private val broadcasterId: String,
    private val sourceDelegate: BlazePlayerSourceDelegate,
    private val context: Context?,
    private val errorDomain: ErrorDomain,
) {
    /**
     * Dispatches on the event type extra, so each call reaches at most one delegate method. The
     * handler holds no state beyond its constructor values.
     */
    fun handle() {
        // The event type decides which extras are read next; a value that is absent or not a
        // PlayerSourceType yields null and falls to the empty null branch.
        val sourceTypeParcelable =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // Typed overload; with the strict greater-than check it is used only on levels
                // after TIRAMISU.
                intent.getParcelableExtra(
                    "player_broadcast_event_type",
                    PlayerSourceType::class.java,
                )
            } else {
                // Untyped read with a safe cast, so a Parcelable of another class becomes null
                // instead of throwing.
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("player_broadcast_event_type") as? PlayerSourceType
            }
        when (sourceTypeParcelable) {
            PlayerSourceType.ON_PLAYER_DID_APPEAR -> {
                val onPlayerDidAppearCallback =
                    PlayerDidAppearCallback(
                        sourceDelegate = sourceDelegate,
                    )
                // A missing player type ends the block via return@catchAll, so the delegate is not
                // told about the appearance.
                catchAll {
                    val playerType =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_type",
                                BlazePlayerType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                        } ?: return@catchAll
                    onPlayerDidAppearCallback(
                        playerType,
                        if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                    )
                }
            }

            PlayerSourceType.ON_PLAYER_DID_DISMISS -> {
                val onPlayerDidDismissCallback =
                    PlayerDidDismissCallback(
                        sourceDelegate,
                    )
                catchAll {
                    val playerType =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_type",
                                BlazePlayerType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                        } ?: return@catchAll
                    onPlayerDidDismissCallback.invoke(
                        playerType,
                        if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                    )
                }
            }

            // Reports a CTA tap to the delegate and, unless the delegate's result says to stop,
            // opens the CTA link through the Context.
            PlayerSourceType.ON_TRIGGER_CTA -> {
                val onTriggerCtaCallback =
                    TriggerCtaCallback(
                        sourceDelegate,
                    )
                catchAll {
                    val ctaModel =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "on_trigger_cta_key_cta_model",
                                CtaModel::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("on_trigger_cta_key_cta_model") as? CtaModel
                        } ?: return@catchAll
                    // A null CtaModel type skips the let block, so nothing is reported or opened.
                    ctaModel.type?.let { linkActionHandleType ->
                        val ctaActionType =
                            when (linkActionHandleType) {
                                BlazeLinkActionHandleType.WEB -> BlazeCTAActionType.WEB
                                BlazeLinkActionHandleType.DEEPLINK -> BlazeCTAActionType.DEEPLINK
                                // SDK and UNHANDLED CTAs are neither reported to the delegate nor
                                // opened here; only WEB and DEEPLINK continue.
                                BlazeLinkActionHandleType.SDK, BlazeLinkActionHandleType.UNHANDLED -> return@let
                            }

                        val playerType =
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                                intent.getParcelableExtra(
                                    "player_type",
                                    BlazePlayerType::class.java,
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                            } ?: return

                        val isInternalHandelEnabledAction =
                            onTriggerCtaCallback(
                                playerType,
                                if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                                ctaActionType,
                                ctaModel.url,
                            )
                        // A true result from the callback ends the branch before any link is
                        // opened, so only a false result leads to opening the URL below.
                        if (isInternalHandelEnabledAction) return@catchAll

                        val ctaUrl = ctaModel.url
                        // By this point the type can only be DEEPLINK or WEB, since the other
                        // values returned earlier. A null context silently skips the opening.
                        when (ctaModel.type) {
                            BlazeLinkActionHandleType.DEEPLINK -> {
                                context?.openLinkAction(ctaUrl)
                            }

                            // CTA web links use openCtaWebLink, while body text web links further
                            // down use openWebLink.
                            BlazeLinkActionHandleType.WEB -> {
                                context?.openCtaWebLink(ctaUrl)
                            }

                            else -> Unit
                        }
                    }
                }
            }

            // The link URL is a String extra rather than a Parcelable. The delegate's returned
            // handle type picks how, or whether, the link is opened.
            PlayerSourceType.ON_TRIGGER_BODY_TEXT_LINK -> {
                val onTriggerPlayerBodyTextLinkCallback =
                    TriggerBodyTextLinkCallback(
                        sourceDelegate,
                    )
                catchAll {
                    // A missing link URL ends the block before the player type is read or the
                    // delegate is called.
                    val linkUrl = intent.getStringExtra("on_trigger_body_text_link_key") ?: return@catchAll
                    val playerType =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_type",
                                BlazePlayerType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                        } ?: return
                    val blazeLinkActionHandleType =
                        onTriggerPlayerBodyTextLinkCallback(
                            playerType,
                            if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                            linkUrl,
                        )
                    // UNHANDLED and SDK results open nothing here; WEB and DEEPLINK open the URL
                    // only when a context was supplied.
                    when (blazeLinkActionHandleType) {
                        BlazeLinkActionHandleType.UNHANDLED -> {
                        }

                        BlazeLinkActionHandleType.SDK -> {
                        }

                        BlazeLinkActionHandleType.WEB -> {
                            context?.openWebLink(linkUrl)
                        }

                        BlazeLinkActionHandleType.DEEPLINK -> {
                            context?.openLinkAction(linkUrl)
                        }
                    }
                }
            }

            // For data load events, the entry points broadcaster is replaced by the data source
            // representation rather than by null.
            PlayerSourceType.ON_DATA_LOAD_STARTED -> {
                val onDataLoadStartCallback =
                    DataLoadStartedCallback(
                        sourceDelegate,
                    )
                catchAll {
                    val playerType =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_type",
                                BlazePlayerType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                        } ?: return

                    // Read only for the entry points case below. When absent it is null, so the
                    // delegate then receives a null id.
                    val dataSourceRepresentation =
                        intent.getStringExtra("player_broadcast_data_source_representation")

                    onDataLoadStartCallback(
                        playerType,
                        if (broadcasterId == "entry_points_broadcast_id") dataSourceRepresentation else broadcasterId,
                    )
                }
            }

            PlayerSourceType.ON_DATA_LOAD_COMPLETED -> {
                val onDataLoadCompletedCallback =
                    DataLoadCompleteCallback(
                        sourceDelegate,
                    )
                // The error domain is copied into a local before the block and is used only if an
                // error reason arrives.
                val localErrorDomain = errorDomain
                catchAll {
                    val playerType =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_type",
                                BlazePlayerType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                        } ?: return
                    // A missing item count is reported as 0, the same as a genuinely empty load.
                    val itemCount = intent.getIntExtra("on_trigger_data_load_completed_item_counts_key", 0)
                    // An error reason is optional: no reason means the load is reported as
                    // successful.
                    val errorReason =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "on_trigger_data_load_completed_error_reason_key",
                                ErrorReason::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("on_trigger_data_load_completed_error_reason_key") as? ErrorReason
                        }

                    // The message is used only together with an error reason and may be null even
                    // when a reason is present.
                    val errorMessage = intent.getStringExtra("on_trigger_data_load_completed_error_message_key")

                    val dataSourceRepresentation =
                        intent.getStringExtra("player_broadcast_data_source_representation")

                    onDataLoadCompletedCallback(
                        playerType,
                        if (broadcasterId == "entry_points_broadcast_id") dataSourceRepresentation else broadcasterId,
                        itemCount,
                        errorReason?.let { BlazeResult.Error(localErrorDomain, it, errorMessage) } ?: BlazeResult.Success(Unit),
                    )
                }
            }

            // Forwards a generic player event. It is reported only when both the player type and
            // the event extras are present.
            PlayerSourceType.ON_EVENT_TRIGGERED -> {
                val onPlayerEventTriggeredCallback =
                    PlayerEventTriggerRef(
                        sourceDelegate,
                    )
                catchAll {
                    val playerType =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_type",
                                BlazePlayerType::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_type") as? BlazePlayerType
                        } ?: return

                    val event =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "player_broadcast_on_event_triggered",
                                BlazePlayerEvent::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("player_broadcast_on_event_triggered") as? BlazePlayerEvent
                        } ?: return

                    onPlayerEventTriggeredCallback(
                        playerType,
                        if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                        event,
                    )
                }
            }

            // Unknown or absent event types are ignored without reporting anything to the catcher.
            null -> {
            }
        }
    }
}
