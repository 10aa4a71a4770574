/*
 * Holds a moments player body-text style and flattens it into an Android Parcel; writeToParcel and
 * ParcelCreator.createFromParcel must use the same field order and encoding, so any field change
 * belongs in both.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerBodyTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean

) : IPlayerItemTextStyle, BlazeParcelable {

    /**
     * Constant names travel in the parcel, so renaming one breaks reading older parcels.
     */
    enum class BlazeContentSource {
        TITLE, SUBTITLE, DESCRIPTION
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write fontResId (write 0 if null, 1 if not null, and then write the value)
        val fontResId = this.fontResId
        if (fontResId == null) {
            dest.writeInt(0) // Null marker
        } else {
            dest.writeInt(1) // Non-null marker
            dest.writeInt(fontResId)
        }
        // Later fields follow in a fixed order; the enum goes as its name, the flag as 1 or 0.
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        dest.writeString(contentSource.name)
        dest.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerBodyTextStyle> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BlazeMomentsPlayerBodyTextStyle> {
        /**
         * A null fontResId was written as a lone 0, so a 0 marker yields null without reading a
         * second int.
         */
        override fun createFromParcel(parcel: Parcel): BlazeMomentsPlayerBodyTextStyle {
            return BlazeMomentsPlayerBodyTextStyle(
                // Read nullability marker for fontResId, then read the value if it's not null
                fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),  // 0 means null
                textSize = parcel.readFloat(),
                textColor = parcel.readInt(),
                contentSource = BlazeContentSource.valueOf(parcel.readString()!!),
                isVisible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BlazeMomentsPlayerBodyTextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
