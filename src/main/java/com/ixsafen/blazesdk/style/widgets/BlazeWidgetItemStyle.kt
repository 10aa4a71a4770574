/*
 * Describes one widget cell in four parts: image, title, badge and status ring; badge and status
 * ring default to their own default styles. The image's height is its width times heightRatio, so
 * a width of 160 with a ratio of 1.5f gives 240. Title, badge and status ring each keep separate
 * styles for read and unread items, and the badge and ring add live read and live unread states.
 * The animated thumbnail defaults to off, with 0f.
 */
package com.ixsafen.blazesdk.style.widgets

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeThumbnailType
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable

/** How each cell of a widget looks: its image, title, badge and status ring. */
data class BlazeWidgetItemStyle(
    var image: BlazeWidgetItemImageStyle,
    var title: BlazeWidgetItemTitleStyle,
    var badge: BlazeWidgetItemBadgeStyle = BlazeWidgetItemBadgeStyle(),
    var statusIndicator: BlazeWidgetItemStatusIndicatorStyle = BlazeWidgetItemStatusIndicatorStyle(),
) : BlazeParcelable

/** The cell's image: its width, its height as a ratio of the width, corners and thumbnail kind. */
data class BlazeWidgetItemImageStyle(
    var width: BlazeDp,
    var heightRatio: Float,
    var cornerRadius: BlazeDp,
    var cornerRadiusRatio: Float? = null,
    var thumbnailType: BlazeThumbnailType = BlazeThumbnailType.SQUARE_ICON,
    var animatedThumbnail: BlazeWidgetItemImageAnimatedThumbnailStyle = BlazeWidgetItemImageAnimatedThumbnailStyle(false, 0f),
    var gradientOverlay: BlazeWidgetItemImageGradientOverlayStyle = BlazeWidgetItemImageGradientOverlayStyle(),
) : BlazeParcelable

/** A gradient over the lower or upper part of the image, keeping the title readable. */
data class BlazeWidgetItemImageGradientOverlayStyle(
    var isVisible: Boolean = false,
    @ColorInt var startColor: Int = Color.TRANSPARENT,
    @ColorInt var endColor: Int = 0xCC000000.toInt(),
    var position: BlazeGradientPosition = BlazeGradientPosition.BOTTOM,
) : BlazeParcelable {
    enum class BlazeGradientPosition { TOP, CENTER, BOTTOM }
}

/** The cell's title, in the read and unread state of its item. */
data class BlazeWidgetItemTitleStyle(
    var isVisible: Boolean = true,
    var isInsideImage: Boolean = false,
    var readState: BlazeWidgetItemTitleStateStyle = BlazeWidgetItemTitleStateStyle(),
    var unreadState: BlazeWidgetItemTitleStateStyle = BlazeWidgetItemTitleStateStyle(),
) : BlazeParcelable

/**
 * By default the title is black 12f text with maxLines 2; the presets change only its colour and
 * size.
 */
data class BlazeWidgetItemTitleStateStyle(
    @ColorInt var textColor: Int = Color.BLACK,
    var textSize: Float = 12f,
    @FontRes var fontResId: Int? = null,
    var maxLines: Int = 2,
) : BlazeParcelable

/**
 * Of the four badge states, only the two live ones are visible by default, both reading "LIVE", so
 * non-live cells show no badge until a host turns one on.
 */
data class BlazeWidgetItemBadgeStyle(
    var readState: BlazeWidgetItemBadgeStateStyle = BlazeWidgetItemBadgeStateStyle(),
    var unreadState: BlazeWidgetItemBadgeStateStyle = BlazeWidgetItemBadgeStateStyle(),
    var liveReadState: BlazeWidgetItemBadgeStateStyle = BlazeWidgetItemBadgeStateStyle(isVisible = true, text = "LIVE"),
    var liveUnreadState: BlazeWidgetItemBadgeStateStyle = BlazeWidgetItemBadgeStateStyle(isVisible = true, text = "LIVE"),
) : BlazeParcelable

/**
 * The outer isVisible defaults to false, although each state's own isVisible defaults to true; the
 * stories circles preset sets the outer flag to true. Live unread has a red border, both read
 * states light gray, and unread its own border value.
 */
data class BlazeWidgetItemStatusIndicatorStyle(
    var isVisible: Boolean = false,
    var readState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(borderColor = Color.LTGRAY),
    var unreadState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(borderColor = 0xFF1E88E5.toInt()),
    var liveReadState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(borderColor = Color.LTGRAY),
    var liveUnreadState: BlazeWidgetItemStatusIndicatorStateStyle = BlazeWidgetItemStatusIndicatorStateStyle(borderColor = Color.RED),
) : BlazeParcelable
