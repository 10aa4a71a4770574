/*
 * Holds the looks of three cell decorations, each class covering one state: badge, status ring and
 * duration label. The badge and status-ring styles in BlazeWidgetItemStyle keep one instance per
 * read, unread and live state. All three classes carry both a fixed cornerRadius and a nullable
 * cornerRadiusRatio. They also carry both a drawable resource and an image URL for the background,
 * both null by default.
 */
package com.ixsafen.blazesdk.style.widgets

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/** A badge on an item cell (such as "LIVE"), in one read state. */
data class BlazeWidgetItemBadgeStateStyle(
    var isVisible: Boolean = false,
    var text: String = "",
    @ColorInt var textColor: Int = Color.WHITE,
    @ColorInt var backgroundColor: Int = Color.RED,
    @ColorInt var borderColor: Int = Color.TRANSPARENT,
    var borderWidth: BlazeDp = BlazeDp(0),
    var cornerRadius: BlazeDp = BlazeDp(4),
    var cornerRadiusRatio: Float? = null,
    @DrawableRes var backgroundImageResId: Int? = null,
    var backgroundImageUrl: String? = null,
) : BlazeParcelable {
    /**
     * The badge is hidden, with empty text, by default; only the live states in
     * BlazeWidgetItemBadgeStyle turn it on, with the text "LIVE".
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemBadgeStateStyle> = serializableCreator()
    }
}

/** The ring around a story's thumbnail that tells unread from read, in one read state. */
data class BlazeWidgetItemStatusIndicatorStateStyle(
    var isVisible: Boolean = true,
    @ColorInt var backgroundColor: Int = Color.TRANSPARENT,
    @ColorInt var borderColor: Int = Color.GRAY,
    var borderWidth: BlazeDp = BlazeDp(2),
    var cornerRadius: BlazeDp = BlazeDp(0),
    var cornerRadiusRatio: Float? = 0.5f,
    @DrawableRes var backgroundImageResId: Int? = null,
    var backgroundImageUrl: String? = null,
) : BlazeParcelable {
    /**
     * Only this class sets cornerRadiusRatio by default, to 0.5f, with a fixed radius of zero.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemStatusIndicatorStateStyle> = serializableCreator()
    }
}

/** The duration label of an item cell, in one read state. */
data class BlazeWidgetItemDurationElementStateStyle(
    var isVisible: Boolean = false,
    @ColorInt var textColor: Int = Color.WHITE,
    var textSize: Float = 12f,
    @ColorInt var backgroundColor: Int = 0x99000000.toInt(),
    @ColorInt var borderColor: Int = Color.TRANSPARENT,
    var borderWidth: BlazeDp = BlazeDp(0),
    var cornerRadius: BlazeDp = BlazeDp(4),
    var cornerRadiusRatio: Float? = null,
    @DrawableRes var backgroundImageResId: Int? = null,
    var backgroundImageUrl: String? = null,
) : BlazeParcelable {
    /**
     * Hidden by default like the badge; the text size defaults to 12f.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemDurationElementStateStyle> = serializableCreator()
    }
}
