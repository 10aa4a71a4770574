/*
 * Carries the visibility flag and the start and end colors of the story player header gradient,
 * and lets them travel inside a Parcel as three ints. The nested creator rebuilds the object by
 * reading the same three values in the order writeToParcel wrote them.
 */
package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.IPlayerGradientStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

class BlazeStoryPlayerHeaderGradientStyle(
    override var isVisible: Boolean,
    override var startColor: Int,
    override var endColor: Int,
) : IPlayerGradientStyle,
    BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(startColor)
        dest.writeInt(endColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerHeaderGradientStyle> = HeaderGradientStyleCreator()
    }

    class HeaderGradientStyleCreator : Parcelable.Creator<BlazeStoryPlayerHeaderGradientStyle> {
        override fun createFromParcel(source: Parcel): BlazeStoryPlayerHeaderGradientStyle =
            BlazeStoryPlayerHeaderGradientStyle(
                isVisible = source.readInt() != 0,
                startColor = source.readInt(),
                endColor = source.readInt(),
            )

        override fun newArray(size: Int): Array<BlazeStoryPlayerHeaderGradientStyle?> = arrayOfNulls(size)
    }
}
