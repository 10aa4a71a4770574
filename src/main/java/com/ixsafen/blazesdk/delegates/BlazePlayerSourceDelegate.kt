/*
 * Declares seven player callbacks, each given the player type and a nullable source id. Two of
 * them return a value to their caller: a Boolean for CTA triggers and a link-handling type for
 * body-text links. The other five are notifications without a result. No defaults exist here, so a
 * direct implementer must supply all seven.
 */
package com.ixsafen.blazesdk.delegates

import com.ixsafen.blazesdk.delegates.models.BlazeCTAActionType
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlin.Unit

interface BlazePlayerSourceDelegate {
    fun onDataLoadStarted(
        playerType: BlazePlayerType,
        sourceId: String?,
    )

    /**
     * The Boolean result goes back to the caller together with the action type and its parameter.
     */
    fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: BlazeCTAActionType,
        actionParam: String,
    ): Boolean

    fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String,
    ): BlazeLinkActionHandleType

    /**
     * The result carries no payload, so only its success or failure and itemsCount describe the
     * load.
     */
    fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>,
    )

    fun onPlayerDidAppear(
        playerType: BlazePlayerType,
        sourceId: String?,
    )

    fun onPlayerDidDismiss(
        playerType: BlazePlayerType,
        sourceId: String?,
    )

    fun onPlayerEventTriggered(
        playerType: BlazePlayerType,
        sourceId: String?,
        event: BlazePlayerEvent,
    )
}
