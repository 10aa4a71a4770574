/*
 * Applies a button style to an ImageView. It decides visibility from the style, the content kind
 * and a caller condition, then sizes, tints and may swap the image. The second overload and
 * applyCustomImage only forward, to the first overload and to setCustomImage.
 */
package com.ixsafen.blazesdk.players.extensions

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.extentions.ButtonVisibility
import com.ixsafen.blazesdk.players.models.PlaybackContent
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle

/**
 * Styles a player button and shows it when its style shows it for this kind of item (content or
 * ad) and the item allows it ([isHiddenOptionAvailable]); otherwise hides it as [visibility] says.
 */
internal fun ImageView.setPlayerButtonUi(
    buttonStyle: IPlayerItemButtonStyle?,
    isHiddenOptionAvailable: Boolean = true,
    playbackType: PlaybackContent? = null,
    visibility: ButtonVisibility = ButtonVisibility.GONE,
) {
    // Ads read isVisibleForAds; everything else, including a null playbackType, reads isVisible.
    // Example: an ad whose style has isVisible true and isVisibleForAds false stays hidden.
    val isShown = buttonStyle != null && isHiddenOptionAvailable &&
        if (playbackType is PlaybackContent.AdContent) buttonStyle.isVisibleForAds else buttonStyle.isVisible
    // The buttonStyle null check repeats what isShown already covers; it lets the compiler
    // smart-cast buttonStyle to non-null below.
    if (!isShown || buttonStyle == null) {
        // HIDE keeps the button's space in the layout; any other value removes it.
        this.visibility = if (visibility == ButtonVisibility.HIDE) View.INVISIBLE else View.GONE
        return
    }
    // When the view has no layout params yet, no size is applied.
    layoutParams = layoutParams?.apply {
        width = buttonStyle.width.toPx
        height = buttonStyle.height.toPx
    }
    setColorFilter(buttonStyle.color)
    setCustomImage(buttonStyle.customImage)
    this.visibility = View.VISIBLE
}

/**
 * [setPlayerButtonUi] under the videos player's argument names, which it always passes by name;
 * [contentType] comes first so that calls passing their arguments by position stay with the one above.
 */
internal fun ImageView.setPlayerButtonUi(
    contentType: PlaybackContent?,
    buttonStyle: IPlayerItemButtonStyle?,
    visibilityCondition: Boolean = true,
    behavior: ButtonVisibility = ButtonVisibility.GONE,
) = setPlayerButtonUi(
    buttonStyle = buttonStyle,
    isHiddenOptionAvailable = visibilityCondition,
    playbackType = contentType,
    visibility = behavior,
)

/** Replaces the button's own image (a selector of its states) by the host's, when one is set. */
internal fun ImageView.setCustomImage(@DrawableRes customImage: Int?) {
    // A null image keeps the button's current drawable.
    customImage?.let { setImageResource(it) }
}

/** The videos player's name for [setCustomImage]. */
internal fun ImageView.applyCustomImage(@DrawableRes customImage: Int?) = setCustomImage(customImage)
