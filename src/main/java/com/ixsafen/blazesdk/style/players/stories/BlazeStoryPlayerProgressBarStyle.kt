package com.ixsafen.blazesdk.style.players.stories

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Data class representing styling options for the progress bar in the Blaze Story Player.
 *
 * @property backgroundColor The color of the progress bar background.
 * @property progressColor The color of the filled (progress) portion of the bar.
 */
data class BlazeStoryPlayerProgressBarStyle(var backgroundColor: Int, var progressColor: Int) : BlazeParcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes two ints, background color then progress color. The creator reads them back
     * positionally, so swapping them swaps the colors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(backgroundColor)
        dest.writeInt(progressColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryPlayerProgressBarStyle> = ProgressBarStyleCreator()
    }

    /**
     * Creator looked up through the CREATOR field. newArray returns an array of nulls of the
     * requested size.
     */
    class ProgressBarStyleCreator : Parcelable.Creator<BlazeStoryPlayerProgressBarStyle> {
        override fun createFromParcel(source: Parcel): BlazeStoryPlayerProgressBarStyle =
            BlazeStoryPlayerProgressBarStyle(
                backgroundColor = source.readInt(),
                progressColor = source.readInt(),
            )

        override fun newArray(size: Int): Array<BlazeStoryPlayerProgressBarStyle?> = arrayOfNulls(size)
    }
}
