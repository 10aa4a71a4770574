package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

/**
 * A reference for handling player event trigger callbacks.
 * Delegates the event to the player's source delegate.
 *
 * @property sourceDelegate The delegate that will handle the player events.
 */
internal class PlayerEventTriggerRef(
    private val sourceDelegate: BlazePlayerSourceDelegate,
) : (BlazePlayerType, String?, BlazePlayerEvent) -> Unit {
    /**
     * The type is a plain function type, so the handler can call an instance like a function; each
     * call goes straight to the delegate.
     */
    override fun invoke(
        playerType: BlazePlayerType,
        broadcasterId: String?,
        event: BlazePlayerEvent,
    ) {
        // The broadcaster id is passed through unchanged, including null.
        sourceDelegate.onPlayerEventTriggered(
            playerType,
            broadcasterId,
            event,
        )
    }
}
