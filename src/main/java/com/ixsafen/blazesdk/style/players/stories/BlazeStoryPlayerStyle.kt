/*
 * Describes the story player's look. Background, display mode, header title, last-update text,
 * header gradient, progress bar, buttons, CTA, chips and first-time slide are all constructor
 * parameters, so copy() and equals cover every part. base() supplies a default for each one, and
 * the private instruction helper builds the four gesture rows of the slide. Display mode, the
 * first-time slide's CTA and text styles, and the button style come from the shared player
 * contracts.
 */
package com.ixsafen.blazesdk.style.players.stories

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonStyle
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlide
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/** How the story player looks; [base] is the default look, to copy and adjust. */
data class BlazeStoryPlayerStyle(
    @ColorInt var backgroundColor: Int,
    var playerDisplayMode: BlazePlayerDisplayMode,
    var title: BlazeStoryPlayerTitleTextStyle,
    var lastUpdate: BlazeStoryPlayerLastUpdateTextStyle,
    var headerGradient: BlazeStoryPlayerHeaderGradientStyle,
    var progressBar: BlazeStoryPlayerProgressBarStyle,
    var buttons: BlazeStoryPlayerButtonsStyle,
    var cta: BlazeStoryPlayerCtaStyle,
    var chips: BlazeStoryPlayerChipsStyle,
    var firstTimeSlide: BlazeStoryPlayerFirstTimeSlideStyle,
) : BlazeParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerStyle> = serializableCreator()

        /**
         * Returns a new tree on every call. The last-update text, header gradient and progress bar
         * get positional arguments, so their meaning follows those classes' parameter order. All
         * four buttons keep BlazePlayerButtonStyle defaults, so the exit button is shown, unlike
         * in the moments player. The live chip is white text on red and the ad chip black on
         * white.
         */
        @JvmStatic
        fun base() = BlazeStoryPlayerStyle(
            backgroundColor = Color.BLACK,
            playerDisplayMode = BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP,
            title = BlazeStoryPlayerTitleTextStyle(),
            lastUpdate = BlazeStoryPlayerLastUpdateTextStyle(null, 12f, Color.WHITE, BlazeTextCase.UPPERCASE, true),
            headerGradient = BlazeStoryPlayerHeaderGradientStyle(true, 0x80000000.toInt(), Color.TRANSPARENT),
            progressBar = BlazeStoryPlayerProgressBarStyle(0x66FFFFFF, Color.WHITE),
            buttons = BlazeStoryPlayerButtonsStyle(),
            cta = BlazeStoryPlayerCtaStyle(),
            chips = BlazeStoryPlayerChipsStyle(
                live = BlazeStoryPlayerChipStyle(text = "LIVE", backgroundColor = Color.RED, textColor = Color.WHITE),
                ad = BlazeStoryPlayerChipStyle(text = "Ad", backgroundColor = Color.WHITE, textColor = Color.BLACK),
            ),
            firstTimeSlide = BlazeStoryPlayerFirstTimeSlideStyle(
                show = true,
                cta = BlazeFirstTimeSlideCTAStyle("Got it", Color.WHITE, Color.BLACK, 16f),
                backgroundColorResId = R.color.blaze_first_time_slide_background_color,
                mainTitle = BlazeFirstTimeSlideTextStyle("Welcome to Stories", null, R.color.blaze_first_time_slide_main_title_color, 24f),
                subtitle = BlazeFirstTimeSlideTextStyle("Tap and hold to move through a story", null, R.color.blaze_first_time_slide_sub_title_color, 16f),
                instructions = BlazeStoryPlayerFirstTimeSlideInstructionsStyle(
                    forward = instruction("Forward", "Tap the right side for the next page"),
                    backward = instruction("Backward", "Tap the left side for the previous page"),
                    pause = instruction("Pause", "Hold to pause"),
                    transitions = instruction("Next story", "Swipe for the next story"),
                ),
            ),
        )

        /**
         * Same shape as the moments helper but a separate copy, so changing one leaves the other
         * alone: the header is at 16f and the description at 14f, each with its own colour
         * resource. Example: instruction("Forward", ...) gives the forward row of the default
         * slide.
         */
        private fun instruction(header: String, description: String) = BlazeFirstTimeSlideInstructionStyle(
            BlazeFirstTimeSlideTextStyle(header, null, R.color.blaze_first_time_slide_header_color, 16f),
            BlazeFirstTimeSlideTextStyle(description, null, R.color.blaze_first_time_slide_description_color, 14f),
        )
    }
}

/** The story's title in the header. */
data class BlazeStoryPlayerTitleTextStyle(
    override var fontResId: Int? = null,
    override var textSize: Float = 14f,
    @ColorInt override var textColor: Int = Color.WHITE,
    var isVisible: Boolean = true,
) : IPlayerItemTextStyle, BlazeParcelable

/** The buttons of the story player. */
data class BlazeStoryPlayerButtonsStyle(
    var exit: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(),
    var mute: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(),
    var share: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(),
    var captions: BlazeStoryPlayerButtonStyle = BlazeStoryPlayerButtonStyle(),
) : BlazeParcelable

/** A button of the story player. */
typealias BlazeStoryPlayerButtonStyle = BlazePlayerButtonStyle

/** The call-to-action button of a page. */
data class BlazeStoryPlayerCtaStyle(
    var textSize: Float = 14f,
    var fontResId: Int? = null,
    var cornerRadius: BlazeDp = BlazeDp(8),
    var icon: BlazeStoryPlayerCtaIconStyle? = null,
) : BlazeParcelable

/** An icon before the call-to-action's text. */
data class BlazeStoryPlayerCtaIconStyle(
    @DrawableRes var iconResId: Int,
    var iconPositioning: BlazeIconPositioning = BlazeIconPositioning.START,
    @ColorInt var iconTint: Int? = null,
) : BlazeParcelable {
    /**
     * START is the only constant, so the default is the only value iconPositioning can hold.
     */
    enum class BlazeIconPositioning { START }
}

/** The chips shown beside the title: on live stories and on ads. */
data class BlazeStoryPlayerChipsStyle(
    var live: BlazeStoryPlayerChipStyle,
    var ad: BlazeStoryPlayerChipStyle,
) : BlazeParcelable

/**
 * isVisible comes first and has a default, but text and both colours have none. Callers must
 * therefore name the later arguments, as base() does, or pass isVisible positionally. The padding
 * default matches the moments chip's padding.
 */
data class BlazeStoryPlayerChipStyle(
    var isVisible: Boolean = true,
    var text: String,
    @ColorInt var textColor: Int,
    @ColorInt var backgroundColor: Int,
    var padding: BlazeInsets = BlazeInsets(BlazeDp(8), BlazeDp(2), BlazeDp(8), BlazeDp(2)),
) : BlazeParcelable

/** The slide explaining the story player's gestures the first time it opens. */
data class BlazeStoryPlayerFirstTimeSlideStyle(
    override var show: Boolean,
    override var cta: BlazeFirstTimeSlideCTAStyle,
    override var backgroundColorResId: Int,
    override var mainTitle: BlazeFirstTimeSlideTextStyle,
    override var subtitle: BlazeFirstTimeSlideTextStyle,
    override var instructions: BlazeStoryPlayerFirstTimeSlideInstructionsStyle,
) : IPlayerFirstTimeSlide, BlazeParcelable

/**
 * Holds the four gesture rows the story slide shows. BlazeStoryPlayerFirstTimeSlideStyle overrides
 * the interface's val instructions with a var of this type, so a host can replace the whole set.
 */
data class BlazeStoryPlayerFirstTimeSlideInstructionsStyle(
    var forward: BlazeFirstTimeSlideInstructionStyle,
    var backward: BlazeFirstTimeSlideInstructionStyle,
    var pause: BlazeFirstTimeSlideInstructionStyle,
    var transitions: BlazeFirstTimeSlideInstructionStyle,
) : IPlayerFirstTimeSlideInstructions, BlazeParcelable
