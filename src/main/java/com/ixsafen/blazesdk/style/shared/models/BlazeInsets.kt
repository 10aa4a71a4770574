/*
 * Holds four BlazeDp insets and sends them through a Parcel by handing each side to BlazeDp's own
 * writer. InsetsCreator rebuilds them by reading four BlazeDp values back, so the write order and
 * read order must stay the same.
 */
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Holds start, top, end and bottom insets, in [BlazeDp].
 */
data class BlazeInsets(
    var start: BlazeDp,
    var top: BlazeDp,
    var end: BlazeDp,
    var bottom: BlazeDp
) : BlazeParcelable {

    /** @suppress */
    override fun describeContents(): Int = 0

    /** @suppress */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds four unlabeled ints, so reordering these lines would swap sides: start
        // 8dp and top 16dp would come back as start 16dp and top 8dp.
        start.writeToParcel(dest, flags)
        top.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
        bottom.writeToParcel(dest, flags)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeInsets> = InsetsCreator()
    }

    class InsetsCreator : Parcelable.Creator<BlazeInsets> {
        override fun createFromParcel(parcel: Parcel): BlazeInsets {
            // Kotlin evaluates arguments left to right, so the four reads fill start, top, end and
            // bottom in the order they were written.
            return BlazeInsets(
                BlazeDp.CREATOR.createFromParcel(parcel),
                BlazeDp.CREATOR.createFromParcel(parcel),
                BlazeDp.CREATOR.createFromParcel(parcel),
                BlazeDp.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BlazeInsets?> {
            return arrayOfNulls(size)
        }
    }
}
