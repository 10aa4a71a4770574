/*
 * Hosts the moments player. launch starts the activity, or brings an existing one to the front,
 * with a MomentActivityArgs extra. On first creation and on each new intent, those args are copied
 * into MomentsFragmentArgs and a MomentsPlayerFragment built from them replaces whatever the
 * second container holds. onCreate sets the orientation, back handling and the dismiss handler
 * before the fragment is shown. isDismissAction picks DISMISS_MOMENTS_PLAYER as the dismiss
 * action, and dismissAction routes to dismissFirstFragment.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.ixsafen.blazesdk.databinding.DualFragmentContainerBinding
import com.ixsafen.blazesdk.extentions.DeviceExtensions
import com.ixsafen.blazesdk.features.moments.models.args.MomentActivityArgs
import com.ixsafen.blazesdk.features.moments.models.args.MomentsFragmentArgs
import com.ixsafen.blazesdk.players.models.enums.PlayerAction
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.players.ui.PlayerFragment
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.services.AnalyticsService
import com.ixsafen.blazesdk.shared.services.SessionService

internal class MomentsActivity :
    BasePlayerActivity<DualFragmentContainerBinding>
        (DualFragmentContainerBinding::inflate) {

    companion object {
        /**
         * Stores the args under the same extra key that showMomentsFragment reads back. Session
         * and analytics are notified on every call, even when an existing instance is only
         * reordered to the front.
         */
        fun launch(context: Context, args: MomentActivityArgs) {
            context.startActivity(
                Intent(context, MomentsActivity::class.java)
                    .putExtra("momentsActivityArgs", args)
                    // Brings an existing instance to the front instead of starting another one
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
            // Both helpers post their work to the main thread
            SessionService.onPlayerOpened()
            AnalyticsService.onPlayerOpened()
        }
        /**
         * Only the first fragment the manager lists is checked; if it is not a PlayerFragment,
         * nothing is dismissed.
         */
        private fun dismissFirstFragment(activity: MomentsActivity,shouldPreservePlaybackSessionId:Boolean) {
            (activity.supportFragmentManager.fragments.firstOrNull() as? PlayerFragment<*>)?.dismissPlayer()
        }
    }

    /**
     * Registers the action handler for dismissing the player.
     */
    private fun registerActionHandler() {
        // The handler is kept in the base class's dismissAction, and the flag it receives is
        // handed on to dismissFirstFragment unchanged.
        dismissAction = { shouldPreservePlaybackSessionId ->
            dismissFirstFragment(this, shouldPreservePlaybackSessionId)
        }
    }

    /**
     * Shows the moments fragment in the second fragment container, built from the intent's arguments.
     */
    private fun showMomentsFragment() {
        // Any throwable raised while building or committing the transaction goes to the SDK-wide
        // catcher, so a failure leaves the container as it was instead of crashing the activity.
        try {
            supportFragmentManager.commit {
                // On SDK levels above 33 the extra is read with the typed overload; below that it
                // is read untyped and safe-cast. A missing or mistyped extra gives null.
                val momentsFragmentArgs =
                    intent.extras?.let { extras ->
                        if (Build.VERSION.SDK_INT > 33) {
                            extras.getParcelable("momentsActivityArgs", MomentActivityArgs::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            extras.getParcelable<Parcelable>("momentsActivityArgs") as? MomentActivityArgs
                        }
                    }?.let { momentActivityArgs ->
                        MomentsFragmentArgs(
                            playerStyle = momentActivityArgs.playerStyle,
                            entryId = momentActivityArgs.entryId,
                            broadcasterId = momentActivityArgs.broadcasterId,
                            analyticsLabelExpressionRepresentation = momentActivityArgs.analyticsLabelExpressionRepresentation,
                            widgetType = momentActivityArgs.widgetType,
                            momentStartTrigger = momentActivityArgs.momentStartTrigger,
                            momentsAdsConfigType = momentActivityArgs.momentsAdsConfigType,
                            momentId = momentActivityArgs.momentId,
                            isSingleMoment = momentActivityArgs.isSingleMoment,
                            cachingLevel = momentActivityArgs.cachingLevel,
                            isEmbeddedInContainer = momentActivityArgs.isEmbeddedInContainer,
                            shouldClearRepoAfterSessionEnd = momentActivityArgs.shouldClearRepoAfterSessionEnd,
                        )
                    }
                // With no usable args the transaction is committed empty, so the container keeps
                // whatever fragment it already shows (none on first creation).
                if (momentsFragmentArgs != null) {
                    // replace removes any fragment already in the second container, so a new
                    // intent swaps the running player for one built from the new args.
                    replace(
                        binding.secondContainer.id,
                        MomentsPlayerFragment::class.java,
                        bundleOf(
                            "moment_fragment_args" to momentsFragmentArgs,
                        ),
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Handles the specified player action.
     *
     * @param action The action to be handled.
     */
    override fun isDismissAction(action: PlayerAction): Boolean =
        action == PlayerAction.DISMISS_MOMENTS_PLAYER

    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rotation follows the user's setting only when the device check allows it; otherwise the
        // screen is locked to portrait.
        requestedOrientation = if (DeviceExtensions.shouldAllowRotation(this)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Registering with the activity as lifecycle owner removes the callback automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        registerActionHandler()
        // On recreation the fragment manager restores the fragment, so the fragment is not added
        // again.
        if (savedInstanceState == null) {
            showMomentsFragment()
        }
    }

    /**
     * Called when a new intent is received.
     *
     * @param intent The new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // showMomentsFragment reads its args from intent, which would otherwise still hold the
        // first launch's extras.
        setIntent(intent)
        showMomentsFragment()
    }
}
