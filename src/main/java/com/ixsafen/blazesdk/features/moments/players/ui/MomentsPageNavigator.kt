/*
 * A RecyclerView adapter that shows one moment page per BlazePlayableItem and lets the player side
 * change the page at a given adapter position: it attaches the player, draws captions, shows
 * progress, moves the seek bar, hides the preview and sets play buttons. Each suspend method first
 * waits in findViewHolderForPosition until the holder at that position is laid out, then changes
 * its views. Changes to neighbouring pages go through runOnViewHolder, which skips them if their
 * holder is missing. Every suspend method catches any throwable and hands it to
 * BlazeSDK.globalThrowableCatcher instead of throwing.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.MomentsLayoutBinding
import com.ixsafen.blazesdk.extentions.awaitLayout
import com.ixsafen.blazesdk.extentions.dispatchOnLifecycle
import com.ixsafen.blazesdk.features.moments.players.utils.MomentsPlayerWindowState
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.getPrimaryModel
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal class MomentsPageNavigator(
    private val listener: MomentsPlayerCallbacks,
    private val playerStyle: BlazeMomentsPlayerStyle?,
    private val playerUtils: MomentsPlayerWindowState?,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<BlazePlayableItem, RecyclerView.ViewHolder>(MomentsDiffCallback) {

    /**
     * Set only while the adapter is attached. While it is null, findViewHolderForPosition returns
     * null at once, so every update by position does nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds item views itself.
        val binding = MomentsLayoutBinding.bind(
            inflater.inflate(
                R.layout.blaze_layout_item_moment,
                parent,
                false,
            ),
        )
        // All holders share the same listener and playerUtils. The style is passed later, on each
        // bind.
        return MomentsPlayerViewHolder(binding, listener, playerUtils)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates MomentsPlayerViewHolder.
        val viewHolder = holder as MomentsPlayerViewHolder
        val playableItem = getItem(position)
        viewHolder.bind(playableItem, playerStyle)
    }

    suspend fun bindPlayState(state: PlayerControl, position: Int) {
        try {
            // Suspends until the holder for the position exists, then gives it the player view.
            findViewHolderForPosition(position)?.attachPlayerView(state)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun updateCaptions(position: Int, timeMs: Long) {
        try {
            val vh = findViewHolderForPosition(position)
            // A time of 0 ms does nothing at all, not even a clear.
            if (vh != null && timeMs != 0L) {
                vh.closedCaptionsView?.let { captionsView ->
                    val model = vh.currentPlayable?.getPrimaryModel() ?: return@let

                    // If captions are off or the model reports it is not available, the view is
                    // cleared instead of updated.
                    if (!captionsView.captionsEnabled || !model.isAvailableOn()) {
                        captionsView.clear()
                        return@let
                    }
                    // The captionsShown flag makes the 250 ms fade-in run only on the first update
                    // while the flag is false, not on every tick.
                    if (!captionsView.captionsShown) {
                        captionsView.captionsShown = true
                        captionsView.isVisible = true
                        val fadeIn = AnimationUtils.loadAnimation(
                            captionsView.context,
                            R.anim.blaze_anim_fade_in,
                        )
                        fadeIn.duration = 250
                        captionsView.startAnimation(fadeIn)
                    }
                    // The time goes from milliseconds to seconds, so 1500 ms becomes 1.5.
                    captionsView.updateTime(timeMs / 1000.0)
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun setProgressBarVisible(
        position: Int,
        visible: Boolean,
    ) {
        try {
            findViewHolderForPosition(position)?.let { vh ->
                vh.binding.blazeMomentsProgressbar.isVisible = visible
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun setSeekBarProgress(
        index: Int,
        position: Long,
        duration: Long,
    ) {
        try {
            findViewHolderForPosition(index)?.let { vh ->
                vh.binding.blazeMomentsSeekBar.apply {
                    setDuration(duration)
                    setPosition(position)
                }
            }
            // Both neighbours are reset to 0. For index 3, holder 3 gets the real values and
            // holders 2 and 4 are zeroed. Index 0 has no previous neighbour, and the last index
            // has no next one.
            if (index > 0) {
                runOnViewHolder(index - 1) { vh ->
                    vh.binding.blazeMomentsSeekBar.apply {
                        setDuration(0)
                        setPosition(0)
                    }
                }
            }
            // With an empty list, size - 1 is -1, so this test fails for any index.
            if (index < currentList.size - 1) {
                runOnViewHolder(index + 1) { vh ->
                    vh.binding.blazeMomentsSeekBar.apply {
                        setDuration(0)
                        setPosition(0)
                    }
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun hidePreviewImage(position: Int) {
        try {
            // isInvisible keeps the image's layout space, unlike gone.
            findViewHolderForPosition(position)?.let { vh ->
                vh.binding.blazePreviewImage.isInvisible = true
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun hideAnimatedViews(position: Int) {
        try {
            findViewHolderForPosition(position)?.let { viewHolder ->
                viewHolder.interactionView.apply {
                    // The running animation is cleared before the view is hidden, and the captions
                    // are then cleared as well.
                    clearAnimation()
                    isInvisible = true
                }

                viewHolder.closedCaptionsView?.clear()
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    /** Reloads the page at [position]: its holder binds its item again. */
    suspend fun refreshPage(position: Int) {
        try {
            // getItem uses the current list, so a stale position out of range throws, and the
            // catch below handles it.
            findViewHolderForPosition(position)?.bind(getItem(position), playerStyle)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    /**
     * Resets the captions of the item at [position] and releases the web views
     * held by its neighbouring items.
     */
    suspend fun refreshAdjacentItems(position: Int) {
        try {
            // The previous and next neighbours use different helpers, but the two helper bodies
            // are identical.
            findViewHolderForPosition(position)?.resetCaptions()
            if (position > 0) {
                runOnViewHolder(position - 1) { releaseWebViewHolder(it) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { releaseWebView(it) }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun pauseAdjacentItems(position: Int) {
        try {
            // Despite the name, the only thing done on this page and on both neighbours is
            // updateCaptionsButton, because pausePlayable and pauseCurrent only call it.
            findViewHolderForPosition(position)?.updateCaptionsButton()
            if (position > 0) {
                runOnViewHolder(position - 1) { pausePlayable(it) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { pauseCurrent(it) }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    suspend fun updatePlayButtonState(
        playButtonState: PlayerPlayButtonState,
        position: Int,
    ) {
        try {
            findViewHolderForPosition(position)?.updatePlayerState(playButtonState)
            if (position > 0) {
                // Each neighbour gets a fixed PlayerPlayButtonState(true, false), whatever state
                // the current page receives.
                runOnViewHolder(position - 1) { vh ->
                    vh.updatePlayerState(PlayerPlayButtonState(true, false))
                }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { vh ->
                    vh.updatePlayerState(PlayerPlayButtonState(true, false))
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    /**
     * Runs [block] on the view holder at [position] within the lifecycle owner's scope,
     * using the recycler view attached at the time of the call.
     */
    private fun runOnViewHolder(
        position: Int,
        block: (MomentsPlayerViewHolder) -> Unit,
    ) {
        // rv is read now, not when the block runs. If the adapter is detached in between, the
        // block still looks in the old view. If rv is null, the block never runs.
        val rv = recyclerView
        lifecycleOwner.dispatchOnLifecycle {
            // Unlike findViewHolderForPosition, this does not wait for layout. If the position is
            // not laid out yet, the block is skipped.
            val holder = rv?.findViewHolderForAdapterPosition(position) as? MomentsPlayerViewHolder
            if (holder != null) {
                block(holder)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun findViewHolderForPosition(position: Int): MomentsPlayerViewHolder? {
        // If the adapter is detached, this returns null without suspending.
        val rv = recyclerView ?: return null
        return try {
            // Waits for further layout passes until the holder appears or the coroutine is cancelled.
            var vh = rv.findViewHolderForAdapterPosition(position) as? MomentsPlayerViewHolder
            // If a position never gets laid out, the caller stays suspended until its coroutine is
            // cancelled. After that it gets null.
            while (vh == null && currentCoroutineContext().isActive) {
                rv.awaitLayout()
                vh = rv.findViewHolderForAdapterPosition(position) as? MomentsPlayerViewHolder
            }
            vh
        } catch (throwable: Throwable) {
            // Any throwable becomes null here, so callers only ever see a holder or nothing. This
            // includes one thrown by awaitLayout.
            null
        }
    }

    /**
     * These helpers only use the holder passed to them and read no adapter state.
     */
    private companion object {
        fun pausePlayable(holder: MomentsPlayerViewHolder) {
            holder.updateCaptionsButton()
        }

        fun releaseWebView(holder: MomentsPlayerViewHolder) {
            // The view is destroyed and the field is set to null, so later closedCaptionsView?.
            // calls in updateCaptions and hideAnimatedViews skip this holder. The container is
            // also emptied so the destroyed view leaves the layout.
            holder.closedCaptionsView?.destroy()
            holder.closedCaptionsView = null
            holder.binding.blazeCaptionsContainer.removeAllViews()
        }

        /**
         * Does the same as pausePlayable.
         */
        fun pauseCurrent(it: MomentsPlayerViewHolder) {
            it.updateCaptionsButton()
        }

        fun releaseWebViewHolder(it: MomentsPlayerViewHolder) {
            // Same steps as releaseWebView: destroy the view, set the field to null, then empty
            // the container.
            it.closedCaptionsView?.destroy()
            it.closedCaptionsView = null
            it.binding.blazeCaptionsContainer.removeAllViews()
        }
    }
}
