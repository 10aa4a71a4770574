/*
 * Hosts the stories player: the activity unpacks StoriesActivityArgs from its intent, converts
 * them into StoriesFragmentArgs and places a StoriesPlayerFragment in its container. start
 * launches it and reports the opening to the session and analytics services. The fragment is shown
 * on a fresh creation and again on each new intent, while after recreation the restored fragment
 * is kept. Dismissal goes through dismissAction, which asks the first fragment, if it is a
 * PlayerFragment, to dismiss itself.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.replace
import com.ixsafen.blazesdk.databinding.CoordinatorFragmentContainerBinding
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.features.stories.models.args.StoriesActivityArgs
import com.ixsafen.blazesdk.features.stories.models.args.StoriesFragmentArgs
import com.ixsafen.blazesdk.players.models.enums.PlayerAction
import com.ixsafen.blazesdk.players.ui.BasePlayerActivity
import com.ixsafen.blazesdk.players.ui.PlayerFragment
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.services.SessionService
import com.ixsafen.blazesdk.shared.services.AnalyticsService

internal class StoriesActivity : BasePlayerActivity<CoordinatorFragmentContainerBinding>(
    bindingInflater = CoordinatorFragmentContainerBinding::inflate
) {

    /**
     * Only DISMISS_STORIES_PLAYER counts as a dismiss action here; every other PlayerAction
     * returns false.
     */
    override fun isDismissAction(action: PlayerAction): Boolean {
        return (action == PlayerAction.DISMISS_STORIES_PLAYER)
    }

    private fun setupDismissAction() {
        // Sets the inherited dismissAction so that dismissal reaches the hosted fragment through
        // dismissPlayerFragment.
        dismissAction = { animated -> dismissPlayerFragment(this, animated) }
    }

    private fun showStoriesFragment() {
        // With no extras, or with missing or wrongly typed args, nothing is shown and the
        // container keeps its current content.
        val extras = intent.extras ?: return
        // The typed getParcelable is only used above API 33
        val storiesActivityArgs: StoriesActivityArgs? = if (Build.VERSION.SDK_INT > 33) {
            extras.getParcelable("StoriesActivityArgs", StoriesActivityArgs::class.java)
        } else {
            extras.getParcelable<Parcelable>("StoriesActivityArgs") as? StoriesActivityArgs
        }

        if (storiesActivityArgs != null) {
            // Copies the activity args field by field; playerStyle becomes the fragment's theme.
            val storiesFragmentArgs = StoriesFragmentArgs(
                theme = storiesActivityArgs.playerStyle,
                entryId = storiesActivityArgs.entryId,
                broadcasterId = storiesActivityArgs.broadcasterId,
                analyticsLabelExpressionRepresentation = storiesActivityArgs.analyticsLabelExpressionRepresentation,
                widgetType = storiesActivityArgs.widgetType,
                storyStartTrigger = storiesActivityArgs.storyStartTrigger,
                storiesAdsConfigType = storiesActivityArgs.storiesAdsConfigType,
                widgetCachingLevel = storiesActivityArgs.widgetCachingLevel,
                storyId = storiesActivityArgs.storyId,
                pageId = storiesActivityArgs.pageId,
                isSingleStory = storiesActivityArgs.isSingleStory,
                shouldClearRepoAfterSessionEnd = storiesActivityArgs.shouldClearRepoAfterSessionEnd
            )

            try {
                // replace removes whatever fragment the container held, so a new intent swaps in a
                // fresh player fragment that receives its args under the storiesFragmentArgs key.
                val transaction = supportFragmentManager
                    .beginTransaction()
                    .replace<StoriesPlayerFragment>(
                        binding.fragmentContainer.id,
                        args = bundleOf(
                            "storiesFragmentArgs" to storiesFragmentArgs
                        )
                    )
                transaction.commit()
            } catch (e2: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e2, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets follow the user's rotation setting; phones are locked to portrait.
        requestedOrientation = if (isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Back presses go to BackPressCallback, registered with this activity as lifecycle owner,
        // so the callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        setupDismissAction()

        // This runs only on a fresh start; after recreation the fragment manager restores the
        // stories fragment itself, so showing it again would replace it.
        if (savedInstanceState == null) {
            showStoriesFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes intent.extras return the new args, which showStoriesFragment reads next.
        setIntent(intent)

        showStoriesFragment()
    }

    companion object {
        private fun dismissPlayerFragment(activity: StoriesActivity, animated: Boolean) {
            // Only the first fragment in the manager is checked; if it is not a PlayerFragment the
            // call does nothing.
            val contentFragment: Fragment? = activity.supportFragmentManager.fragments.firstOrNull()
            if (contentFragment is PlayerFragment<*>) {
                contentFragment.dismissPlayer()
            }
        }

        fun start(
            context: Context,
            args: StoriesActivityArgs
        ) {
            val intent = Intent(context, StoriesActivity::class.java).apply {
                putExtra("StoriesActivityArgs", args)
                // REORDER_TO_FRONT brings an existing StoriesActivity forward instead of stacking
                // a new one, and the intent then arrives through onNewIntent.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            context.startActivity(intent)
            // These calls run as soon as startActivity returns, which is before the activity has
            // been created.
            SessionService.onPlayerOpened()
            AnalyticsService.onPlayerOpened()
        }
    }
}
