/*
 * Base of the full-screen players: onCreate inflates the binding and registers a dismiss receiver
 * and a volume receiver, and onDestroy removes both. sendAction broadcasts a PlayerAction to every
 * open player, and each player filters it through isDismissAction.
 */
package com.ixsafen.blazesdk.players.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.extentions.getVolume
import com.ixsafen.blazesdk.players.models.enums.PlayerAction
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Base of the full-screen players: inflates the binding and closes the player when a dismiss
 * command it answers to ([isDismissAction]) is broadcast, such as the host's dismissCurrentPlayer.
 */
internal abstract class BasePlayerActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB,
) : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    /** Closes the player, animated or not; finishes the activity unless a screen sets it. */
    var dismissAction: ((Boolean) -> Unit)? = null

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Above TIRAMISU the typed getter is used, and below it the result is cast; a missing
            // extra, or one that is not a PlayerAction, ends onReceive.
            val action = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_ACTION, PlayerAction::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_ACTION) as? PlayerAction
            } ?: return
            // invoke returns Unit, never null, so finish runs only when no dismissAction is set;
            // true asks for the animated close.
            if (isDismissAction(action)) dismissAction?.invoke(true) ?: finish()
        }
    }

    /** Told when the device's media volume changed: true when it is now zero. */
    var volumeListener: ((Boolean) -> Unit)? = null

    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Passes true only when getVolume() reads exactly 0.
            volumeListener?.invoke(getVolume() == 0)
        }
    }

    /** Whether the player closes on [action]. */
    open fun isDismissAction(action: PlayerAction): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
        // The dismiss receiver is not exported, and sendAction also targets this package.
        ContextCompat.registerReceiver(this, actionReceiver, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, volumeReceiver, IntentFilter(VOLUME_CHANGED), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        // Both receivers are unregistered before super.onDestroy, because a receiver left
        // registered would leak the activity.
        unregisterReceiver(actionReceiver)
        unregisterReceiver(volumeReceiver)
        super.onDestroy()
    }

    companion object {
        /**
         * ACTION and EXTRA_ACTION must match on both sides, in sendAction and in actionReceiver.
         */
        private const val ACTION = "com.ixsafen.blazesdk.PLAYER_ACTION"
        private const val EXTRA_ACTION = "player_action"
        private const val VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION"

        /** Sends [action] to every open player. */
        fun sendAction(context: Context, action: PlayerAction) = BlazeSDK.safeClbk {
            // The cast selects putExtra's Parcelable overload, because the enum is also
            // Serializable.
            context.sendBroadcast(Intent(ACTION).setPackage(context.packageName).putExtra(EXTRA_ACTION, action as Parcelable))
        }
    }
}
