/*
 * Binds full-screen video player pages in a RecyclerView and lets callers push playback state into
 * the page at an adapter position. Each suspend method first waits for the target holder through
 * awaitViewHolderAt, which checks again after every layout pass of the attached RecyclerView. The
 * play button, progress, mute and overlay updates also reach position − 1 and position + 1 through
 * dispatchAtPosition, which looks the holder up from inside the lifecycle owner's
 * dispatchOnLifecycle. The RecyclerView reference exists only between attach and detach; outside
 * that window lookups return null and updates are dropped. Errors go to
 * BlazeSDK.globalThrowableCatcher instead of propagating.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.BlazePlayerLayoutBinding
import com.ixsafen.blazesdk.extentions.awaitLayout
import com.ixsafen.blazesdk.extentions.dispatchOnLifecycle
import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.features.videos.players.viewmodels.FullScreenState
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * The listener and playbackHelper are handed unchanged to every holder this adapter creates;
 * playerStyle is applied to every bound item.
 */
internal class PlayerPager(
    private val listener: VideoPlayerListener,
    private val playerStyle: BlazeVideosPlayerStyle?,
    private val playbackHelper: FullscreenController?,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<BlazePlayableItem, VideoPlayerViewHolder>(VideoDiffCallback.DIFF_CALLBACK) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; readers copy it
     * into a local so one call keeps using the same instance.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VideoPlayerViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        val binding = BlazePlayerLayoutBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.blaze_layout_item_video, parent, false)
        )
        return VideoPlayerViewHolder(binding, listener, playbackHelper)
    }

    override fun onBindViewHolder(
        holder: VideoPlayerViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        val style = playerStyle

        // Any failure while binding is reported and swallowed, so a bad item cannot crash the
        // list, though the holder may stay partly bound.
        try {
            holder.playable = item
            holder.style = style

            // 1. Apply layout
            holder.applyVideoLayout(holder.binding, style, item)

            // 2. Apply style
            holder.bindStyle(style, item)

            val binding = holder.binding

            VideoPlayerViewHolder.bindPreviewImage(binding, item)

            val likeStyle = style?.buttons?.like
            holder.bindLikeButton(binding, item, likeStyle)

            holder.bindShareButton(item)

            // Shown only for VideoContent2 content when the style's seek bar is visible and at
            // least one of its playing or paused states is visible. A null style gives false.
            // Example: seek bar visible, playingState hidden, pausedState visible → shown.
            binding.blazeVideosSeekBar.isVisible =
                item.content is BlazePlayableItem.PlayableContent.VideoContent2 &&
                (style?.seekBar?.isVisible == true) &&
                ((style?.seekBar?.playingState?.isVisible ?: false) ||
                        (style?.seekBar?.pausedState?.isVisible ?: false))

            holder.setupGestures()
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Neighbouring pages are shown as paused with interaction enabled.
     */
    private fun showPlayButton(holder: VideoPlayerViewHolder) {
        holder.updatePlaybackState(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true))
    }

    private fun showPlayButtonAgain(holder: VideoPlayerViewHolder) {
        holder.updatePlaybackState(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true))
    }

    /**
     * Clears the progress display of a neighbouring page to 0 of 0.
     */
    private fun resetPlaybackProgress(holder: VideoPlayerViewHolder) {
        holder.updateProgress(0L, 0L)
    }

    private fun resetPlaybackDuration(holder: VideoPlayerViewHolder) {
        holder.updateProgress(0L, 0L)
    }

    private fun bindVideoItem(
        state: VideosOverlayVisibilityState,
        holder: VideoPlayerViewHolder,
    ) {
        holder.updateOverlayVisibility(state)
    }

    private fun bindVideoPlayable(
        state: VideosOverlayVisibilityState,
        holder: VideoPlayerViewHolder,
    ) {
        holder.updateOverlayVisibility(state)
    }

    /**
     * isInvisible hides the preview but keeps its layout space; nothing happens if no holder
     * appears.
     */
    suspend fun hidePreviewImageAt(position: Int) {
        try {
            val playerViewHolder = this.awaitViewHolderAt(position)
            playerViewHolder?.binding?.blazePreviewImage?.isInvisible = true
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * The result is discarded, so this only suspends until the holder exists or the wait ends.
     */
    suspend fun findViewHolderAt(position: Int) {
        try {
            this.awaitViewHolderAt(position)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    private fun setMutedState(
        value: Boolean,
        holder: VideoPlayerViewHolder,
    ) {
        holder.setMuted(value)
    }

    private fun setMutedForHolder(
        value: Boolean,
        holder: VideoPlayerViewHolder,
    ) {
        holder.setMuted(value)
    }

    /**
     * The target gets the given state and each existing neighbour is reset to paused. Example:
     * with 5 items and position 4, only position 3 is reset, because 4 < 4 fails.
     */
    suspend fun setPlayButtonStateAt(state: PlayerPlayButtonState, position: Int) {
        try {
            val holder = this.awaitViewHolderAt(position)
            holder?.updatePlaybackState(state)

            if (position > 0) {
                dispatchAtPosition(position - 1) { showPlayButton(it) }
            }
            if (position < currentList.size - 1) {
                dispatchAtPosition(position + 1) { showPlayButtonAgain(it) }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Waits for layout passes until the holder at the index exists; null if detached, cancelled or failed.
    suspend fun awaitViewHolderAt(index: Int): VideoPlayerViewHolder? {
        return try {
            // A null RecyclerView makes the lookup null and the loop condition false, so the
            // method returns null at once.
            val attachedRecyclerView = recyclerView
            var holder: VideoPlayerViewHolder?
            do {
                holder = attachedRecyclerView?.findViewHolderForAdapterPosition(index) as? VideoPlayerViewHolder
                // Stops waiting as soon as the holder is found or the coroutine is no longer
                // active; otherwise it suspends until the next layout pass and looks again.
                if (!currentCoroutineContext().isActive || holder != null) {
                    return holder
                }
            } while (attachedRecyclerView?.awaitLayout() == Unit)
            holder
        } catch (t: Throwable) {
            // Any throwable from the lookup or the layout wait yields null instead of propagating.
            null
        }
    }

    /**
     * The same overlay state goes to the target and to both neighbours, so pages moving into view
     * already match.
     */
    suspend fun bindAdjacentItems(position: Int, state: VideosOverlayVisibilityState) {
        try {
            this.awaitViewHolderAt(position)?.updateOverlayVisibility(state)

            if (position > 0) {
                dispatchAtPosition(position - 1) { bindVideoPlayable(state, it) }
            }
            if (position < currentList.size - 1) {
                dispatchAtPosition(position + 1) { bindVideoItem(state, it) }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Forwards the fullscreen state only to the holder at the position; neighbours are left as
     * they are.
     */
    suspend fun updatePlayerStateAt(position: Int, state: FullScreenState) {
        try {
            this.awaitViewHolderAt(position)?.updateFullScreenState(state)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * The target shows current of total, while both neighbours are reset to zero, so only one page
     * shows progress.
     */
    suspend fun setProgressAt(position: Int, current: Long, total: Long) {
        try {
            this.awaitViewHolderAt(position)?.updateProgress(current, total)

            if (position > 0) {
                dispatchAtPosition(position - 1) { resetPlaybackProgress(it) }
            }
            if (position < currentList.size - 1) {
                dispatchAtPosition(position + 1) { resetPlaybackDuration(it) }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * The flag is passed to the holder's setLoadingState.
     */
    suspend fun setPlayingAt(position: Int, state: Boolean) {
        try {
            this.awaitViewHolderAt(position)?.setLoadingState(state)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Updates the previous and next skip buttons of the target page only.
     */
    suspend fun setPlayerFlagsAt(position: Int, hasPrevious: Boolean, hasNext: Boolean) {
        try {
            this.awaitViewHolderAt(position)?.updateSkipButtons(hasPrevious, hasNext)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Hands the player control to the holder at the position through attachPlayerView; nothing
     * happens if no holder appears.
     */
    suspend fun dispatchPlaybackAction(action: PlayerControl, position: Int) {
        try {
            this.awaitViewHolderAt(position)?.attachPlayerView(action)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Applies the mute value to the target and both neighbours, so the pages next to it share the
     * same audio state.
     */
    suspend fun setMutedAt(value: Boolean, position: Int) {
        try {
            this.awaitViewHolderAt(position)?.setMuted(value)

            if (position > 0) {
                dispatchAtPosition(position - 1) { setMutedForHolder(value, it) }
            }
            if (position < currentList.size - 1) {
                dispatchAtPosition(position + 1) { setMutedState(value, it) }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Runs the block on the holder at the position, using the recycler view attached at call time.
    fun dispatchAtPosition(position: Int, block: (VideoPlayerViewHolder) -> Unit) {
        // Unlike awaitViewHolderAt, this does not suspend or wait for layout; if no holder is
        // bound at that position when the block runs, the block is skipped.
        val attachedRecyclerView = recyclerView
        lifecycleOwner.dispatchOnLifecycle {
            (attachedRecyclerView?.findViewHolderForAdapterPosition(position) as? VideoPlayerViewHolder)?.let(block)
        }
    }
}
