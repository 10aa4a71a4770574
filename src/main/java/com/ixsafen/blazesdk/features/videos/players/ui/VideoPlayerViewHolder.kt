/*
 * Renders one playable item inside a vertically paged video player and keeps its overlay in step
 * with the player. bindStyle is the main binding step: it styles the heading, buttons, CTA and
 * seek bar from a BlazeVideosPlayerStyle and calls the individual bind methods. The update methods
 * (overlay, loading, playback, progress, mute, skip, fullscreen) are then called with fresh state
 * and read the `style` and `playable` properties rather than parameters. Button taps are forwarded
 * to VideoPlayerListener. A single player view is moved between holders by attachPlayerView, and
 * the mute flag lives in the companion object, so every holder shares it.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.util.Log
import androidx.recyclerview.widget.RecyclerView
import coil.request.ErrorResult
import com.ixsafen.blazesdk.databinding.BlazePlayerLayoutBinding
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.ButtonVisibility
import com.ixsafen.blazesdk.extentions.FadeOutBehavior
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.extentions.applyEndMargin
import com.ixsafen.blazesdk.extentions.applyStartMargin
import com.ixsafen.blazesdk.extentions.bindCtaColors
import com.ixsafen.blazesdk.extentions.fade
import com.ixsafen.blazesdk.extentions.findAncestorViewGroup
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.extentions.setMarginBottom
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.extentions.setupEdgeTouch
import com.ixsafen.blazesdk.features.shared.models.ui_shared.hasText
import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.features.videos.players.viewmodels.FullScreenState
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.extensions.applyCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.BlazePlayableItem.PlayableContent
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.PlayerStatus
import com.ixsafen.blazesdk.players.models.getSecondaryModel
import com.ixsafen.blazesdk.players.models.getTertiaryModel
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerHeadingTextStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.universal_links.UniversalLinkConfigs
import com.ixsafen.blazesdk.utils.ColorStringParser
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError

/**
 * The holder owns one inflated player layout and never starts playback itself. It only reflects
 * state and turns taps into VideoPlayerListener calls. activityHolder may be null, and in that
 * case applyVideoLayout falls back to the 9:16 layout.
 */
internal class VideoPlayerViewHolder(
    val binding: BlazePlayerLayoutBinding,
    val listener: VideoPlayerListener,
    val activityHolder: FullscreenController?,
) : RecyclerView.ViewHolder(binding.root) {
    val animationDuration: Long = 500

    /**
     * Read by the update methods to pick custom images and to decide which optional controls may
     * fade. While it is null, those style-gated fades are skipped.
     */
    var style: BlazeVideosPlayerStyle? = null
    /**
     * While null, updateOverlayVisibility skips the CTA, and attachPlayerView and
     * updatePlaybackState treat the item as non-video.
     */
    var playable: BlazePlayableItem? = null
    /**
     * Kept so that bindStyle can remove the previous scrub listener before adding a new one, which
     * leaves at most one listener from this holder on the seek bar.
     */
    var seekBarListener: PlayerScrubListener? = null
    var lastClickTime = 0L
    /**
     * Remembered so that setLoadingState brings the play/pause button back only when the overlay
     * is currently shown.
     */
    var overlayVisible = true

    /**
     * The destructuring follows the component order of VideosOverlayVisibilityState: overlay, then
     * CTA, then seek bar. Showing uses an accelerate curve and hiding a decelerate curve, and
     * every fade here lasts 200 ms.
     */
    fun updateOverlayVisibility(state: VideosOverlayVisibilityState) {
        val (shouldShowOverlay, shouldShowCta, shouldShowSeekbar) = state

        this.overlayVisible = shouldShowOverlay

        val interpolator = if (shouldShowOverlay) AccelerateInterpolator() else DecelerateInterpolator()

        binding.apply {
            blazeVideoShadowOverlay.fade(shouldShowOverlay, 200L, interpolator)
            blazeVideosTopIconsContainer.fade(shouldShowOverlay, 200, interpolator)
            blazeVideosBottomIconsContainer.fade(shouldShowOverlay, 200, interpolator, FadeOutBehavior.HIDE)
            blazeVideosProgressText.fade(shouldShowOverlay, 200, interpolator)

            // Optional controls are faded only when their style marks them visible, so a control
            // turned off by style is never faded back in.
            if (style?.buttons?.previous?.isVisible == true) {
                blazeVideosSkipPrevButton.fade(shouldShowOverlay, 200, interpolator, FadeOutBehavior.HIDE)
            }
            if (style?.buttons?.next?.isVisible == true) {
                blazeVideosSkipNextButton.fade(shouldShowOverlay, 200, interpolator, FadeOutBehavior.HIDE)
            }
            if (style?.headingText?.isVisible == true) {
                blazeVideosHeadingText.fade(shouldShowOverlay, 200, interpolator)
            }
            if (style?.seekBar?.isVisible == true) {
                blazeVideosSeekBar.fade(shouldShowSeekbar, 200, interpolator)
            }

            // Skipped while the loading spinner is visible, so the play button doesn't appear on
            // top of it. setLoadingState fades it back in once loading ends.
            if (style?.buttons?.playPause?.isVisible == true && blazeVideosProgressbar.visibility != View.VISIBLE) {
                blazeVideosPlayPause.fade(shouldShowOverlay, 200, interpolator, FadeOutBehavior.HIDE)
            }
        }

        // The CTA is touched only when the item has CTA text. When shown, its bottom edge is
        // re-anchored: above the progress text while the overlay is up, otherwise to the bottom of
        // the root, so it drops into the space the hidden controls leave.
        playable?.let { item ->
            if (item.cta != null && item.cta?.hasText() == true) {
                binding.blazeVideosCta.fade(shouldShowCta, 200L, interpolator)
                if (shouldShowCta) {
                    binding.apply {
                        // Cloning the root's current constraints and applying them back changes
                        // only the CTA's bottom link and leaves every other constraint as it was.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(root)
                        if (shouldShowOverlay) {
                            constraintSet.connect(blazeVideosCta.id, ConstraintSet.BOTTOM, blazeVideosProgressText.id, ConstraintSet.TOP)
                        } else {
                            constraintSet.connect(blazeVideosCta.id, ConstraintSet.BOTTOM, root.id, ConstraintSet.BOTTOM)
                        }
                        constraintSet.applyTo(root)
                    }
                }
            }
        }

        // The seeking time label is shown only while the seek bar is shown without the rest of the overlay.
        val shouldShowSeeking = shouldShowSeekbar && !shouldShowOverlay
        binding.blazeVideosSeekingTextView.fade(shouldShowSeeking, 200, interpolator)
    }

    fun bindCloseButton(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) = with(binding) {
        // The close button is the only one given a visibility condition from the item
        // (shouldShowCloseButton). The other buttons rely on their style alone.
        blazeVideoCloseButton.setPlayerButtonUi(
            buttonStyle = style.buttons.exit,
            visibilityCondition = playable.shouldShowCloseButton,
            contentType = playable.type,
        )

        // Each button click runs the tap animation and vibration first, then forwards the tap to
        // the listener through a private helper.
        blazeVideoCloseButton.setOnClickListener { view ->
            view.animateAndVibrate()
            onCloseClick()
        }
    }

    fun bindSettingsButton(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) = with(binding) {
        blazeVideosSettingsButton.setPlayerButtonUi(
            buttonStyle = style.buttons.settings,
            contentType = playable.type,
        )

        blazeVideosSettingsButton.setOnClickListener { view ->
            view.animateAndVibrate()
            onSettingsClick()
        }
    }

    fun bindSoundButton(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) = with(binding) {
        blazeVideosSoundButton.setPlayerButtonUi(
            buttonStyle = style.buttons.mute,
            contentType = playable.type,
        )
        // Selected means sound on, so the state is the inverse of the shared muted flag. The
        // custom image comes from the `style` property, not from the parameter.
        blazeVideosSoundButton.isSelected = !muted
        blazeVideosSoundButton.applyCustomImage(this@VideoPlayerViewHolder.style?.buttons?.mute?.customImage)

        blazeVideosSoundButton.setOnClickListener { view ->
            view.animateAndVibrate()
            onSoundClick()
        }
    }

    fun bindFullScreenButton(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) = with(binding) {
        blazeVideosFullScreenButton.setPlayerButtonUi(
            buttonStyle = style.buttons.fullScreen,
            contentType = playable.type,
        )

        blazeVideosFullScreenButton.setOnClickListener { view ->
            view.animateAndVibrate()
            onFullScreenClick()
        }
    }

    fun bindSkipNextButton(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) = with(binding) {
        // HIDE visibility is also used when these skip buttons fade out in
        // updateOverlayVisibility.
        blazeVideosSkipNextButton.setPlayerButtonUi(
            buttonStyle = style.buttons.next,
            contentType = playable.type,
            behavior = ButtonVisibility.HIDE,
        )

        blazeVideosSkipNextButton.setOnClickListener { view ->
            view.animateAndVibrate()
            onSkipNextClick()
        }
    }

    fun bindSkipPreviousButton(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) = with(binding) {
        blazeVideosSkipPrevButton.setPlayerButtonUi(
            buttonStyle = style.buttons.previous,
            contentType = playable.type,
            behavior = ButtonVisibility.HIDE,
        )

        blazeVideosSkipPrevButton.setOnClickListener { view ->
            view.animateAndVibrate()
            onSkipPreviousClick()
        }
    }

    /**
     * Asks the listener for the opposite of the current shared state. The flag itself changes only
     * when setMuted is called back.
     */
    private fun onSoundClick() {
        listener.onSoundClick(!muted)
    }

    private fun onSettingsClick() {
        listener.onSettingsClick()
    }

    private fun onFullScreenClick() {
        listener.onFullScreenClick()
    }

    private fun onCloseClick() {
        listener.onCloseClick()
    }

    /**
     * Writes the companion flag, so the new mute state also applies to every other holder the next
     * time it binds or attaches.
     */
    fun setMuted(muted: Boolean) {
        VideoPlayerViewHolder.muted = muted
        binding.blazeVideosSoundButton.isSelected = !muted
        binding.blazeVideosSoundButton.applyCustomImage(style?.buttons?.mute?.customImage)
    }

    /**
     * Refreshes the sound icon from the shared flag, then moves the player view here unless it
     * already sits in this holder's container.
     */
    fun attachPlayerView(appPlayerView: PlayerControl) {
        binding.blazeVideosSoundButton.apply {
            isSelected = !muted
            applyCustomImage(style?.buttons?.mute?.customImage)
        }

        if (binding.blazePlayerContainer != appPlayerView.view.parent) {
            removeFromParent(view = appPlayerView.view, parentId = binding.root.id)
        }
    }

    /**
     * Despite its name, this also adds the view. It looks for the nearest ancestor carrying this
     * layout's root id, which is the holder that showed the view before. It shows that holder's
     * preview image again, removes the view from its container, and then adds the view here only
     * for video content.
     */
    private fun removeFromParent(
        view: View,
        parentId: Int,
    ) {
        // Remove the existing view from its current parent
        val parent = view.findAncestorViewGroup(parentId)
        if (parent != null) {
            // Binding the found ancestor works only because it is the root of the same layout, so
            // the generated binding finds the same child ids in it.
            val viewHolderBinding = parent.let { BlazePlayerLayoutBinding.bind(it) }
            viewHolderBinding.blazePreviewImage.visibility = View.VISIBLE
            viewHolderBinding.blazePlayerContainer.removeView(view)
        }

        // Add the existing view to the new parent
        if (playable?.content is PlayableContent.VideoContent2) {
            binding.blazePlayerContainer.addView(view)
        }
    }

    /**
     * GONE takes the spinner out of the layout completely. The play/pause button is hidden at once
     * when loading starts, but it fades back in afterward only if the overlay is visible.
     */
    fun setLoadingState(isLoading: Boolean) {
        val interpolator = if (isLoading) AccelerateInterpolator() else DecelerateInterpolator()

        binding.blazeVideosProgressbar.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            binding.blazeVideosPlayPause.hide()
        } else {
            if (overlayVisible) {
                binding.blazeVideosPlayPause.fade(true, 200, interpolator)
            }
        }
    }

    fun updatePlaybackState(state: PlayerPlayButtonState) {
        // Image items have no playback, so nothing here changes for them.
        if (playable?.content !is PlayableContent.VideoContent2) return

        val isPlaying = state.isPlaying

        binding.apply {
            // The seek bar is told to animate while paused. Selected on the play button means
            // paused.
            blazeVideosSeekBar.setPlayerIsPlaying(animate = !isPlaying)
            blazeVideosPlayPause.isSelected = !isPlaying
            blazeVideosPlayPause.applyCustomImage(style?.buttons?.playPause?.customImage)
            // The listener is replaced on every update so that it captures the latest isPlaying.
            // For example, isPlaying true leads to onPlayPauseClick(true), which asks the listener
            // for false, meaning pause.
            blazeVideosPlayPause.setOnClickListener {
                onPlayPauseClick(isPlaying = isPlaying)
            }
        }
    }

    private fun onLeftDoubleTap() {
        listener.onLeftDoubleTap()
    }

    private fun onRightDoubleTap() {
        listener.onRightDoubleTap()
    }

    /**
     * A click listener is set only when the item has a tertiary model and universal links are
     * enabled for the videos player. Otherwise any existing listener is left in place. bindStyle
     * applies the same condition to the button's visibility.
     */
    fun bindShareButton(
        playable: BlazePlayableItem,
    ) = with(binding.blazeVideosShareButton) {
        if ((playable.getTertiaryModel() != null) && UniversalLinkConfigs.isPlayerTypeEnabled(BlazePlayerType.VIDEOS)) {
            setOnClickListener { view ->
                view.animateAndVibrate()
                onShareClick()
            }
        }
    }

    private fun onShareClick() {
        listener.onShareClick()
    }

    private fun onSkipNextClick() {
        listener.onSkipNextClick()
    }

    private fun onSkipPreviousClick() {
        listener.onSkipPreviousClick()
    }

    /**
     * The binding parameter shadows the holder's own binding. Without a secondary model of type
     * PlayerStatus, the click listener is cleared and the button only gets its style.
     */
    fun bindLikeButton(
        binding: BlazePlayerLayoutBinding,
        playable: BlazePlayableItem,
        style: BlazeVideosPlayerButtonStyle?,
    ) {
        binding.apply {
            val likeModel = playable.getSecondaryModel() as? PlayerStatus
            blazeVideosLikeButton.apply {
                if (likeModel != null) {
                    isSelected = likeModel.isPlaying
                    setOnClickListener { view ->
                        view.animateAndVibrate()
                        onLikeClick(likeModel, blazeVideosLikeButton, style, view)
                    }
                } else {
                    setOnClickListener(null)
                }
                setPlayerButtonUi(
                    buttonStyle = style,
                    contentType = playable.type,
                )
            }
        }
    }

    /**
     * The flag is flipped through setMuted, and isPlaying is read again afterward to choose the
     * direction: position plus one when it now reads true, minus one otherwise. The button then
     * shows the new state before the listener is told.
     */
    private fun onLikeClick(
        likeModel: PlayerStatus,
        likeButton: ImageView,
        style: IPlayerItemButtonStyle?,
        view: View,
    ) {
        likeModel.setMuted(likeModel.isPlaying.not())
        if (likeModel.isPlaying) {
            likeModel.seekTo(likeModel.position + 1)
        } else {
            likeModel.seekTo(likeModel.position - 1)
        }

        likeButton.isSelected = likeModel.isPlaying

        likeButton.applyCustomImage(style?.customImage)

        listener.onLikeClick(likeModel)
    }

    private fun onPlayPauseClick(
        isPlaying: Boolean,
    ) {
        // Passes the requested state, the opposite of the state captured when the listener was
        // set.
        listener.onPlayPauseClick(isPlaying.not())
    }

    fun bindCta(
        style: BlazeVideosPlayerStyle,
        playable: BlazePlayableItem,
    ) {
        val ctaStyle = style.cta
        // An item whose CTA exists but has no text counts as having no CTA, and the layout step
        // below then sets the button to GONE.
        val contentHasCta = playable.cta != null && playable.cta?.hasText() == true
        val visibilityCta = binding.blazeVideosCta
        visibilityCta.apply {
            text = playable.cta?.text
            textSize = ctaStyle.textSize
            setTypefaceFromResource(ctaStyle.fontResId)
            radius = style.cta.cornerRadius.toPx

            playable.cta?.let { bindCtaColors(it) }

            val icon = style.cta.icon
            if (icon != null) {
                // Only START icon positioning is handled. An explicit icon tint wins. Otherwise
                // the CTA's text colour string is parsed and used, and a parse failure is logged
                // and leaves the icon untinted.
                when (icon.iconPositioning) {
                    BlazeVideosPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                        setDrawableStart(icon.iconResId)
                        val iconTint = icon.iconTint
                        if (iconTint != null) {
                            setDrawableStartTintColor(iconTint)
                        } else {
                            val textColor =
                                try {
                                    playable.cta?.textColor?.let {
                                        ColorStringParser.rgbaToColorInt(it)
                                    }
                                } catch (e: Exception) {
                                    Log.e("Color exception - text, ", playable.cta?.textColor.orEmpty())
                                    null
                                }
                            textColor?.let { setDrawableStartTintColor(it) }
                        }
                    }
                }
            }

            // The CTA tap uses a slightly larger scale than the icon buttons and passes the whole
            // item to the listener.
            setOnClickListener { view ->
                view.animateAndVibrate(scaleX = 1.03f, scaleY = 1.08f)
                listener.onCtaClick(playable)
            }
        }

        binding.apply {
            val constraintSet = ConstraintSet()
            constraintSet.clone(root)

            // Height always comes from the style. Width is a fixed pixel size when the style sets
            // one and wraps the content otherwise. The end constraint is cleared so the button
            // sizes from its start edge instead of stretching.
            constraintSet.constrainHeight(blazeVideosCta.id, style.cta.height.toPx)
            if (style.cta.width != null) {
                constraintSet.constrainWidth(blazeVideosCta.id, style.cta.width?.toPx ?: 0)
            } else {
                constraintSet.constrainWidth(blazeVideosCta.id, ConstraintSet.WRAP_CONTENT)
            }
            constraintSet.clear(blazeVideosCta.id, ConstraintSet.END)
            constraintSet.setVisibility(blazeVideosCta.id, if (contentHasCta) View.VISIBLE else View.GONE)
            constraintSet.applyTo(root)
        }
    }

    /**
     * The seek bar always gets the new values. The time labels are written only for a positive
     * duration, and INVISIBLE keeps their space, so the layout doesn't jump while the duration is
     * still unknown.
     */
    fun updateProgress(
        position: Long,
        duration: Long,
    ) {
        binding.blazeVideosSeekBar.setDuration(duration)
        binding.blazeVideosSeekBar.setPosition(position)
        if (duration > 0) {
            // The leading left-to-right mark keeps the "elapsed / total" order in right-to-left
            // locales.
            binding.blazeVideosProgressText.text = "\u200E${formatTime(position)} / ${formatTime(duration)}"
            binding.blazeVideosSeekingTextView.text = formatTime(position)
            binding.blazeVideosProgressText.visibility = View.VISIBLE
        } else {
            binding.blazeVideosProgressText.visibility = View.INVISIBLE
        }
    }

    /**
     * Uses integer division, so partial seconds are dropped and minutes are not wrapped into
     * hours. For example, 125,999 ms becomes 125 s and "02:05", and 3,725,000 ms becomes 3725 s
     * and "62:05".
     */
    fun formatTime(milis: Long): String {
        val seconds = milis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * Selected reflects whether there is an item to move to in that direction, and the custom
     * image is re-applied for that state.
     */
    fun updateSkipButtons(
        hasPrevious: Boolean,
        hasNext: Boolean,
    ) = with(binding) {
        blazeVideosSkipPrevButton.apply {
            isSelected = hasPrevious
            applyCustomImage(style?.buttons?.previous?.customImage)
        }
        blazeVideosSkipNextButton.apply {
            isSelected = hasNext
            applyCustomImage(style?.buttons?.next?.customImage)
        }
    }

    fun updateFullScreenState(playerUIState: FullScreenState) {
        binding.blazeVideosFullScreenButton.apply {
            // Only FULL_SCREEN_ON selects the button. Every other state shows the non-fullscreen
            // image.
            isSelected = playerUIState == FullScreenState.FULL_SCREEN_ON
            applyCustomImage(style?.buttons?.fullScreen?.customImage)
        }
    }

    fun bindStyle(
        style: BlazeVideosPlayerStyle?,
        playable: BlazePlayableItem,
    ) {
        // With a null style, the early return leaves the whole layout as it was, including the
        // buttons' click listeners.
        binding.apply {
            style ?: return@apply
            // TITLE is the only content source handled, so the heading text is always the item's
            // title.
            when (style.headingText.contentSource) {
                BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.TITLE -> playable.title
            }.let { text ->
                blazeVideosHeadingText.apply {
                    // This local shadows the outer style with the heading-text style for the rest
                    // of the block.
                    val style = style.headingText
                    val visible = style.isVisible
                    textSize = style.textSize
                    setTextColor(style.textColor)
                    setTypefaceFromResource(style.fontResId)
                    setVisibility(
                        if (visible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        },
                    )

                    blazeVideosHeadingText.text = text
                    blazeVideosHeadingText.maxLines = style.maxLines
                }
            }

            // Share visibility uses the same condition under which bindShareButton sets its click
            // listener.
            blazeVideosShareButton.setPlayerButtonUi(
                buttonStyle = style.buttons.share,
                visibilityCondition = playable.getTertiaryModel() != null &&
                    UniversalLinkConfigs.isPlayerTypeEnabled(BlazePlayerType.VIDEOS),
                contentType = playable.type,
            )
            bindCloseButton(style, playable)

            // The closed-captions button is always hidden by this binding.
            blazeVideosClosedCaptionsButton.visibility = View.GONE
            bindSettingsButton(style, playable)
            bindSoundButton(style, playable)
            // Play/pause is styled here, but its click listener is set in updatePlaybackState,
            // where the current playing state is known.
            blazeVideosPlayPause.setPlayerButtonUi(
                buttonStyle = style.buttons.playPause,
                behavior = ButtonVisibility.HIDE,
                contentType = playable.type,
            )
            bindSkipPreviousButton(style, playable)
            bindSkipNextButton(style, playable)
            bindFullScreenButton(style, playable)
            bindCta(style, playable)

            val seekBarStyle = style.seekBar

            // Every seek bar property has a separate playing value and paused value, and the bar
            // switches between them as setPlayerIsPlaying is called. When the style hides the seek
            // bar, none of this runs and no scrub listener is registered.
            if (seekBarStyle?.isVisible == true) {
                // Seek bar visual customization
                blazeVideosSeekBar.apply {
                    setScrubberPlayingColor(seekBarStyle.playingState.thumbColor)
                    setScrubberPausedColor(seekBarStyle.pausedState.thumbColor)
                    setUnplayedPausedColor(seekBarStyle.pausedState.backgroundColor)
                    setUnplayedPlayingColor(seekBarStyle.playingState.backgroundColor)
                    setPlayedPaintPlayingColor(seekBarStyle.playingState.progressColor)
                    setPlayedPaintPausedColor(seekBarStyle.pausedState.progressColor)
                    setBarPlayingHeight(seekBarStyle.playingState.height.toPx)
                    setBarPausedHeight(seekBarStyle.pausedState.height.toPx)
                    setScrubberPausedSize(seekBarStyle.pausedState.thumbSize.toPx)
                    setScrubberPlayingSize(seekBarStyle.playingState.thumbSize.toPx)
                    setPlayingScrubberIsVisible(seekBarStyle.playingState.isThumbVisible)
                    setPausedScrubberIsVisible(seekBarStyle.pausedState.isThumbVisible)
                    setPlayingSeekbarIsVisible(seekBarStyle.playingState.isVisible)
                    setPausedSeekbarIsVisible(seekBarStyle.pausedState.isVisible)
                    setSeekbarPlayingCornerRadius(seekBarStyle.playingState.cornerRadius.toPx)
                    setSeekbarPausedCornerRadius(seekBarStyle.pausedState.cornerRadius.toPx)

                    setMarginBottom(seekBarStyle.bottomMargin.toPx)
                    applyStartMargin(seekBarStyle.horizontalMargin.toPx)
                    applyEndMargin(seekBarStyle.horizontalMargin.toPx)

                    seekBarStyle.playingState.thumbImageResId?.let { setPlayingThumbImage(it) }
                    seekBarStyle.pausedState.thumbImageResId?.let { setPausedThumbImage(it) }

                    // Removing the old listener before adding the new one stops repeated binds
                    // from stacking listeners that would each report the same scrub.
                    this@VideoPlayerViewHolder.seekBarListener?.let {
                        removeListener(it)
                    }

                    this@VideoPlayerViewHolder.seekBarListener = PlayerScrubListener(this@VideoPlayerViewHolder)
                    addListener(this@VideoPlayerViewHolder.seekBarListener!!)
                }
            }

            val seekingTextView = blazeVideosSeekingTextView
            // The seeking time label gets a semi-transparent black rounded rectangle. The eight
            // radii are x and y pairs for the four corners, all 32 px.
            val backgroundColor = Color.parseColor("#66000000")
            val backgroundDrawable =
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadii = floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f)
                    setColor(backgroundColor)
                    setStroke(0, Color.TRANSPARENT)
                }
            seekingTextView.background = backgroundDrawable
        }
    }

    fun setupGestures() {
        // Only the left and right double-tap callbacks do anything. They are forwarded to the
        // listener, and the remaining five callbacks are empty.
        binding.root.setupEdgeTouch(
            Int.MAX_VALUE,
            0.5f,
            0.5f,
            true,
            { onLeftDoubleTap() },
            { onRightDoubleTap() },
            { },
            { },
            { },
            { },
            { },
        )
    }

    /**
     * The display mode is chosen as follows. A null activityHolder gives null, which uses the 9:16
     * branch. Ads always get 9:16. Other content gets 9:16 on a tablet, and 16:9 otherwise,
     * including when the activity reference has been cleared.
     */
    fun applyVideoLayout(
        binding: BlazePlayerLayoutBinding,
        style: BlazeVideosPlayerStyle?,
        playable: BlazePlayableItem,
    ) {
        style
            ?: return

        val localDisplayMode = activityHolder?.let { holder ->
            if (playable.type !is PlaybackContent.AdContent) {
                val activity = holder.activityRef.get()
                if (activity != null && activity.isTablet()) {
                    BlazePlayerDisplayMode.FIXED_RATIO_9_16
                } else {
                    BlazePlayerDisplayMode.FIXED_RATIO_16_9
                }
            } else {
                BlazePlayerDisplayMode.FIXED_RATIO_9_16
            }
        }

        ConstraintSet().apply {
            clone(binding.root)
            // Clearing every constraint on the player container first stops the ratio or bias of
            // an earlier bind from carrying over when the holder is reused.
            clear(binding.blazePlayerContainer.id)
            // The seek bar sits above the bottom icon row, with the style's bottom margin as the
            // gap.
            connect(binding.blazeVideosSeekBar.id, ConstraintSet.BOTTOM, binding.blazeVideosBottomIconsContainer.id, ConstraintSet.TOP, style.seekBar.bottomMargin.toPx)

            when (localDisplayMode) {
                BlazePlayerDisplayMode.FIXED_RATIO_9_16, null -> {
                    setDimensionRatio(binding.blazePlayerContainer.id, "9:16")
                    // A bias of 0 pins the 9:16 box to the top when there is spare height, and
                    // FIT_START aligns the preview image the same way.
                    setVerticalBias(binding.blazePlayerContainer.id, 0f)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
                    binding.blazePreviewImage.scaleType = ImageView.ScaleType.FIT_START
                }

                BlazePlayerDisplayMode.FIXED_RATIO_16_9 -> {
                    setDimensionRatio(binding.blazePlayerContainer.id, "16:9")
                    connect(binding.blazePlayerContainer.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
                    // CENTER_CROP fills the container with the preview, cropping the overflow.
                    binding.blazePreviewImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                else -> {
                    connect(binding.blazePlayerContainer.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.TOP)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.START, binding.root.id, ConstraintSet.START)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.END, binding.root.id, ConstraintSet.END)
                    connect(binding.blazePlayerContainer.id, ConstraintSet.BOTTOM, binding.root.id, ConstraintSet.BOTTOM)
                    binding.blazePreviewImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
            applyTo(binding.root)
        }
    }

    companion object {
        /**
         * Shared by every holder instance, and starts muted.
         */
        var muted = true

        /**
         * Shows the preview and loads it from the content's loading image or its image URL. The
         * `when` covers both content types, so a URL is always chosen.
         */
        fun bindPreviewImage(
            binding: BlazePlayerLayoutBinding,
            playable: BlazePlayableItem,
        ) {
            binding.blazePreviewImage.apply {
                visibility = View.VISIBLE
            }

            val imageUrl =
                when (val content = playable.content) {
                    is PlayableContent.VideoContent2 -> content.loadingImageUrl
                    is PlayableContent.Image -> content.urlString
                }

            binding.blazePreviewImage.loadAndCacheImage(
                url = imageUrl,
                onError = this::onPreviewImageError,
            )
        }

        /**
         * Load failures are reported to the SDK's global error catcher under the player domain.
         * When the throwable has no message, a generic one is used.
         */
        fun onPreviewImageError(error: ErrorResult) {
            BlazeSDK.globalThrowableCatcher.invoke(
                error.throwable,
                BlazeInternalError(
                    domain = ErrorDomain.PLAYER,
                    reason = ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET,
                    message = error.throwable.message ?: "Failed loading image",
                ),
            )
        }
    }
}
