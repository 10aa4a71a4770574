package com.ixsafen.blazesdk.features.moments.container

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.shared.results.ErrorDomain

/**
 * Ties broadcast receiver registration to the lifecycle, so receivers are only registered between
 * resume and pause.
 */
internal class BroadcastReceiverLifecycleObserver(
    private val playerContainer: BlazeMomentsPlayerContainer,
    private val context: Context,
) : DefaultLifecycleObserver {

   override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        playerContainer.unregisterBroadcastReceivers(context)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Unregistering first keeps a repeated resume from registering the receivers twice.
        playerContainer.unregisterBroadcastReceivers(context)

        // Hand every stored intent to the container's delegate
        // Replays intents stored while receivers were off, so events sent during the pause
        // still reach the delegate.
        EntryPointBroadcaster.checkExpiration(
            playerContainer.broadcasterId,
            playerContainer.playerInContainerDelegate,
            ErrorDomain.CONTAINER,
            context
        )

        // Registers only after the replay, so stored intents are handled before any new broadcast.
        playerContainer.registerBroadcastReceivers(context)
    }
}
