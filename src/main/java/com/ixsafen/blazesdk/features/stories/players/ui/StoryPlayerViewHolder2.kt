/*
 * Drives one page of a paged story player: it shows a playlist's current item, its overlays and
 * its toolbar, and turns taps and gestures into player actions. bind stores the playlist and
 * style, styles the title, mute button and ad banner, then calls bindPage. bindPage makes a page
 * current and rebuilds its interaction overlay, captions view, CTA, chip, toolbar buttons,
 * progress bar and edge-touch navigation. The handlers cast the listener to StoriesPlayerFragment
 * and route work to its viewModel. Asynchronous callbacks compare their originating page with
 * currentPage so that results for a page the holder has left are dropped. The mute flag lives in
 * the companion and is shared by all holders, while updateProgress and attachPlayerView are called
 * from outside as playback runs.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.request.ErrorResult
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerHandlerEventType
import com.ixsafen.blazesdk.ads.banners.toAnalyticEventActionName
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonsStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerChipStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaIconStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.databinding.StoryLayoutBinding
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.BlazePlayableItem.PlayableContent
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import com.ixsafen.blazesdk.players.models.Availability
import com.ixsafen.blazesdk.players.models.primaryModel
import com.ixsafen.blazesdk.players.models.shareLink
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.closed_captions.ClosedCaptionsView
import com.ixsafen.blazesdk.interactions.InteractionView
import com.ixsafen.blazesdk.extentions.ButtonVisibility
import com.ixsafen.blazesdk.extentions.EllipsizeTextRunnable
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.extentions.animateGrowth
import com.ixsafen.blazesdk.extentions.animateGrowthAndTranslation
import com.ixsafen.blazesdk.extentions.applyStartMargin
import com.ixsafen.blazesdk.extentions.bindCtaColors
import com.ixsafen.blazesdk.extentions.bindDrawableTint
import com.ixsafen.blazesdk.extentions.constrainEndToEnd
import com.ixsafen.blazesdk.extentions.constrainStartToStart
import com.ixsafen.blazesdk.extentions.findParentById
import com.ixsafen.blazesdk.extentions.isIdle
import com.ixsafen.blazesdk.extentions.isTablet
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.extentions.setTouchGestureListener
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.extentions.setVisibleOrHidden
import com.ixsafen.blazesdk.extentions.setupEdgeTouch
import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.ixsafen.blazesdk.players.extensions.setCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.viewmodels.SwipeDirection
import com.ixsafen.blazesdk.features.stories.players.viewmodels.SendInteractionAnswerLambda
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createReferringProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerAdProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerInteractionProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.createStoryPlayerProps
import com.ixsafen.blazesdk.features.stories.players.viewmodels.sendAdEvent
import com.ixsafen.blazesdk.features.stories.players.viewmodels.sendInteractionEvent
import com.ixsafen.blazesdk.features.stories.players.viewmodels.sendStoryEvent
import com.ixsafen.blazesdk.features.stories.players.ui.progressbar.SingleProgressBarView
import com.ixsafen.blazesdk.features.shared.models.ui_shared.GrowthMode
import com.ixsafen.blazesdk.features.shared.models.ui_shared.hasSwipeUp
import com.ixsafen.blazesdk.features.shared.models.ui_shared.hasText
import com.ixsafen.blazesdk.utils.Settings
import com.ixsafen.blazesdk.utils.parseColor
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError
import com.ixsafen.blazesdk.universal_links.UniversalLinkConfigs
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import kotlin.math.roundToInt

/**
 * The handlers below cast listener to StoriesPlayerFragment, so this holder expects that fragment
 * as its listener. One holder is reused for successive pages of a playlist through bindPage.
 */
internal class StoryPlayerViewHolder2(
    val binding: StoryLayoutBinding,
    private val listener: StoryItemListener
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        /**
         * Shared by every holder instance, so the mute state carries over when the pager moves to
         * another playlist. Only setMuted writes it. bind and attachPlayerView read it to set the
         * mute button's selected state to the opposite value. Because it starts true, the button
         * starts unselected.
         */
        var isMuted = true
    }

    /** Playlist currently bound to this holder. */
    private var currentPlaylist: Playlist? = null

    /** Current story player style. */
    private var style: BlazeStoryPlayerStyle? = null

    /** Current page within [currentPlaylist]. */
    internal var currentPage: BlazePlayableItem? = null

    /** Closed captions view for the current page. */
    internal var closedCaptionsView: ClosedCaptionsView? = null

    /**
     * Interaction overlay view placed inside the interaction container.
     */
    internal val interactionView = InteractionView(binding.root.context.applicationContext).apply {
        // A generated id is needed because the ConstraintSet calls in init and
        // applyInteractionLayout address the view by id.
        id = View.generateViewId()
    }

    /** Whether the CTA growth animation already ran for the current playback. */
    private var ctaGrowthStarted = false

    /**
     * Sets up click handlers and adds the [interactionView] to the interaction container.
     */
    init {
        bindClickListeners()
        // Size 0 by 0 means match-constraints in a ConstraintLayout, so the overlay's real size
        // comes from the percent width and height set later in applyInteractionLayout.
        binding.blazeInteractionContainer.addView(interactionView, ConstraintLayout.LayoutParams(0, 0))
        ConstraintSet().apply {
            clone(binding.blazeInteractionContainer)
            // The start and top edges are tied to the two guidelines, so moving the guideline
            // percents in applyInteractionLayout moves the overlay.
            connect(interactionView.id, ConstraintSet.START, binding.blazeInteractionVerticalGuideline.id, ConstraintSet.START)
            connect(interactionView.id, ConstraintSet.TOP, binding.blazeInteractionHorizontalGuideline.id, ConstraintSet.TOP)
            applyTo(binding.blazeInteractionContainer)
        }
        bindLongClickListeners()
    }

    /**
     * Binds top-level button click handlers that delegate to [onCloseClick].
     */
    private fun bindClickListeners() {
        // A close tap ends the whole stories session through the fragment and reports the exit as
        // CLOSE_BUTTON.
        binding.blazeStoryClose.setOnClickListener { onCloseClick(viewHolder = this, view = it) }
    }

    private fun onCloseClick(viewHolder: StoryPlayerViewHolder2, view: View) {
        val fragment = (viewHolder.listener as StoriesPlayerFragment)
        fragment.exitStories(EventExitTrigger.CLOSE_BUTTON)
    }

    /**
     * Each long press below returns true, so the view does not perform a click when the finger
     * lifts. Haptic feedback is turned off on these buttons, so a long press gives no system
     * vibration either.
     */
    private fun bindLongClickListeners() {
        binding.blazeStoryClose.isHapticFeedbackEnabled = false
        binding.blazeStoryClose.setOnLongClickListener {
            return@setOnLongClickListener acceptTouch(view = it)
        }

        binding.blazeStoryMute.isHapticFeedbackEnabled = false
        binding.blazeStoryMute.setOnLongClickListener {
            return@setOnLongClickListener acceptLongPress(view = it)
        }

        binding.blazeStoryCta.isHapticFeedbackEnabled = false
        binding.blazeStoryCta.setOnLongClickListener {
            return@setOnLongClickListener acceptHold(view = it)
        }
    }

    /**
     * Consumes the long press on the close button; the view argument is not read.
     */
    private fun acceptTouch(view: View): Boolean {
        return true // Returning true indicates that the event is consumed
    }

    /**
     * Same behaviour as acceptTouch, for the mute button.
     */
    private fun acceptLongPress(view: View): Boolean {
        return true
    }

    /**
     * Same behaviour as acceptTouch, for the CTA button.
     */
    private fun acceptHold(view: View): Boolean {
        return true
    }

    /**
     * Executes [function] only if [page] is still the active [currentPage].
     */
    private fun runIfCurrentPage(page: BlazePlayableItem, function: () -> Unit) {
        // Story pages are identified by their inner page id and ad pages by playableId; any other
        // content type gives null.
        val id = when (val type = page.type) {
            is PlaybackContent.StoryContent -> type.page.id
            is PlaybackContent.AdContent -> page.playableId
            else -> null
        }
        // Example: a StoryContent page whose inner page id is "p1" runs function only while
        // currentPage.playableId is "p1". A null id matches only when currentPage, or its
        // playableId, is null.
        if (id == currentPage?.playableId) function()
    }


    /**
     * Updates the captions button state (enabled + custom image) based on current page.
     */
    internal fun updateCaptionsButton() {
        // Does nothing when the current page has no primary model, so the button keeps its
        // previous state.
        binding.blazeStoryClosedCaptionsButton.apply {
            currentPage?.primaryModel?.let { model ->
                isSelected = model.isAvailableOn()
                val customImage = style?.buttons?.captions?.customImage
                // The custom image is reapplied after isSelected changes.
                setCustomImage(customImage)
            }
        }
    }

    /**
     * Pins the player container and preview image to the top with a 9:16 ratio.
     */
    private fun applyPreviewLayout() {
        // Zero vertical bias pins the views to the top of the space their constraints allow. A
        // 9:16 ratio sizes the player and the preview image alike, so the preview sits exactly
        // where the video will be.
        ConstraintSet().apply {
            clone(binding.root)
            setVerticalBias(binding.blazePlayerContainer.id, 0f)
            setVerticalBias(binding.blazePreviewImage.id, 0f)
            setVerticalBias(binding.root.id, 0f)
            setDimensionRatio(binding.blazePlayerContainer.id, "9:16")
            setDimensionRatio(binding.blazePreviewImage.id, "9:16")
            setVerticalBias(binding.blazePlayerContainer.id, 0f)

            applyTo(binding.root)
        }
    }


    /**
     * Recreates the captions view for the current page.
     * Destroys any existing captions, then (if available + visible) builds a new view.
     */
    internal fun recreateCaptionsView() {
        // Failures go to the global catcher instead of escaping, so a captions problem does not
        // stop bindPage from binding the rest of the page.
        runCatching {
            // The old view is destroyed and dropped before the container is cleared, so no
            // reference to a detached captions view stays behind.
            closedCaptionsView?.destroy()
            closedCaptionsView = null
            binding.blazeCaptionsContainer.removeAllViews()

            val captionsStyle = style?.buttons?.captions
            // When the captions style is hidden or missing, the container stays empty and
            // closedCaptionsView stays null, so onCaptionsClick does nothing.
            if ((captionsStyle?.isVisible == true)) {
                val page = currentPage
                val model = page?.primaryModel
                if (page != null && model != null) {
                    // Captured now so the load callback can check whether the holder has moved on
                    // to another page by the time loading finishes.
                    val currentPageForCaptions = currentPage
                    val captionsView = ClosedCaptionsView(binding.root.context.applicationContext).apply {
                        id = View.generateViewId()
                    }
                    val captionsViewId = captionsView.id
                    // Both sizes are -1, which is MATCH_PARENT, so captions fill the container.
                    binding.blazeCaptionsContainer.addView(captionsView, ConstraintLayout.LayoutParams(-1, -1))
                    captionsView.setup()
                    // Captions are loaded only when the model reports them as available. Otherwise
                    // the view is still set up and stored, but nothing is loaded into it.
                    if (model.isAvailable()) captionsView.loadAndInitialize {
                        onCaptionsLoaded(captionsView, captionsViewId, this@StoryPlayerViewHolder2, currentPageForCaptions)
                    }
                    closedCaptionsView = captionsView
                }
            }
        }.onFailure { exception -> BlazeSDK.globalThrowableCatcher(exception, null) }
    }

    /**
     * Loads the captions of [page] once its captions view is ready, if the view and page are still current.
     */
    private fun onCaptionsLoaded(
        captionsView: ClosedCaptionsView,
        captionsViewId: Int,
        viewHolder: StoryPlayerViewHolder2,
        page: BlazePlayableItem?
    ) {
        // Returns early if the view's id no longer equals the id captured when the view was made.
        if (captionsView.id != captionsViewId) return
        // Drops the result when the page has changed or was null. The URL is set on the holder's
        // current captions view, which may be newer than the captionsView argument.
        if (page?.playableId == viewHolder.currentPage?.playableId && page != null) {
            val captionsUrl = page.primaryModel?.captionUrl
            // Pages without a caption URL leave the captions view empty.
            if (captionsUrl != null) viewHolder.closedCaptionsView?.setCaptionsUrl(captionsUrl)
        }
    }

    /**
     * Hides the [interactionView] and, when [model] is present, loads it with [model] data.
     */
    private fun showInteraction(model: InteractionModel?) {
        runCatching {
            // The overlay is stopped and hidden first, so a fade-in from the previous page cannot
            // carry over. Only onInteractionViewed makes it visible again, so a page without a
            // model keeps it hidden.
            interactionView.clearAnimation()
            interactionView.visibility = View.INVISIBLE
            if (model != null) {
                // The page is captured so the load callbacks can tell whether they still belong to
                // the current page.
                val page = currentPage

                // The layout is applied before loading, so the content is laid out in its final
                // size and position.
                applyInteractionLayout(model = model)
                interactionView.load(model.id,
                    model.htmlUrl,
                    model.initData,
                    model.designOverrides,
                    model.userAnswer,
                    onResponse = { interactionResponse -> onInteractionResponse(viewHolder = this@StoryPlayerViewHolder2, page, model, interactionResponse) },
                    onInteractionViewed = { onInteractionViewed(viewHolder = this@StoryPlayerViewHolder2, originatingPage = page) })
            }
        }.onFailure { exception -> BlazeSDK.globalThrowableCatcher(exception, null) }
    }

    /**
     * Fades the overlay in only if the page that started the load is still current. The view
     * analytics are built from the viewModel's current playable, and only story content reports
     * them; ad content sends nothing.
     */
    private fun onInteractionViewed(viewHolder: StoryPlayerViewHolder2, originatingPage: BlazePlayableItem?) {
        val current = viewHolder.currentPage
        if (current != null && originatingPage?.playableId == current.playableId) {
            val interactionView = viewHolder.interactionView
            interactionView.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(interactionView.context, R.anim.blaze_anim_fade_in)
            // Overrides the duration of the fade-in resource to 250 ms.
            animation.duration = 250
            interactionView.startAnimation(animation)

            val fragment = (viewHolder.listener as StoriesPlayerFragment)
            runCatching {
                val playerViewModel = fragment.viewModel
                when (val content = playerViewModel.currentPlayable?.type) {
                    is PlaybackContent.StoryContent -> {
                        val props = playerViewModel.createStoryPlayerInteractionProps(content)
                        playerViewModel.sendInteractionEvent(EventActionName.INTERACTION_VIEW, props)
                    }
                    is PlaybackContent.AdContent -> {}
                    else -> {}
                }
            }.onFailure { exception -> BlazeSDK.globalThrowableCatcher(exception, null) }
        }
    }

    private fun onInteractionResponse(
        viewHolder: StoryPlayerViewHolder2,
        originatingPage: BlazePlayableItem?,
        interactionModel: InteractionModel,
        interactionResponse: String
    ) {
        // Answers for a page the holder has already left are dropped.
        val current = viewHolder.currentPage
        if (current != null && originatingPage?.playableId == current.playableId) {
            val interactionId = interactionModel.id
            val type = interactionModel.type
            val fragment = (viewHolder.listener as StoriesPlayerFragment)
            runCatching {
                val viewModel = fragment.viewModel
                // The answer is sent from the viewModel's IO scope, off the main thread.
                viewModel.safeViewModelScopeIO {
                    // For story content the answer is filed under the story id; otherwise under
                    // the page id. Example: a StoryContent page of story "s1" sends "s1" as the
                    // first argument.
                    SendInteractionAnswerLambda((current.type as? PlaybackContent.StoryContent)?.story?.id ?: current.id, interactionResponse, interactionId, viewModel)()
                }
            }.onFailure { exception -> BlazeSDK.globalThrowableCatcher(exception, null) }
        }
    }

    /**
     * Updates the mute state and the mute button.
     */
    fun setMuted(muted: Boolean) {
        // The button is selected when audio is on: setMuted(true) leaves it unselected, and
        // setMuted(false) selects it.
        isMuted = muted
        binding.blazeStoryMute.isSelected = !muted
        binding.blazeStoryMute.setCustomImage(style?.buttons?.mute?.customImage)
    }

    /**
     * Asks the viewModel for the opposite of the shared mute flag. This handler leaves isMuted and
     * the button unchanged; they change through setMuted.
     */
    private fun onMuteClick(viewHolder: StoryPlayerViewHolder2, view: View) {
        view.animateAndVibrate()
        val fragment = (viewHolder.listener as StoriesPlayerFragment)
        viewHolder.absoluteAdapterPosition
        fragment.viewModel.onAudioChanged(!isMuted)
    }

    private fun onCaptionsClick(viewHolder: StoryPlayerViewHolder2, primaryModel: CaptionsProvider, view: View) {
        val captionsView = viewHolder.closedCaptionsView
        // Acts only when a captions view exists, reports itself initialized, and the model says
        // captions are available. Otherwise the tap does nothing, not even the animation.
        if (captionsView != null && captionsView.isInitialized && primaryModel.isAvailable()) {
            view.animateAndVibrate()
            if (primaryModel.getAvailability() != Availability.UNAVAILABLE) {
                // Flips the shared captions setting, treating a missing last value as false. So
                // the first tap after start posts true.
                Settings.captionsEnabled.postValue(!(Settings.captionsEnabled.lastValue ?: false))
            }
            when (primaryModel.getAvailability()) {
                else -> {
                    // The button is refreshed and the viewModel told about the change for every
                    // availability value.
                    viewHolder.updateCaptionsButton()
                    val fragment = (viewHolder.listener as StoriesPlayerFragment)
                    runCatching {
                        fragment.viewModel.onCaptionsChanged(primaryModel)
                    }.onFailure { exception -> BlazeSDK.globalThrowableCatcher(exception, null) }
                }
            }
        }
    }

    /**
     * Handles image load errors by reporting via [BlazeSDK.globalThrowableCatcher].
     */
    private fun onImageLoadError(error: ErrorResult) {
        // Reports the failure as a player image-asset error. When the throwable has no message,
        // the fixed "Failed loading image" text is used.
        BlazeSDK.globalThrowableCatcher(
            error.throwable, BlazeInternalError(domain = ErrorDomain.PLAYER, reason = ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET, message = error.throwable.message ?: "Failed loading image")
        )
    }

    /**
     * Binds the playlist and style, then the page at the playlist's current index.
     */
    fun bind(playlist: Playlist, style: BlazeStoryPlayerStyle?) {
        // Any failure is reported to the global catcher, and the remaining steps of bind are
        // skipped.
        runCatching {
            currentPlaylist = playlist
            this.style = style
            binding.blazePreviewImage.setVisibleOrHidden()
            // An index outside playables throws here, which the runCatching above reports before
            // anything else is bound.
            val currentPageData = playlist.playables[playlist.currentIndex()]
            // Without a style the title keeps the look it had from the layout or from an earlier
            // bind.
            if (style != null) {
                binding.blazeStoryTitle.apply {
                    val title = style.title
                    setTextSize(title.textSize)
                    setTextColor(title.textColor)
                    setTypefaceFromResource(title.fontResId)
                }
            }
            // The banner is bound before bindPage because bindPage decides the banner's visibility
            // from the container's child count.
            bindAdBanner(info = playlist.bannerAdInfo)
            binding.blazeStoryMute.isSelected = !isMuted
            binding.blazeStoryMute.setCustomImage(style?.buttons?.mute?.customImage)

            // A share click handler is set only for a page with a share link, and only when
            // universal links are enabled for stories.
            if (currentPageData.shareLink != null && UniversalLinkConfigs.isPlayerTypeEnabled(BlazePlayerType.STORIES)) {
                binding.blazeStoryShare.setOnClickListener { onShareClick(viewHolder = this, view = it) }
            }

            // The first page of a bind always rebuilds the progress bars.
            bindPage(page = currentPageData, withProgressBar = true)

            binding.blazeStoryMute.setOnClickListener { onMuteClick(viewHolder = this, view = it) }
            // Pins the player and preview to the top in a 9:16 frame after the page is bound.
            applyPreviewLayout()
        }.onFailure { exception -> BlazeSDK.globalThrowableCatcher(exception, null) }
    }

    private fun bindAdBanner(info: BlazeBannerAdInfo?) {
        // Clearing first keeps a reused holder from showing the previous playlist's banner. An
        // early return then leaves the container empty, which bindPage reads as "no banner".
        binding.adBannerViewContainer.removeAllViews()

        val data = info?.asRequestData() ?: return

        // With no banner handler configured, nothing is created and the container stays empty.
        val view = BlazeSDK.googleBannerAdHandler?.createAndLoadAdBannerView(binding.root.context, data) { eventType, adUnitId ->
            onBannerAdEvent(viewHolder = this, eventType = eventType, adUnitId = adUnitId)
        }
        if (view != null) {
            binding.adBannerViewContainer.addView(view)
        }
    }

    /**
     * Positions and sizes the interaction overlay according to [model].
     */
    private fun applyInteractionLayout(model: InteractionModel) {
        ConstraintSet().apply {
            clone(binding.blazeInteractionContainer)
            // Offsets and sizes are fractions of the container. Example: startOffset 0.1,
            // topOffset 0.2 and relativeWidth 0.5 put the overlay 10% in from the start and 20%
            // down from the top, at half the container's width.
            setGuidelinePercent(binding.blazeInteractionVerticalGuideline.id, model.startOffset)
            setGuidelinePercent(binding.blazeInteractionHorizontalGuideline.id, model.topOffset)
            constrainPercentWidth(interactionView.id, model.relativeWidth)
            constrainPercentHeight(interactionView.id, model.relativeHeight)
            applyTo(binding.blazeInteractionContainer)
        }
    }

    /**
     * Styles and shows the CTA button, or hides it when the page has no CTA text.
     */
    private fun bindCta(style: BlazeStoryPlayerCtaStyle, page: BlazePlayableItem) {
        val ctaView = binding.blazeStoryCta
        // The CTA is styled and shown only when the page's CTA has text. Otherwise both the button
        // and its swipe-up arrow are hidden.
        if (page.cta?.hasText() == true) {
            ctaView.setTextSize(style.textSize)
            ctaView.setTypefaceFromResource(style.fontResId)
            ctaView.text = page.cta?.text
            ctaView.radius = style.cornerRadius.toPx
            ctaView.bindCtaColors(page.cta)
            style.icon?.let {
                // Only the START icon position is handled.
                when (it.iconPositioning) {
                    BlazeStoryPlayerCtaIconStyle.BlazeIconPositioning.START -> {
                        ctaView.setDrawableStart(it.iconResId)
                        ctaView.bindDrawableTint(drawableTint = it.iconTint, ctaModel = page.cta)
                    }
                }
            }

            if (page.cta?.hasSwipeUp() == true) {
                val ctaSwipeUpImage = binding.blazeStoryCtaUpIcon
                // The CTA is non-null here, since hasSwipeUp returned true through the safe call.
                val color = page.cta!!.backgroundColor

                try {
                    // White is the fallback when the CTA background color cannot be parsed.
                    val parsedColor = parseColor(color, Color.parseColor("#FFFFFF"))

                    parsedColor?.let {
                        // SRC_IN tints the up-arrow with the CTA's background color.
                        ctaSwipeUpImage.setColorFilter(it.toInt(), PorterDuff.Mode.SRC_IN)
                    }

                } catch (exception: Exception) {
                    val tag = "Color exception - background"
                    // A color failure is only logged, with the raw color string as the message;
                    // the arrow is still shown below.
                    Log.e(tag, color)
                }
                ctaSwipeUpImage.visibility = View.VISIBLE
            } else {
                val ctaSwipeUpImage = binding.blazeStoryCtaUpIcon
                ctaSwipeUpImage.visibility = View.GONE
            }
            // A tap registered by the motion callback runs the full CTA action. A long press and a
            // swipe-up both go to the swipe-up handler, which acts only for swipe-up CTAs. Touch
            // down calls the fragment's onDragReleased, and touch up or cancel calls
            // onDragCancelled.
            ctaView.setTouchGestureListener(
                touchSlop = 10,
                onMotion = { onCtaTouch(viewHolder = this, page, ctaView, it) },
                onLongPress = { onCtaLongPressAction(viewHolder = this, page, ctaView) },
                onTouchDown = { onCtaPressStart(viewHolder = this) },
                onTouchUp = { onCtaPressEnd(viewHolder = this) },
                onTouchCancel = { onCtaPressEnd(viewHolder = this) },
                onSwipeUp = { onCtaLongPressAction(viewHolder = this, page, ctaView) },
            )
            ctaView.visibility = View.VISIBLE
        } else {
            binding.blazeStoryCtaUpIcon.visibility = View.GONE
            ctaView.visibility = View.GONE
        }
    }

    /**
     * The motion event is not read. The action runs only if page is still current.
     */
    private fun onCtaTouch(viewHolder: StoryPlayerViewHolder2, page: BlazePlayableItem, button: BlazeTextWithIconButton, event: MotionEvent) {
        viewHolder.runIfCurrentPage(page) { onCtaAction(button = button, viewHolder = viewHolder, page = page) }
    }

    private fun onCtaAction(button: BlazeTextWithIconButton, viewHolder: StoryPlayerViewHolder2, page: BlazePlayableItem) {
        // The analytics follow the viewModel's current playable. Ads also report the click to the
        // native ad controller. The page is then opened whatever its type.
        button.animateAndVibrate()
        val fragment = (viewHolder.listener as StoriesPlayerFragment)
        val viewModel = fragment.viewModel

        when (val content = viewModel.currentPlayable?.type) {
            is PlaybackContent.StoryContent -> {
                val props = viewModel.createStoryPlayerProps(content, gestureType = GestureType.CLICK)
                viewModel.sendStoryEvent(EventActionName.CTA_CLICK, props)
            }
            is PlaybackContent.AdContent -> {
                viewModel.nativeAdController.click()
                val adProps = viewModel.createStoryPlayerAdProps(content, gestureType = GestureType.CLICK)
                viewModel.sendAdEvent(EventActionName.AD_CLICK, adProps)
            }
            else -> { /* Not handled */
            }
        }

        fragment.openPlayable(page, BlazePlayerType.STORIES)
    }

    private fun onCtaHapticClick(page: BlazePlayableItem, button: BlazeTextWithIconButton, viewHolder: StoryPlayerViewHolder2) {
        // A long press on a CTA without swipe-up does nothing.
        if (page.cta?.hasSwipeUp() == true) {
            button.context.triggerHapticFeedback()
            (viewHolder.listener as StoriesPlayerFragment).handleCtaClick(page)
        }
    }

    private fun onCtaLongPressAction(viewHolder: StoryPlayerViewHolder2, page: BlazePlayableItem, button: BlazeTextWithIconButton) {
        viewHolder.runIfCurrentPage(page) { onCtaHapticClick(page = page, button = button, viewHolder = viewHolder) }
    }

    /**
     * A swipe up on the navigation area opens the CTA only while page is still current.
     */
    private fun onNavigationSwipeUp(viewHolder: StoryPlayerViewHolder2, page: BlazePlayableItem, listener: StoryItemListener) {
        viewHolder.runIfCurrentPage(page) { onCtaLongPressHaptic(page, viewHolder, listener) }
    }

    private fun onCtaLongPressHaptic(page: BlazePlayableItem, viewHolder: StoryPlayerViewHolder2, listener: StoryItemListener) {
        val cta = page.cta
        // Requires CTA text and swipe-up, matching the conditions under which bindCta shows the
        // arrow.
        if (cta != null && cta.hasText() && cta.hasSwipeUp()) {
            viewHolder.binding.root.context.triggerHapticFeedback()
            (listener as StoriesPlayerFragment).handleCtaClick(page)
        }
    }

    /**
     * Press start and end call the same fragment methods as the last two callbacks of the
     * navigation area.
     */
    private fun onCtaPressStart(viewHolder: StoryPlayerViewHolder2) {
        (viewHolder.listener as StoriesPlayerFragment).onDragReleased()
    }

    private fun onCtaPressEnd(viewHolder: StoryPlayerViewHolder2) {
        (viewHolder.listener as StoriesPlayerFragment).onDragCancelled()
    }

    private fun bindNavigationArea(listener: StoryItemListener, page: BlazePlayableItem) {
        // On tablets both fractions are 0.5; on phones they are 0.3 and 0.7. The callbacks follow
        // in this order: previous, next, toggle playback, swipe up, resume, drag released and drag
        // cancelled.
        binding.blazeStoryPrevNextArea.setupEdgeTouch(
            50,
            if (binding.root.context.isTablet()) 0.5f else 0.3f,
            if (!binding.root.context.isTablet()) 0.7F else 0.5f,
            false,
            { goToPreviousStory(listener = listener) },
            { goToNextStory(listener = listener) },
            { togglePlayback(listener = listener) },
            { onNavigationSwipeUp(viewHolder = this, page = page, listener = listener) },
            { resumeStory(listener = listener) },
            { (listener as StoriesPlayerFragment).onDragReleased() },
            { (listener as StoriesPlayerFragment).onDragCancelled() }
        )
    }

    /**
     * Ignored while the fragment has no binding or the pager is still moving. A page that is not
     * skippable blocks it; with no current playable it goes ahead.
     */
    private fun goToPreviousStory(listener: StoryItemListener) {
        val fragment = (listener as StoriesPlayerFragment)
        val fragmentBinding = fragment.binding ?: return
        if (fragmentBinding.blazeStoriesViewPager.isIdle()) {
            val playerViewModel = fragment.viewModel
            val currentPage = playerViewModel.currentPlayable
            if (currentPage == null || currentPage.isSkippable) {
                playerViewModel.onPlayableNavigation(SwipeDirection.PREV)
            }
        }
    }

    /**
     * Mirrors goToPreviousStory, moving forward.
     */
    private fun goToNextStory(listener: StoryItemListener) {
        val fragment = (listener as StoriesPlayerFragment)
        val fragmentBinding = fragment.binding ?: return
        if (fragmentBinding.blazeStoriesViewPager.isIdle()) {
            val playerViewModel = fragment.viewModel
            val currentPage = playerViewModel.currentPlayable
            if (currentPage == null || currentPage.isSkippable) {
                playerViewModel.onPlayableNavigation(SwipeDirection.NEXT)
            }
        }
    }

    private fun togglePlayback(listener: StoryItemListener) {
        val fragment = (listener as StoriesPlayerFragment)
        val fragmentBinding = fragment.binding ?: return
        // Taps during a pager scroll are ignored.
        if (!fragmentBinding.blazeStoriesViewPager.isIdle()) return
        val playerViewModel = fragment.viewModel
        // While a share link is pending, playback is not touched.
        if (playerViewModel.shareLink.value != null) return

        // Playback is set to auto-play before the events below are sent.
        playerViewModel.updatePlayback(shouldAutoPlay = true)

        // Both when blocks run in one call, so a single tap reports a pause and then a play. For
        // ads the controller is paused and then resumed.
        when (val content = playerViewModel.currentPlayable?.type) {
            is PlaybackContent.StoryContent -> {
                val pressProps = playerViewModel.createStoryPlayerProps(content, playerActionMethod = PlaybackActionMethod.PRESS)
                playerViewModel.sendStoryEvent(EventActionName.PLAYBACK_PAUSE, pressProps)
                // Fire interaction event for pause (only if playable has entities)
                if (content.story.entities.isNotEmpty()) {
                    playerViewModel.sendInteractionEvent(
                        EventActionName.PLAYBACK_PAUSE,
                        playerViewModel.createStoryPlayerInteractionProps(content, PlaybackActionMethod.PRESS)
                    )
                }
            }
            is PlaybackContent.AdContent -> {
                playerViewModel.nativeAdController.pause()
                val adPauseProps = playerViewModel.createStoryPlayerAdProps(content, playerActionMethod = PlaybackActionMethod.PRESS)
                playerViewModel.sendAdEvent(EventActionName.AD_PLAYBACK_PAUSE, adPauseProps)
            }
            else -> { /* Not handled */
            }
        }

        when (val content = playerViewModel.currentPlayable?.type) {
            is PlaybackContent.StoryContent -> {
                val releaseProps = playerViewModel.createStoryPlayerProps(content, playerActionMethod = PlaybackActionMethod.RELEASE)
                playerViewModel.sendStoryEvent(EventActionName.PLAYBACK_PLAY, releaseProps)
                // Fire interaction event for play (only if playable has entities)
                if (content.story.entities.isNotEmpty()) {
                    playerViewModel.sendInteractionEvent(
                        EventActionName.PLAYBACK_PLAY,
                        playerViewModel.createStoryPlayerInteractionProps(content, PlaybackActionMethod.RELEASE)
                    )
                }
            }
            is PlaybackContent.AdContent -> {
                playerViewModel.nativeAdController.resume()
                val adPlayProps = playerViewModel.createStoryPlayerAdProps(content, playerActionMethod = PlaybackActionMethod.RELEASE)
                playerViewModel.sendAdEvent(EventActionName.AD_PLAYBACK_PLAY, adPlayProps)
            }
            else -> { /* Not handled */
            }
        }
    }

    /**
     * Resumes playback without sending any analytics.
     */
    private fun resumeStory(listener: StoryItemListener) {
        val fragment = (listener as StoriesPlayerFragment)
        fragment.viewModel.updatePlayback(shouldAutoPlay = true)
    }

    private fun bindButtons(style: BlazeStoryPlayerButtonsStyle, page: BlazePlayableItem) {

        val isShareEnabled = UniversalLinkConfigs.isPlayerTypeEnabled(BlazePlayerType.STORIES)
        // The share button counts as available only when the page has a share link and stories
        // links are enabled.
        val shareIsVisible = page.shareLink != null && isShareEnabled
        binding.blazeStoryShare.setPlayerButtonUi(
            buttonStyle = style.share,
            isHiddenOptionAvailable = shareIsVisible,
            playbackType = page.type,
        )

        // The mute button gets no hidden option or visibility argument.
        binding.blazeStoryMute.setPlayerButtonUi(buttonStyle = style.mute, playbackType = page.type)

        // A visible exit style maps to HIDE and an invisible one to GONE. Visibility against the
        // page's close flag is resolved inside setPlayerButtonUi.
        val exitIsVisible = if (style.exit.isVisible) ButtonVisibility.HIDE else ButtonVisibility.GONE
        binding.blazeStoryClose.setPlayerButtonUi(buttonStyle = style.exit, isHiddenOptionAvailable = page.shouldShowCloseButton, playbackType = page.type, visibility = exitIsVisible)

        // closed captions button
        bindCaptionsButton(page = page, style = style.captions)

        // Chain the visible toolbar buttons and end the title container at the first one
        var previousMarkerButtonView: View? = null
        // From start to end the buttons are close, mute, share, captions, as in the layout. The
        // chain is built from the end: the last visible button ends at the progress bar's end and
        // each earlier one at the start of the next visible one. The title container ends at the
        // first visible button.
        for (button in listOf(
            binding.blazeStoryClose, binding.blazeStoryMute, binding.blazeStoryShare, binding.blazeStoryClosedCaptionsButton
        ).asReversed()) {
            // Example: with close, mute and captions visible and share gone, the reversed order is
            // captions, share, mute, close. Captions ends at the progress bar's end, share is
            // skipped, mute ends at the start of captions, and close at the start of mute. The
            // title container is re-pointed at each visible button, so it ends at close.
            if (button.visibility != View.GONE) {
                if (previousMarkerButtonView != null) {
                    // Passing UNSET for the other end constraint clears it, so each button keeps a
                    // single end anchor.
                    anchorButtonEnd(button, previousMarkerButtonView.id, ConstraintLayout.LayoutParams.UNSET)
                } else {
                    anchorButtonEnd(button, ConstraintLayout.LayoutParams.UNSET, binding.blazeStoryMultipleProgress.id)
                }
                val titleContainer = binding.blazeStoryTitleAndChipContainer
                val params = titleContainer.layoutParams as ConstraintLayout.LayoutParams
                params.endToStart = button.id
                titleContainer.layoutParams = params
                previousMarkerButtonView = button
            }
        }
        // With every button gone, the title container runs to the progress bar's end.
        if (previousMarkerButtonView == null) {
            binding.blazeStoryTitleAndChipContainer.constrainEndToEnd(binding.blazeStoryMultipleProgress.id)
        }

        // The text case comes from the holder's full style, not from the buttons style passed in.
        val textCase = style.let {
            this.style?.lastUpdate?.textCase
        }
        val lastUpdateText = when (textCase) {
            BlazeTextCase.UPPERCASE -> page.itemTime?.uppercase()
            else -> page.itemTime
        }

        // The title is empty when there is no style, the title is hidden, or the page has no
        // title. The last-update text follows the same rule.
        val titleText = this.style?.title?.let { if (it.isVisible) page.title ?: "" else ""} ?: ""
        val topText = this.style?.lastUpdate?.let { if (it.isVisible) lastUpdateText ?: "" else ""} ?: ""

        // OneShotPreDrawListener runs the runnable once, just before the next draw, when the title
        // already has its laid-out width. It then removes itself, so the text is ellipsized
        // against the real size.
        OneShotPreDrawListener.add(
            binding.blazeStoryTitle,
            EllipsizeTextRunnable(
                view = binding.blazeStoryTitle, textView = binding.blazeStoryTitle,
                text = titleText, suffix = topText, colorRes = R.color.blaze_gray, textSizeRes = R.dimen.blaze_common_small_text_size
            )
        )

    }

    /**
     * Sets both end constraints at once; callers pass UNSET for the one they do not use.
     */
    private fun anchorButtonEnd(button: View, endToStartId: Int, endToEndId: Int) {
        val params = button.layoutParams as ConstraintLayout.LayoutParams
        params.endToStart = endToStartId
        params.endToEnd = endToEndId
        button.layoutParams = params
    }

    private fun onShareClick(viewHolder: StoryPlayerViewHolder2, view: View) {
        view.animateAndVibrate()
        val fragment = (viewHolder.listener as StoriesPlayerFragment)
        val viewModel = fragment.viewModel

        // The link is posted only when a playlist exists and the current playable's link is not
        // blank. While that value is set, togglePlayback ignores taps.
        viewModel.getCurrentPlaylist()?.let { playlist ->
            viewModel.currentPlayable?.let { page ->
                val shareLink = page.shareLink.orEmpty()
                if (shareLink.isNotBlank()) {
                    viewModel.shareLink.postValue(shareLink)
                }
            }
        }

        // Send analytics event for share
        when (val content = viewModel.currentPlayable?.type) {
            is PlaybackContent.StoryContent -> {
                val props = viewModel.createStoryPlayerProps(content)
                viewModel.sendStoryEvent(EventActionName.SHARE_CLICK, props)
                // Fire interaction event for share (only if playable has entities)
                if (content.story.entities.isNotEmpty()) {
                    viewModel.sendInteractionEvent(
                        EventActionName.SHARE_CLICK,
                        viewModel.createStoryPlayerInteractionProps(content)
                    )
                }
            }
            else -> { /* Not handled */
            }
        }
    }

    /**
     * Binds the captions button UI and sets up click handler for toggling captions.
     */
    private fun bindCaptionsButton(page: BlazePlayableItem, style: BlazeStoryPlayerButtonStyle) {
        val closedCaptionsButton = binding.blazeStoryClosedCaptionsButton
        // Styled with GONE as its visibility option. Without a primary model the method stops
        // here, before any alpha, state or click handler is set.
        closedCaptionsButton.setPlayerButtonUi(buttonStyle = style, playbackType = page.type, visibility = ButtonVisibility.GONE)
        val primaryModel = page.primaryModel ?: return

        closedCaptionsButton.apply {
            val enabled = primaryModel.isAvailable()
            // Unavailable captions get a 0.5 alpha but keep their click handler; onCaptionsClick
            // then does nothing.
            alpha = if (enabled) {
                1f
            } else {
                0.5f // Disabled look for unavailable state
            }
            // updateCaptionsButton reads currentPage, not page. bindPage sets currentPage before
            // calling here, so both are the same page.
            updateCaptionsButton()
            setOnClickListener {
                onCaptionsClick(this@StoryPlayerViewHolder2, primaryModel, it)
            }
        }
    }


    /** Makes [page] current and binds its interaction, captions, ad banner visibility, preview image, styles and navigation. */
    internal fun bindPage(page: BlazePlayableItem, withProgressBar: Boolean) {
        // currentPage is set first because showInteraction, recreateCaptionsView and
        // updateCaptionsButton all read it.
        val oldPage = currentPage
        currentPage = page

        // bind interactions
        showInteraction(page.getInteractionModel())

        // create captions
        recreateCaptionsView()

        try {
            // hide/show Ad banner
            val isCurrentAdOrIntent = page.type is PlaybackContent.AdContent || page.type is PlaybackContent.NoContent
            // Example: a loaded banner is shown on a story page but hidden on an ad or NoContent
            // page. With no banner loaded it stays hidden on every page.
            val isVisible = binding.adBannerViewContainer.childCount > 0 && isCurrentAdOrIntent == false
            binding.adBannerViewContainer.isVisible = isVisible

            val isCurrentStory = currentPage?.content is PlayableContent.Image
            val isCurrentAd = currentPage?.type is PlaybackContent.AdContent
            val isOldAd = oldPage?.type is PlaybackContent.AdContent

            binding.blazePreviewImage.setVisibleOrHidden()
            // Image pages preview their own image, and video pages their loading image.
            val imageUrl: String? = when (val content = page.content) {
                is PlayableContent.Image -> content.urlString
                is PlayableContent.VideoContent2 -> content.loadingImageUrl
            }
            binding.blazePreviewImage.loadAndCacheImage(url = imageUrl, onError = { onImageLoadError(it) })

            // A local copy lets the nullable style be smart-cast in the block below.
            val style = style

            // Styles
            if (style != null) {
                // Without a style, the CTA, chip and toolbar keep whatever the previous page left.
                bindCta(style.cta, page)
                bindLiveChip(page, style)
                bindButtons(style.buttons, page)
            }

            // With false, the existing bars are kept and only the highlighted position moves.
            if (withProgressBar) {
                bindProgressBar(page = page, style = this.style?.progressBar)
            }

            // Show progress at current index (update only, don't rebuild)
            binding.blazeStoryMultipleProgress.showProgressAt(currentPage?.index ?: 0)

            bindNavigationArea(listener = listener, page = page)
        } catch (exception: Exception) {
            // Any exception ends the binding silently, and the steps after it are skipped, for
            // example the navigation area.
            return
        }
    }

    private fun bindLiveChip(page: BlazePlayableItem, style: BlazeStoryPlayerStyle) {
        // Live takes priority over ad. Example: a live page that is also an ad uses the live chip
        // style.
        val chipStyle: BlazeStoryPlayerChipStyle? = when {
            page.isLive -> style.chips.live
            page.type is PlaybackContent.AdContent -> style.chips.ad
            else -> null
        }
        val shouldShowLiveChip = listOf(
            page.isLive,
            page.type is PlaybackContent.AdContent
        ).any { it } && chipStyle != null && chipStyle.isVisible
         if (shouldShowLiveChip && chipStyle != null) {
                binding.blazeStoryLiveChip.apply {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // Eight values give x and y radii for each of the four corners, all 32 px.
                        cornerRadii = floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f)
                        setColor(chipStyle.backgroundColor)
                        setStroke(0, 0)
                    }
                    setText(chipStyle.text)
                    setTextColor(chipStyle.textColor)
                    setPadding(
                        chipStyle.padding.start.toPx, chipStyle.padding.top.toPx,
                        chipStyle.padding.end.toPx, chipStyle.padding.bottom.toPx
                    )
                }

                // The title moves aside by a small margin only while the chip is shown; otherwise
                // the margin is reset to 0.
                binding.blazeStoryTitle.applyStartMargin(binding.root.context.resources.getDimension(R.dimen.blaze_common_small_margin).roundToInt())
                binding.blazeStoryLiveChip.visibility = View.VISIBLE
        } else {
            binding.blazeStoryTitle.applyStartMargin(0)
            binding.blazeStoryLiveChip.visibility = View.GONE
        }
    }

    private fun bindProgressBar(page: BlazePlayableItem, style: BlazeStoryPlayerProgressBarStyle?) {
        val numberOfPlayables = countIndexedPlayables(page)
        // Bars are rebuilt from scratch, with the current page's index highlighted, or 0 when it
        // has none.
        binding.blazeStoryMultipleProgress.addProgressBars(numberOfPlayables, currentPage?.index ?: 0, style)
    }

    /** Counts the playlist items that have an index, or returns 1 when [page] has none. */
    private fun countIndexedPlayables(page: BlazePlayableItem): Int {
        // Example: a page with an index in a playlist of five items, four of them indexed, gives
        // 4. A page without an index gives 1. With no playlist bound, an indexed page gives 0.
        if (page.index != null) {
            return currentPlaylist?.playables?.count { it.index != null } ?: 0
        }

        return 1

    }

    /** Forwards playback progress updates to the progress bar and CTA growth animation. */
    fun updateProgress(currentDuration: Long, totalDuration: Long) {
        // Pages without an index update the first bar.
        val currentIndex = currentPage?.index ?: 0
        // Any failure here, including the cast, is reported, and the CTA logic below still runs.
        try {
            binding.blazeStoryMultipleProgress.currentIndex = currentIndex
            val singleProgressBar = binding.blazeStoryMultipleProgress.getProgressBarAt(currentIndex)
            (singleProgressBar as SingleProgressBarView).updateProgress(currentDuration, totalDuration)
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher(exception, null)
        }

        // CTA Growth Animation Logic
        val currentPageData = currentPage
        if (currentPageData != null) {
            val cta = currentPageData.cta
            if (cta != null && cta.hasText()) {
                val enhancements = cta.enhancements
                if (enhancements != null) {
                    when (enhancements.animationType) {
                        GrowthMode.GROW_ON_AMOUNT -> {
                            // The CTA grows once when currentDuration reaches 1000. Falling below
                            // 1000 again re-arms it. Example: 500, 1000 (animates), 1500 (no
                            // change), seek to 200 (re-armed), 1000 (animates again).
                            if (currentDuration >= 1000 && !ctaGrowthStarted) {
                                ctaGrowthStarted = true
                                binding.blazeStoryCta.animateGrowth()
                                if (enhancements.hasSwipeUp) {
                                    // The arrow animates only when the enhancements ask for
                                    // swipe-up.
                                    binding.blazeStoryCtaUpIcon.animateGrowthAndTranslation()
                                }
                            } else if (currentDuration < 1000) {
                                ctaGrowthStarted = false
                            }
                        }
                        // A null animation type leaves the CTA still.
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * Moves the shared player view into this holder's player container, detaching it from the holder that showed it before.
     */
    fun attachPlayerView(appPlayerView: PlayerControl) {
        // The mute button is refreshed from the shared flag on every attach, even when the view
        // does not move.
        binding.blazeStoryMute.isSelected = !isMuted
        binding.blazeStoryMute.setCustomImage(style?.buttons?.mute?.customImage)
        // Nothing moves when the view is already in this holder's container.
        if (binding.blazePlayerContainer != appPlayerView.view.parent) {
            // Every holder's root has the same id, so the view's nearest ancestor with that id is
            // the holder that showed it before. Binding that root reaches its container.
            val previousRoot = appPlayerView.view.findParentById(binding.root.id)
            if (previousRoot != null) {
                val previousBinding = StoryLayoutBinding.bind(previousRoot)
                // The previous holder shows its preview image again once it loses the video.
                previousBinding.blazePreviewImage.visibility = View.VISIBLE
                // An Android view can have only one parent, so it must leave the old container
                // before it can be added here.
                previousBinding.blazePlayerContainer.removeView(appPlayerView.view)
            }
            // Only video pages receive the player view; on image pages it stays detached.
            if (currentPage?.content is PlayableContent.VideoContent2) {
                binding.blazePlayerContainer.addView(appPlayerView.view)
            }
        }
    }

    /**
     * Reports banner ad events to the shared story player view model.
     */
    private fun onBannerAdEvent(viewHolder: StoryPlayerViewHolder2, eventType: BlazeGAMBannerHandlerEventType, adUnitId: String) {
        val fragment = viewHolder.listener as StoriesPlayerFragment
        val provider = fragment.viewModel
        val viewModel = provider
        // The first story in the playlist, skipping ad items, supplies the content id and title.
        // Both are null when the playlist has no story.
        val firstStory = viewModel.getCurrentPlaylist()?.playables?.firstNotNullOfOrNull { item ->
            (item.type as? PlaybackContent.StoryContent)?.story
        }

        // Every banner event is sent in the AD category, with STORY as the content type, the
        // viewModel's source id and the banner's ad unit id.
        viewModel.trackEvent(
            AnalyticsEvent.defaultEvent(
                eventAction = eventType.toAnalyticEventActionName(),
                eventCategoryType = EventCategoryType.AD,
                referring = viewModel.createReferringProps(),
                adProps = AnalyticsPropsAd(
                    sourceId = viewModel.sourceId,
                    contentId = firstStory?.id,
                    contentTitle = firstStory?.title,
                    contentType = ContentType.STORY,
                    adUnitId = adUnitId
                )
            )
        )
    }
}
