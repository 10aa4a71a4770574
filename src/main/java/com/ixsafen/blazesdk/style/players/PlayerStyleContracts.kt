/*
 * Defines the shared pieces that the moments, story and videos player styles build on: interfaces
 * for texts, gradients, buttons and the first-time slide, plus the concrete CTA, seek-bar and
 * button styles they reuse. Player styles implement these interfaces with their own defaults, and
 * the per-player button typealiases all point at BlazePlayerButtonStyle. Every class here is a
 * mutable data class, so a host copies a default and changes fields in place.
 */
package com.ixsafen.blazesdk.style.players

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/** How a player fits its video: a fixed frame ratio, or the whole screen cropped or letterboxed. */
enum class BlazePlayerDisplayMode {
    FIXED_RATIO_9_16,
    RESIZE_ASPECT_FILL_CENTER_CROP,
    RESIZE_ASPECT_FIT,
    FIXED_RATIO_16_9,
}

/** A text of a player item: its font, size and colour. */
interface IPlayerItemTextStyle {
    var fontResId: Int?
    var textSize: Float
    var textColor: Int
}

/** A gradient behind the player's header or footer. */
interface IPlayerGradientStyle {
    var isVisible: Boolean
    var startColor: Int
    var endColor: Int
}

/** A button of a player (exit, share, mute, play...). */
interface IPlayerItemButtonStyle {
    /** Shown on content items. */
    var isVisible: Boolean

    /** Shown on ad items. */
    var isVisibleForAds: Boolean
    var width: BlazeDp
    var height: BlazeDp

    @get:ColorInt
    var color: Int

    /** An image replacing the button's own. */
    var customImage: Int?
}

/** The slide that explains the player's gestures the first time it opens. */
interface IPlayerFirstTimeSlide {
    var show: Boolean
    var cta: BlazeFirstTimeSlideCTAStyle
    var backgroundColorResId: Int
    var mainTitle: BlazeFirstTimeSlideTextStyle
    var subtitle: BlazeFirstTimeSlideTextStyle
    /**
     * Declared as val so an implementer may override it with a var of its own narrower type, as
     * the story slide style does.
     */
    val instructions: IPlayerFirstTimeSlideInstructions
}

/** The gestures the first-time slide explains, one style per gesture. */
interface IPlayerFirstTimeSlideInstructions

/** The button that closes the first-time slide. */
data class BlazeFirstTimeSlideCTAStyle(
    var title: String,
    @ColorInt var backgroundColor: Int,
    @ColorInt var textColor: Int,
    var textSize: Float,
    var fontResId: Int? = null,
    var cornerRadius: BlazeDp = BlazeDp(8),
) : BlazeParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeFirstTimeSlideCTAStyle> = serializableCreator()
    }
}

/** A seek bar in one playback state. */
data class BlazeSeekBarStyle(
    var isVisible: Boolean = true,
    var height: BlazeDp = BlazeDp(4),
    var cornerRadius: BlazeDp = BlazeDp(2),
    @ColorInt var backgroundColor: Int = 0x66FFFFFF,
    @ColorInt var progressColor: Int = Color.WHITE,
    var isThumbVisible: Boolean = false,
    @ColorInt var thumbColor: Int = Color.WHITE,
    var thumbSize: BlazeDp = BlazeDp(12),
    @DrawableRes var thumbImageResId: Int? = null,
) : BlazeParcelable {
    /**
     * Same static CREATOR pattern as the CTA style. By default the bar is 4 dp high with a 2 dp
     * corner radius, half the height, and the thumb is hidden.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeSeekBarStyle> = serializableCreator()
    }
}

/** A player button with its defaults. */
data class BlazePlayerButtonStyle(
    override var isVisible: Boolean = true,
    override var isVisibleForAds: Boolean = false,
    override var width: BlazeDp = BlazeDp(40),
    override var height: BlazeDp = BlazeDp(40),
    @ColorInt override var color: Int = Color.WHITE,
    @DrawableRes override var customImage: Int? = null,
) : IPlayerItemButtonStyle, BlazeParcelable
