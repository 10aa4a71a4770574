/*
 * Holds a visibility flag and the start and end colors of a gradient for the moments player
 * header, and flattens them into a Parcel. writeToParcel writes three ints in a fixed order, and
 * the nested creator reads them back in that same order, so the two methods must change together.
 * CREATOR is the field the Android framework looks up to rebuild instances.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.ixsafen.blazesdk.style.players.IPlayerGradientStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

internal data class BlazeMomentsPlayerHeaderGradientStyle(
    override var isVisible: Boolean,
    @ColorInt
    override var startColor: Int,
    @ColorInt
    override var endColor: Int,
) : IPlayerGradientStyle, BlazeParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The Boolean is written as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt(if (isVisible) 1 else 0)
        writeInt(startColor)
        writeInt(endColor)
    }

    override fun describeContents(): Int = 0

    internal class GradientStyleParcelCreator : Parcelable.Creator<BlazeMomentsPlayerHeaderGradientStyle> {
        override fun createFromParcel(source: Parcel): BlazeMomentsPlayerHeaderGradientStyle {
            return BlazeMomentsPlayerHeaderGradientStyle(
                isVisible = source.readInt() != 0,
                startColor = source.readInt(),
                endColor = source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<out BlazeMomentsPlayerHeaderGradientStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerHeaderGradientStyle> = GradientStyleParcelCreator()
    }
}
