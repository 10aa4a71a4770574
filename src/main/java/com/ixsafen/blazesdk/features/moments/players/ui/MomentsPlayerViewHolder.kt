/*
 * Renders one moments page inside a RecyclerView and wires its controls to the hosting fragment's
 * view model. bind stores the style and playable in fields, then runs a fixed sequence: preview
 * image, player container layout, gradients, chip, buttons and CTA, heading and body text, seek
 * bar, interaction overlay and captions. Layout changes are made by cloning a ConstraintSet from a
 * layout, editing it and applying it back, so each later step starts from the constraints that
 * earlier steps applied. Some CTA alignments need measured positions, so they apply an interim set
 * first and finish either at once or from a layout-change listener. Asynchronous callbacks capture
 * the playable that was bound when they were created and return early if the holder has since been
 * bound to a different item; click handlers cast the listener to MomentsPlayerFragment and report
 * exceptions to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.request.ErrorResult
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.closed_captions.ClosedCaptionsView
import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar
import com.ixsafen.blazesdk.databinding.MomentsLayoutBinding
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.ButtonVisibility
import com.ixsafen.blazesdk.extentions.animateAndVibrate
import com.ixsafen.blazesdk.extentions.applyEndMargin
import com.ixsafen.blazesdk.extentions.applyGradient
import com.ixsafen.blazesdk.extentions.applyStartMargin
import com.ixsafen.blazesdk.extentions.bindCtaColors
import com.ixsafen.blazesdk.extentions.bindDrawableTint
import com.ixsafen.blazesdk.extentions.constrainBottomToBottom
import com.ixsafen.blazesdk.extentions.constrainEndToEnd
import com.ixsafen.blazesdk.extentions.constrainStartToStart
import com.ixsafen.blazesdk.extentions.constrainTopToTop
import com.ixsafen.blazesdk.extentions.findAncestorViewGroup
import com.ixsafen.blazesdk.extentions.setGone
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.loadAndCacheImage
import com.ixsafen.blazesdk.extentions.setMarginBottom
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.extentions.setVisibleOrGone
import com.ixsafen.blazesdk.extentions.setVisibleOrInvisible
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.utils.MomentsPlayerWindowState
import com.ixsafen.blazesdk.features.moments.players.viewmodels.SubmitInteractionAnswerLambda
import com.ixsafen.blazesdk.features.moments.players.viewmodels.createMomentPlayerInteractionProps
import com.ixsafen.blazesdk.features.moments.players.viewmodels.sendInteractionEvent
import com.ixsafen.blazesdk.features.moments.players.viewmodels.trackCtaClick
import com.ixsafen.blazesdk.features.moments.players.viewmodels.trackPause
import com.ixsafen.blazesdk.features.moments.players.viewmodels.trackPlay
import com.ixsafen.blazesdk.interactions.InteractionView
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.contracts.PlayerControl
import com.ixsafen.blazesdk.players.extensions.setCustomImage
import com.ixsafen.blazesdk.players.extensions.setPlayerButtonUi
import com.ixsafen.blazesdk.players.models.BlazePlayableItem
import com.ixsafen.blazesdk.players.models.BlazePlayableItem.PlayableContent.Image as ImageContent
import com.ixsafen.blazesdk.players.models.BlazePlayableItem.PlayableContent.VideoContent2 as VideoContent
import com.ixsafen.blazesdk.players.models.Availability
import com.ixsafen.blazesdk.players.models.CaptionsProvider
import com.ixsafen.blazesdk.players.models.Likeable
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.players.models.getPrimaryModel
import com.ixsafen.blazesdk.players.models.getSecondaryModel
import com.ixsafen.blazesdk.players.models.getTertiaryModel
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerBodyTextStyle.BlazeContentSource as BodyTextSource
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerChipStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource as HeadingTextSource
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerSeekBarStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment
import com.ixsafen.blazesdk.universal_links.UniversalLinkConfigs
import com.ixsafen.blazesdk.utils.Settings
import com.ixsafen.blazesdk.utils.models.internal_response.BlazeInternalError

/**
 * layoutConfig is optional. When it is null, the safe-area guidelines keep the positions from the
 * layout, and applyPlayerDisplayMode gets a null display mode, which it handles like
 * FIXED_RATIO_9_16.
 */
internal class MomentsPlayerViewHolder(
    internal val binding: MomentsLayoutBinding,
    val listener: MomentsPlayerCallbacks,
    private val layoutConfig: MomentsPlayerWindowState? = null,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One InteractionView is created per holder and reused across binds. It uses the application
     * context and gets a generated id, because a ConstraintSet can only connect views by id. In
     * ConstraintLayout, 0 by 0 layout params mean match-constraint in both directions. The view's
     * size therefore comes only from the percent width and height that
     * updateInteractionConstraints sets for each interaction.
     */
    internal val interactionView =
        InteractionView(binding.root.context.applicationContext).apply {
            id = View.generateViewId()
        }.also { view ->
            binding.blazeInteractionContainer.addView(view, ConstraintLayout.LayoutParams(0, 0))

            // The set is cloned after addView, so the new view's entry sits next to the
            // container's existing constraints. applyTo then rewrites the layout params of every
            // child in the set. The start and top edges follow the two guidelines, so moving the
            // guidelines later repositions the view without reconnecting it.
            ConstraintSet().apply {
                clone(binding.blazeInteractionContainer)
            }.apply {
                connect(
                    view.id,
                    ConstraintSet.START,
                    binding.blazeInteractionVerticalGuideline.id,
                    ConstraintSet.START,
                )
                connect(
                    view.id,
                    ConstraintSet.TOP,
                    binding.blazeInteractionHorizontalGuideline.id,
                    ConstraintSet.TOP,
                )
            }.applyTo(binding.blazeInteractionContainer)
        }

    init {
        // Keep the content inside the safe area of the window
        layoutConfig?.insets?.let { insets ->
            binding.blazeMomentHolderSafeAreaTop.setGuidelineBegin(insets.top)
            // setGuidelineEnd measures from the bottom edge. For example, insets.bottom = 48
            // places the guideline 48 pixels above the bottom, and anything constrained to it
            // stays clear of that inset.
            binding.blazeMomentHolderSafeAreaBottom.setGuidelineEnd(insets.bottom)
        }
    }

    /**
     * These two fields are written only by bind. resetCaptions, updateCaptionsButton,
     * applyCtaLayout, isSeekBarVisible callers, updatePlayerState and attachPlayerView read them,
     * and so do the async callbacks, which compare currentPlayable with the item they captured to
     * detect that the holder was rebound.
     */
    var style: BlazeMomentsPlayerStyle? = null
    var currentPlayable: BlazePlayableItem? = null

    /** Shows [playable] on this page, styled by [style]. */
    fun bind(playable: BlazePlayableItem, style: BlazeMomentsPlayerStyle?) {
        // The fields must be assigned before the steps below. bindHeadingAndBody, bindCta's
        // applyCtaLayout, updateCaptionsButton and resetCaptions read this.style and
        // currentPlayable rather than their parameters.
        this.style = style
        currentPlayable = playable
        loadPreviewImage(binding, playable)
        // The player container is laid out first. bindStyle's CTA step clones the root afterwards,
        // so its constraint sets include the container position chosen here.
        applyPlayerDisplayMode(binding, style, playable)
        bindStyle(style, playable)
        applyFooterGradientConstraints(style)
        bindShareButton(playable)
        // The like button is bound only when a style exists; with a null style it keeps whatever
        // state and listener it had before.
        style?.let { bindLikeButton(binding, playable, it.buttons.like) }
        bindHeadingAndBody(playable, style)
        applySeekBarStyle(style?.seekBar)
        loadInteraction(playable.getInteractionModel())
        // Captions are reset last because resetCaptions reads the style field and the
        // currentPlayable field that were set above.
        resetCaptions()
    }

    /**
     * The player container's constraints are rebuilt from scratch for each bind. The seek bar
     * bottom is also pinned to the safe-area bottom guideline, with the style's bottomMargin
     * passed through toPx as the margin.
     */
    fun applyPlayerDisplayMode(
        binding: MomentsLayoutBinding,
        style: BlazeMomentsPlayerStyle?,
        playable: BlazePlayableItem,
    ) {
        // With no style, the layout keeps the constraints already applied to the root.
        style ?: return
        val constraintSet =
            ConstraintSet().apply {
                clone(binding.root)
            }
        val playerDisplayMode = layoutConfig?.getPlayerDisplayMode(playable)

        // clear(id) drops every constraint on the container, including a dimension ratio. A
        // recycled holder that last showed another display mode therefore does not keep stale
        // anchors or a stale 9:16 ratio.
        constraintSet.clear(binding.blazePlayerContainer.id)
        constraintSet.connect(
            binding.blazeMomentsSeekBar.id,
            ConstraintSet.BOTTOM,
            binding.blazeMomentHolderSafeAreaBottom.id,
            ConstraintSet.BOTTOM,
            style.seekBar.bottomMargin.toPx,
        )

        when (playerDisplayMode) {
            // A null mode comes from a missing layoutConfig or one that returns null for this
            // playable, and both are treated as 9:16.
            null, BlazePlayerDisplayMode.FIXED_RATIO_9_16 -> {
                // The ratio string is width:height. With all four sides anchored, a
                // 1080-pixel-wide root would give a 1920-pixel-tall container if that fits between
                // the safe-area guidelines. A vertical bias of 0 pins the container to the top
                // guideline, so any leftover height falls below it.
                constraintSet.setDimensionRatio(binding.blazePlayerContainer.id, "9:16")
                constraintSet.setVerticalBias(binding.blazePlayerContainer.id, 0f)
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.TOP,
                    binding.blazeMomentHolderSafeAreaTop.id,
                    ConstraintSet.TOP,
                )
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.START,
                    binding.root.id,
                    ConstraintSet.START,
                )
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.END,
                    binding.root.id,
                    ConstraintSet.END,
                )
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.BOTTOM,
                    binding.blazeMomentHolderSafeAreaBottom.id,
                    ConstraintSet.BOTTOM,
                )
                // FIT_START draws the preview from the top-left. This matches the top-pinned 9:16
                // container, so the preview lines up with where the player will appear.
                binding.blazePreviewImage.scaleType = ImageView.ScaleType.FIT_START
            }

            // In the fill mode, the container spans the whole root and ignores the safe-area
            // guidelines. No ratio is set, and the preview is center-cropped to fill the same
            // area.
            BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP -> {
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.TOP,
                    binding.root.id,
                    ConstraintSet.TOP,
                )
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.START,
                    binding.root.id,
                    ConstraintSet.START,
                )
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.END,
                    binding.root.id,
                    ConstraintSet.END,
                )
                constraintSet.connect(
                    binding.blazePlayerContainer.id,
                    ConstraintSet.BOTTOM,
                    binding.root.id,
                    ConstraintSet.BOTTOM,
                )
                binding.blazePreviewImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            else -> {
            }
        }

        // Nothing above changes the views until this applyTo writes the edited set back onto the
        // root's children.
        constraintSet.applyTo(binding.root)
    }

    /**
     * Everything here sits inside style?.let, so a null style leaves the gradients, share and play
     * buttons, CTA, chip and captions button as they were.
     */
    fun bindStyle(
        style: BlazeMomentsPlayerStyle?,
        playable: BlazePlayableItem,
    ) {
        style?.let {
            val gradientStyle = style.headerGradient
            if (gradientStyle.isVisible) {
                // The end color is listed twice, so it takes two of the three gradient stops. The
                // gradient is rebuilt only when visible; otherwise the view is simply set to gone
                // below.
                binding.blazeMomentHeaderGradient.applyGradient(
                    listOf(gradientStyle.startColor, gradientStyle.endColor, gradientStyle.endColor),
                )
            }
            binding.blazeMomentHeaderGradient.setVisibleOrGone(gradientStyle.isVisible)

            val footerGradientStyle = style.footerGradient
            if (footerGradientStyle.isVisible) {
                binding.blazeMomentFooterGradient.applyGradient(
                    listOf(
                        footerGradientStyle.startColor,
                        footerGradientStyle.endColor,
                        footerGradientStyle.endColor,
                    ),
                )
            }
            binding.blazeMomentFooterGradient.setVisibleOrGone(footerGradientStyle.isVisible)

            // The share button counts as enabled only when the playable has a tertiary model and
            // universal links are enabled for the MOMENTS player type. bindShareButton checks the
            // same condition before attaching the click listener.
            val businessSettingsEnabled =
                UniversalLinkConfigs.isPlayerTypeEnabled(BlazePlayerType.MOMENTS)
            val shareButtonEnabled =
                playable.getTertiaryModel() != null && businessSettingsEnabled
            binding.blazeMomentsShareButton.setPlayerButtonUi(
                style.buttons.share,
                shareButtonEnabled,
                playable.type,
            )

            bindCta(it, playable)

            // Determine if chip should be visible
            val adStyle: BlazeMomentsPlayerChipStyle?
            val shouldShowChip: Boolean
            // The ad chip is chosen only for AdContent. For any other playback type both values
            // fall to null and false, and the chip is hidden below.
            if (playable.type is PlaybackContent.AdContent) {
                adStyle = style.chips.ad
                shouldShowChip = true
            } else {
                adStyle = null
                shouldShowChip = false
            }

            // All three conditions are needed: ad content, an ad chip style, and that style's
            // isVisible flag. Anything else sets the chip to GONE, so it takes no space in the
            // layout.
            if (shouldShowChip && adStyle != null && adStyle.isVisible) {
                with(binding.blazeMomentsChip) {
                    background =
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            // GradientDrawable reads eight values as x and y radii for the
                            // top-left, top-right, bottom-right and bottom-left corners. All eight
                            // are 32 pixels, which gives evenly rounded corners.
                            cornerRadii =
                                floatArrayOf(
                                    32f,
                                    32f,
                                    32f,
                                    32f,
                                    32f,
                                    32f,
                                    32f,
                                    32f,
                                )
                            setColor(adStyle.backgroundColor)
                            // A stroke width of 0 with a transparent color draws no border around
                            // the chip.
                            setStroke(0, Color.TRANSPARENT)
                        }

                    text = adStyle.text
                    setTextColor(adStyle.textColor)
                    setPadding(
                        adStyle.padding.start.toPx,
                        adStyle.padding.top.toPx,
                        adStyle.padding.end.toPx,
                        adStyle.padding.bottom.toPx,
                    )
                    visibility = View.VISIBLE
                }
            } else {
                binding.blazeMomentsChip.visibility = View.GONE
            }

            // The play button gets its look here; its visibility is driven afterwards by
            // updatePlayerState according to the playing state.
            binding.blazeMomentsPlayPause.setPlayerButtonUi(
                style.buttons.play,
                playbackType = playable.type,
            )

            bindCaptionsButton(playable, style.buttons.captions)
        }
    }

    /**
     * The click listener is attached only when the same two conditions that bindStyle uses for the
     * share button's UI both hold.
     */
    fun bindShareButton(playable: BlazePlayableItem) {
        val shouldShowButton =
            playable.getTertiaryModel() != null && UniversalLinkConfigs.isPlayerTypeEnabled(
                BlazePlayerType.MOMENTS,
            )
        binding.blazeMomentsShareButton.apply {
            if (shouldShowButton) {
                setOnClickListener { view -> onShareClicked(this@MomentsPlayerViewHolder, view) }
            }
        }
    }

    /**
     * The interaction view is hidden first, so the previous page's overlay never shows while the
     * new one loads. It becomes visible only when load reports that the interaction was viewed,
     * and only if the holder still shows the same playable. A null interaction leaves it
     * invisible. Any exception is passed to the global catcher.
     */
    fun loadInteraction(interaction: InteractionModel?) {
        runCatching {
            interactionView.apply {
                // clearAnimation stops a fade-in still running from the previous bind, so it
                // cannot make the hidden view visible again.
                clearAnimation()
                visibility = View.INVISIBLE
            }

            // return@runCatching leaves only the lambda. The view stays INVISIBLE and no failure
            // is reported.
            interaction ?: return@runCatching

            // The playable is captured now so both callbacks can tell later whether
            // currentPlayable has changed in the meantime.
            val boundPlayable = currentPlayable

            // Guidelines and percent sizes are set before load, so the content appears at this
            // interaction's position and size.
            updateInteractionConstraints(interaction)

            // The argument before the trailing lambda receives each answer string and forwards it
            // with the captured playable. The trailing lambda runs when the interaction is viewed.
            interactionView.load(
                interaction.id,
                interaction.htmlUrl,
                interaction.initData,
                interaction.designOverrides,
                interaction.userAnswer,
                { answerData ->
                    onInteractionResponse(
                        holder = this,
                        playable = boundPlayable,
                        interaction = interaction,
                        response = answerData,
                    )
                },
            ) {
                onInteractionViewed(this, boundPlayable)
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * The footer gradient is stretched from the footer barrier down to either the content layout
     * or the player container, and sideways to the container's edges. With no style or no footer
     * style, the bottom goes to the container.
     */
    fun applyFooterGradientConstraints(style: BlazeMomentsPlayerStyle?) {
        binding.blazeMomentFooterGradient.apply {
            constrainTopToTop(binding.blazeMomentFooterBarrier.id)
            constrainStartToStart(binding.blazePlayerContainer.id)
            constrainEndToEnd(binding.blazePlayerContainer.id)

            val endConstraintId =
                when (
                    style?.footerGradient?.endPositioning
                        ?: BlazeEndPositioning.BOTTOM_TO_CONTAINER
                ) {
                    BlazeEndPositioning.BOTTOM_TO_CONTENT -> binding.blazeContentLayout.id
                    BlazeEndPositioning.BOTTOM_TO_CONTAINER -> binding.blazePlayerContainer.id
                }

            constrainBottomToBottom(endConstraintId)
        }
    }

    /**
     * Update InteractionView position and size based on interaction model properties
     */
    private fun updateInteractionConstraints(interaction: InteractionModel) {
        ConstraintSet().apply {
            clone(binding.blazeInteractionContainer)

            // Update guideline positions based on interaction offsets
            setGuidelinePercent(binding.blazeInteractionVerticalGuideline.id, interaction.startOffset)
            setGuidelinePercent(binding.blazeInteractionHorizontalGuideline.id, interaction.topOffset)

            constrainPercentWidth(interactionView.id, interaction.relativeWidth)
            constrainPercentHeight(interactionView.id, interaction.relativeHeight)
        }.applyTo(binding.blazeInteractionContainer)
    }

    /**
     * With a secondary model, the button's selection reflects isLiked, the count is shown and a
     * click toggles the like. Without one, the count is hidden and clicks are removed. The button
     * style is applied in both cases.
     */
    fun bindLikeButton(
        binding: MomentsLayoutBinding,
        playable: BlazePlayableItem,
        style: BlazeMomentsPlayerButtonStyle,
    ) {
        // The upcast lets the click handler take an IPlayerItemButtonStyle? without depending on
        // the moments-specific style type.
        val buttonStyle: IPlayerItemButtonStyle? = style
        binding.blazeMomentsLikeButton.apply {
            playable.getSecondaryModel()?.let { like ->
                isSelected = like.isLiked
                val likesCountView = this@MomentsPlayerViewHolder.binding.blazeMomentsLikesCount
                likesCountView.text = like.likesCount.toString()
                // A count of 0 makes the label invisible rather than gone, so it still holds its
                // space next to the button.
                likesCountView.setVisibleOrInvisible(like.likesCount > 0)
                setOnClickListener { view -> onLikeClicked(like, this, buttonStyle, this@MomentsPlayerViewHolder, view) }
            } ?: run {
                binding.blazeMomentsLikesCount.hide()
                setOnClickListener(null)
            }

            setPlayerButtonUi(
                style,
                playbackType = playable.type,
            )
        }
    }

    /**
     * The heading text can come from the title or the subtitle, and the body text from the title,
     * subtitle or description, as the style chooses. Both views are styled from the matching style
     * section, and a null style changes neither.
     */
    fun bindHeadingAndBody(
        playable: BlazePlayableItem,
        style: BlazeMomentsPlayerStyle?,
    ) {
        style ?: return
        val headingText =
            when (style.headingText.contentSource) {
                HeadingTextSource.TITLE -> playable.title
                HeadingTextSource.SUBTITLE -> playable.subtitle
            }
        with(binding.blazeMomentsHeadingTextView) {
            textSize = style.headingText.textSize
            setTextColor(style.headingText.textColor)
            setTypefaceFromResource(style.headingText.fontResId)
            setVisibleOrGone(style.headingText.isVisible)
            text = headingText
        }

        val bodyTextSource =
            when (style.bodyText.contentSource) {
                BodyTextSource.TITLE -> playable.title
                BodyTextSource.SUBTITLE -> playable.subtitle
                BodyTextSource.DESCRIPTION -> playable.description
            }
        with(binding.blazeMomentsBodyTextView) {
            // The body is hidden first and shown again only when a current playable exists and the
            // chosen text is not blank. A blank description therefore leaves the body gone instead
            // of showing the previous page's text.
            setGone()
            currentPlayable?.let { p ->
                if (!bodyTextSource.isNullOrBlank()) {
                    textSize = style.bodyText.textSize
                    setTextColor(style.bodyText.textColor)
                    setTypefaceFromResource(style.bodyText.fontResId)
                    // When the chosen text is present, the style's isVisible flag still decides
                    // whether the body is shown.
                    setVisibleOrGone(style.bodyText.isVisible)
                    // Link taps inside the body text call onLinkClicked with the playable captured
                    // here.
                    setLinksConfig(
                        p,
                        bodyTextSource,
                        linkCallback = { link -> onLinkClicked(this@MomentsPlayerViewHolder, p, link) },
                    )
                }
            }
        }
    }

    /**
     * The old captions view is destroyed and the container emptied on every call. A new view is
     * created only when the style's captions button is visible and the playable has a primary
     * model; otherwise closedCaptionsView stays null. Exceptions go to the global catcher.
     */
    fun resetCaptions() {
        runCatching {
            closedCaptionsView?.destroy()
            closedCaptionsView = null

            binding.blazeCaptionsContainer.removeAllViews()

            style?.let {
                if (it.buttons?.captions?.isVisible == true) {
                    currentPlayable?.let { playable ->
                        val captionsProvider = playable.getPrimaryModel() ?: return@let
                        val boundPlayable = currentPlayable
                        // Create and add new instance
                        val captionsView =
                            ClosedCaptionsView(binding.root.context.applicationContext).apply {
                                id = View.generateViewId()
                            }.also { view ->
                                val viewId = view.id
                                binding.blazeCaptionsContainer.addView(
                                    view,
                                    ConstraintLayout.LayoutParams(
                                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ),
                                )

                                // setup runs on every new view, but loadAndInitialize runs only
                                // when the provider is available. A view for unavailable captions
                                // stays in the container without loading.
                                view.setup()

                                if (captionsProvider.isAvailable) {
                                    view.loadAndInitialize {
                                        onCaptionsLoaded(
                                            view,
                                            viewId,
                                            this@MomentsPlayerViewHolder,
                                            boundPlayable,
                                        )
                                    }
                                }
                            }

                        // Keep the instance so the next reset can destroy it
                        closedCaptionsView = captionsView
                    }
                }
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * Bind captions button UI and click handling
     *
     * @param playable Current playable item
     * @param style Captions button style
     */
    private fun bindCaptionsButton(
        playable: BlazePlayableItem,
        style: BlazeMomentsPlayerButtonStyle,
    ) {
        binding.blazeMomentsClosedCaptionsButton.apply {
            setPlayerButtonUi(style, playbackType = playable.type, visibility = ButtonVisibility.GONE)

            // Set up button click listener and UI state
            val captionsProvider = playable.getPrimaryModel() ?: return

            // Unavailable captions are shown at half opacity, but the click listener is still
            // attached; onCaptionsClicked ignores those clicks because it checks isAvailable.
            alpha = if (captionsProvider.isAvailable) 1.0f else 0.5f
            updateCaptionsButton()

            setOnClickListener { view ->
                onCaptionsClicked(this@MomentsPlayerViewHolder, captionsProvider, view)
            }
        }
    }

    /**
     * Update captions button visual state based on current captions state
     */
    fun updateCaptionsButton() {
        val captionsButton = binding.blazeMomentsClosedCaptionsButton

        currentPlayable?.let { playable ->
            // Check if captions are available for this content
            val captionsProvider = playable.getPrimaryModel() ?: return

            // Update selection state
            captionsButton.isSelected = captionsProvider.isAvailableOn()

            captionsButton.setCustomImage(
                style?.buttons?.captions?.customImage,
            )
        }
    }

    /**
     * The holder owns this view. resetCaptions destroys and replaces it, onCaptionsClicked checks
     * isInitialized on it, and onCaptionsLoaded passes the caption URL to whichever instance is
     * current.
     */
    internal var closedCaptionsView: ClosedCaptionsView? = null

    /**
     * Bind CTA (Call-to-Action) button
     */
    private fun bindCta(
        style: BlazeMomentsPlayerStyle,
        playable: BlazePlayableItem,
    ) {
        val ctaStyle = style.cta
        val ctaModel = playable.cta
        // For example, a CTA text of "  " or a missing CTA gives isVisible = false, and
        // setCtaVisibility later sets the view to GONE.
        val isVisible = ctaModel?.text.isNullOrBlank().not()

        binding.blazeMomentsCta.apply {
            text = playable.cta?.text
            textSize = ctaStyle.textSize
            setTypefaceFromResource(ctaStyle.fontResId)
            radius = style.cta.cornerRadius.toPx

            // Colors are bound only when the playable has a CTA model.
            playable.cta?.let { bindCtaColors(it) }

            style.cta.icon?.let {
                // Only START icon positioning sets a drawable. The tint is bound using the
                // playable's CTA model, which may be null.
                when (it.iconPositioning) {
                    BlazeIconPositioning.START -> {
                        setDrawableStart(it.iconResId)
                        bindDrawableTint(it.iconTint, playable.cta)
                    }
                }
            }

            // The click listener is attached even when the CTA will be GONE, because a GONE view
            // receives no touches.
            setOnClickListener { view ->
                onCtaClicked(
                    this@MomentsPlayerViewHolder,
                    playable,
                    view,
                )
            }
        }

        when (style.bottomComponentsAlignment) {
            BlazeBottomComponentsAlignment.AUTO -> {
                val constraintSet =
                    ConstraintSet().apply {
                        clone(binding.root)
                    }

                style.cta.height.toPx.let {
                    constraintSet.constrainHeight(binding.blazeMomentsCta.id, it)
                }

                // Apply width constraints based on CTA width and horizontal alignment
                applyCtaWidthConstraints(constraintSet, style)
                // applyCtaLayout returns early when currentPlayable is null. bind sets that field
                // before bindStyle runs, so it is not null in the normal bind order.
                applyCtaLayout(constraintSet, style, isVisible)

                // Set CTA visibility
                setCtaVisibility(constraintSet, isVisible)

                // Apply all constraints
                constraintSet.applyTo(binding.root)
            }

            BlazeBottomComponentsAlignment.FIT_TO_CONTENT_HEIGHT -> {
                val correctedHeightConstraintSet =
                    ConstraintSet().apply {
                        clone(binding.root)
                    }

                style.cta.height.toPx.let {
                    correctedHeightConstraintSet.constrainHeight(binding.blazeMomentsCta.id, it)
                }

                applyCtaWidthConstraints(correctedHeightConstraintSet, style)
                // INVISIBLE, unlike GONE, keeps the CTA in the layout pass, so its measured height
                // and top are real when the positions are computed.
                correctedHeightConstraintSet.setVisibility(binding.blazeMomentsCta.id, View.INVISIBLE)
                correctedHeightConstraintSet.applyTo(binding.root)

                // Positions depend on measured views, so wait for a layout pass if needed
                val contentLayout = binding.root
                // Positions read from views are valid only once the root has been laid out and no
                // new layout is pending. Otherwise the work is handed to
                // ConstraintApplyLayoutListener, which is registered on the root with the same
                // style and CTA visibility.
                if (contentLayout.isLaidOut && !contentLayout.isLayoutRequested) {
                    val constraintSet =
                        ConstraintSet().apply {
                            clone(binding.root)
                        }

                    // Here this is the holder. applyCtaPositionConstraints reads the root's
                    // current measured positions to choose the anchors.
                    applyCtaPositionConstraints(this, constraintSet, style, isVisible)

                    setCtaVisibility(constraintSet, isVisible)

                    constraintSet.applyTo(binding.root)
                } else {
                    contentLayout.addOnLayoutChangeListener(
                        ConstraintApplyLayoutListener(binding, this, style, isVisible),
                    )
                }
            }

            BlazeBottomComponentsAlignment.FIT_TO_CONTENT_HEIGHT_OR_COLLIDE -> {
                // Both dimension resources are in pixels. offsetToSafeArea is the bottom margin
                // for icons and body text, and ctaMargin is the gap used in the collision test
                // below.
                val resources = binding.root.resources
                val offsetToSafeArea =
                    resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
                val ctaMargin =
                    resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_fit_top_margin_extra)

                val correctedHeightConstraintSet =
                    ConstraintSet().apply {
                        clone(binding.root)
                    }

                style.cta.height.toPx.let {
                    correctedHeightConstraintSet.constrainHeight(binding.blazeMomentsCta.id, it)
                }

                // Apply width constraints based on CTA width and horizontal alignment
                applyCtaWidthConstraints(correctedHeightConstraintSet, style)

                // Apply vertical constraints based on layout positioning
                applyCtaLayout(correctedHeightConstraintSet, style, isVisible)

                correctedHeightConstraintSet.setVisibility(binding.blazeMomentsCta.id, View.INVISIBLE)

                correctedHeightConstraintSet.applyTo(binding.root)

                // Check if layout is available
                val contentLayout = binding.root
                if (contentLayout.isLaidOut && !contentLayout.isLayoutRequested) {
                    val constraintSet =
                        ConstraintSet().apply {
                            clone(binding.root)
                        }
                    // CTA sits below the player, so the other components stay inside the player
                    if (binding.blazeMomentsCta.top >=
                        binding.blazePlayerContainer.bottom + ctaMargin
                    ) {
                        constraintSet.connect(
                            binding.blazeMomentsIconsContainer.id,
                            ConstraintSet.BOTTOM,
                            binding.blazePlayerContainer.id,
                            ConstraintSet.BOTTOM,
                            offsetToSafeArea,
                        )

                        constraintSet.connect(
                            binding.blazeMomentsBodyTextViewShadingContainer.id,
                            ConstraintSet.BOTTOM,
                            binding.blazePlayerContainer.id,
                            ConstraintSet.BOTTOM,
                            offsetToSafeArea,
                        )

                        applyCtaHorizontalConstraints(
                            constraintSet,
                            style,
                            binding.blazePlayerContainer.id,
                            ConstraintSet.END,
                        )
                    } else {
                        applyCtaPositionConstraints(this, constraintSet, style, isVisible)
                    }

                    // Set CTA visibility
                    setCtaVisibility(constraintSet, isVisible)

                    // Apply all constraints
                    constraintSet.applyTo(binding.root)
                } else {
                    // When positions are not measured yet, BottomComponentsLayoutListener is
                    // registered on the root with the margins computed above, this holder, the
                    // style and the CTA visibility.
                    contentLayout.addOnLayoutChangeListener(
                        BottomComponentsLayoutListener(
                            binding,
                            ctaMargin,
                            offsetToSafeArea,
                            this,
                            style,
                            isVisible,
                        ),
                    )
                }
            }
        }
    }

    /**
     * An explicit width wins over the alignment. Otherwise the three fill alignments make the
     * width match-constraint, so it is set by the horizontal anchors from
     * applyCtaHorizontalConstraints, and FIT keeps the cloned width.
     */
    fun applyCtaWidthConstraints(
        constraintSet: ConstraintSet,
        style: BlazeMomentsPlayerStyle,
    ) {
        if (style.cta.width != null) {
            style.cta.width?.toPx?.let { constraintSet.constrainWidth(binding.blazeMomentsCta.id, it) }
        } else {
            // Apply horizontal constraints
            when (style.cta.horizontalAlignment) {
                BlazeCTAHorizontalAlignment.FILL_FULL_WIDTH,
                BlazeCTAHorizontalAlignment.FILL_CONTAINER_WIDTH,
                BlazeCTAHorizontalAlignment.FILL_SAFE_AREA,
                -> {
                    constraintSet.constrainWidth(binding.blazeMomentsCta.id, ConstraintSet.MATCH_CONSTRAINT)
                }

                BlazeCTAHorizontalAlignment.FIT -> {
                    // Width is left as it is
                }
            }
        }
    }

    /**
     * Apply CTA layout positioning when it does not fit
     */
    fun applyCtaLayout(
        constraintSet: ConstraintSet,
        style: BlazeMomentsPlayerStyle,
        isCtaVisible: Boolean,
    ) {
        // The local name shadows the field. Without a bound playable the set is left unchanged.
        val currentPlayable = currentPlayable ?: return
        val isSeekBarVisible = isSeekBarVisible(currentPlayable, style)
        val resources = binding.root.resources
        val offsetToSafeArea =
            resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
        val offsetToSeekBar = resources.getDimensionPixelSize(R.dimen.blaze_moments_progress_top_margin)
        val offsetToCTA = resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)
        // When seekbar is visible.
        if (isSeekBarVisible && isCtaVisible) {
            constraintSet.connect(
                binding.blazeMomentsCta.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentsSeekBar.id,
                ConstraintSet.TOP,
                offsetToSeekBar,
            )

            constraintSet.connect(
                binding.blazeMomentsBodyTextViewShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentsCta.id,
                ConstraintSet.TOP,
                offsetToCTA,
            )

            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.DO_NOT_OVERLAP -> {
                    constraintSet.connect(
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsCta.id,
                        ConstraintSet.TOP,
                        offsetToCTA,
                    )

                    // CTA horizontal positioning
                    applyCtaHorizontalConstraints(
                        constraintSet,
                        style,
                        binding.blazePlayerContainer.id,
                        ConstraintSet.END,
                    )
                }

                // The icons' bottom matches the CTA's bottom with no margin, and the CTA ends at
                // the icons' start edge, so the two sit side by side.
                BlazeCTAPositioning.OVERLAP_ICONS -> {
                    constraintSet.connect(
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsCta.id,
                        ConstraintSet.BOTTOM,
                        0,
                    )

                    // CTA horizontal positioning
                    // CTA can collide with icons
                    applyCtaHorizontalConstraints(
                        constraintSet,
                        style,
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.START,
                    )
                }
            }
        }
        // When seekbar is visible and the CTA is hidden.
        else if (isSeekBarVisible && !isCtaVisible) {
            constraintSet.connect(
                binding.blazeMomentsBodyTextViewShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentsSeekBar.id,
                ConstraintSet.TOP,
                offsetToSeekBar,
            )

            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.DO_NOT_OVERLAP,
                BlazeCTAPositioning.OVERLAP_ICONS,
                -> {
                    constraintSet.connect(
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsSeekBar.id,
                        ConstraintSet.TOP,
                        offsetToSeekBar,
                    )

                    // CTA horizontal positioning
                    applyCtaHorizontalConstraints(
                        constraintSet,
                        style,
                        binding.blazePlayerContainer.id,
                        ConstraintSet.END,
                    )
                }
            }
        }
        // When there is no seekbar and the CTA is visible
        else if (!isSeekBarVisible && isCtaVisible) {
            constraintSet.connect(
                binding.blazeMomentsCta.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentHolderSafeAreaBottom.id,
                ConstraintSet.BOTTOM,
                offsetToSafeArea,
            )

            constraintSet.connect(
                binding.blazeMomentsBodyTextViewShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentsCta.id,
                ConstraintSet.TOP,
                offsetToCTA,
            )

            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.DO_NOT_OVERLAP -> {
                    constraintSet.connect(
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsCta.id,
                        ConstraintSet.TOP,
                        offsetToCTA,
                    )

                    // CTA horizontal positioning
                    applyCtaHorizontalConstraints(
                        constraintSet,
                        style,
                        binding.blazePlayerContainer.id,
                        ConstraintSet.END,
                    )
                }

                BlazeCTAPositioning.OVERLAP_ICONS -> {
                    constraintSet.connect(
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsCta.id,
                        ConstraintSet.BOTTOM,
                        0,
                    )

                    // CTA horizontal positioning
                    // CTA can collide with icons
                    applyCtaHorizontalConstraints(
                        constraintSet,
                        style,
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.START,
                    )
                }
            }
        } else {
            constraintSet.connect(
                binding.blazeMomentsBodyTextViewShadingContainer.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentsSeekBar.id,
                ConstraintSet.TOP,
                offsetToSeekBar,
            )

            constraintSet.connect(
                binding.blazeMomentsIconsContainer.id,
                ConstraintSet.BOTTOM,
                binding.blazeMomentHolderSafeAreaBottom.id,
                ConstraintSet.BOTTOM,
                offsetToSafeArea,
            )

            when (style.cta.layoutPositioning) {
                BlazeCTAPositioning.DO_NOT_OVERLAP,
                BlazeCTAPositioning.OVERLAP_ICONS,
                -> {
                    constraintSet.connect(
                        binding.blazeMomentsIconsContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentHolderSafeAreaBottom.id,
                        ConstraintSet.BOTTOM,
                        offsetToSafeArea,
                    )

                    // CTA horizontal positioning
                    applyCtaHorizontalConstraints(
                        constraintSet,
                        style,
                        binding.blazePlayerContainer.id,
                        ConstraintSet.END,
                    )
                }
            }
        }
    }

    /**
     * This is true only for video content whose seek bar style is visible and that has at least
     * one of the playing or paused states visible. Image content or a null style always gives
     * false; for example, a video with both states hidden gives false too.
     */
    private fun isSeekBarVisible(
        playableItem: BlazePlayableItem,
        style: BlazeMomentsPlayerStyle?,
    ): Boolean {
        val isVideoTypeContent = playableItem.content is VideoContent
        val isSeekBarEnabled = style?.seekBar?.isVisible == true
        val isSeekBarVisible =
            style?.seekBar?.playingState?.isVisible == true || style?.seekBar?.pausedState?.isVisible == true

        return isVideoTypeContent && isSeekBarEnabled && isSeekBarVisible
    }

    /**
     * targetId and side give the anchor for the CTA's end edge. FILL_FULL_WIDTH drops the end
     * constraint. FILL_SAFE_AREA anchors the end and drops the start. FILL_CONTAINER_WIDTH and FIT
     * only anchor the end.
     */
    fun applyCtaHorizontalConstraints(
        constraintSet: ConstraintSet,
        style: BlazeMomentsPlayerStyle,
        targetId: Int,
        side: Int,
    ) {
        when (style.cta.horizontalAlignment) {
            BlazeCTAHorizontalAlignment.FILL_FULL_WIDTH -> {
                constraintSet.clear(binding.blazeMomentsCta.id, ConstraintSet.END)
            }

            BlazeCTAHorizontalAlignment.FILL_CONTAINER_WIDTH -> {
                constraintSet.connect(
                    binding.blazeMomentsCta.id,
                    ConstraintSet.END,
                    targetId,
                    side,
                )
            }

            BlazeCTAHorizontalAlignment.FILL_SAFE_AREA -> {
                constraintSet.connect(
                    binding.blazeMomentsCta.id,
                    ConstraintSet.END,
                    targetId,
                    side,
                )
                constraintSet.clear(binding.blazeMomentsCta.id, ConstraintSet.START)
            }

            BlazeCTAHorizontalAlignment.FIT -> {
                constraintSet.connect(
                    binding.blazeMomentsCta.id,
                    ConstraintSet.END,
                    targetId,
                    side,
                )
            }
        }
    }

    /**
     * Set CTA visibility based on content availability
     */
    fun setCtaVisibility(
        constraintSet: ConstraintSet,
        isVisible: Boolean,
    ) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        constraintSet.setVisibility(binding.blazeMomentsCta.id, visibility)
    }

    /**
     * A reference to the listener is kept so the next applySeekBarStyle can remove it before
     * adding a new one. Without it, each rebind would add another scrub listener to the same bar.
     */
    var seekBarListener: MomentsScrubListener? = null

    /**
     * Every setter comes in a playing and a paused pair, so the bar can change its look when
     * updatePlayerState flips isPaused. A null or hidden seek bar style returns before any change,
     * so earlier styling stays in place.
     */
    fun applySeekBarStyle(style: BlazeMomentsPlayerSeekBarStyle?) {
        // Nothing to apply without a visible seek bar style.
        if (style?.isVisible != true) return

        with(binding.blazeMomentsSeekBar) {
            setScrubberPlayingColor(style.playingState.thumbColor)
            setScrubberPausedColor(style.pausedState.thumbColor)

            setUnplayedPausedColor(style.pausedState.backgroundColor)
            setUnplayedPlayingColor(style.playingState.backgroundColor)

            setPlayedPaintPlayingColor(style.playingState.progressColor)
            setPlayedPaintPausedColor(style.pausedState.progressColor)

            setBarPlayingHeight(style.playingState.height.toPx)
            setBarPausedHeight(style.pausedState.height.toPx)

            setScrubberPausedSize(style.pausedState.thumbSize.toPx)
            setScrubberPlayingSize(style.playingState.thumbSize.toPx)

            setPlayingScrubberIsVisible(style.playingState.isThumbVisible)
            setPausedScrubberIsVisible(style.pausedState.isThumbVisible)

            setPlayingSeekbarIsVisible(style.playingState.isVisible)
            setPausedSeekbarIsVisible(style.pausedState.isVisible)

            setSeekbarPlayingCornerRadius(style.playingState.cornerRadius.toPx)
            setSeekbarPausedCornerRadius(style.pausedState.cornerRadius.toPx)

            setMarginBottom(style.bottomMargin.toPx)

            applyStartMargin(style.horizontalMargin.toPx)
            applyEndMargin(style.horizontalMargin.toPx)

            // Custom thumb images are set only when a resource id is given.
            style.playingState.thumbImageResId?.let { setPlayingThumbImage(it) }
            style.pausedState.thumbImageResId?.let { setPausedThumbImage(it) }

            seekBarListener?.let {
                removeListener(it)
            }
            seekBarListener = MomentsScrubListener(this@MomentsPlayerViewHolder)
            // checkNotNull is needed because a mutable property cannot be smart-cast after
            // assignment; it always succeeds here, since the line above just assigned a non-null
            // value.
            checkNotNull(seekBarListener).let { l -> addListener(l) }
        }
    }

    /**
     * Only video content uses this state. A paused state sets the seek bar to paused and refreshes
     * it through BlazeDefaultTimeBar.updateState. The play button shows only while paused. A tap
     * on the player toggles playback only while user interaction is enabled. For any other content
     * type, the play button is gone and taps do nothing.
     */
    fun updatePlayerState(
        playerPlayButtonState: PlayerPlayButtonState,
    ) {
        if (currentPlayable?.content is VideoContent) {
            val isPlaying = playerPlayButtonState.isPlaying
            binding.blazeMomentsSeekBar.apply {
                this.isPaused = !isPlaying
                if (!isPlaying) {
                    BlazeDefaultTimeBar.updateState(this)
                }
            }
            binding.blazeMomentsPlayPause.isVisible = !isPlaying
            if (playerPlayButtonState.isUserInteractionEnabled) {
                // The listener captures isPlaying as it was for this update. Each state change
                // installs a new listener, so the tap always asks for the opposite of the latest
                // state.
                binding.blazePlayerContainer.setOnClickListener { view ->
                    onPlayPauseClicked(
                        this@MomentsPlayerViewHolder,
                        isPlaying,
                        view,
                    )
                }
            } else {
                binding.blazePlayerContainer.setOnClickListener(null)
            }
        } else {
            binding.blazeMomentsPlayPause.setGone()

            binding.blazePlayerContainer.setOnClickListener(null)
        }
    }

    /**
     * A single player view moves between holders. When it is not already in this container, it is
     * taken from the holder that contains it, and it is added here only for video content. For
     * image content it is removed from the old holder and not added anywhere.
     */
    fun attachPlayerView(appPlayerView: PlayerControl) {
        val playerContainer = binding.blazePlayerContainer
        if (playerContainer != appPlayerView.view.parent) {
            // First, remove the player view from the holder that currently shows it
            val parentViewHolder =
                (appPlayerView.view).findAncestorViewGroup(binding.root.id)
            if (parentViewHolder != null) {
                // MomentsLayoutBinding.bind attaches a binding to the existing views without
                // inflating new ones. This lets the old holder show its preview image again once
                // its player view is removed.
                val parentBinding = MomentsLayoutBinding.bind(parentViewHolder)
                parentBinding.blazePreviewImage.show()
                parentBinding.blazePlayerContainer.removeView(appPlayerView.view)
            }

            // Next we add it to our parent
            if (currentPlayable?.content is VideoContent) {
                playerContainer.addView(appPlayerView.view)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The click first plays the animate-and-vibrate feedback and then calls the view model.
         * The listener must be a MomentsPlayerFragment for the cast to succeed.
         */
        fun onShareClicked(
            viewHolder: MomentsPlayerViewHolder,
            view: View,
        ) {
            view.animateAndVibrate()
            val momentsPlayerFragment = (viewHolder.listener as MomentsPlayerFragment)
            runCatching {
                momentsPlayerFragment.viewModel.onShareClicked()
            }.onFailure {
                BlazeSDK.globalThrowableCatcher.invoke(it, null)
            }
        }

        /**
         * Coil's ErrorResult is wrapped as a PLAYER-domain image-asset error. When the throwable
         * has no message, a fixed message is used.
         */
        fun onImageLoadError(error: ErrorResult) {
            BlazeSDK.globalThrowableCatcher.invoke(
                error.throwable,
                BlazeInternalError(
                    ErrorDomain.PLAYER,
                    ErrorReason.FAILED_TO_LOAD_IMAGE_ASSET,
                    error.throwable.message ?: "Failed loading image",
                ),
            )
        }

        /**
         * This runs only once positions are measured. If the seek bar is visible and its top is at
         * or above the player's bottom, so the bar lies within the player, it defers to
         * applyCtaLayout. Otherwise it anchors the CTA to whichever is higher, the safe-area
         * guideline or the player bottom, and stacks the icons and body text above it.
         */
        @JvmStatic
        fun applyCtaPositionConstraints(
            viewHolder: MomentsPlayerViewHolder,
            constraintSet: ConstraintSet,
            style: BlazeMomentsPlayerStyle,
            isCtaVisible: Boolean,
        ) {
            val binding = viewHolder.binding
            val currentPlayable = viewHolder.currentPlayable ?: return
            val isSeekBarVisible = viewHolder.isSeekBarVisible(currentPlayable, style)
            val resources = binding.root.resources
            val offsetToSafeArea =
                resources.getDimensionPixelSize(R.dimen.blaze_moments_bottom_components_bottom_margin)
            val cta_top_margin =
                resources.getDimensionPixelSize(R.dimen.blaze_moments_cta_top_margin)

            if (isSeekBarVisible &&
                binding.blazeMomentsSeekBar.top <= binding.blazePlayerContainer.bottom
            ) {
                viewHolder.applyCtaLayout(constraintSet, style, isCtaVisible)
            } else {
                if (isCtaVisible) {
                    val safeAreaBottomGuideline =
                        if (binding.blazeMomentHolderSafeAreaBottom.bottom < binding.blazePlayerContainer.bottom) {
                            binding.blazeMomentHolderSafeAreaBottom.id
                        } else {
                            binding.blazePlayerContainer.id
                        }

                    constraintSet.connect(
                        binding.blazeMomentsCta.id,
                        ConstraintSet.BOTTOM,
                        safeAreaBottomGuideline,
                        ConstraintSet.BOTTOM,
                        offsetToSafeArea,
                    )

                    constraintSet.connect(
                        binding.blazeMomentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsCta.id,
                        ConstraintSet.TOP,
                        cta_top_margin,
                    )

                    when (style.cta.layoutPositioning) {
                        BlazeCTAPositioning.DO_NOT_OVERLAP -> {
                            constraintSet.connect(
                                binding.blazeMomentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.blazeMomentsCta.id,
                                ConstraintSet.TOP,
                                cta_top_margin,
                            )
                            // CTA horizontal positioning
                            viewHolder.applyCtaHorizontalConstraints(
                                constraintSet,
                                style,
                                binding.blazePlayerContainer.id,
                                ConstraintSet.END,
                            )
                        }

                        BlazeCTAPositioning.OVERLAP_ICONS -> {
                            constraintSet.connect(
                                binding.blazeMomentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.blazeMomentsCta.id,
                                ConstraintSet.BOTTOM,
                                0,
                            )

                            // CTA horizontal positioning
                            // CTA can collide with icons
                            viewHolder.applyCtaHorizontalConstraints(
                                constraintSet,
                                style,
                                binding.blazeMomentsIconsContainer.id,
                                ConstraintSet.START,
                            )
                        }
                    }
                } else {
                    constraintSet.connect(
                        binding.blazeMomentsBodyTextViewShadingContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.blazeMomentsSeekBar.id,
                        ConstraintSet.TOP,
                        offsetToSafeArea,
                    )

                    // CTA horizontal positioning
                    // Both OVERLAP_ICONS and DO_NOT_OVERLAP behave the same when the CTA is hidden
                    when (style.cta.layoutPositioning) {
                        BlazeCTAPositioning.DO_NOT_OVERLAP,
                        BlazeCTAPositioning.OVERLAP_ICONS,
                        -> {
                            constraintSet.connect(
                                binding.blazeMomentsIconsContainer.id,
                                ConstraintSet.BOTTOM,
                                binding.blazePlayerContainer.id,
                                ConstraintSet.BOTTOM,
                                offsetToSafeArea,
                            )

                            viewHolder.applyCtaHorizontalConstraints(
                                constraintSet,
                                style,
                                binding.blazePlayerContainer.id,
                                ConstraintSet.END,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clicks do nothing unless a captions view exists, has been initialized and the provider is
     * available. The global captions setting is flipped only when availability is not UNAVAILABLE,
     * and a null setting is treated as false, so it becomes true. The button and view model are
     * updated even when no flip happens.
     */
    private fun onCaptionsClicked(
        viewHolder: MomentsPlayerViewHolder,
        captionsProvider: CaptionsProvider,
        it: View,
    ) {
        viewHolder.closedCaptionsView?.apply {
            if (isInitialized && captionsProvider.isAvailable) {
                // Toggle global captions settings and update button UI
                it.animateAndVibrate()
                if (captionsProvider.availability != Availability.UNAVAILABLE) {
                    Settings.captionsEnabled.postValue(
                        !(Settings.captionsEnabled.value ?: false),
                    )
                }

                viewHolder.updateCaptionsButton()

                // Notify the view model
                val momentsPlayerFragment = (viewHolder.listener as MomentsPlayerFragment)
                runCatching {
                    momentsPlayerFragment.viewModel.onCaptionsToggled(captionsProvider)
                }.onFailure {
                    BlazeSDK.globalThrowableCatcher.invoke(it, null)
                }
            }
        }
    }

    /**
     * Two checks discard stale results. The first compares the view's id with the one captured at
     * creation. The second compares the captured playable's id with the holder's current one. If
     * the holder was rebound to another item, the URL is never set.
     */
    private fun onCaptionsLoaded(
        view: ClosedCaptionsView,
        viewId: Int,
        holder: MomentsPlayerViewHolder,
        playable: BlazePlayableItem?,
    ) {
        if (view.id != viewId) return

        // Skip if the holder was bound to another playable meanwhile
        if (playable?.id != holder.currentPlayable?.id) return

        // Pass the captions URL to the view
        playable?.let { p ->
            p.getPrimaryModel()?.captionUrl?.let { url ->
                holder.closedCaptionsView?.setCaptionsUrl(url)
            }
        }
    }

    /**
     * play is the opposite of the state captured when the listener was installed. A play or pause
     * event is tracked, and then updatePlayback is asked for the new state. The inner runCatching
     * reports failures from tracking and playback. The outer one covers getting the view model.
     */
    private fun onPlayPauseClicked(
        viewHolder: MomentsPlayerViewHolder,
        isPlaying: Boolean,
        view: View,
    ) {
        val play = !isPlaying
        val momentsPlayerFragment = (viewHolder.listener as MomentsPlayerFragment)
        runCatching {
            val vm = momentsPlayerFragment.viewModel
            runCatching {
                if (!isPlaying) {
                    vm.trackPlay()
                } else {
                    vm.trackPause()
                }
                vm.updatePlayback(play)
            }.onFailure {
                BlazeSDK.globalThrowableCatcher.invoke(it, null)
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * The press animation stretches more vertically (1.08) than horizontally (1.03). Tracking has
     * its own runCatching, so a tracking failure does not stop openPlayable from running.
     */
    private fun onCtaClicked(
        viewHolder: MomentsPlayerViewHolder,
        it: BlazePlayableItem,
        view: View,
    ) {
        view.animateAndVibrate(
            scaleX = 1.03f,
            scaleY = 1.08f,
        )
        val momentsPlayerFragment = (viewHolder.listener as MomentsPlayerFragment)
        runCatching {
            val vm = momentsPlayerFragment.viewModel
            runCatching {
                vm.trackCtaClick()
            }.onFailure {
                BlazeSDK.globalThrowableCatcher.invoke(it, null)
            }
            momentsPlayerFragment.openPlayable(it, BlazePlayerType.MOMENTS)
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * The link is opened through the fragment as a MOMENTS player link, and failures go to the
     * global catcher.
     */
    private fun onLinkClicked(
        viewHolder: MomentsPlayerViewHolder,
        it: BlazePlayableItem,
        link: String,
    ) {
        val momentsPlayerFragment = (viewHolder.listener as MomentsPlayerFragment)
        runCatching {
            val vm = momentsPlayerFragment.viewModel
            momentsPlayerFragment.openLink(link, BlazePlayerType.MOMENTS)
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * A viewed event for a holder that has since been rebound is ignored, so another page's
     * overlay is never revealed. The 250 ms assignment replaces whatever duration the fade-in
     * resource defines. A view event is sent only when the view model's own current playable is
     * MomentContent; ads and other types send nothing.
     */
    private fun onInteractionViewed(
        viewHolder: MomentsPlayerViewHolder,
        boundPlayable: BlazePlayableItem?,
    ) {
        val current = viewHolder.currentPlayable ?: return
        val isBound = boundPlayable?.id == current.id
        if (!isBound) return

        viewHolder.interactionView.apply {
            show()

            val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.blaze_anim_fade_in)
            fadeInAnimation.duration = 250L
            startAnimation(fadeInAnimation)
        }

        val momentsPlayerFragment = (viewHolder.listener as MomentsPlayerFragment)

        runCatching {
            val vm = momentsPlayerFragment.viewModel
            when (val playbackType = vm.currentPlayable?.type) {
                is PlaybackContent.MomentContent -> {
                    val interaction = vm.createMomentPlayerInteractionProps(playbackType)
                    vm.sendInteractionEvent(EventActionName.INTERACTION_VIEW, interaction)
                }
                is PlaybackContent.AdContent -> {
                }
                else -> {
                }
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * An answer from a holder that has since been rebound is dropped. Otherwise the submission
     * runs on the view model's IO scope with the current playable's id, the interaction id and the
     * raw response string.
     */
    private fun onInteractionResponse(
        holder: MomentsPlayerViewHolder,
        playable: BlazePlayableItem?,
        interaction: InteractionModel,
        response: String,
    ) {
        val current = holder.currentPlayable ?: return
        val isBound = playable?.id == current.id
        if (!isBound) return

        val momentsPlayerFragment = (holder.listener as MomentsPlayerFragment)
        val interactionId = interaction.id
        val interactionType = interaction.type

        runCatching {
            val vm = momentsPlayerFragment.viewModel
            runCatching {
                vm.safeViewModelScopeIO {
                    SubmitInteractionAnswerLambda(current.id, interactionId, response, vm)()
                }
            }.onFailure {
                BlazeSDK.globalThrowableCatcher.invoke(it, null)
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * The like is toggled in the shown state first. For example, an unliked item with 4 likes
     * becomes liked with 5, and unliking an item with 1 like gives 0 and hides the count. The
     * change is sent to the view model only when the Likeable is a MomentModel.
     */
    private fun onLikeClicked(
        like: Likeable,
        view: ImageView,
        style: IPlayerItemButtonStyle?,
        holder: MomentsPlayerViewHolder,
        it: View,
    ) {
        it.animateAndVibrate()
        // Update like model in place
        like.isLiked = !like.isLiked
        if (like.isLiked) {
            like.likesCount += 1
        } else {
            like.likesCount -= 1
        }
        view.isSelected = like.isLiked
        view.setCustomImage(
            style?.customImage,
        )
        holder.binding.blazeMomentsLikesCount.let { view1 ->
            view1.text = like.likesCount.toString()
            if (like.likesCount > 0) {
                view1.show()
            } else {
                view1.hide()
            }
        }

        val momentsPlayerFragment = (holder.listener as MomentsPlayerFragment)
        runCatching {
            if (like is MomentModel) {
                val vm = momentsPlayerFragment.viewModel
                vm.onLikeToggled(like)
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher.invoke(it, null)
        }
    }

    /**
     * The preview is shown on every bind. Its URL is the loading image of a video or the URL of an
     * image; the when expression must cover every content type to compile. Load failures are
     * reported through onImageLoadError.
     */
    fun loadPreviewImage(
        binding: MomentsLayoutBinding,
        currentPlayable: BlazePlayableItem,
    ) {
        binding.blazePreviewImage.apply {
            show()
            val imageUrl =
                when (val content = currentPlayable.content) {
                    is VideoContent -> content.loadingImageUrl
                    is ImageContent -> content.urlString
                }
            loadAndCacheImage(imageUrl, onError = { error ->
                onImageLoadError(error)
            })
        }
    }
}
