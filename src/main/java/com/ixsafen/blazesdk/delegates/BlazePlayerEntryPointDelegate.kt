/*
 * Gives every callback of BlazePlayerSourceDelegate a default, so implementers override only the
 * events they need. Only the two callbacks that return a value produce anything: CTA triggers
 * report false and body-text links resolve to DEEPLINK. The load, appear, dismiss and event
 * callbacks do nothing by default.
 */
package com.ixsafen.blazesdk.delegates

import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlin.Unit

interface BlazePlayerEntryPointDelegate : BlazePlayerSourceDelegate {
    /**
     * The default result is false for every player type, source id, action type and parameter.
     */
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: BlazeCTAActionType,
        actionParam: String,
    ): Boolean = false

    /**
     * The default handling type is DEEPLINK for any parameter, and the return type is inferred
     * from this expression.
     */
    override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String,
    ) = BlazeLinkActionHandleType.DEEPLINK

    /**
     * Ignores both the item count and the result, whether it reports success or failure.
     */
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>,
    ) {
        // Default no-op
    }

    override fun onDataLoadStarted(
        playerType: BlazePlayerType,
        sourceId: String?,
    ) {
        // Default no-op
    }

    override fun onPlayerDidAppear(
        playerType: BlazePlayerType,
        sourceId: String?,
    ) {
        // Default no-op
    }

    override fun onPlayerDidDismiss(
        playerType: BlazePlayerType,
        sourceId: String?,
    ) {
        // Default no-op
    }

    override fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        sourceId: String?,
        event: BlazePlayerEvent,
    ) {
        // Default no-op
    }
}
