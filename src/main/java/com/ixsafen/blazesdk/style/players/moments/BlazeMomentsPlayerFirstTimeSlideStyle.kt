/*
 * Describes the moments player's first-time slide and serializes it to a Parcel: its visibility
 * flag, call-to-action, background colour resource, title, subtitle and gesture instructions.
 * writeToParcel writes the fields in a fixed order. FirstTimeSlideStyleCreator reads the same
 * sequence and hands each nested style to its own CREATOR, including the instructions creator.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlide
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerFirstTimeSlideStyle(
    override var show: Boolean,
    override var cta: BlazeFirstTimeSlideCTAStyle,
    override var backgroundColorResId: Int,
    override var mainTitle: BlazeFirstTimeSlideTextStyle,
    override var subtitle: BlazeFirstTimeSlideTextStyle,
    override var instructions: BlazeMomentsPlayerFirstTimeSlideInstructionsStyle,
) : BlazeParcelable, IPlayerFirstTimeSlide {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The flag is stored as the int 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (show) 1 else 0)
        cta.writeToParcel(dest, flags)
        // This plain int sits between two nested styles, so the reader must call readInt at
        // exactly this point. Otherwise every later field would be misread.
        dest.writeInt(backgroundColorResId)
        mainTitle.writeToParcel(dest, flags)
        subtitle.writeToParcel(dest, flags)
        instructions.writeToParcel(dest, flags)
    }

    class FirstTimeSlideStyleCreator : Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideStyle> {
        override fun createFromParcel(parcel: Parcel) =
            BlazeMomentsPlayerFirstTimeSlideStyle(
                show = parcel.readInt() != 0,
                cta = BlazeFirstTimeSlideCTAStyle.CREATOR.createFromParcel(parcel),
                backgroundColorResId = parcel.readInt(),
                mainTitle = BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(parcel),
                subtitle = BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(parcel),
                instructions = BlazeMomentsPlayerFirstTimeSlideInstructionsStyle.CREATOR.createFromParcel(parcel),
            )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects for typed
         * array reads.
         */
        override fun newArray(size: Int) = arrayOfNulls<BlazeMomentsPlayerFirstTimeSlideStyle?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideStyle> = FirstTimeSlideStyleCreator()
    }
}
