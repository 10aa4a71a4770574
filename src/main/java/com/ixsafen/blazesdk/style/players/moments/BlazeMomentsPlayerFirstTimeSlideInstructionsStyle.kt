/*
 * Holds a moments player's four first-time-slide gesture instruction styles (next, previous,
 * pause, play) and moves them through an Android Parcel. writeToParcel hands each field to that
 * style's own writer. InstructionsStyleCreator reads them back by calling the shared creator four
 * times in the same order. No field names or counts are written, so the fixed order is the whole
 * format.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
    var next: BlazeFirstTimeSlideInstructionStyle,
    var previous: BlazeFirstTimeSlideInstructionStyle,
    var pause: BlazeFirstTimeSlideInstructionStyle,
    var play: BlazeFirstTimeSlideInstructionStyle,
) : IPlayerFirstTimeSlideInstructions, BlazeParcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The order here must match the argument order in createFromParcel. Swapping two lines
        // would silently give, for example, the previous style to next.
        next.writeToParcel(dest, flags)
        previous.writeToParcel(dest, flags)
        pause.writeToParcel(dest, flags)
        play.writeToParcel(dest, flags)
    }

    class InstructionsStyleCreator : Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle> {
        override fun createFromParcel(parcel: Parcel) =
            BlazeMomentsPlayerFirstTimeSlideInstructionsStyle(
                next = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
                previous = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
                pause = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
                play = BlazeFirstTimeSlideInstructionStyle.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int) = arrayOfNulls<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideInstructionsStyle> = InstructionsStyleCreator()
    }
}
