/*
 * Describes the videos player's look: background, buttons, CTA, heading text and seek bar, all
 * constructor parameters of one mutable style tree. AnalyticsService.playVideos passes such a
 * style on inside VideoActivityArgs. Buttons reuse BlazePlayerButtonStyle. The seek bar reuses
 * BlazeSeekBarStyle twice: by default the playing state hides the thumb and the paused state shows
 * it.
 */
package com.ixsafen.blazesdk.style.players.videos

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonStyle
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/** How the videos player looks; [base] is the default look, to copy and adjust. */
data class BlazeVideosPlayerStyle(
    @ColorInt var backgroundColor: Int,
    var buttons: BlazeVideosPlayerButtonsStyle,
    var cta: BlazeVideosPlayerCtaStyle,
    var headingText: BlazeVideosPlayerHeadingTextStyle,
    var seekBar: BlazeVideosPlayerSeekBarStyle,
) : BlazeParcelable {
    companion object {
        /**
         * Static CREATOR for the Parcelable framework.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeVideosPlayerStyle> = serializableCreator()

        /**
         * Each call builds a new tree. Play/pause defaults to 56 dp square, against 40 dp for the
         * other buttons, and the settings and full-screen buttons are hidden. Every CTA field is
         * named with an explicit value, so changing that class's own defaults does not change this
         * look.
         */
        @JvmStatic
        fun base() = BlazeVideosPlayerStyle(
            backgroundColor = Color.BLACK,
            buttons = BlazeVideosPlayerButtonsStyle(),
            cta = BlazeVideosPlayerCtaStyle(
                cornerRadius = BlazeDp(8),
                textSize = 14f,
                fontResId = null,
                width = null,
                height = BlazeDp(40),
                icon = null,
                visibility = BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible,
            ),
            headingText = BlazeVideosPlayerHeadingTextStyle(),
            seekBar = BlazeVideosPlayerSeekBarStyle(),
        )
    }
}

/** The buttons of the videos player. */
data class BlazeVideosPlayerButtonsStyle(
    var exit: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(),
    var mute: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(),
    var share: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(),
    var like: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(),
    var playPause: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(width = BlazeDp(56), height = BlazeDp(56)),
    var next: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(),
    var previous: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(),
    var settings: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(isVisible = false),
    var fullScreen: BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle(isVisible = false),
) : BlazeParcelable

/** A button of the videos player. */
typealias BlazeVideosPlayerButtonStyle = BlazePlayerButtonStyle

/** The icon beside the call-to-action's text. */
data class BlazeVideosPlayerCtaIconStyle(
    @DrawableRes var iconResId: Int,
    var iconPositioning: BlazeIconPositioning = BlazeIconPositioning.START,
    @ColorInt var iconTint: Int? = null,
) : BlazeParcelable {
    /**
     * START is the only constant, so the default is the only value iconPositioning can hold.
     */
    enum class BlazeIconPositioning { START }

    companion object {
        /**
         * Static CREATOR so the icon style can be rebuilt from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeVideosPlayerCtaIconStyle> = serializableCreator()
    }
}

/** The title over a video. */
data class BlazeVideosPlayerHeadingTextStyle(
    @FontRes override var fontResId: Int? = null,
    override var textSize: Float = 16f,
    @ColorInt override var textColor: Int = Color.WHITE,
    var contentSource: BlazeContentSource = BlazeContentSource.TITLE,
    var isVisible: Boolean = true,
    var maxLines: Int = 2,
) : IPlayerItemTextStyle, BlazeParcelable {
    /**
     * TITLE is the only constant, so contentSource can hold no other value.
     */
    enum class BlazeContentSource { TITLE }
}

/** The seek bar above the bottom buttons, playing and paused. */
data class BlazeVideosPlayerSeekBarStyle(
    var isVisible: Boolean = true,
    var bottomMargin: BlazeDp = BlazeDp(8),
    var horizontalMargin: BlazeDp = BlazeDp(16),
    var playingState: BlazeSeekBarStyle = BlazeSeekBarStyle(),
    var pausedState: BlazeSeekBarStyle = BlazeSeekBarStyle(isThumbVisible = true),
) : BlazeParcelable
