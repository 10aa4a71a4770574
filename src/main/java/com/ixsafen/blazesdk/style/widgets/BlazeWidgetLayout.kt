/*
 * Defines a widget's layout and its ready-made presets. Each preset is a getter that builds a new
 * BlazeWidgetLayout on every read, so a host can change what it gets without affecting later
 * reads. The stories grid preset reuses the moments row preset and changes only columns, through
 * copy().
 */
package com.ixsafen.blazesdk.style.widgets

import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeThumbnailType
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import com.ixsafen.blazesdk.utils.serializableCreator

/**
 * The layout of a stories, moments or videos widget: the cell style, the spacing between cells,
 * the margins and, for grids, the number of columns. [Presets] hand out a fresh copy each time.
 */
data class BlazeWidgetLayout(
    var widgetItemStyle: BlazeWidgetItemStyle,
    var horizontalItemsSpacing: BlazeDp = BlazeDp(8),
    var verticalItemsSpacing: BlazeDp = BlazeDp(8),
    var margins: BlazeInsets = BlazeInsets(BlazeDp(16), BlazeDp(0), BlazeDp(16), BlazeDp(0)),
    var columns: Int = 1,
    var maxDisplayItemsCount: Int? = null,
) : BlazeParcelable {

    /**
     * Presets are grouped by widget kind and then by shape, for example
     * BlazeWidgetLayout.Presets.StoriesWidget.Row.circles.
     */
    object Presets {
        object StoriesWidget {
            /**
             * In circles, a width of 72 with heightRatio 1f gives a 72 dp square, and the 36 dp
             * corner radius is half of it, matching cornerRadiusRatio 0.5f. Unread titles are
             * black and read titles dark gray.
             */
            object Row {
                /** Round thumbnails with a ring telling unread from read, the title below. */
                val circles: BlazeWidgetLayout
                    get() = BlazeWidgetLayout(
                        widgetItemStyle = BlazeWidgetItemStyle(
                            image = BlazeWidgetItemImageStyle(
                                width = BlazeDp(72),
                                heightRatio = 1f,
                                cornerRadius = BlazeDp(36),
                                cornerRadiusRatio = 0.5f,
                                thumbnailType = BlazeThumbnailType.SQUARE_ICON,
                            ),
                            title = BlazeWidgetItemTitleStyle(
                                unreadState = BlazeWidgetItemTitleStateStyle(textColor = Color.BLACK),
                                readState = BlazeWidgetItemTitleStateStyle(textColor = Color.DKGRAY),
                            ),
                            statusIndicator = BlazeWidgetItemStatusIndicatorStyle(isVisible = true),
                        ),
                    )
            }

            object Grid {
                /**
                 * copy() is shallow, so the result shares widgetItemStyle with the instance the
                 * moments getter just built; that instance exists only for this call, so nothing
                 * else holds it.
                 */
                val twoColumnsVerticalRectangles: BlazeWidgetLayout
                    get() = MomentsWidget.Row.verticalAnimatedThumbnailsRectangles.copy(columns = 2)
            }
        }

        object MomentsWidget {
            /**
             * A width of 160 dp with heightRatio 1.5f gives a height of 240 dp. The title sits
             * inside the image in white 14f, over a visible gradient overlay.
             */
            object Row {
                /** Tall 2:3 rectangles whose thumbnail moves while the cell is in view. */
                val verticalAnimatedThumbnailsRectangles: BlazeWidgetLayout
                    get() = BlazeWidgetLayout(
                        widgetItemStyle = BlazeWidgetItemStyle(
                            image = BlazeWidgetItemImageStyle(
                                width = BlazeDp(160),
                                heightRatio = 1.5f,
                                cornerRadius = BlazeDp(8),
                                thumbnailType = BlazeThumbnailType.VERTICAL_TWO_BY_THREE,
                                animatedThumbnail = BlazeWidgetItemImageAnimatedThumbnailStyle(true, 0.5f),
                                gradientOverlay = BlazeWidgetItemImageGradientOverlayStyle(isVisible = true),
                            ),
                            title = BlazeWidgetItemTitleStyle(
                                isInsideImage = true,
                                unreadState = BlazeWidgetItemTitleStateStyle(textColor = Color.WHITE, textSize = 14f),
                                readState = BlazeWidgetItemTitleStateStyle(textColor = Color.WHITE, textSize = 14f),
                            ),
                        ),
                    )
            }
        }
    }

    companion object {
        /**
         * Static CREATOR so a layout can be read back from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetLayout> = serializableCreator()
    }
}
