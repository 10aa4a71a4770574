/*
 * Thumbnail shapes, read by Gson from the names given in SerializedName.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.google.gson.annotations.SerializedName

/** Shape of a thumbnail the server offers for an item. */
enum class BlazeThumbnailType {
    /**
     * For example, "SquareIcon" reads as SQUARE_ICON.
     */
    @SerializedName("SquareIcon") SQUARE_ICON,
    @SerializedName("VerticalTwoByThree") VERTICAL_TWO_BY_THREE,
    @SerializedName("MainThumbnail") MAIN_THUMBNAIL,
}
