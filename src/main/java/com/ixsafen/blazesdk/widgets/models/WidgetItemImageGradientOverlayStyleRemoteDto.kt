package com.ixsafen.blazesdk.widgets.models

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageGradientOverlayStyle
import com.google.gson.annotations.SerializedName

/**
 * The gradient overlay style for the widget item image.
 *
 * @property isVisible Indicates if the overlay should be visible or not.
 * @property startColor The color at the start of the gradient.
 * @property endColor The color at the end of the gradient.
 * @property position The position of the gradient overlay.
 */
internal data class WidgetItemImageGradientOverlayStyleRemoteDto(
    @SerializedName("isVisible") var isVisible: Boolean?,
    @SerializedName("startColor") var startColor: String?,
    @SerializedName("endColor") var endColor: String?,
    @SerializedName("position") var position: BlazeGradientPositionDto?,
) {
    /**
     * Declared as a member extension, so it can only be called with a
     * WidgetItemImageGradientOverlayStyleRemoteDto in scope. The `when` has no else branch, so
     * adding a constant to BlazeGradientPositionDto will not compile until it is mapped here.
     */
    internal fun WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.toBlazeGradientPosition(): BlazeWidgetItemImageGradientOverlayStyle.BlazeGradientPosition {
        return when (this) {
            WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.TOP -> BlazeWidgetItemImageGradientOverlayStyle.BlazeGradientPosition.TOP
            WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.CENTER -> BlazeWidgetItemImageGradientOverlayStyle.BlazeGradientPosition.CENTER
            WidgetItemImageGradientOverlayStyleRemoteDto.BlazeGradientPositionDto.BOTTOM -> BlazeWidgetItemImageGradientOverlayStyle.BlazeGradientPosition.BOTTOM
        }
    }

    /**
     * Enum class to define the position of the gradient overlay.
     */
    enum class BlazeGradientPositionDto {
        /**
         * Gson matches these capitalised names exactly; a differing or unknown value in the JSON
         * leaves position null rather than failing the parse.
         */
        @SerializedName("Top")
        TOP,

        @SerializedName("Center")
        CENTER,

        @SerializedName("Bottom")
        BOTTOM,
    }
}
