/*
 * Adapter that shows one story per Playlist item in a RecyclerView, inflating each page from the
 * story layout and binding it to a StoryPlayerViewHolder2 together with the player style. The
 * suspending methods let a playback controller act on the page at a given adapter position. Each
 * resolves the current holder through findViewHolderAt, which waits for layout passes.
 * Neighbouring holders are reached through launchOnLifecycle, which looks them up later, when the
 * lifecycle owner runs the block. Both lookups rely on the recyclerView reference held between
 * attach and detach, so before attach or after detach every lookup yields null. Most methods route
 * any Throwable to BlazeSDK.globalThrowableCatcher instead of throwing.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isNotEmpty
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.StoryLayoutBinding
import com.ixsafen.blazesdk.extentions.applyGradient
import com.ixsafen.blazesdk.extentions.awaitLayout
import com.ixsafen.blazesdk.extentions.dispatchOnLifecycle
import com.ixsafen.blazesdk.extentions.fade
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.features.shared.models.ui_shared.hasSwipeUp
import com.ixsafen.blazesdk.features.shared.models.ui_shared.hasText
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.getPrimaryModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal class StoryPlayerAdapter(
    private val listener: StoryItemListener,
    private val playerStyle: BlazeStoryPlayerStyle?,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<Playlist, StoryPlayerViewHolder2>(StoryItemDiffCallback) {

    companion object {
        const val STORY_VIEW_TYPE = 0

        /** The story a page belongs to; null for ads. */
        private fun storyIdOf(playable: BlazePlayableItem) = (playable.type as? PlaybackContent.StoryContent)?.story?.id
    }

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; while it is null,
     * findViewHolderAt and launchOnLifecycle find no holders and the public methods do nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPlayerViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        val binder = StoryLayoutBinding.bind(
            inflater.inflate(R.layout.blaze_layout_item_story, parent, false)
        )

        // The gradient is applied only when a style exists and its header gradient is visible;
        // otherwise the layout's own header background stays. startColor is passed twice, so it
        // fills two of the three colour entries and endColor fills only the last.
        playerStyle?.takeIf { it.headerGradient.isVisible }?.let {
            binder.blazeStoryHeaderGradient.applyGradient(
                listOf(
                    it.headerGradient.startColor,
                    it.headerGradient.startColor,
                    it.headerGradient.endColor,
                )
            )
        }
        return StoryPlayerViewHolder2(binder, listener)
    }

    override fun onBindViewHolder(holder: StoryPlayerViewHolder2, position: Int) {
        holder.bind(getItem(position), playerStyle)
    }

    // ---------- Public suspending API ----------

    suspend fun dispatchEvent(event: PlayerControl, position: Int) {
        try {
            // If no holder appears for the position before the coroutine stops, the event is
            // dropped silently.
            findViewHolderAt(position)?.attachPlayerView(event)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updatePlayable(position: Int, playable: BlazePlayableItem) {
        try {
            val holder = findViewHolderAt(position) ?: return
            // Returning when the playable id matches keeps a page that is already showing from
            // being rebound.
            val samePlayable = holder.currentPage?.playableId == playable.playableId
            if (samePlayable) return
            // storyIdOf is null for anything that is not story content. An ad following an ad
            // gives null != null, which is false. A story page following an ad gives id != null,
            // which is true. With no current page the result is always true.
            val isNewPlaylist = holder.currentPage?.let { storyIdOf(playable) != storyIdOf(it) } ?: true
            holder.bindPage(playable, isNewPlaylist)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun pauseAdjacent(position: Int) {
        try {
            // Captions are rebuilt only on the current page. The neighbours, at most one on each
            // side within list bounds, have their captions view destroyed and its container
            // emptied.
            findViewHolderAt(position)?.recreateCaptionsView()
            if (position > 0) launchOnLifecycle(position - 1) {
                it.closedCaptionsView?.destroy()
                it.closedCaptionsView = null
                it.binding.blazeCaptionsContainer.removeAllViews()
            }
            if (position < currentList.size - 1) launchOnLifecycle(position + 1) {
                it.closedCaptionsView?.destroy()
                it.closedCaptionsView = null
                it.binding.blazeCaptionsContainer.removeAllViews()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun setProgressBarVisible(position: Int, visible: Boolean) {
        try {
            findViewHolderAt(position)?.run {
                if (visible) binding.blazeStoriesProgressbar.show() else binding.blazeStoriesProgressbar.setGone()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updateCaptionProgress(position: Int, currentTimeMs: Long) {
        try {
            val holder = findViewHolderAt(position) ?: return
            // A time of exactly zero leaves the captions untouched.
            if (currentTimeMs == 0L) return
            val closedCaptionsView = holder.closedCaptionsView ?: return
            val provider = (holder.currentPage ?: return).getPrimaryModel() ?: return
            // If captions are turned off, or the primary model reports them unavailable, any shown
            // text is cleared and no time is pushed.
            if (!closedCaptionsView.captionsEnabled || !provider.isAvailableOn()) {
                closedCaptionsView.clear()
                return
            }
            // The captionsShown flag makes the 250 ms fade-in run only on the first update after
            // it was last reset, not on every tick.
            if (!closedCaptionsView.captionsShown) {
                closedCaptionsView.captionsShown = true
                closedCaptionsView.show()
                val fadeIn = AnimationUtils.loadAnimation(closedCaptionsView.context, R.anim.blaze_anim_fade_in).apply {
                    duration = 250L
                }
                closedCaptionsView.startAnimation(fadeIn)
            }
            // The captions view takes seconds, so 1500 ms becomes 1.5.
            closedCaptionsView.updateTime(currentTimeMs / 1000.0)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun setProgressAt(position: Int, startedAt: Long, currentTimeMs: Long) {
        try {
            findViewHolderAt(position)?.updateProgress(startedAt, currentTimeMs)
            // Neighbouring pages have their progress reset to zero, so swiping back shows an empty
            // bar.
            if (position > 0) launchOnLifecycle(position - 1) { it.updateProgress(0L, 0L) }
            if (position < currentList.size - 1) launchOnLifecycle(position + 1) { it.updateProgress(0L, 0L) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun pauseAdjacentStories(position: Int) {
        try {
            // This overload only refreshes the captions button on the current page and its
            // in-bounds neighbours.
            findViewHolderAt(position)?.updateCaptionsButton()
            if (position > 0) launchOnLifecycle(position - 1) { it.updateCaptionsButton() }
            if (position < currentList.size - 1) launchOnLifecycle(position + 1) { it.updateCaptionsButton() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun hidePreviewImage(position: Int) {
        try {
            findViewHolderAt(position)?.run {
                binding.blazePreviewImage.setGone()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun hideStoryView(position: Int) {
        try {
            findViewHolderAt(position)?.run {
                interactionView.clearAnimation()
                interactionView.hide()
                closedCaptionsView?.clear()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun fadeOverlays(position: Int, show: Boolean) {
        // Unlike the other methods, this one has no try/catch, so exceptions reach the caller.
        val holder = findViewHolderAt(position) ?: return
        val page = holder.currentPage ?: return
        val binding = holder.binding
        val hasCta = page.cta?.hasText() == true
        // A banner is faded only when its container has children and the page is neither an ad nor
        // skipped content.
        val isAdOrExternal = page.type is PlaybackContent.AdContent || page.type is PlaybackContent.Skipped
        val hasBanner = binding.adBannerViewContainer.isNotEmpty() && !isAdOrExternal
        // Showing fades over 200 ms and hiding over 400 ms.
        val duration = if (show) 200L else 400L

        binding.blazeStoryHeader.fade(show, duration)
        if (hasCta && page.cta?.hasSwipeUp() == true) binding.blazeStoryCtaUpIcon.fade(show, duration)
        if (hasCta) binding.blazeStoryCta.fade(show, duration)
        if (hasBanner) binding.adBannerViewContainer.fade(show, duration)
        // The prev/next tap area is toggled at once rather than faded.
        if (show) binding.blazeStoryPrevNextArea.show() else binding.blazeStoryPrevNextArea.setGone()
    }

    suspend fun pauseAdjacentStories(pause: Boolean, position: Int) {
        try {
            // The same mute flag is applied to the current page and to each in-bounds neighbour.
            findViewHolderAt(position)?.setMuted(pause)
            if (position > 0) launchOnLifecycle(position - 1) { it.setMuted(pause) }
            if (position < currentList.size - 1) launchOnLifecycle(position + 1) { it.setMuted(pause) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The RecyclerView is captured now, but the holder is looked up only when the dispatched block
     * runs. At that point the position may hold a different holder or none, and if there is none
     * the block is skipped.
     */
    fun launchOnLifecycle(position: Int, block: (StoryPlayerViewHolder2) -> Unit) {
        val recyclerView = this.recyclerView
        lifecycleOwner.dispatchOnLifecycle {
            (recyclerView?.findViewHolderForAdapterPosition(position) as? StoryPlayerViewHolder2)?.let(block)
        }
    }

    // Waits for layout passes until the holder at [position] is available or the coroutine is no longer active.
    suspend fun findViewHolderAt(position: Int): StoryPlayerViewHolder2? {
        // Each pass checks for the holder and returns it once it is found or the coroutine is no
        // longer active. Otherwise it waits for layout and repeats while awaitLayout returns
        // non-null. With no RecyclerView the loop condition is null, so the first pass returns
        // null. Any exception also yields null.
        val recyclerView = this.recyclerView
        return try {
            var holder: StoryPlayerViewHolder2?
            do {
                holder = recyclerView?.findViewHolderForAdapterPosition(position) as? StoryPlayerViewHolder2
                if (!coroutineContext.isActive || holder != null) return holder
            } while (recyclerView?.awaitLayout() != null)
            holder
        } catch (e: Throwable) {
            null
        }
    }
}
