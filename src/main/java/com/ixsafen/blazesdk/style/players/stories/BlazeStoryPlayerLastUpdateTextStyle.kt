/*
 * Describes the story player's last-update label (font, size, color, letter case and visibility)
 * and round-trips it through a Parcel. writeToParcel and the nested creator must keep one field
 * order, because the creator reads values back by position.
 */
package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeTextCase
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeStoryPlayerLastUpdateTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var textCase: BlazeTextCase,
    var isVisible: Boolean,
) : IPlayerItemTextStyle,
    BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A presence flag precedes the optional font resource id
        fontResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        // Stored by enum name, so renaming a BlazeTextCase constant breaks reading parcels written
        // before the rename; valueOf throws on an unknown name.
        dest.writeString(textCase.name)
        isVisible.let { dest.writeInt(if (it) 1 else 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerLastUpdateTextStyle> = LastUpdateTextStyleCreator()
    }

    class LastUpdateTextStyleCreator : Parcelable.Creator<BlazeStoryPlayerLastUpdateTextStyle> {
        override fun createFromParcel(source: Parcel): BlazeStoryPlayerLastUpdateTextStyle =
            BlazeStoryPlayerLastUpdateTextStyle(
                fontResId = if (source.readInt() == 0) null else source.readInt(),
                textSize = source.readFloat(),
                textColor = source.readInt(),
                textCase = BlazeTextCase.valueOf(source.readString()!!),
                isVisible = source.readInt() != 0,
            )

        override fun newArray(size: Int): Array<BlazeStoryPlayerLastUpdateTextStyle?> = arrayOfNulls(size)
    }
}
