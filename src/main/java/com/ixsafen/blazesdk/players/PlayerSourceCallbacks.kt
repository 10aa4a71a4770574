/*
 * Each class adapts one method of BlazePlayerSourceDelegate to a Kotlin function type, so
 * broadcast handling can store and call it like a plain lambda. Arguments pass straight through,
 * sourceId included even when null. The delegate's return value comes back unchanged.
 */
package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult

/** Calls of the source delegate for each kind of player broadcast (see [PlayerEventTriggerRef]). */
internal class PlayerDidAppearCallback(private val sourceDelegate: BlazePlayerSourceDelegate) :
    (BlazePlayerType, String?) -> Unit {
    /**
     * Runs when a player screen appears for the given source.
     */
    override fun invoke(playerType: BlazePlayerType, sourceId: String?) = sourceDelegate.onPlayerDidAppear(playerType, sourceId)
}

internal class PlayerDidDismissCallback(private val sourceDelegate: BlazePlayerSourceDelegate) :
    (BlazePlayerType, String?) -> Unit {
    /**
     * Runs when a player screen is dismissed; clearing a broadcaster ends here too.
     */
    override fun invoke(playerType: BlazePlayerType, sourceId: String?) = sourceDelegate.onPlayerDidDismiss(playerType, sourceId)
}

internal class DataLoadStartedCallback(private val sourceDelegate: BlazePlayerSourceDelegate) :
    (BlazePlayerType, String?) -> Unit {
    override fun invoke(playerType: BlazePlayerType, sourceId: String?) = sourceDelegate.onDataLoadStarted(playerType, sourceId)
}

/**
 * BlazeResult<Unit> carries only success or failure; the item count is passed as a separate
 * argument.
 */
internal class DataLoadCompleteCallback(private val sourceDelegate: BlazePlayerSourceDelegate) :
    (BlazePlayerType, String?, Int, BlazeResult<Unit>) -> Unit {
    override fun invoke(playerType: BlazePlayerType, sourceId: String?, itemsCount: Int, result: BlazeResult<Unit>) =
        sourceDelegate.onDataLoadComplete(playerType, sourceId, itemsCount, result)
}

/** True when the host took the call-to-action over. */
internal class TriggerCtaCallback(private val sourceDelegate: BlazePlayerSourceDelegate) :
    (BlazePlayerType, String?, BlazeCTAActionType, String) -> Boolean {
    /**
     * actionType and actionParam reach the delegate as they were extracted, with no check here.
     */
    override fun invoke(playerType: BlazePlayerType, sourceId: String?, actionType: BlazeCTAActionType, actionParam: String) =
        sourceDelegate.onTriggerCTA(playerType, sourceId, actionType, actionParam)
}

internal class TriggerBodyTextLinkCallback(private val sourceDelegate: BlazePlayerSourceDelegate) :
    (BlazePlayerType, String?, String) -> BlazeLinkActionHandleType {
    /**
     * The returned BlazeLinkActionHandleType tells the caller how the tapped link is to be
     * handled.
     */
    override fun invoke(playerType: BlazePlayerType, sourceId: String?, actionParam: String) =
        sourceDelegate.onTriggerPlayerBodyTextLink(playerType, sourceId, actionParam)
}
