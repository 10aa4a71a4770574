/*
 * Describes how the moments player looks as mutable, parcelable data classes: one top-level style
 * nests the button, call-to-action, chip, first-time-slide and gradient styles, and the
 * companion's base() builds a complete default set. Every property is a var, so a caller can take
 * base() and change single fields in place. Data class copy() is shallow, so a copy shares the
 * nested style objects with its source, and changing a nested field through one changes it for
 * both. Heading text, header gradient and seek bar are declared in the class body rather than the
 * constructor, so they are left out of equals, hashCode, toString and copy, and every new
 * instance, copies included, starts them again from their initializers.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonStyle
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.players.IPlayerGradientStyle
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/** How the moments player looks; [base] is the default look, to copy and adjust. */
data class BlazeMomentsPlayerStyle(
    var playerDisplayMode: BlazePlayerDisplayMode,
    @ColorInt var backgroundColor: Int,
    var bottomComponentsAlignment: BlazeBottomComponentsAlignment,
    var buttons: BlazeMomentsPlayerButtonsStyle,
    var cta: BlazeMomentsPlayerCtaStyle,
    var chips: BlazeMomentsPlayerChipsStyle,
    var firstTimeSlide: BlazeMomentsPlayerFirstTimeSlideStyle,
    var footerGradient: BlazeMomentsPlayerFooterGradientStyle,
    var bodyText: BlazeMomentsPlayerBodyTextStyle = BlazeMomentsPlayerBodyTextStyle(
        null, 14f, Color.WHITE, BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.DESCRIPTION, true,
    ),
) : BlazeParcelable {
    /**
     * Follows the bodyText default's argument order but with a 16f size instead of 14f, and the
     * title instead of the description as content source.
     */
    internal var headingText: BlazeMomentsPlayerHeadingTextStyle = BlazeMomentsPlayerHeadingTextStyle(
        null, 16f, Color.WHITE, BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.TITLE, true,
    )
    /**
     * The literal 0x80000000 lies beyond Int's range, so Kotlin types it as Long and toInt() is
     * needed to pass it as an ARGB color int.
     */
    internal var headerGradient: BlazeMomentsPlayerHeaderGradientStyle =
        BlazeMomentsPlayerHeaderGradientStyle(true, 0x80000000.toInt(), Color.TRANSPARENT)
    /**
     * The two BlazeSeekBarStyle values differ only in that the second sets isThumbVisible to true;
     * the other arguments are passed by position.
     */
    internal var seekBar: BlazeMomentsPlayerSeekBarStyle = BlazeMomentsPlayerSeekBarStyle(
        true, BlazeDp(8), BlazeDp(16), BlazeSeekBarStyle(), BlazeSeekBarStyle(isThumbVisible = true),
    )

    /** Where the caption, texts and buttons sit at the bottom of a moment. */
    enum class BlazeBottomComponentsAlignment { AUTO, FIT_TO_CONTENT_HEIGHT, FIT_TO_CONTENT_HEIGHT_OR_COLLIDE }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerStyle> = serializableCreator()

        @JvmStatic
        fun base() = BlazeMomentsPlayerStyle(
            playerDisplayMode = BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP,
            backgroundColor = Color.BLACK,
            bottomComponentsAlignment = BlazeBottomComponentsAlignment.AUTO,
            buttons = BlazeMomentsPlayerButtonsStyle(),
            cta = BlazeMomentsPlayerCtaStyle(),
            chips = BlazeMomentsPlayerChipsStyle(BlazeMomentsPlayerChipStyle()),
            firstTimeSlide = BlazeMomentsPlayerFirstTimeSlideStyle(
                show = true,
                cta = BlazeFirstTimeSlideCTAStyle("Got it", Color.WHITE, Color.BLACK, 16f),
                backgroundColorResId = R.color.blaze_first_time_slide_background_color,
                mainTitle = BlazeFirstTimeSlideTextStyle("Welcome to Moments", null, R.color.blaze_first_time_slide_main_title_color, 24f),
                subtitle = BlazeFirstTimeSlideTextStyle("Watch, swipe and enjoy", null, R.color.blaze_first_time_slide_sub_title_color, 16f),
                instructions = BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
                    next = instruction("Next", "Swipe up for the next moment"),
                    previous = instruction("Previous", "Swipe down for the previous moment"),
                    pause = instruction("Pause", "Tap to pause"),
                    play = instruction("Play", "Tap again to play"),
                ),
            ),
            footerGradient = BlazeMomentsPlayerFooterGradientStyle(),
        )

        /**
         * Builds one first-time-slide instruction from a header text at 16f and a description text
         * at 14f, each with its own color resource and a null second argument; base() calls it
         * once for each of the four gestures.
         */
        private fun instruction(header: String, description: String) = BlazeFirstTimeSlideInstructionStyle(
            BlazeFirstTimeSlideTextStyle(header, null, R.color.blaze_first_time_slide_header_color, 16f),
            BlazeFirstTimeSlideTextStyle(description, null, R.color.blaze_first_time_slide_description_color, 14f),
        )
    }
}

/** The buttons of the moments player. */
data class BlazeMomentsPlayerButtonsStyle(
    var exit: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(isVisible = false),
    var mute: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    var share: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    var like: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    var play: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
    var captions: BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(),
) : BlazeParcelable

/** A button of the moments player. */
typealias BlazeMomentsPlayerButtonStyle = BlazePlayerButtonStyle

/** The call-to-action button of a moment. */
data class BlazeMomentsPlayerCtaStyle(
    var layoutPositioning: BlazeCTAPositioning = BlazeCTAPositioning.DO_NOT_OVERLAP,
    var horizontalAlignment: BlazeCTAHorizontalAlignment = BlazeCTAHorizontalAlignment.FILL_CONTAINER_WIDTH,
    var width: BlazeDp? = null,
    var height: BlazeDp = BlazeDp(40),
    var cornerRadius: BlazeDp = BlazeDp(8),
    var textSize: Float = 14f,
    var fontResId: Int? = null,
    var icon: BlazeMomentsPlayerCtaIconStyle? = null,
) : BlazeParcelable {
    /** Below the buttons' column (DO_NOT_OVERLAP) or across it (OVERLAP_ICONS). */
    enum class BlazeCTAPositioning { DO_NOT_OVERLAP, OVERLAP_ICONS }

    /** As wide as the screen, the player, the safe area, or its text (FIT). */
    enum class BlazeCTAHorizontalAlignment { FILL_FULL_WIDTH, FILL_CONTAINER_WIDTH, FILL_SAFE_AREA, FIT }
}

/** A chip over a moment, such as the "Ad" label. */
data class BlazeMomentsPlayerChipStyle(
    var isVisible: Boolean = true,
    var text: String = "Ad",
    @ColorInt var textColor: Int = Color.BLACK,
    @ColorInt var backgroundColor: Int = Color.WHITE,
    var textSize: Float = 12f,
    var cornerRadius: BlazeDp = BlazeDp(4),
    var padding: BlazeInsets = BlazeInsets(BlazeDp(8), BlazeDp(2), BlazeDp(8), BlazeDp(2)),
) : BlazeParcelable {
    companion object {
        /**
         * Same pattern as the top style's CREATOR, giving the chip style its own static creator
         * built by serializableCreator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerChipStyle> = serializableCreator()
    }
}

/** The gradient behind a moment's texts, ending at the player's or the container's bottom. */
data class BlazeMomentsPlayerFooterGradientStyle(
    override var isVisible: Boolean = true,
    override var startColor: Int = Color.TRANSPARENT,
    override var endColor: Int = 0xB3000000.toInt(),
    var endPositioning: BlazeEndPositioning = BlazeEndPositioning.BOTTOM_TO_CONTAINER,
) : IPlayerGradientStyle, BlazeParcelable {
    /**
     * The default endPositioning above is BOTTOM_TO_CONTAINER, and its endColor literal needs
     * toInt() for the same reason as the header gradient's, as it exceeds Int's range.
     */
    enum class BlazeEndPositioning { BOTTOM_TO_CONTENT, BOTTOM_TO_CONTAINER }
}
