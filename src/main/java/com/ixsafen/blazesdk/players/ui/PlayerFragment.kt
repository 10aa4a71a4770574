/*
 * Shared base of the player screens: onCreateView inflates the binding, subclasses supply pause,
 * resume, connectivity and back handling, and onDestroyView releases the player view and drops the
 * binding. User actions leave the screen as broadcasts keyed by the view model's broadcasterId.
 * Sharing goes through a chooser whose result runs the pending action and then dismissAction.
 */
package com.ixsafen.blazesdk.players.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.factories.PlayerFactory
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.viewmodels.PlayerSourceType
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Base of the stories, moments and videos player screens: the view binding, the player view
 * shared by the pages, and what a player hands to the host (call-to-action taps, links, shares).
 */
internal abstract class PlayerFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    /** The binding while the view exists. */
    var binding: VB? = null
        /**
         * Non-null only between onCreateView and onDestroyView.
         */
        private set

    abstract val viewModel: PlayerViewModel

    /** The player view, moved to the page on screen. */
    var playerViewHolder: PlayerControl? = null

    /**
     * Throws NullPointerException when no player view is set, for example after onDestroyView.
     */
    fun playerControl(): PlayerControl = playerViewHolder!!

    /** Which player this screen is, once set up. */
    var playerType: BlazePlayerType? = null

    /** Sets [playerType] (the property's own setter holds this JVM name). */
    @JvmName("assignPlayerType")
    fun setPlayerType(playerType: BlazePlayerType) {
        this.playerType = playerType
    }

    /** Builds the screen's players. */
    val playerFactory: PlayerFactory by lazy { PlayerFactory() }

    /**
     * Only the latest action passed to setPendingAction is kept, and it runs each time the chooser
     * closes.
     */
    private var onShareChooserClosed: ((Boolean) -> Unit)? = null

    /** Runs when the dialog over the player (the share chooser) is dismissed. */
    var dismissAction: (() -> Unit)? = null

    /**
     * Registered as a field, at construction, because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val shareChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onShareChooserClosed?.invoke(result.resultCode == Activity.RESULT_OK)
        // Runs after the pending action, whatever result the chooser returned.
        dismissAction?.invoke()
    }

    /** [action] runs when the share chooser closes (true when something was shared). */
    fun setPendingAction(action: (Boolean) -> Unit) {
        onShareChooserClosed = action
    }

    abstract fun pausePlayer()

    open fun resumePlayer() = Unit

    abstract fun refreshConnectivity()

    /** The back button: the player exits, reporting how. */
    abstract fun handleBackPress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, because the fragment manager adds the returned root to container
        // itself.
        return inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player view is released before the references are dropped, so a new view starts
        // without a player.
        playerViewHolder?.release()
        playerViewHolder = null
        binding = null
    }

    /** A screen recreated by the system restores its state; a new one starts from its arguments. */
    fun sourceTypeFrom(savedInstanceState: Bundle?): PlayerSourceType? =
        if (savedInstanceState != null) PlayerSourceType.RECREATED else null

    /** The videos player's name for [sourceTypeFrom]. */
    fun getSourceType(savedInstanceState: Bundle?) = sourceTypeFrom(savedInstanceState)

    /** Runs [block], handing anything it throws to the SDK's catcher. */
    inline fun safeExecute(block: () -> Unit) = BlazeSDK.safeClbk(block)

    /** The playable on screen is set up: its media is announced (loading image, media item). */
    fun bindPlayable(playable: BlazePlayableItem) = viewModel.emitMediaEvents(playable)

    /** Closes the player. */
    fun dismissPlayer() {
        // Does nothing when the fragment is not attached, since activity is then null.
        activity?.finish()
    }

    /** The item's call-to-action was tapped: the host may take it over, else its link is opened. */
    fun openPlayable(playable: BlazePlayableItem, playerType: BlazePlayerType) {
        // A tap does nothing when there is no call-to-action or its URL is blank; otherwise the
        // host is told through the broadcaster, and nothing is opened here.
        val cta = playable.cta ?: return
        if (cta.url.isBlank()) return
        EntryPointBroadcaster.broadcastCta(viewModel.broadcasterId, playerType, cta)
    }

    /** A link in the item's text was tapped. */
    fun openLink(link: String, playerType: BlazePlayerType) {
        // Unlike openPlayable, the link is passed on without any check, even when it is blank.
        EntryPointBroadcaster.broadcastBodyTextLink(viewModel.broadcasterId, playerType, link)
    }

    /** Lets the user share [shareUrl] with another app. */
    fun invokeShareChooser(shareUrl: String) {
        try {
            // A null chooser title lets the system show its default title.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl)
            shareChooser.launch(Intent.createChooser(send, null))
        } catch (e: Exception) {
            // A launch failure, such as no activity able to take the intent, goes to the global
            // catcher, and the pending action does not run.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
