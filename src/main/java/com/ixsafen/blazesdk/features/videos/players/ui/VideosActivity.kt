/*
 * Full-screen videos player. The launch method starts it with VideoActivityArgs in the intent
 * extras and informs the session and analytics services. On creation it sets the screen
 * orientation, forwards back presses to the player fragment, sets the dismiss action and, unless
 * restored from saved state, shows a videos fragment built from the extras. Because launches
 * reorder an existing instance to the front, a later launch arrives through onNewIntent, which
 * replaces the fragment with one built from the new extras. Dismissing and back presses both act
 * only on the first fragment in the fragment manager, and only when it is a PlayerFragment.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.ixsafen.blazesdk.databinding.DualFragmentContainerBinding
import com.ixsafen.blazesdk.extentions.DeviceExtensions
import com.ixsafen.blazesdk.features.videos.models.args.VideoActivityArgs
import com.ixsafen.blazesdk.features.videos.models.args.VideosFragmentArgs
import com.ixsafen.blazesdk.players.models.enums.PlayerAction
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.players.ui.PlayerFragment
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.services.AnalyticsService
import com.ixsafen.blazesdk.shared.services.SessionService

internal class VideosActivity :
    BasePlayerActivity<DualFragmentContainerBinding>
        (DualFragmentContainerBinding::inflate) {

    companion object {
        fun launch(context: Context, args: VideoActivityArgs) {
            context.startActivity(
                Intent(context, VideosActivity::class.java)
                    .putExtra("videosActivityArgs", args)
                    // Brings an existing instance to the front instead of starting another one
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
            // Both helpers post their work to the main thread
            SessionService.onPlayerOpened()
            AnalyticsService.onPlayerOpened()
        }
        /**
         * Does nothing when the fragment manager is empty or its first fragment is not a
         * PlayerFragment.
         */
        private fun dismissFirstFragment(activity: VideosActivity,shouldPreservePlaybackSessionId:Boolean) {
            (activity.supportFragmentManager.fragments.firstOrNull() as? PlayerFragment<*>)?.dismissPlayer()
        }
    }

    /**
     * Registers the action handler for dismissing the player.
     */
    private fun registerActionHandler() {
        // Sets the base activity's dismissAction, so a dismiss request closes the player through
        // its fragment instead of finishing the activity directly.
        dismissAction = { shouldPreservePlaybackSessionId ->
            dismissFirstFragment(this, shouldPreservePlaybackSessionId)
        }
    }

    /**
     * Shows the videos fragment in the second fragment container, built from the intent's arguments.
     */
    private fun showVideosFragment() {
        // Any throwable from reading the extras or committing goes to the SDK's global catcher
        // instead of propagating out of onCreate or onNewIntent.
        try {
            supportFragmentManager.commit {
                // Null when there are no extras or the stored value is not a VideoActivityArgs;
                // its fields are copied one for one into the fragment's arguments.
                val videosFragmentArgs =
                    intent.extras?.let { extras ->
                        if (Build.VERSION.SDK_INT > 33) {
                            // On API levels above 33 the typed overload is used.
                            extras.getParcelable("videosActivityArgs", VideoActivityArgs::class.java)
                        } else {
                            // On older API levels the untyped overload is used and a value of
                            // another type becomes null through the safe cast.
                            @Suppress("DEPRECATION")
                            extras.getParcelable<Parcelable>("videosActivityArgs") as? VideoActivityArgs
                        }
                    }?.let { videoActivityArgs ->
                        VideosFragmentArgs(
                            playerStyle = videoActivityArgs.playerStyle,
                            entryId = videoActivityArgs.entryId,
                            broadcasterId = videoActivityArgs.broadcasterId,
                            analyticsLabelExpressionRepresentation = videoActivityArgs.analyticsLabelExpressionRepresentation,
                            widgetType = videoActivityArgs.widgetType,
                            videoStartTrigger = videoActivityArgs.videoStartTrigger,
                            videosAdsConfigType = videoActivityArgs.videosAdsConfigType,
                            videoId = videoActivityArgs.videoId,
                            isSingleVideo = videoActivityArgs.isSingleVideo,
                            cachingLevel = videoActivityArgs.cachingLevel,
                            isEmbeddedInContainer = videoActivityArgs.isEmbeddedInContainer,
                            shouldClearRepoAfterSessionEnd = videoActivityArgs.shouldClearRepoAfterSessionEnd,
                        )
                    }
                // With no usable arguments the transaction stays empty and whatever fragment is
                // already shown stays in place.
                if (videosFragmentArgs != null) {
                    // Replace, not add, so a new intent swaps the current videos fragment instead
                    // of stacking a second one; the fragment reads its arguments under the key
                    // "videos_fragment_args".
                    replace(
                        binding.secondContainer.id,
                        VideosFragment::class.java,
                        bundleOf(
                            "videos_fragment_args" to videosFragmentArgs,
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
        action == PlayerAction.DISMISS_VIDEOS_PLAYER

    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rotation follows the user's setting only when the device check allows it; otherwise the
        // player stays in portrait.
        requestedOrientation = if (DeviceExtensions.shouldAllowRotation(this)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // This callback is always enabled, so back presses never reach the default handling; if
        // the first fragment is not a PlayerFragment, back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (supportFragmentManager.fragments.firstOrNull() as? PlayerFragment<*>)?.handleBackPress()
            }
        })
        registerActionHandler()
        // On recreation the fragment manager restores the fragment, so the fragment is not added
        // again.
        if (savedInstanceState == null) {
            showVideosFragment()
        }
    }

    /**
     * Called when a new intent is received.
     *
     * @param intent The new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored first because showVideosFragment reads its args from intent.
        setIntent(intent)
        // Builds a new fragment from the new extras and replaces the current one, even when the
        // activity was only reordered to the front.
        showVideosFragment()
    }
}
