package com.ixsafen.blazesdk.style.widgets

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsParcels
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * [BlazeWidgetItemDurationElementStyle] has the ability to customize the style of
 * widget item duration element item.
 */
public data class BlazeWidgetItemDurationElementStyle(
    var isVisible: Boolean,
    var position: BlazeObjectPositioning,
    var margins: BlazeInsets,
    var padding: BlazeInsets,
    var icon: BlazeWidgetItemDurationElementIconStyle?,
    var liveUnreadState: BlazeWidgetItemDurationElementStateStyle,
    var liveReadState: BlazeWidgetItemDurationElementStateStyle,
    var unreadState: BlazeWidgetItemDurationElementStateStyle,
    var readState: BlazeWidgetItemDurationElementStateStyle,
) : BlazeParcelable {

    /**
     * `BlazeWidgetItemDurationElementIconStyle` allows customizing the style of an icon within the widget item duration element,
     * including its resource ID, position, and optional tint color.
     * 
     * @param iconResId The resource ID of the icon image to be displayed in the widget item duration element.
     * @param iconPositioning Enum that describes the position of the duration element icon compared to the text.
     *                        Determines where the icon will be placed relative to the duration text within the element.
     * @param iconTint The color to tint the icon, or `null` for no tint.
     * @property iconResId The resource ID of the icon, typically an integer referencing a drawable resource.
     * @property iconPositioning Specifies where the icon is placed within the widget item's duration element, e.g., before the text.
     * @property iconTint Optional color value used for tinting the icon.
     */
    public data class BlazeWidgetItemDurationElementIconStyle(
        var iconResId: Int,
        var iconPositioning: BlazeIconPositioning,
        var iconTint: Int?,
    ) : BlazeParcelable {

        /**
         * Specifies the placement options for the icon within the widget item duration element.
         * 
         * - [START]: Positions the icon at the start, before the duration text.
         */
        public enum class BlazeIconPositioning {
            START,
        }

        override fun describeContents(): Int = 0

        /**
         * Field order here is the wire format: createFromParcel reads resource ID, enum name, then
         * tint in exactly this sequence, so any reordering or addition must change both sides
         * together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(iconResId)
            // The enum is stored by name and restored with valueOf, so renaming or removing a
            // constant makes parcels written with the old name fail to read.
            dest.writeString(iconPositioning.name)
            val iconTint = this.iconTint
            // A null tint is written as a single 0, and the reader takes a leading 0 as null
            // without reading further, so nothing may follow it in this branch.
            if (iconTint == null) {
                dest.writeInt(0)
                return
            }
            // The reader expects a nonzero marker followed by one more int holding the tint, so
            // this call must produce that pair.
            AnalyticsPropsParcels.writeIntegerValue(dest, 1, iconTint)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<BlazeWidgetItemDurationElementIconStyle> = object : Parcelable.Creator<BlazeWidgetItemDurationElementIconStyle> {

                override fun createFromParcel(parcel: Parcel): BlazeWidgetItemDurationElementIconStyle {
                    return BlazeWidgetItemDurationElementIconStyle(
                        iconResId = parcel.readInt(),
                        iconPositioning = BlazeIconPositioning.valueOf(parcel.readString()!!),
                        iconTint = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<BlazeWidgetItemDurationElementIconStyle?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes fields in the same order the CREATOR reads them; nested styles write inline without
     * length prefixes, so a mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as ints: 1 for true, 0 for false; the reader treats any nonzero value as
        // true.
        dest.writeInt(if (isVisible) 1 else 0)
        position.writeToParcel(dest, flags)
        margins.writeToParcel(dest, flags)
        padding.writeToParcel(dest, flags)
        val iconValue = icon
        // The optional icon is preceded by a presence flag, 0 for absent and 1 for present,
        // because a nested parcelable cannot encode null itself.
        if (iconValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconValue.writeToParcel(dest, flags)
        }
        // The four state styles have fixed slots in this order, so swapping two would silently
        // swap their values on read.
        liveUnreadState.writeToParcel(dest, flags)
        liveReadState.writeToParcel(dest, flags)
        unreadState.writeToParcel(dest, flags)
        readState.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BlazeWidgetItemDurationElementStyle> = object : Parcelable.Creator<BlazeWidgetItemDurationElementStyle> {

            override fun createFromParcel(parcel: Parcel): BlazeWidgetItemDurationElementStyle {
                // Named arguments still evaluate top to bottom, which keeps the reads in the same
                // order as writeToParcel.
                return BlazeWidgetItemDurationElementStyle(
                    isVisible = parcel.readInt() != 0,
                    position = BlazeObjectPositioning.CREATOR.createFromParcel(parcel),
                    margins = BlazeInsets.CREATOR.createFromParcel(parcel),
                    padding = BlazeInsets.CREATOR.createFromParcel(parcel),
                    icon = if (parcel.readInt() == 0) null else BlazeWidgetItemDurationElementIconStyle.CREATOR.createFromParcel(parcel),
                    liveUnreadState = BlazeWidgetItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                    liveReadState = BlazeWidgetItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                    unreadState = BlazeWidgetItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                    readState = BlazeWidgetItemDurationElementStateStyle.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<BlazeWidgetItemDurationElementStyle?> = arrayOfNulls(size)
        }
    }
}
